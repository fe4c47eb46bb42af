/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import net.jxta.impl.Red;
import net.jxta.peergroup.PeerGroup;
import net.jxta.protocol.PipeAdvertisement;

/**
 * Listens on a loopback socket of an ephemeral port, found by the pipe's ID in tuberias/ of the
 * shared directory.
 */
public class JxtaServerPipe {

	private final ServerSocket servidor;

	public JxtaServerPipe(PeerGroup grupo, PipeAdvertisement anuncio, int cola) throws IOException {
		servidor = new ServerSocket(0, cola, InetAddress.getLoopbackAddress());
		Red.escribir(JxtaBiDiPipe.archivo(anuncio), new String[] {Red.proceso(), String.valueOf(servidor.getLocalPort())});
	}

	/** 0 waits forever. */
	public void setPipeTimeout(int milisegundos) throws IOException {
		servidor.setSoTimeout(milisegundos);
	}

	public JxtaBiDiPipe accept() throws IOException {
		return new JxtaBiDiPipe(servidor.accept());
	}
}
