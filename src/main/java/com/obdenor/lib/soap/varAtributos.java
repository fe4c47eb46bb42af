package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de la lista de atributos y valores del catalogo
public class varAtributos {
	SOAPMessage msg = null;

	public varAtributos() {
		msg = ConstructorMensajeSOAP.crear("VerAtributos", "va", "Atributos", new String[] {}, new String[] {});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
