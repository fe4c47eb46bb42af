package com.obdenor.lib.p2p;

/**
 * Clase que almacena y gestiona los parametros relacionados con la 
 * configuracion de un servicio
 * 
 * Valores que se guardan en un anuncio JXTA de un servicio:
 * - descripcion de servicio											(String), valor por defecto "default"
 * - nombre de servicio (advertisement name)						(String), valor por defecto "default"
 * - nombre de creador (creator)									(String), valor por defecto "default"
 * - vesion del servicio (spec version)								(String), valor por defecto "default"
 * - identificador del servicio (spec uri)							(String), valor por defecto "default"
 * - nombre de la tuberia (pipe nombre)								(String), valor por defecto "default"	
 * - tipo de la tuberia													(String), valor por defecto "JxtaUnicast"
 * - descripcion de la clase del servicio							(String), valor por defecto "default"
 * 
 * Valores calculados automaticamente
 * - nombre de la ModuleClass del servicio							(String)	
 * 
 */

public class ConfiguradorServicioP2P {

	/*
	 * ATRIBUTOS DECLARADOS
	 */
	private String nombreClaseModulo 		= "JXTAMOD:default";
	private String descripcionClaseModulo 	= "default";
	private String nombreServicio 			= "default";
	private String nombreCreador 			= "default";
	private String versionServicio 			= "default";
	private String uriServicio 				= "default";
	/**
	 * This value changes only through setNombreServicio, so it stays "default" until a service
	 * name is set, even though the peer name is already known.
	 */
	private String nombreTuberia 			= "default";
	private String tipoTuberia 				= "JxtaUnicast";
	/**
	 * A null peer name is appended as the text "null" when the pipe name is built.
	 */
	private String nombrePeer				= null;

	/*
	 * METODOS DECLARADOS
	 */
	/**
	 * Crea el administrador de la configuracion del servicio; el nombre del par se utiliza
	 * para calcular el nombre de la tuberia al asignar el nombre del servicio
	 * 
	 * @param nombrePeer nombre del par que publicara el servicio
	 * 
	 */
	public ConfiguradorServicioP2P(String nombrePeer){
		
		this.nombrePeer = nombrePeer;
	}
	
//  GET	
	public String getNombreClaseModulo() {
		
		return this.nombreClaseModulo;
	}
	
	public String getDescripcionClaseModulo() {
		
		return this.descripcionClaseModulo;
	}
	
	public String getNombreServicio() {
		
		return this.nombreServicio;
	}
	
	public String getNombreCreador() {
		
		return this.nombreCreador;
	}
	
	public String getVersionServicio() {
		
		return this.versionServicio;
	}
	
	public String getUriServicio() {

		return this.uriServicio;
	}

	public String getNombreTuberia() {

		return this.nombreTuberia;
	}
	
	public String getTipoTuberia() {

		return this.tipoTuberia;
	}

//  SET
	public void setNombreClaseModulo(String valor) {
		
		// The "JXTAMOD:" prefix is always added, so "chat" gives "JXTAMOD:chat", and a value that
		// already has the prefix gets it twice.
		this.nombreClaseModulo = (new StringBuffer("JXTAMOD:")).append(valor).toString();
	}

	public void setDescripcionClaseModulo(String valor) {
		
		this.descripcionClaseModulo = valor;
	}
	
	/**
	 * Setting the service name also recalculates the pipe name; for example, service "chat" on
	 * peer "nodo1" gives pipe "chat::nodo1".
	 */
	public void setNombreServicio(String valor) {

		this.nombreServicio = valor;
		
		// Al modificar el nombre del servicio es necesario recalcular el nombre de la tuberia
		setNombreTuberia();
	}

	public void setNombreCreador(String valor) {

		this.nombreCreador = valor;
	}
	
	public void setVersionServicio(String valor) {
		
		this.versionServicio = valor;
	}	

	public void setUriServicio(String valor) {

		this.uriServicio = valor;
	}

	public void setTipoTuberia(String valor) {
		
		this.tipoTuberia = valor;
	}

	/**
	 * This is private so the pipe name can only be derived from the service and peer names, never
	 * set directly.
	 */
	private void setNombreTuberia() {
	
		this.nombreTuberia = ServicioGenericoP2P.nombreTuberiaServicio(this.nombreServicio, this.nombrePeer);
	}
	
}
