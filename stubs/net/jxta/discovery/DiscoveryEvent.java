/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.discovery;

import java.util.Enumeration;
import java.util.EventObject;

public class DiscoveryEvent extends EventObject {

	private final Enumeration resultados;

	public DiscoveryEvent(Object fuente, Enumeration resultados) {
		super(fuente);
		this.resultados = resultados;
	}

	public Enumeration getSearchResults() {
		return resultados;
	}
}
