/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;
import net.jxta.id.ID;

public class PipeAdvertisement extends Advertisement {

	private String tipo;
	private ID id;

	public static String getAdvertisementType() {
		return PipeAdvertisement.class.getName();
	}

	public void setType(String tipo) {
		this.tipo = tipo;
	}

	public ID getPipeID() {
		return id;
	}

	public void setPipeID(ID id) {
		this.id = id;
	}

	public String toString() {
		return "PipeAdvertisement " + getName() + " " + id;
	}
}
