/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.document;

import java.io.Serializable;
import java.util.UUID;

/**
 * Every advertisement keeps a key that stays the same across processes, so publishing it again
 * replaces the earlier copy, and a name, the "Name" attribute of the searches.
 */
public abstract class Advertisement implements Serializable {

	private final String clave = UUID.randomUUID().toString();
	private String nombre;

	public String getClave() {
		return clave;
	}

	public String getName() {
		return nombre;
	}

	public void setName(String nombre) {
		this.nombre = nombre;
	}

	/** PEER, GROUP or ADV of DiscoveryService. */
	public int getTipo() {
		return 2;
	}
}
