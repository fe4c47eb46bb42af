/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.peergroup;

import java.io.IOException;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.Advertisement;
import net.jxta.id.IDFactory;
import net.jxta.peer.PeerID;
import net.jxta.protocol.ModuleImplAdvertisement;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PeerGroupAdvertisement;
import net.jxta.rendezvous.RendezVousService;

/** One peer in one group. The peer's own advertisement is published in every group it enters. */
public class PeerGroup {

	private final PeerAdvertisement anuncioPar;
	private final PeerGroupAdvertisement anuncioGrupo;
	private final DiscoveryService descubrimiento;
	private final RendezVousService rendezVous;

	PeerGroup(PeerAdvertisement anuncioPar, PeerGroupAdvertisement anuncioGrupo) {
		this.anuncioPar = anuncioPar;
		this.anuncioGrupo = anuncioGrupo;
		descubrimiento = new DiscoveryService(this);
		rendezVous = new RendezVousService(this);
		descubrimiento.remotePublish(anuncioPar);
	}

	public DiscoveryService getDiscoveryService() {
		return descubrimiento;
	}

	public RendezVousService getRendezVousService() {
		return rendezVous;
	}

	public PeerID getPeerID() {
		return anuncioPar.getPeerID();
	}

	public String getPeerName() {
		return anuncioPar.getName();
	}

	public PeerAdvertisement getPeerAdvertisement() {
		return anuncioPar;
	}

	public PeerGroupID getPeerGroupID() {
		return anuncioGrupo.getPeerGroupID();
	}

	public String getPeerGroupName() {
		return anuncioGrupo.getName();
	}

	public PeerGroupAdvertisement getPeerGroupAdvertisement() {
		return anuncioGrupo;
	}

	public ModuleImplAdvertisement getAllPurposePeerGroupImplAdvertisement() {
		return new ModuleImplAdvertisement();
	}

	/** Creates a group; with a null id it gets a new one. */
	public PeerGroup newGroup(PeerGroupID id, Advertisement implementacion, String nombre, String descripcion) {
		return new PeerGroup(anuncioPar, new PeerGroupAdvertisement(
				id != null ? id : new PeerGroupID(IDFactory.nuevoUrn()), nombre, descripcion));
	}

	/** Joins the group of that advertisement. */
	public PeerGroup newGroup(PeerGroupAdvertisement anuncio) {
		return new PeerGroup(anuncioPar, anuncio);
	}

	public String toString() {
		return "PeerGroup " + getPeerGroupName() + " " + getPeerGroupID();
	}
}
