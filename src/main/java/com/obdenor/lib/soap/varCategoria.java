package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de la lista de categorias del catalogo
public class varCategoria {
	SOAPMessage msg = null;

	public varCategoria() {
		msg = ConstructorMensajeSOAP.crear("VerCategorias", "vc", "Categorias", new String[] {}, new String[] {});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
