/*
 * Wraps one request for the products of a category; msg stays null if building the SOAP message
 * failed.
 */
package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de los productos de una categoria
public class productosCategoria {
	SOAPMessage msg = null;

	public productosCategoria(String categoria) {
		msg = ConstructorMensajeSOAP.crear("ProductosCategoria", "pc", "Productos", new String[] {"categoria"}, new String[] {categoria});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
