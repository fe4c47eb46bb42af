package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de los atributos de un producto de cualquier categoria
public class ProductoAtributo {
	SOAPMessage msg = null;

	public ProductoAtributo(String producto) {
		msg = ConstructorMensajeSOAP.crear("ProductoAtributo", "pa", "Productos", new String[] {"producto"}, new String[] {producto});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
