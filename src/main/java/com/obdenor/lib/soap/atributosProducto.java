package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de los atributos de un producto de una categoria
public class atributosProducto {
	SOAPMessage msg = null;

	public atributosProducto(String categoria, String producto) {
		msg = ConstructorMensajeSOAP.crear("AtributosProducto", "ap", "Productos", new String[] {"categoria", "producto"}, new String[] {categoria, producto});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
