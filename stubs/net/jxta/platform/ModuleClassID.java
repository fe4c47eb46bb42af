/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.platform;

import net.jxta.id.ID;

public class ModuleClassID extends ID {

	public ModuleClassID(String urn) {
		super(urn);
	}
}
