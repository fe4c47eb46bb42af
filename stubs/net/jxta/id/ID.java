/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.id;

import java.io.Serializable;

public class ID implements Serializable {

	private final String urn;

	public ID(String urn) {
		this.urn = urn;
	}

	public String toString() {
		return urn;
	}

	public boolean equals(Object otro) {
		return otro instanceof ID && urn.equals(otro.toString());
	}

	public int hashCode() {
		return urn.hashCode();
	}
}
