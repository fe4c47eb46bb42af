/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * The shared directory where the peers of this machine meet: the system property jxta.stub.dir
 * names it (default: jxta-stub under java.io.tmpdir). Each process holds a lock on its own file
 * in procesos/ while it lives, so what a dead process left behind is recognised and ignored.
 */
public class Red {

	public static final String PROPIEDAD = "jxta.stub.dir";

	private static final String PROCESO = UUID.randomUUID().toString();
	private static File directorio;
	private static FileLock cerrojo;

	public static synchronized File directorio(String subdirectorio) {
		if (directorio == null) {
			directorio = new File(System.getProperty(PROPIEDAD,
					new File(System.getProperty("java.io.tmpdir"), "jxta-stub").getPath()));
			File procesos = new File(directorio, "procesos");
			procesos.mkdirs();
			try {
				cerrojo = new RandomAccessFile(new File(procesos, PROCESO), "rw").getChannel().lock();
			} catch (IOException e) {
				throw new IllegalStateException("No se puede usar el directorio " + directorio, e);
			}
		}
		File resultado = new File(directorio, subdirectorio);
		resultado.mkdirs();
		return resultado;
	}

	public static String proceso() {
		return PROCESO;
	}

	/** A process is alive while it holds the lock on its file. */
	public static boolean vivo(String proceso) {
		if (PROCESO.equals(proceso))
			return true;
		File archivo = new File(directorio("procesos"), proceso);
		if (!archivo.exists())
			return false;
		try (RandomAccessFile acceso = new RandomAccessFile(archivo, "rw")) {
			FileLock prueba = acceso.getChannel().tryLock();
			if (prueba == null)
				return true;
			prueba.release();
			archivo.delete();
			return false;
		} catch (IOException | OverlappingFileLockException e) {
			return true;
		}
	}

	public static String nombreArchivo(String texto) {
		return texto.replaceAll("[^A-Za-z0-9-]", "_");
	}

	/** Written to a temporary file first, so a reader never sees half a record. */
	public static void escribir(File archivo, Object objeto) throws IOException {
		File temporal = new File(archivo.getPath() + "." + PROCESO + ".tmp");
		try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(temporal))) {
			salida.writeObject(objeto);
		}
		Files.move(temporal.toPath(), archivo.toPath(), StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.ATOMIC_MOVE);
	}

	/** Returns null for a file that is gone or cannot be read. */
	public static Object leer(File archivo) {
		try (ObjectInputStream entrada = new ObjectInputStream(new FileInputStream(archivo))) {
			entrada.setObjectInputFilter(ObjectInputFilter.Config.createFilter("net.jxta.**;java.lang.*;java.util.*;!*"));
			return entrada.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
