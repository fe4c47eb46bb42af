/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.rendezvous;

import java.io.File;
import java.io.IOException;

import net.jxta.impl.Red;
import net.jxta.peergroup.PeerGroup;

/** A rendezvous of a group leaves a mark in rendezvous/ of the shared directory. */
public class RendezVousService {

	private final PeerGroup grupo;

	public RendezVousService(PeerGroup grupo) {
		this.grupo = grupo;
	}

	private String prefijo() {
		return Red.nombreArchivo(grupo.getPeerGroupID().toString()) + "_";
	}

	public boolean isRendezVous() {
		return new File(Red.directorio("rendezvous"), prefijo() + Red.proceso()).exists();
	}

	/** True while another live peer of the group is a rendezvous. */
	public boolean isConnectedToRendezVous() {
		File[] marcas = Red.directorio("rendezvous").listFiles((directorio, nombre) -> nombre.startsWith(prefijo()));
		for (int i = 0; marcas != null && i < marcas.length; i++) {
			String proceso = marcas[i].getName().substring(prefijo().length());
			if (!Red.vivo(proceso))
				marcas[i].delete();
			else if (!proceso.equals(Red.proceso()))
				return true;
		}
		return false;
	}

	public void startRendezVous() {
		try {
			new File(Red.directorio("rendezvous"), prefijo() + Red.proceso()).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
