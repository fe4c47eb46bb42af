/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.id;

import java.util.UUID;

import net.jxta.peergroup.PeerGroupID;
import net.jxta.platform.ModuleClassID;

public class IDFactory {

	public static String nuevoUrn() {
		return "urn:jxta:uuid-" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	public static ModuleClassID newModuleClassID() {
		return new ModuleClassID(nuevoUrn());
	}

	public static ID newModuleSpecID(ModuleClassID clase) {
		return new ID(nuevoUrn());
	}

	public static ID newPipeID(PeerGroupID grupo) {
		return new ID(nuevoUrn());
	}
}
