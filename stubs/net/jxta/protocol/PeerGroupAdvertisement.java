/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;
import net.jxta.peergroup.PeerGroupID;

public class PeerGroupAdvertisement extends Advertisement {

	private final PeerGroupID id;
	private final String descripcion;

	public PeerGroupAdvertisement(PeerGroupID id, String nombre, String descripcion) {
		setName(nombre);
		this.id = id;
		this.descripcion = descripcion;
	}

	public PeerGroupID getPeerGroupID() {
		return id;
	}

	public int getTipo() {
		return 1;
	}
}
