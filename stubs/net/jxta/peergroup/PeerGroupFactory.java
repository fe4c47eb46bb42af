/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.peergroup;

import net.jxta.id.IDFactory;
import net.jxta.peer.PeerID;
import net.jxta.platform.NetworkConfigurator;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PeerGroupAdvertisement;

public class PeerGroupFactory {

	/** The net peer group, with one well-known ID, for the peer that NetworkConfigurator saved. */
	public static PeerGroup newNetPeerGroup() throws Exception {
		NetworkConfigurator configuracion = new NetworkConfigurator();
		configuracion.load(new java.io.File(configuracion.getHome(), "PlatformConfig").toURI());
		return new PeerGroup(new PeerAdvertisement(configuracion.getName(), new PeerID(IDFactory.nuevoUrn())),
				new PeerGroupAdvertisement(new PeerGroupID("urn:jxta:jxta-NetGroup"), "NetPeerGroup", "NetPeerGroup"));
	}
}
