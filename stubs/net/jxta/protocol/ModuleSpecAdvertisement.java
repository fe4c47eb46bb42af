/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;
import net.jxta.id.ID;

public class ModuleSpecAdvertisement extends Advertisement {

	private String version;
	private String creador;
	private String uri;
	private ID id;
	private PipeAdvertisement tuberia;

	public static String getAdvertisementType() {
		return ModuleSpecAdvertisement.class.getName();
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setCreator(String creador) {
		this.creador = creador;
	}

	public void setSpecURI(String uri) {
		this.uri = uri;
	}

	public void setModuleSpecID(ID id) {
		this.id = id;
	}

	public PipeAdvertisement getPipeAdvertisement() {
		return tuberia;
	}

	public void setPipeAdvertisement(PipeAdvertisement tuberia) {
		this.tuberia = tuberia;
	}
}
