/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.discovery;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import net.jxta.document.Advertisement;
import net.jxta.impl.Red;
import net.jxta.peergroup.PeerGroup;

/**
 * Discovery in one group. What a peer publishes is written to anuncios/ in the shared directory;
 * the remote searches read it back from there (only the group's, only from live processes) into
 * the local cache.
 */
public class DiscoveryService {

	public static final int PEER = 0;
	public static final int GROUP = 1;
	public static final int ADV = 2;

	private final PeerGroup grupo;
	private final List<Advertisement> cache = new ArrayList<Advertisement>();

	public DiscoveryService(PeerGroup grupo) {
		this.grupo = grupo;
	}

	private static class Registro implements Serializable {
		String grupo;
		String par;
		String proceso;
		Advertisement anuncio;
	}

	public void publish(Advertisement anuncio) throws IOException {
		guardarEnCache(anuncio);
		Registro registro = new Registro();
		registro.grupo = grupo.getPeerGroupID().toString();
		registro.par = grupo.getPeerID().toString();
		registro.proceso = Red.proceso();
		registro.anuncio = anuncio;
		Red.escribir(new File(Red.directorio("anuncios"),
				Red.nombreArchivo(Red.proceso() + "_" + registro.grupo + "_" + anuncio.getClave())), registro);
	}

	public void remotePublish(Advertisement anuncio) {
		try {
			publish(anuncio);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void remotePublish(Advertisement anuncio, long vida) {
		remotePublish(anuncio);
	}

	public Enumeration getLocalAdvertisements(int tipo, String atributo, String valor) throws IOException {
		Vector<Advertisement> resultado = new Vector<Advertisement>();
		synchronized (cache) {
			for (Advertisement anuncio : cache) {
				if (coincide(anuncio, tipo, atributo, valor))
					resultado.add(anuncio);
			}
		}
		return resultado.elements();
	}

	/**
	 * Answers at once: at most umbral advertisements of the group that match, published by the
	 * peer peerId when it is given.
	 */
	public int getRemoteAdvertisements(String peerId, int tipo, String atributo, String valor, int umbral,
			DiscoveryListener oyente) {
		Vector<Advertisement> resultado = new Vector<Advertisement>();
		File[] archivos = Red.directorio("anuncios").listFiles((directorio, nombre) -> !nombre.endsWith(".tmp"));
		for (int i = 0; archivos != null && i < archivos.length && resultado.size() < umbral; i++) {
			Object leido = Red.leer(archivos[i]);
			if (!(leido instanceof Registro))
				continue;
			Registro registro = (Registro) leido;
			if (!Red.vivo(registro.proceso)) {
				archivos[i].delete();
			} else if (registro.grupo.equals(grupo.getPeerGroupID().toString())
					&& (peerId == null || peerId.equals(registro.par))
					&& coincide(registro.anuncio, tipo, atributo, valor)) {
				resultado.add(registro.anuncio);
				guardarEnCache(registro.anuncio);
			}
		}
		if (oyente != null)
			oyente.discoveryEvent(new DiscoveryEvent(this, resultado.elements()));
		return 0;
	}

	private static boolean coincide(Advertisement anuncio, int tipo, String atributo, String valor) {
		return anuncio.getTipo() == tipo
				&& (atributo == null || ("Name".equals(atributo) && anuncio.getName() != null && anuncio.getName().equals(valor)));
	}

	private void guardarEnCache(Advertisement anuncio) {
		synchronized (cache) {
			cache.removeIf(otro -> otro.getClave().equals(anuncio.getClave()));
			cache.add(anuncio);
		}
	}
}
