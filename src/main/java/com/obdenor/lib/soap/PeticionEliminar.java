package com.obdenor.lib.soap;

import javax.xml.soap.SOAPMessage;

// Peticion de eliminacion de productos: primero el par que los registro, despues cada identificador
public class PeticionEliminar {
	SOAPMessage msg = null;

	public PeticionEliminar(String[] id_producto, String par) {
		String[] nombres = new String[id_producto.length + 1];
		String[] valores = new String[id_producto.length + 1];
		nombres[0] = "id_par";
		valores[0] = par;
		for (int i = 0; i < id_producto.length; i++) {
			nombres[i + 1] = "id_producto";
			valores[i + 1] = id_producto[i];
		}
		msg = ConstructorMensajeSOAP.crear("Eliminar", "e", "Productos", nombres, valores);
	}

	public SOAPMessage devolverMensaje() {
		return msg;
	}
}
