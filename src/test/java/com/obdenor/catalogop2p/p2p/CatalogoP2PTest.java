/*
 * Runs ServidorCatalogoP2P as a separate JVM in a fresh directory and waits for its ready line.
 * Then it drives the client's main through scripted dialogs and checks three things: what was
 * shown, clients.txt, and the id table in MySQL. After the server process is destroyed, a second
 * client run must end after the peer-name dialog alone. Both sides share discovery through the
 * directory named by the jxta.stub.dir property.
 */
package com.obdenor.catalogop2p.p2p;

import static com.obdenor.ventanas.Operador.paso;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdenor.lib.utiles.UtilesDirectorio;
import com.obdenor.ventanas.Operador;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Test;

/**
 * The catalogue server started as its own program in its own directory, and a client that finds
 * it over the JXTA stand-in, registers its peer name and sends requests; then, with the server
 * gone, a client that finds no server. Slow by design: discovery rounds of 60 s.
 */
public class CatalogoP2PTest {

	static final String ERRORBUSQUEDA = "No hay ningun elemento en la base de datos";

	/**
	 * Deletes and recreates the directory so nothing from an earlier run remains. It then starts
	 * the server with this JVM's class path and jxta.stub.dir, merging its stderr into salida.txt.
	 */
	Process arrancarServidor(File directorio) throws Exception {
		UtilesDirectorio.borrarDirectorio(directorio.getPath());
		directorio.mkdirs();
		File salida = new File(directorio, "salida.txt");
		Process servidor = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djxta.stub.dir=" + System.getProperty("jxta.stub.dir"),
				"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				"com.obdenor.catalogop2p.p2p.ServidorCatalogoP2P")
				.directory(directorio).redirectErrorStream(true).redirectOutput(salida).start();
		// Polls the output every 500 ms, up to 240 times (about two minutes), for the ready line.
		// The loop itself never fails; the assertion after it catches a server that died and
		// prints that server's output.
		for (int i = 0; i < 240 && !Files.readString(salida.toPath()).contains("A la espera de peticiones"); i++)
			Thread.sleep(500);
		assertTrue(Files.readString(salida.toPath()), servidor.isAlive());
		return servidor;
	}

	@Test
	public void servidorYClientesEnProcesosDistintos() throws Exception {
		File red = new File("red-p2p");
		UtilesDirectorio.borrarDirectorio(red.getPath());
		// Set before the server starts, so the child receives the same directory through
		// -Djxta.stub.dir and both processes meet there.
		System.setProperty("jxta.stub.dir", red.getAbsolutePath());
		for (String archivo : ClienteServicioTest.ARCHIVOS)
			new File(archivo).delete();
		Process servidor = arrancarServidor(new File("servidor-p2p"));
		try {
			Operador operador = new Operador(paso("Aceptar", "comprador", "clave"), paso("Ver sus productos registrados"),
					ClienteServicioTest.misDatos(), paso("Aceptar"), paso("Si"),
					paso("buscar"), paso("Listar caracteristicas de productos registrados"), paso("atributos"), paso("Aceptar"), paso("Si"),
					paso("buscar"), paso("Listar caracteristicas de productos registrados"), paso("categoria"), paso("Aceptar"), paso("No"),
					paso("Salir del programa"));
			ClienteAplicacionServicioCatalogo.main(new String[0]);
			assertTrue(operador.terminado());
			assertEquals(0, operador.sobrantes);
			// Index 3 is the notice after the empty list of the user's own products. Indexes 8 and
			// 13 are the answers to the two listings on an empty catalogue.
			assertTrue(operador.vistos.get(3).contains("No hay m\u00e1s productos"));
			assertTrue(operador.vistos.get(8).contains(ERRORBUSQUEDA));
			assertTrue(operador.vistos.get(13).contains(ERRORBUSQUEDA));
			assertEquals(List.of("comprador"), ClienteServicioTest.lineas("clientes.txt"));
			// The peer name must reach both the local clients file and the server's id table. The
			// password comes from the catalogop2p.bd.password property.
			try (ResultSet filas = DriverManager.getConnection("jdbc:mysql://localhost/test", "root",
					System.getProperty("catalogop2p.bd.password", "")).createStatement().executeQuery("SELECT id_jxta FROM id")) {
				assertTrue(filas.next());
				assertEquals("comprador", filas.getString(1));
			}
		} finally {
			// waitFor after destroy makes the second run start only once the server process has
			// exited.
			servidor.destroy();
			servidor.waitFor();
		}

		// Lo que publico el servidor ya no se encuentra: el cliente no pasa del nombre del par
		Operador operador = new Operador(paso("Aceptar", "comprador", "clave"));
		// With the server gone nothing is discovered, so only the peer-name step is scripted and
		// main must return after it.
		ClienteAplicacionServicioCatalogo.main(new String[0]);
		assertTrue(operador.terminado());
		assertEquals(0, operador.sobrantes);
	}
}
