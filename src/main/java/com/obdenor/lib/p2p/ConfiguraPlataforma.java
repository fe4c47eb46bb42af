/*
 * Builds or updates the JXTA network configuration with the given name, password and HTTP/TCP
 * ports, saves it, then makes sure a net peer group exists. The constructor only stores values.
 * ConfiguraPar does the work and leaves the group in the package-visible field netpg for callers
 * to read afterwards. Any failure ends the JVM through System.exit(1).
 */
package com.obdenor.lib.p2p;

import java.io.File;

import net.jxta.peergroup.PeerGroup;
import net.jxta.peergroup.PeerGroupFactory;
import net.jxta.platform.NetworkConfigurator;

public class ConfiguraPlataforma {

	private NetworkConfigurator config;
	private String nombre;
	private String password;
	/**
	 * The defaults 9700/9701 are always replaced, because the only constructor assigns both ports.
	 */
	private int ptoHttp=9700;
	private int ptoTcp=9701;
	/**
	 * Holds either the group passed to ConfiguraPar or the one it creates.
	 */
	PeerGroup netpg;

	public ConfiguraPlataforma(String nombre, String password, int ptoHttp, int ptoTcp){
		
		this.nombre=nombre;
		this.password=password;
		this.ptoHttp=ptoHttp;
		this.ptoTcp=ptoTcp;
	}

	public boolean ConfiguraPar(PeerGroup netpg) {

		boolean correcto=true;
		
		// Si el PeerGroup no está inicializado, lo creamos más abajo.
		this.netpg=netpg;
		
		config = new NetworkConfigurator();

		/**
		 * Como se configuran los PeerGroups
		 */
		if (! config.exists()) {
			config.setName(nombre);
			config.setPrincipal("username");
			config.setPassword(password);
			config.setDescription("Nodo:Fs");
			config.setHttpPort(ptoHttp);
			config.setTcpPort(ptoTcp);
			config.setMode(5576);
			config.setUseMulticast(true);
			try{
				config.save();
			}catch(Exception e){
				correcto=false;e.printStackTrace();System.exit(1);
			}
		} else {
			// An existing configuration is reloaded from PlatformConfig under the configurator's
			// home. The same settings are then written over it and saved, so the constructor's
			// values replace the stored ones.
			File pc = new File(config.getHome(), "PlatformConfig");
	        try {
				config.load(pc.toURI());
				config.setName(nombre);
				config.setPassword(password);
				config.setDescription("Nodo:Fs");
				config.setHttpPort(ptoHttp);
				config.setTcpPort(ptoTcp);
				config.setMode(5576);
				config.setUseMulticast(true);
				config.save();
			} catch(Exception e) {
				correcto=false;e.printStackTrace();System.exit(1);
			}
		}
	

		// Obtenemos el net grupo por defecto.
		try {
			// A new net peer group is created only when the caller passes null. A non-null group
			// is kept as it is.
			if(netpg==null){
				this.netpg=PeerGroupFactory.newNetPeerGroup();			
			}
		} catch (Exception e) {
			correcto=false;e.printStackTrace();System.exit(1);
		}
		// Every path that reaches here returns true, since each failure calls System.exit(1)
		// first.
		return(correcto);
	}

}
