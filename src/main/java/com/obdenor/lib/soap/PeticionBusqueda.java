package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de busqueda: categoria y producto; los atributos se añaden despues con anadirAtributos
public class PeticionBusqueda {
	SOAPMessage msg = null;

	/**
	 * elementos_busqueda es {categoria, producto, "atributos", numero de atributos}.
	 */
	public PeticionBusqueda(String[] elementos_busqueda) {
		msg = ConstructorMensajeSOAP.crear("Buscar", "b", "Productos", new String[] {"categoria", "producto"},
				new String[] {elementos_busqueda[0], elementos_busqueda[1]});
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}

	public void colocarMensaje(SOAPMessage mensaje) {
		msg = mensaje;
	}
}
