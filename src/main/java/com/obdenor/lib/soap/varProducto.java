package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de la lista de productos del catalogo
public class varProducto {
	SOAPMessage msg = null;

	public varProducto() {
		msg = ConstructorMensajeSOAP.crear("VerProductos", "vp", "Productos", new String[] {}, new String[] {});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
