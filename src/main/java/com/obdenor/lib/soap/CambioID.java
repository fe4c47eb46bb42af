package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de cambio de identificador de un par; "0" como anterior registra un par nuevo
public class CambioID {
	SOAPMessage msg = null;

	public CambioID(String anterior, String nuevo) {
		msg = ConstructorMensajeSOAP.crear("CambioID", "i", "Identificadores", new String[] {"anterior", "nuevo"}, new String[] {anterior, nuevo});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
