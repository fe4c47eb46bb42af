package com.obdenor.lib.utiles;

import java.io.FileWriter;
import java.io.IOException;

/** Clase que genera un fichero de registro de las operaciones realizadas.
  *
 */
 public class Log {

	private String nombreFichero;
	private final String EXTENSION= ".log";

		/** Constructor. Recibe el nombre del archivo para la escritura
		  *
		  * @param nombreArchivo   El nombre del archivo en el que quiere 
		  *                        escribirse el log
		  *
		 */
	public Log(String nombreArchivo) {
		// String.valueOf turns a null name into "null", giving the file "null.log".
		nombreFichero= new StringBuffer(String.valueOf(nombreArchivo))
									.append(EXTENSION)
									.toString();
	}

		/** Devuelve el nombre del archivo en el que se guardará el log.
		  *
		  * @return Nombre del archivo en el que se guardará el log
		  */
	public String getNombreArchivo() {
		return nombreFichero;
	}

		/** Escribe en el log el momento de inicio.*/
	public void iniciar() {

		escribir("\n\n*****************************************************\n");
		escribir(new StringBuffer("Log abierto en:")
											//Inserta fecha en formato ISO 8601
											.append(FechaISO8601.fechaISO())
											.append("\n")
											.toString()
						);
	}

		/** Permite anotar en el log algún mensaje.
		  * @param error     mensaje de error que quiere insertarse en el log
		  */
	public void apuntar(String error) {
		// Every entry starts with the timestamp from FechaISO8601 in the form
		// YYYY-MM-DDThh:mm:ss.mmm±hh:mm.
		escribir(new StringBuffer(FechaISO8601.fechaISO())	
									.append(": ")
									.append(error)
									.append("\n")
									.toString()
				);
	}  

		/** Añade en el log el evento ocurrido cuando se registra
		  *	algún objeto
		 */
	public void registra() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())
						.append(": se ha registrado un objeto")
						.append("\n")
						.toString()
				);
	}

		/** Añade en el log el evento ocurrido cuando se realiza una
		  *	búsqueda en en algún repositorio
		 */
	public void busqueda() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())	
						.append(": se ha realizado una busqueda en la base de datos")
						.append("\n")
						.toString()
				);		
	}
	
		/** Añade en el log el evento ocurrido cuando se elimina
		  *	algún objeto
		 */
	public void elimina() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())	
						.append(": se ha eliminado un elemento de la base de datos")
						.append("\n")
						.toString()
				);		
	}
	
		/** Añade en el log el evento ocurrido cuando se produce un error
		  * en algún envío
	*/
	public void peticionNoRealizada() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())	
						.append(": no ha podido realizarse la petición")
						.append("\n")
						.toString()
				);		
	}	
	
		/** Añade en el log el evento ocurrido cuando se realiza una
		  *	compra
		 */
	public void compra() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())	
						.append(": se ha realizado la compra de un producto")
						.append("\n")
						.toString()
				);		
	}
	
		/** Añade en el log el evento ocurrido cuando se realiza una
		  *	venta
		 */
	public void venta() {
		escribir(new StringBuffer (FechaISO8601.fechaISO())	
						.append(": se ha ejecutado la venta de un producto")
						.append("\n")
						.toString()
				);		
	}

		/** Escribe en el archivo la cadena que reciba.
		  * @param anotacion     cadena que quiere escribirse en el archivo
		 */
	protected synchronized void escribir(String anotacion) {

		// The file is opened in append mode and closed on every call, so no handle stays open
		// between entries. synchronized only orders writes through this instance; two Log objects
		// on the same file are not coordinated. An IOException drops the entry without notice.
		try {
			FileWriter flujo= new FileWriter(nombreFichero,true);
			flujo.write(anotacion);
			flujo.close();
		}
		catch(IOException e) {
		}
	}
}
