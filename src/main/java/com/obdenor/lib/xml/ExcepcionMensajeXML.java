package com.obdenor.lib.xml;

/**
 * Excepción de manejo de mensajes XML.
 */

public class ExcepcionMensajeXML extends Exception {

	/**
	 * Crea una excepción.
	 */
	public ExcepcionMensajeXML() { super(); }
	
	/**
	 * Crea una excepción con un mensaje descriptivo.
	 * 
	 * @param mensaje
	 */
	public ExcepcionMensajeXML(String mensaje) { super(mensaje); }

	/**
	 * Crea una excepción con un mensaje descriptivo y la excepción que la produjo.
	 * 
	 * @param mensaje
	 * @param causa
	 */
	public ExcepcionMensajeXML(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
