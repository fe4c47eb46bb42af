package com.obdenor.lib.p2p;

import java.io.IOException;
import java.util.Enumeration;

import net.jxta.discovery.DiscoveryListener;
import net.jxta.discovery.DiscoveryService;
import net.jxta.peer.PeerID;
import net.jxta.peergroup.PeerGroup;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PeerGroupAdvertisement;

/**
 * Clase para gestionar los anuncios publicados por los pares en un grupo
 */
public abstract class GrupoDePeersGenerico  {
	/*
	 * ATRIBUTOS DECLARADOS
	 */
	protected PeerGroup miGrupo;
	public PeerGroup netpg;
	/**
	 * Defaults, used when setIntervaloBusqueda receives a negative value.
	 */
	protected final int INTENTOS=10;
	protected final int TIEMPO=6000;
	private int intentos;
	private int tiempo;
		
	/*
	 * METODOS DECLARADOS
	 */
	/**
	 * Constructor por defecto para crear casos especiales.
	 * Los casos normales utilizaran el segundo constructor
	 * 
	 * @see GrupoDePeersGenerico(PeerGroup grupo)
	 */
	protected GrupoDePeersGenerico() {
		// The getters and searches all use miGrupo, so an object built with this constructor needs
		// a group before any of them is called.
		this.netpg = null;
		this.miGrupo = null;

		this.intentos = INTENTOS;
		this.tiempo = TIEMPO;
	}

	/**
	 * Constructor a partir del grupo del par
	 * 
	 * @param grupo PeerGroup del par que contiene los servicios del grupo obtenidos
	 */
	protected GrupoDePeersGenerico(PeerGroup grupo) {
		
		this();
		this.miGrupo = grupo;
	}

	/**
	 * Devuelve el grupo en el que se encuentra
	 * 
	 * @return PeerGroup del par
	 */
	public PeerGroup getMiGrupo() {

		return this.miGrupo;
	}
	
	/**
	 * Devuelve el identiicador del par
	 * 
	 * @return PeerID del par
	 */
	public PeerID getMiPeer() {

		return this.miGrupo.getPeerID();
	}
	
	/**
	 * Devuelve el anuncio del grupo
	 * 
	 * @return anuncio del grupo
	 */
	public PeerGroupAdvertisement getAnuncioMiGrupo() {
		
		return this.miGrupo.getPeerGroupAdvertisement();
	}

	/**
	 * Devuelve el nombre del grupo
	 * 
	 * @return nombre del grupo
	 */
	public String getNombreMiGrupo() {
		
		return this.miGrupo.getPeerGroupName();
	}
	
	/**
	 * Devuelve el anuncio del par
	 * 
	 * @return anuncio del par
	 */
	public PeerAdvertisement getAnuncioMiPeer() {
		
		return this.miGrupo.getPeerAdvertisement();
	}

	/**
	 * Devuelve el nombre del par que contiene el grupo
	 * 
	 * @return nombre del par propio
	 */
	public String getNombreMiPeer() {
		
		return this.miGrupo.getPeerName();
	}
	
	/**
	 * Modifica el numero de intentos y intervalo de busqueda de los servicios
	 * 
	 * @param numeroIntentos numero de intentos en la busqueda
	 * @param intervaloIntento tiempo en milisegundos que espera entre intentos de busqueda
	 */
	public void setIntervaloBusqueda(int numeroIntentos, int intervaloIntento) {
	
		// Zero is accepted: zero attempts means descubrir sends no remote query, and a zero
		// interval sends the queries one after another without waiting.
		this.intentos = (numeroIntentos<0)?INTENTOS:numeroIntentos;
		this.tiempo = (intervaloIntento<0)?TIEMPO:intervaloIntento;
	}
	
	/**
	 * Busca pares en el grupo del par propio
	 * 
	 * @param atributo atributo que debera tener el otro par
	 * @param valor valor que debe tener el atributo
	 */
	public void descubrirPeers(String atributo, String valor) {
		
		// With a null listener, results only reach the local cache, so they must be read
		// afterwards through the DelCache methods.
		descubrir(null, DiscoveryService.PEER, atributo, valor, null);
	}

	/**
	 * Busca anuncios de servicios en el grupo del par propio
	 * 
	 * @param peerID peerID del par del que se buscan descubrir los servicios
	 * @param atributo atributo que debera tener el otro servicio
	 * @param valor valor que debe tener el atributo buscado
	 */
	public void descubrirAnunciosServicio(String peerID, String atributo, String valor) {
		
		descubrir(peerID, DiscoveryService.ADV, atributo, valor, null);
	}

	/**
	 * Busca localmente pares en el grupo del par propio
	 * 
	 * @param atributo atributo que debera tener el otro par
	 * @param valor valor que debe tener el atributo
	 */
	public Enumeration descubrirPeersDelCache(String atributo, String valor) {
		
		return descubrirDelCache(DiscoveryService.PEER, atributo, valor);
	}
	
	/**
	 * Busca localmente anuncios de servicios en el grupo del par propio
	 * 
	 * @param atributo atributo que debera tener el otro servicio
	 * @param valor valor que debe tener el atributo (wilcard: *)
	 */
	public Enumeration descubrirAnunciosServicioDelCache(String atributo, String valor) {
		
		return descubrirDelCache(DiscoveryService.ADV, atributo, valor);
	}

	/**
	 * Busqueda de identificadores de elementos remoto al par propio
	 * 
	 * @param peerID identificador del par del cual se pretende obtener datos en caso de que 
	 * 		sea necesario consultar informacion de un par concreto dentro del grupo del par propio,
	 *		si es un null devolvera informacion de cualquiera del grupo del par
	 * @param tipo tipo de elemento 0-PEER; 1-GROUP; 2-ADV
	 * @param atributo atributo que debera tener el otro opar
	 * @param valor valor que debe tener el atributo
	 * @param discoListener oyente que recoge eventos de descubrimiento (utilizado para procesos asincronos).
	 * 		En el caso de utilizar null, no recibira eventos y se debera buscar por traves de los elementos del cache
	 */
	protected void descubrir(String peerID, int tipo, String atributo, String valor, DiscoveryListener discoListener) {

		// Blocks the calling thread for intentos * tiempo ms, which is 10 * 6000 = 60 s with the
		// defaults. Each query asks for at most 10 responses.
		DiscoveryService discoSvc = this.miGrupo.getDiscoveryService();
		
		for ( int i=0; i<this.intentos; i++ ) {

			discoSvc.getRemoteAdvertisements(peerID, tipo, atributo, valor, 10, discoListener);

			try {

				// An interrupt only cuts the current wait short; the remaining attempts still run.
				Thread.sleep(this.tiempo);

			} catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * Busqueda de identificadores de elementos locales propios del par propio
	 * 
	 * @param tipo tipo de elemento 0-PEER; 1-GROUP; 2-ADV
	 * @param atributo atributo que debera tener el elemento buscado
	 * @param valor valor que debe tener el atributo buscado
	 */
	protected Enumeration descubrirDelCache(int tipo, String atributo, String valor) {
		
		// Returns null if the local lookup throws IOException, so callers must check for null as
		// well as for an empty enumeration.
		Enumeration enumerador = null;
		DiscoveryService disco = this.miGrupo.getDiscoveryService();
		
		try {

			enumerador = disco.getLocalAdvertisements(tipo, atributo, valor);
			
		} catch (IOException ioe) {
			
			enumerador = null;
		}

		return enumerador;
	}

}
