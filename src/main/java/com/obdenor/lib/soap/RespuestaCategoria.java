package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Respuesta del servidor a cualquier peticion; cadena null deja la respuesta vacia
public class RespuestaCategoria {
	SOAPMessage msg = null;

	public RespuestaCategoria(String cadena) {
		msg = ConstructorMensajeSOAP.crear(null, "", "Respuesta", new String[] {"respuesta"}, new String[] {cadena});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
