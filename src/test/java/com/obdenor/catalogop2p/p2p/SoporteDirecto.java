package com.obdenor.catalogop2p.p2p;

import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.soap.SoporteMensajesSOAP;
import com.obdenor.manejadores.ManejadoresMensajesSoap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Hands the bytes of each request straight to ServicioCatalogo, as its own loop does with what it
 * receives, and gives the bytes of its reply back to the client: the P2P hop left out.
 */
class SoporteDirecto implements SoporteMensajesSOAP {

	final ServicioCatalogo servicio = new ServicioCatalogo("usuario_peer");
	private byte[] respuesta;

	SoporteDirecto() {
		servicio.manejador = new ManejadoresMensajesSoap();
		MensajeSOAP.registrarSoporteMensajesSOAP(this);
	}

	public void enviar(InputStream flujo) throws Exception {
		MensajeSOAP peticion = new MensajeSOAP();
		peticion.colocarEnMensaje(flujo.readAllBytes());
		MensajeSOAP mensaje = new MensajeSOAP();
		mensaje.setDocumentoSOAP(servicio.realizarPeticion(peticion));
		respuesta = mensaje.array;
	}

	public InputStream recibir() {
		return new ByteArrayInputStream(respuesta);
	}
}
