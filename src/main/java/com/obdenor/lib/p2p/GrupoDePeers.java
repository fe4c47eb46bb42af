/*
 * Finds the pipe advertisement that a given peer publishes for a named service. It looks first in
 * the local discovery cache, then sends repeated remote queries whose results arrive in
 * discoveryEvent. Both paths share anuncioTuberia and nombreTuberia. A match is a
 * ModuleSpecAdvertisement whose pipe name equals the name computed from the service and peer
 * names.
 */
package com.obdenor.lib.p2p;

import java.util.Enumeration;

import net.jxta.discovery.DiscoveryEvent;
import net.jxta.discovery.DiscoveryListener;
import net.jxta.discovery.DiscoveryService;
import net.jxta.peergroup.PeerGroup;
import net.jxta.protocol.ModuleSpecAdvertisement;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PipeAdvertisement;

/**
 * Clase para gestionar los anuncios publicados por los pares en un grupo
 */
public class GrupoDePeers extends GrupoDePeersGenerico implements DiscoveryListener {

	/*
	 * ATRIBUTOS
	 */
	private volatile PipeAdvertisement anuncioTuberia=null;
	/**
	 * Set on each call to encontrarServicioDeUnPeer and read by discoveryEvent, so it must be
	 * assigned before the remote query starts.
	 */
	private String nombreTuberia=null;
	
	/*
	 * METODOS
	 */
	public GrupoDePeers(PeerGroup grupo) {
		
		super(grupo);
	}
	
	public PipeAdvertisement encontrarServicioDeUnPeer(String nombreServicio, PeerAdvertisement anuncioPeer)
	{
		Enumeration local;

		// obtiene el nombre de la tuberia que utiliza el servicio
		nombreTuberia = ServicioGenericoP2P.nombreTuberiaServicio(nombreServicio, anuncioPeer.getName());
		
		// The name is nombreServicio + "::" + peer name. For example, service "chat" on peer
		// "nodoA" gives "chat::nodoA".
		System.out.println("nombre tuberia:"+nombreTuberia);
		
		// Cleared so a result from an earlier search is not returned. Both loops stop as soon as
		// it is non-null.
		anuncioTuberia = null;
	
		// primero miramos a la cache local
		local = descubrirDelCache(DiscoveryService.ADV, "Name", nombreServicio);
	
		if (local != null) { 
			while (anuncioTuberia == null && local.hasMoreElements()) {
				try {  
					// Any element that is not a ModuleSpecAdvertisement, or has no named pipe
					// advertisement, throws and is skipped by the empty catch.
					ModuleSpecAdvertisement msAdv = (ModuleSpecAdvertisement) local.nextElement();
					PipeAdvertisement aux = msAdv.getPipeAdvertisement();
					if (aux.getName().equals(nombreTuberia))
					{
						anuncioTuberia = aux;
					}						
				} catch (Throwable e) {
				}
			}
		}
	
		if (anuncioTuberia == null) 
		{
			// Resets the interval to 10 queries 6000 ms apart, so descubrir blocks for about 60
			// seconds.
			setIntervaloBusqueda(INTENTOS, TIEMPO);
			
			descubrir(anuncioPeer.getPeerID().toString(), DiscoveryService.ADV, "Name", nombreServicio, this);
		}
		
		// Events that match while descubrir sleeps are already stored and returned here. Null
		// means nothing matched by then.
		return anuncioTuberia; // si vale null todavia esta pendiente de resolverse
	}

	
	/* 
	 * @see net.jxta.discovery.DiscoveryListener#discoveryEvent(net.jxta.discovery.DiscoveryEvent)
	 */
	public void discoveryEvent(DiscoveryEvent evento) {
		
		// Runs as the listener callback, possibly while descubrir sleeps. The volatile field makes
		// a match visible to the waiting thread. Once the field is set, later events leave it
		// unchanged.
		Enumeration enumerador = evento.getSearchResults();
			
		if (enumerador != null) 
		{
			while (anuncioTuberia == null && enumerador.hasMoreElements()) 
			{
				try
				{  
					ModuleSpecAdvertisement msAdv = (ModuleSpecAdvertisement) enumerador.nextElement();
					PipeAdvertisement aux = msAdv.getPipeAdvertisement();
					if (aux.getName().equals(nombreTuberia))
					{
						anuncioTuberia = aux;
					}						
				} catch (Throwable e) {
				}
			}
		}
	}
}
