/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import net.jxta.endpoint.Message;
import net.jxta.impl.Red;
import net.jxta.peer.PeerID;
import net.jxta.peergroup.PeerGroup;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;
import net.jxta.protocol.PipeAdvertisement;

/** One connection to a server pipe. With a listener, every incoming message goes to it. */
public class JxtaBiDiPipe {

	private Socket conexion;
	private DataOutputStream salida;
	private DataInputStream entrada;

	public JxtaBiDiPipe() {
	}

	JxtaBiDiPipe(Socket conexion) throws IOException {
		abrir(conexion);
	}

	static File archivo(PipeAdvertisement anuncio) {
		return new File(Red.directorio("tuberias"), Red.nombreArchivo(anuncio.getPipeID().toString()));
	}

	private void abrir(Socket conexion) throws IOException {
		this.conexion = conexion;
		salida = new DataOutputStream(conexion.getOutputStream());
		entrada = new DataInputStream(conexion.getInputStream());
	}

	public void connect(PeerGroup grupo, PeerID par, PipeAdvertisement anuncio, int espera, PipeMsgListener oyente)
			throws IOException {
		if (anuncio == null)
			throw new IOException("No hay anuncio de tuberia");
		Object destino = Red.leer(archivo(anuncio));
		if (!(destino instanceof String[]) || !Red.vivo(((String[]) destino)[0]))
			throw new IOException("Ninguna tuberia de servidor activa para " + anuncio.getName());
		Socket nueva = new Socket();
		nueva.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(((String[]) destino)[1])), espera);
		abrir(nueva);
		if (oyente != null) {
			Thread hilo = new Thread(() -> {
				try {
					while (true)
						oyente.pipeMsgEvent(new PipeMsgEvent(this, Message.leer(entrada)));
				} catch (IOException e) {
					// conexion cerrada
				}
			});
			hilo.setDaemon(true);
			hilo.start();
		}
	}

	public synchronized boolean sendMessage(Message mensaje) throws IOException {
		mensaje.escribir(salida);
		return true;
	}

	public void close() throws IOException {
		if (conexion != null)
			conexion.close();
	}

	/** The next message, or null after the timeout (0 waits forever). */
	public Message getMessage(int espera) throws IOException {
		conexion.setSoTimeout(espera);
		try {
			return Message.leer(entrada);
		} catch (SocketTimeoutException e) {
			return null;
		}
	}
}
