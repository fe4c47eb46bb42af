package com.obdenor.lib.utiles;

import java.io.File;

/** Utilidades para el manejo de directorios.
 */
public abstract
class UtilesDirectorio {

	/** Borra el directorio con todo lo que contenga.
	  * @param ruta ruta del directorio
	  * @return true si el directorio ya no existe
	  */
	public static boolean borrarDirectorio(String ruta) {
		borrar(new File(ruta));
		return !new File(ruta).exists();
	}

	private static void borrar(File archivo) {
		File[] hijos = archivo.listFiles();
		if (hijos != null) {
			for (int i = 0; i < hijos.length; i++)
				borrar(hijos[i]);
		}
		archivo.delete();
	}
}
