package com.obdenor.comercio.p2p;

import com.obdenor.comercio.cxml.ServicioCXML;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.SoporteMensajesXML;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Hands the buyer's request straight to the seller's ServicioCXML, which answers it and runs until
 * its seller says no more, and gives its reply back to the buyer: the P2P hop left out.
 */
class SoporteDirectoXML implements SoporteMensajesXML {

	private final ServicioCXML vendedor;
	private byte[] peticion;
	private byte[] respuesta;

	SoporteDirectoXML(String identidad) {
		vendedor = new ServicioCXML(identidad);
		MensajeXML.registrarSoporteMensajes(this);
	}

	public void enviar(InputStream flujo) throws Exception {
		if (peticion == null) {
			peticion = flujo.readAllBytes();
			vendedor.ejecutarServicio();
			peticion = null;
		} else {
			respuesta = flujo.readAllBytes();
		}
	}

	public InputStream recibir() {
		return new ByteArrayInputStream(peticion != null ? peticion : respuesta);
	}
}
