/*
 * Drives ClienteServicio.invocarServicio as a user would. Each test scripts the expected dialogs
 * in an Operador, then checks the texts shown, the local files the client writes and the tables
 * ServicioCatalogo fills through SoporteDirecto. Before each test, preparar clears those files and
 * registers the peers vendedor and otro. After each test, comprobar requires every scripted step
 * to have been used and no unexpected dialog to have appeared. registrarLibros is the shared
 * starting catalogue for most tests.
 */
package com.obdenor.catalogop2p.p2p;

import static com.obdenor.ventanas.Operador.paso;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.soap.SoporteMensajesSOAP;
import com.obdenor.ventanas.Operador;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's requests as a user makes them, through ClienteServicio and its dialogs, answered
 * by ServicioCatalogo against MariaDB.
 */
public class ClienteServicioTest {

	/**
	 * Local files the client reads and writes. They are deleted before each test here and in
	 * CatalogoP2PTest, so results never carry over between runs.
	 */
	static final String[] ARCHIVOS = {"proveedor.txt", "primerregistro.txt", "nuestrosproductos.txt", "proveedores.txt",
			"clientes.txt", "catalogo_prueba.xml"};
	static final String BIEN = "Su peticion se ha realizado correctamente";

	SoporteDirecto soporte;
	ClienteServicio cliente = new ClienteServicio();
	Operador operador;

	@Before
	public void preparar() throws Exception {
		for (String archivo : ARCHIVOS)
			new File(archivo).delete();
		// SoporteDirecto registers itself as the message transport, so it must exist before the
		// cambioIdPar calls. Passing "0" as the previous name registers a new peer; vendedor is
		// registered first and gets id 1.
		soporte = new SoporteDirecto();
		assertTrue(cliente.cambioIdPar("0", "vendedor"));
		assertTrue(cliente.cambioIdPar("0", "otro"));
	}

	@After
	public void comprobar() {
		// The null check covers a test that failed before assigning operador.
		assertTrue("quedan pasos sin dialogo", operador == null || operador.terminado());
		assertEquals("dialogos no esperados", 0, operador == null ? 0 : operador.sobrantes);
	}

	/**
	 * The address dialog: street, town, province, postal code and country. These follow the peer
	 * name in proveedor.txt.
	 */
	static String[] misDatos() {
		return paso("Aceptar", "Calle 1", "Madrid", "Madrid", "28001", "ES");
	}

	static List<String> lineas(String archivo) throws Exception {
		return Files.readAllLines(new File(archivo).toPath());
	}

	/** Novela (precio 25, color rojo) and Ensayo (precio 9), by hand, as "vendedor". */
	void registrarLibros() {
		// The last field of the product dialog is the attribute count. With 2, the price dialog is
		// followed by one name/value dialog; with 1, only the price is asked. "Si" after the
		// success notice starts the next product, and "No" ends the registration.
		operador = new Operador(misDatos(), paso("Registrar productos sueltos"),
				paso("Aceptar", "Libros", "Novela", "cat1", "2"), paso("Aceptar", "25"), paso("Aceptar", "color", "rojo"),
				paso("Aceptar"), paso("Si"),
				paso("Aceptar", "Libros", "Ensayo", "cat1", "1"), paso("Aceptar", "9"), paso("Aceptar"), paso("No"));
		cliente.invocarServicio("registrar", "vendedor");
	}

	@Test
	public void registrarProductosAMano() throws Exception {
		// the supplier's request of the first registration finds no connection
		MensajeSOAP.registrarSoporteMensajesSOAP(new SoporteMensajesSOAP() {
			// The first send fails and re-registers soporte before throwing, so this transport is
			// used exactly once and every later send reaches the server. The client still shows
			// success and writes proveedor.txt. The final assertion confirms that the address
			// reaches the server on the next registration.
			public void enviar(InputStream flujo) throws Exception {
				MensajeSOAP.registrarSoporteMensajesSOAP(soporte);
				throw new IOException("sin conexion");
			}

			public InputStream recibir() {
				return null;
			}
		});
		registrarLibros();
		assertTrue(operador.vistos.get(5).contains(BIEN));
		// Each record line ends with final2:.
		assertEquals(List.of("vendedor:Calle 1:Madrid:Madrid:28001:ES:final2:"), lineas("proveedor.txt"));
		// no attributes; the supplier's request is sent again
		operador = new Operador(paso("Registrar productos sueltos"), paso("Aceptar", "Libros", "Atlas", "cat1", "0"),
				paso("Aceptar"), paso("No"));
		cliente.invocarServicio("registrar", "vendedor");
		// Ids run 1, 2, 3 across both registrations. A product with no attributes keeps only its
		// category, name, catalog and owner.
		assertEquals(List.of("1:Libros:Novela:cat1:vendedor:atributo:precio:valor:25:atributo:color:valor:rojo:final2:",
				"2:Libros:Ensayo:cat1:vendedor:atributo:precio:valor:9:final2:", "3:Libros:Atlas:cat1:vendedor:final2:"),
				lineas("nuestrosproductos.txt"));
		// On the server side, the product row carries id_par 1, the number vendedor got in
		// preparar, rather than the peer name.
		assertArrayEquals(new String[] {"id", "1", "categoria", "Libros", "producto", "Novela", "catalogo", "cat1", "id_par", "1",
				"atributo", "precio", "valor", "25", "atributo", "color", "valor", "rojo"},
				soporte.servicio.catalogos.seleccionarDatosCatalogo("1", soporte.servicio.atributos));
		// Index 3 of the supplier row is the street.
		assertEquals("Calle 1", soporte.servicio.proveedor.seleccionarDatosProveedores("1")[3]);
	}

	@Test
	public void registrarCatalogoXML() throws Exception {
		// a dozen more products after the two, more than 100 entries in all
		StringBuilder mas = new StringBuilder();
		// After the file-name dialog, one Aceptar per product is expected: two for the Discos
		// entries, plus one added in the loop for each generated book.
		List<String[]> avisos = new ArrayList<String[]>(List.of(misDatos(), paso("Registar catalogos"),
				paso("Aceptar", "catalogo_prueba.xml"), paso("Aceptar"), paso("Aceptar")));
		// Books Libro0 to Libro11 get prices by string concatenation, so "1" + 11 gives "111",
		// which the last record checks.
		for (int i = 0; i < 12; i++) {
			mas.append(producto("Libro" + i, "1" + i));
			avisos.add(paso("Aceptar"));
		}
		Files.writeString(new File("catalogo_prueba.xml").toPath(), "<catalogo>"
				+ "<nuevo_producto><categoria>Discos</categoria><producto>Vinilo</producto><catalogos>musica</catalogos>"
				+ "<atributos><atributo>precio</atributo><valor>30</valor><atributo>sello</atributo><valor>Blue</valor></atributos></nuevo_producto>"
				+ "<nuevo_producto><categoria>Discos</categoria><producto>CD</producto><catalogos>musica</catalogos>"
				+ "<atributos><atributo>precio</atributo><valor>12</valor></atributos></nuevo_producto>" + mas + "</catalogo>");
		operador = new Operador(avisos.toArray(new String[0][]));
		cliente.invocarServicio("registrar", "vendedor");
		assertEquals(List.of("1:Discos:Vinilo:musica:vendedor:atributo:precio:valor:30:atributo:sello:valor:Blue:final2:",
				"2:Discos:CD:musica:vendedor:atributo:precio:valor:12:final2:"), lineas("nuestrosproductos.txt").subList(0, 2));
		// Fourteen lines, two Discos plus twelve books; the last is Libro11 with id 14.
		assertEquals(14, lineas("nuestrosproductos.txt").size());
		assertEquals("14:Libros:Libro11:cat2:vendedor:atributo:precio:valor:111:final2:", lineas("nuestrosproductos.txt").get(13));
		// Product 2, the CD, holds only its price in the attributes table.
		assertArrayEquals(new String[] {"atributo", "precio", "valor", "12"}, soporte.servicio.atributos.seleccionarDatosAtributos("2"));
	}

	/**
	 * One nuevo_producto element in the catalogue XML layout, with category Libros, catalog cat2
	 * and a single precio attribute.
	 */
	static String producto(String nombre, String precio) {
		return "<nuevo_producto><categoria>Libros</categoria><producto>" + nombre + "</producto><catalogos>cat2</catalogos>"
				+ "<atributos><atributo>precio</atributo><valor>" + precio + "</valor></atributos></nuevo_producto>";
	}

	@Test
	public void buscarPorCategoriaProductoYPrecio() throws Exception {
		// Adds Poesia 12, Teatro 30 and Cuento 15 as ids 3 to 5, after Novela 25 and Ensayo 9.
		registrarLibros();
		Files.writeString(new File("catalogo_prueba.xml").toPath(), "<catalogo>"
				+ producto("Poesia", "12") + producto("Teatro", "30") + producto("Cuento", "15") + "</catalogo>");
		operador = new Operador(paso("Registar catalogos"), paso("Aceptar", "catalogo_prueba.xml"),
				paso("Aceptar"), paso("Aceptar"), paso("Aceptar"));
		cliente.invocarServicio("registrar", "vendedor");
		// four products (more than 100 fields in the answer), Ensayo (9) left out
		operador = new Operador(paso("Buscar un determinado producto"), paso("Aceptar", "Libros", "%", "1"),
				paso("Aceptar", "precio", "10"), paso("Mayor"), paso("Aceptar"));
		// The search dialog takes a category, a product pattern (here % matches every product) and
		// a criterion count. Each criterion then asks for a name and a value, followed by the
		// comparison. Price greater than 10 keeps 25, 12, 30 and 15 and drops Ensayo at 9.
		cliente.invocarServicio("buscar", "comprador");
		assertTrue(operador.vistos.get(4).contains(BIEN));
		List<String> encontrados = lineas("proveedores.txt");
		// Each line of proveedores.txt holds the id, product, owner and price, followed by the
		// owner's address fields.
		assertEquals("1:Novela:vendedor:25:direccion:Calle 1:localidad:Madrid:provincia:Madrid:codigopostal:28001:pais:ES:null:",
				encontrados.get(0));
		// Cutting each line at direccion compares only the id, name, owner and price.
		assertEquals(List.of("3:Poesia:vendedor:12:", "4:Teatro:vendedor:30:", "5:Cuento:vendedor:15:"),
				encontrados.subList(1, 4).stream().map(l -> l.substring(0, l.indexOf("direccion"))).toList());
		assertEquals(4, encontrados.size());

		// no attribute criteria: the whole category
		operador = new Operador(paso("Buscar un determinado producto"), paso("Aceptar", "Libros", "%", "0"), paso("Aceptar"));
		cliente.invocarServicio("buscar", "comprador");
		assertTrue(operador.vistos.get(2).contains(BIEN));
		// Results are appended: 4 lines from the first search plus 5 from this one give 9. The
		// sixth line is Ensayo, second in id order within the new block.
		assertEquals(9, lineas("proveedores.txt").size());
		assertTrue(lineas("proveedores.txt").get(5).startsWith("2:Ensayo:vendedor:9:direccion:"));

		operador = new Operador(paso("Buscar un determinado producto"), paso("Aceptar", "Libros", "Novela", "1"),
				paso("Aceptar", "color", "azul"), paso("Aceptar"));
		cliente.invocarServicio("buscar", "comprador");
		// No product has color azul, so the error is shown and proveedores.txt keeps its 9 lines.
		assertTrue(operador.vistos.get(3).contains("No hay ningun elemento en la base de datos"));
		assertEquals(9, lineas("proveedores.txt").size());
	}

	@Test
	public void listarCategoriaProductoAtributos() {
		registrarLibros();
		// Listing by category walks downward: the categories are shown and one is chosen, then its
		// products are shown and one is chosen, then its attributes.
		operador = new Operador(paso("Listar caracteristicas de productos registrados"), paso("categoria"),
				paso("Aceptar", "Libros"), paso("Aceptar", "Novela"), paso("Aceptar", "color", "rojo"));
		cliente.invocarServicio("buscar", "comprador");
		assertTrue(operador.vistos.get(2).contains("Elementos:\nLibros\n"));
		assertTrue(operador.vistos.get(3).contains("Novela\nEnsayo\n"));
		// In the last dialog, the values come before the names, each in registration order.
		assertTrue(operador.vistos.get(4).contains("25\nrojo\n"));
		assertTrue(operador.vistos.get(4).contains("precio\ncolor\n"));
	}

	@Test
	public void listarProductoAtributos() {
		registrarLibros();
		// Listing by product skips the category step.
		operador = new Operador(paso("Listar caracteristicas de productos registrados"), paso("producto"),
				paso("Aceptar", "Ensayo"), paso("Aceptar", "precio", "9"));
		cliente.invocarServicio("buscar", "comprador");
		assertTrue(operador.vistos.get(2).contains("Novela\nEnsayo\n"));
		// Ensayo's only attribute appears as the value 9 followed by the name precio.
		assertTrue(operador.vistos.get(3).contains("\n9\nprecio\n"));
	}

	@Test
	public void listarTodosLosAtributos() {
		registrarLibros();
		operador = new Operador(paso("Listar caracteristicas de productos registrados"), paso("atributos"),
				paso("Aceptar", "color", "rojo"));
		cliente.invocarServicio("buscar", "comprador");
		// All attribute values across products, in registration order (25 and rojo for Novela, 9
		// for Ensayo), followed by the names.
		assertTrue(operador.vistos.get(2).contains("25\nrojo\n9\n"));
		assertTrue(operador.vistos.get(2).contains("precio\ncolor\n"));
	}

	@Test
	public void eliminarProductosPropios() throws Exception {
		registrarLibros();
		// The dialogs ask for ids 1 and 2. As otro, who did not register them, the server refuses
		// the deletion.
		operador = new Operador(paso("Aceptar", "1"), paso("Aceptar", "2"), paso("Aceptar"));
		cliente.invocarServicio("eliminar", "otro");
		assertTrue(operador.vistos.get(2).contains("No ha podido eliminarse"));
		operador = new Operador(paso("Aceptar", "1"), paso("Aceptar", "2"), paso("Aceptar"));
		// The same ids sent as vendedor succeed, and product 2 then leaves no catalogue row.
		cliente.invocarServicio("eliminar", "vendedor");
		assertTrue(operador.vistos.get(2).contains(BIEN));
		assertEquals(0, soporte.servicio.catalogos.seleccionarDatosCatalogo("2", soporte.servicio.atributos).length);
	}

	@Test
	public void mostrarMisRegistros() {
		registrarLibros();
		// Records are shown one per dialog. Siguiente moves to the next one, and after the last
		// record the NoMasElementos notice appears.
		operador = new Operador(paso("Siguiente"), paso("Siguiente"), paso("Aceptar"));
		cliente.invocarServicio("registros", "vendedor");
		assertTrue(operador.vistos.get(0).contains("Categoria:   Libros"));
		assertTrue(operador.vistos.get(0).contains("25\nrojo\n"));
		assertTrue(operador.vistos.get(1).contains("Producto:   Ensayo"));
		assertTrue(operador.vistos.get(2).contains("No hay m\u00e1s productos"));
	}

	@Test
	public void mostrarProductosBuscados() throws Exception {
		// Both files are written by hand, so this test needs no server. The proveedores line uses
		// the format that searches append, ending in CRLF.
		Files.writeString(new File("proveedor.txt").toPath(), "comprador:Calle 2:Lugo:Lugo:27001:ES:final2:");
		Files.writeString(new File("proveedores.txt").toPath(),
				"1:Novela:vendedor:25:direccion:Calle 1:localidad:Madrid:provincia:Madrid:codigopostal:28001:pais:ES:null:\r\n");
		operador = new Operador(paso("Siguiente"), paso("Aceptar"));
		cliente.invocarServicio("buscados", "comprador");
		assertTrue(operador.vistos.get(0).contains("Precio:   25 euros"));
		assertTrue(operador.vistos.get(0).contains("Propietario:   vendedor"));
		assertTrue(operador.vistos.get(1).contains("No hay m\u00e1s productos"));

		// more than 100 lines kept by earlier searches
		Files.writeString(new File("proveedores.txt").toPath(), Files.readString(new File("proveedores.txt").toPath()).repeat(120));
		// Terminar on the first dialog stops the walk, so only the first of the 120 copies is
		// shown.
		operador = new Operador(paso("Terminar"));
		cliente.invocarServicio("buscados", "comprador");
		assertTrue(operador.vistos.get(0).contains("Propietario:   vendedor"));
	}
}
