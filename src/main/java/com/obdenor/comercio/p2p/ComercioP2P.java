package com.obdenor.comercio.p2p;

import com.obdenor.comercio.cxml.ServicioCXML;
import com.obdenor.lib.p2p.ConfiguradorServicioP2P;
import com.obdenor.lib.p2p.ExcepcionP2P;
import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.p2p.ServicioGenericoP2P;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.SoporteMensajesXML;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.MessageElement;
import net.jxta.util.JxtaBiDiPipe;
import net.jxta.util.JxtaServerPipe;

/**
 * Server side of the service. Each recibir accepts one connection and keeps it in miBiDiPipe, so
 * the next enviar answers on that same connection; the next recibir closes it.
 */
public class ComercioP2P extends ServicioGenericoP2P implements
		ParametrosComercioP2P, SoporteMensajesXML {

	/** Los peers del grupo de Comercio */
	private GrupoDePeers grupo;

	/** El JxtaServerPipe (tuberia de escucha) */
	private JxtaServerPipe miServerPipe;

	/** El JxtaBiDiPipe (tuberia de comunicacion) */
	private JxtaBiDiPipe miBiDiPipe;

	/** El hilo del servicio */
	private Thread miHilo;

	/**
	 * This is the backlog of pending connections handed to JxtaServerPipe.
	 */
	private static final int LONG_COLA = 10;

	/**
	 * 120000 ms is 120 s to wait for the first message on an accepted connection.
	 */
	private static final int MENSAJE_TIMEOUT = 120000; // 2 minutos

	// Metodos

	/**
	 * Constructor de la clase, remitiendose a la clase padre la creacion del
	 * grupo de peer sobre el que opera el servicio.
	 */
	public ComercioP2P(GrupoDePeers grupo) {
		super(grupo.getMiGrupo());
		this.grupo = grupo;
		miServerPipe = null;
		miBiDiPipe = null;
	}

	public void realizarServicio() {
		// Registration happens when the service runs, which makes this instance the message
		// support used by MensajeXML from then on.
		MensajeXML.registrarSoporteMensajes(this);
		String identidad = grupo.getNombreMiPeer();
		ServicioCXML miServicioCXML = new ServicioCXML(identidad);
		miServicioCXML.ejecutarServicio();
	}

	/**
	 * Aqui es donde se definen las peticiones que escuchara el servidor, segun
	 * el tipo debera realizar una accion o otra (Solicitar una compra,
	 * comprobar el estado de un pedido ...)
	 */
	public void ejecutarServicio() {
		System.out.println("ES una prueba");
		realizarServicio();
	}

	/**
	 * Inicializa el servicio B2B (crea su JxtaServerPipe)
	 * 
	 * @throws ExcepcionP2P
	 *             en caso de que la inicializacion del servicio falle
	 */
	public void inicializarServicio() throws ExcepcionP2P {
		ConfiguradorServicioP2P configurador = new ConfiguradorServicioP2P(
				grupo.getNombreMiPeer());
		configurador.setNombreClaseModulo(CLASMOD_NOMBRE);
		configurador.setDescripcionClaseModulo(DESCRIPCION);
		configurador.setNombreServicio(SERVICIO);
		configurador.setNombreCreador(CREADOR);
		configurador.setVersionServicio(VERSION);
		configurador.setUriServicio(SERV_URI);
		configurador.setTipoTuberia(TIPO_TUBERIA);
		// This runs first, because the server pipe below is built from miPeerGroup and miPipeAdv.
		inicializarServicio(configurador);

		/* Ahora creamos nuestro pipe de escucha */
		try {
			miServerPipe = new JxtaServerPipe(miPeerGroup, miPipeAdv,
					LONG_COLA);
			System.out.println("peer:" + grupo);
			System.out.println("grupo:" + miPeerGroup);
			System.out.println("anuncio de tuberia:" + miPipeAdv);
			// With 0, accept blocks with no time limit, so recibir can wait indefinitely for a
			// connection.
			miServerPipe.setPipeTimeout(0);// no hay timeout
		} catch (IOException ioe) {
			throw new ExcepcionP2P(
					"Error en la inicializacion del servicio B2B", ioe);
		}

	}

	/**
	 * Devuelve la descripcion del servicio.
	 * 
	 * @return la descripcion del servicio
	 */
	public String toString() {
		return "Implementacion de un servicio de transporte de "
				+ "mensajes XML para Comercio Electronico en JXTA";
	}

	/**
	 * Envia un mensaje al peer conectado a traves de la tuberia B2B.
	 * 
	 * @param mensaje
	 *            el mensaje con los datos a enviar
	 * @throws ExcepcionP2P
	 *             en caso de que fallara el envio del mensaje
	 */
	public void enviar(InputStream mensaje) throws ExcepcionP2P {
		Message msg = null;
		MessageElement mel = null;

		try {
			msg = new Message();

			/* Ponemos el mensaje XML en un elemento del mensaje JXTA */
			mel = new InputStreamMessageElement(TAG, null, mensaje, null);

			msg.addMessageElement(ESPACIO_NOMBRE, mel);

			// The message goes out on the pipe accepted by the last recibir. Before any recibir
			// the pipe is null, and the failure surfaces as ExcepcionP2P.
			miBiDiPipe.sendMessage((Message) msg.clone());

		} catch (Exception e) {
			throw new ExcepcionP2P("Error enviando mensaje a traves de JXTA", e);
		}
	}

	/**
	 * Recibe el ultimo mensaje enviado a traves de la tuberia B2B, suponiendo
	 * que su tiempo de espera no se ha agotado.
	 * 
	 * @return el ultimo mensaje recibido
	 * @throws ExcepcionP2P
	 *             si se supera el tiempo de espera o fallo la recepcion del
	 *             mensaje
	 */
	public InputStream recibir() throws ExcepcionP2P {

		Message msg = null;
		MessageElement mel = null;
		InputStream resultado;

		// Esperamos una conexion; cualquier error se propaga como ExcepcionP2P
		boolean correcto = false;
		// The loop runs at most once, since a missing element or any error throws out of it.
		while (!correcto) {
			try {
				// Esperamos a que se conecten para realizar un servicio
				System.out.println("Justo antes de aceptar el BiDiPipe");
				// Each call closes the previous connection, answered or failed, and accepts a new
				// one. If no message arrives within MENSAJE_TIMEOUT, the failure surfaces as
				// ExcepcionP2P.
				if (miBiDiPipe != null)
					miBiDiPipe.close();
				miBiDiPipe = miServerPipe.accept();
				System.out.println("Se ha acepado la conexion de la tuberia");
				// Obtenemos el mensaje y lo convertimos a InputStream
				msg = miBiDiPipe.getMessage(MENSAJE_TIMEOUT);
				// Buscamos el elemento del mensaje con nombre TagDatos

				mel = msg.getMessageElement(ESPACIO_NOMBRE, TAG);

				/* Si el mensaje no trae el elemento esperado, lanzamos una excepcion */
				if (mel != null)
					correcto = true;
				else
					throw new ExcepcionP2P("Error, mensaje recibido inválido");

			} catch (Exception e) {
				throw new ExcepcionP2P("Error al recibir mensaje desde JXTA", e);
			}
		}

		// The bytes are copied into a ByteArrayInputStream, so the result does not depend on the
		// pipe, which the next recibir closes.
		resultado = new ByteArrayInputStream(mel.getBytes(false));

		return resultado;

	}// Fin del recibir
	
}
