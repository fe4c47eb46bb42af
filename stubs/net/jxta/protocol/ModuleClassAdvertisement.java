/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;
import net.jxta.platform.ModuleClassID;

public class ModuleClassAdvertisement extends Advertisement {

	private String descripcion;
	private ModuleClassID id;

	public static String getAdvertisementType() {
		return ModuleClassAdvertisement.class.getName();
	}

	public void setDescription(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setModuleClassID(ModuleClassID id) {
		this.id = id;
	}
}
