package com.obdenor.comercio.p2p;

import com.obdenor.lib.p2p.ExcepcionP2P;
import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.SoporteMensajesXML;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.MessageElement;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PipeAdvertisement;
import net.jxta.util.JxtaBiDiPipe;

/**
 * <b>Descripcion:</b><br>
 * Clase que representa A UN CLIENTE de transporte de mensajes para Comercio
 * Electronico B2B. Envia y recibe mensajes a un destinatario elegido
 * previamente.
 */
public class ClienteComercioP2P implements PipeMsgListener, SoporteMensajesXML,
		ParametrosComercioP2P {

	/**
	 * The group is used to look up the service pipe of each destination and to open the
	 * bidirectional pipe in enviar.
	 */
	private GrupoDePeers grupo; // Los peers del grupo de peers
	private PeerAdvertisement destinatario = null; // Destinatario
	private PipeAdvertisement tuberiaServicio = null; // Tuberia del servicio
	private JxtaBiDiPipe miBiDiPipe; // Mi PipeBiDi para enviar/recibir
	// mensajes
	private volatile InputStream flujoRecibido; // El flujo recibido

	/** Constructor */
	protected ClienteComercioP2P() {
		// Every constructor path runs this registration, including the public one through this(),
		// so creating a client registers it with MensajeXML.
		MensajeXML.registrarSoporteMensajes(this);
	}

	public ClienteComercioP2P(GrupoDePeers grupo) {
		this();
		this.grupo = grupo;
	}

	public PeerAdvertisement getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(PeerAdvertisement destinatario) {
		this.destinatario = destinatario;
		// The pipe advertisement is looked up again for each destination, and enviar connects to
		// whatever this returned, including null.
		tuberiaServicio = grupo.encontrarServicioDeUnPeer(
				ParametrosComercioP2P.SERVICIO, destinatario);
		System.out.println("tuberia:" + tuberiaServicio);
		System.out.println("Probando");
	}

	public void enviar(InputStream mensaje) throws ExcepcionP2P {
		if (tuberiaServicio == null) {
			System.out.println("Hay que solucionarlo");
		} else
			System.out.println("Esto marcha");
		// Cleared before sending, so a reply left over from an earlier call is not returned again
		// and the reply to this one is kept however soon it arrives.
		flujoRecibido = null;
		try {
			miBiDiPipe = new JxtaBiDiPipe();
			if (miBiDiPipe != null)
				System.out.println("Crea la tuberia Bidireccional");
			// Connect waits up to 60000 ms (60 s) and passes this as the listener, so replies
			// arrive through pipeMsgEvent and not through a direct read.
			miBiDiPipe.connect(grupo.getMiGrupo(), null, tuberiaServicio,
					60000, this);
			System.out.println("Ha conectado");

			Message msg = new Message();
			InputStreamMessageElement elemento = new InputStreamMessageElement(
					TAG, null, mensaje, null);
			msg.addMessageElement(ESPACIO_NOMBRE, elemento);
			System.out.println("Vamos a mandar el mensaje por la tuberia");
			miBiDiPipe.sendMessage((Message) msg.clone());
		} catch (Exception e) {
			throw new ExcepcionP2P("Error enviando en el cliente de B2B", e);
		}
	}

	public InputStream recibir() throws ExcepcionP2P {
		/*
		 * Bloqueamos la ejecucion del hilo para que se pueda recibir la
		 * respuesta por el listener cuando llegue, teniendo en cuenta el nivel
		 * maximo de bloqueo.
		 */
		for (int i = 0; i < 10 && flujoRecibido == null; i++) {
			// The loop polls at most 10 times every 6000 ms, about 60 s in all. An interrupt is
			// swallowed and the polling continues.
			try {
				Thread.sleep(6000L);
			} catch (InterruptedException e) {
			}
		}
		// La tuberia de esta peticion se cierra, haya llegado o no la respuesta.
		try {
			miBiDiPipe.close();
		} catch (IOException ioe) {
		}
		miBiDiPipe = null;

		/*
		 * Comprobamos que la respuesta haya llegado, y lanzamos una excepcion
		 * si dicha respuesta no ha llegado.
		 */
		if (flujoRecibido == null)
			throw new ExcepcionP2P(
					"No se ha recibido ninguna respuesta en el plazo establecido");

		// The stream is a ByteArrayInputStream over the element's bytes, so it stays readable
		// after the pipe has been closed.
		return flujoRecibido;
	}

	/** Proceso que es ejecutado cada vez que llega un mensaje. */
	public void pipeMsgEvent(PipeMsgEvent evento) {
		/* Obtenemos el mensaje */
		Message mensaje = evento.getMessage();
		/* Buscamos el elemento del mensaje con nombre TagDatos */
		MessageElement elemento = mensaje.getMessageElement(
				ESPACIO_NOMBRE, TAG);

		/*
		 * Obtenemos el flujo de bytes del mensaje y los guardamos en el
		 * atributo flujoRecibido.
		 */
		flujoRecibido = new ByteArrayInputStream(elemento.getBytes(false));
	}
}
