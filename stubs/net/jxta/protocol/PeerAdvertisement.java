/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;
import net.jxta.peer.PeerID;

public class PeerAdvertisement extends Advertisement {

	private final PeerID id;

	public PeerAdvertisement(String nombre, PeerID id) {
		setName(nombre);
		this.id = id;
	}

	public PeerID getPeerID() {
		return id;
	}

	public int getTipo() {
		return 0;
	}

	public String toString() {
		return "PeerAdvertisement " + getName() + " " + id;
	}
}
