package com.obdenor.lib.p2p;

import com.obdenor.lib.utiles.UtilesDirectorio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;

import net.jxta.discovery.DiscoveryService;
import net.jxta.exception.ConfiguratorException;
import net.jxta.peer.PeerID;
import net.jxta.peergroup.PeerGroup;
import net.jxta.protocol.ModuleImplAdvertisement;
import net.jxta.protocol.PeerGroupAdvertisement;
import net.jxta.rendezvous.RendezVousService;

/**
 * Configures the local peer, joins or creates the named group, and keeps a list of peer names in
 * clientes.txt.
 */
public class Pares {
	
	private boolean correcto=true;
	protected boolean conectado=false;
	private String nombre="";
	public PeerGroup netpg;
	public PeerGroup grupoCatalogo;
	private DiscoveryService discoGrupo;
	private DiscoveryService discoCatalogo;
	private ConfiguraPlataforma cPlat;	
	private PeerGroupAdvertisement anuncioGrupo;
	private int ptoHttp;
	private int ptoTcp;
	private PeerID idPar;
	private File log_clientes;
	
	public Pares(String nombre){
		netpg=null;
		grupoCatalogo=null;
		discoGrupo=null;
		discoCatalogo=null;
		cPlat=null;
		anuncioGrupo=null;
		this.nombre=nombre;
	}
	
	public PeerID getIdPar(){return(idPar);}


	/**
	 * The order matters: the cache is cleared before the platform is configured, and the group
	 * must be joined before the rendezvous setup and the peer ID read, because both use
	 * grupoCatalogo.
	 */
	public boolean configuraPeer(String nombre,String password, int pHttp, int pTcp, String nombregrupo) throws ConfiguratorException, Exception{
		boolean correcto=true;
		this.nombre=nombre;
		ptoHttp=pHttp;
		ptoTcp=pTcp;

		limpiarCache();
		cPlat=new ConfiguraPlataforma(nombre, password, ptoHttp, ptoTcp);
		
		// This is an assignment, not a comparison: the result of ConfiguraPar is stored and then
		// tested.
		if(correcto=cPlat.ConfiguraPar(netpg)){
			netpg=cPlat.netpg;
			if(!(correcto=unirseGrupo(nombregrupo)))return(correcto);
			configuraRendezVous(grupoCatalogo);
			idPar=grupoCatalogo.getPeerID();
			if(grupoCatalogo.getRendezVousService().isRendezVous())System.out.println("Es un rdv");
			else System.out.println("No es un rdv");
		}
		return(correcto);
	}


	public boolean limpiarCache(){
		System.out.println("conectado:"+conectado);
		// The .jxta directory is deleted only while not connected; when connected, this returns
		// false and leaves the directory in place.
		return(!conectado?UtilesDirectorio.borrarDirectorio(".jxta"):false);
	}
 

	/**
	 * Configura el nodo, conectándolo con el servicio RendezVous de su peerGroup.
	 * 
	 * @param peerGroup El grupo al que pertenece el nodo.
	 * @return <b>true</b> si el servicio RendezVous quedó iniciado; <b>false</b> de lo contrario
	 * @throws Exception
	 */
	public static boolean configuraRendezVous(PeerGroup peerGroup) throws Exception {
		
		// Instanciamos el servicio de RendezVous.
		RendezVousService rdv = peerGroup.getRendezVousService();
		
		if (rdv == null)
			throw new RuntimeException("No está configurado el servicio RendezVous");
		
		/*
		 * Si ya está conectado, no hacer nada; si no lo está, conectarse.
		 */
		if( (rdv.isRendezVous()||rdv.isConnectedToRendezVous())){
			return(true);
		}else{
			
			// Comprobamos si se conectó al Rendezvous. Comprobaciones periódicas por aquello de las prisas y retrasos TCP.
			int count = 0;
			// Polls once per second. After 30 checks without a connection (about 30 s), this peer
			// starts acting as a rendezvous itself and reports success.
			while (rdv != null) {
				if (rdv.isConnectedToRendezVous())
					return rdv.isConnectedToRendezVous();
				
				Thread.sleep(1000);
				
				if (++count < 30) continue;
				
				rdv.startRendezVous();
				return true;
			}
		}
		return false;
		
	}
	
	
	/**
	 * Busca el grupo por su nombre y se une a él; si no se encuentra, lo crea.
	 * 
	 * @param nombregrupo nombre del grupo
	 * @return <b>true</b> si todo ha ido bien
	 */
	private boolean unirseGrupo(String nombregrupo){
		
		// Up to 3 local lookups. Each miss sends one remote query for 1 response and waits 3 s so
		// the answer can reach the cache before the next check, about 9 s at most.
		int		contador = 3;					// Intentos
		int		tiempoEspera = 3000;			// Milisegundos entre intentos
		Enumeration anuncioDescubierto = null;
		
		boolean grupoCreado=false;
		correcto=true;
		
		discoGrupo = netpg.getDiscoveryService();

		//unirse al grupo de conversación
		
		while (contador-- > 0 && !grupoCreado) {

			try {
				// Comprobar si se conoce el grupo
				anuncioDescubierto = discoGrupo.getLocalAdvertisements(
						DiscoveryService.GROUP, "Name", nombregrupo);				

				// Si el grupo es conocido, ya hemos acabado
				if (anuncioDescubierto != null && anuncioDescubierto.hasMoreElements()) {
					grupoCreado=true;
				}
				else {
					discoGrupo.getRemoteAdvertisements(null, 
							DiscoveryService.GROUP,
							"Name", nombregrupo, 1, null);

					try {
						Thread.sleep(tiempoEspera);
					} catch (InterruptedException ie) {
						// Failures set the field correcto, which each join sets to true first.
						correcto=false;ie.printStackTrace();
					}
				}
			} catch (Exception e) {
				correcto=false;e.printStackTrace();
			}
		}

		// Si no existe el grupo catalogo, creamos uno nuevo
		if (correcto && !grupoCreado){
			// Creating the group publishes the group advertisement remotely. This peer's
			// advertisement inside the new group is then published in the net group.
			correcto=crearGrupoCatalogo(discoGrupo, nombregrupo);

			// Publicar la existencia del catálogo en el netGroup
			try{
				discoGrupo.publish(grupoCatalogo.getPeerAdvertisement());
				discoGrupo.remotePublish(grupoCatalogo.getPeerAdvertisement());
			}catch(Exception e){
				e.printStackTrace();
				correcto=false;
			}
		}
		else if (correcto && grupoCreado) {

			// Obtener el grupo remoto con el que trabajaremos a partir de ahora
			try{
				// When several groups share the name, the first one found in the cache is used.
				anuncioGrupo = (PeerGroupAdvertisement) anuncioDescubierto.nextElement();
				
				grupoCatalogo = netpg.newGroup(anuncioGrupo);

				discoCatalogo = grupoCatalogo.getDiscoveryService();
				
				discoGrupo.publish(grupoCatalogo.getPeerAdvertisement());
				discoGrupo.remotePublish(grupoCatalogo.getPeerAdvertisement());
			} catch (Exception e) {
				correcto=false;e.printStackTrace();
			}
		}


		return correcto;
	}
	private boolean crearGrupoCatalogo(DiscoveryService disco, String nombregrupo){
	
		try {

			ModuleImplAdvertisement implAdv = netpg.getAllPurposePeerGroupImplAdvertisement();
			//Creamos nuestro grupo
			grupoCatalogo = netpg.newGroup(null, implAdv, nombregrupo, "Fs");

			
			// Publicar la existencia del catálogo en el netGroup
			disco.remotePublish(grupoCatalogo.getPeerGroupAdvertisement());
		} catch (Exception e) {
			e.printStackTrace();correcto=false;

		}
		
		return(correcto);
	}

	public  void guardarEnFichero(String nombre){
		try {
			
			
			// The path is relative to the working directory. Names are appended one per line with
			// CRLF, so earlier entries are kept.
			log_clientes = new File("clientes.txt");
		
			FileWriter escritor = new FileWriter(log_clientes, true);

			
			escritor.write(nombre);
			escritor.write("\r\n");
			escritor.flush();
			escritor.close();
		  
		} catch (Exception e) {
			System.out.println("Error a escribir en fichero"+e.getMessage());
		}
		
		
	}
 public  String [] leerNombresPeer(){
	 
 // At most 100 names are returned, and unused slots stay null. If the file does not exist, slot 0
 // holds "0". On IOException, the names read so far are returned.
 String [] resultado=new String [100];
 log_clientes = new File("clientes.txt");
 try {
	 if(log_clientes.exists()){
	  BufferedReader br =new BufferedReader(new FileReader(log_clientes));
	  String s; int i=0;
	
	  // Como maximo se leen tantas lineas como caben en el resultado
	  while (i<resultado.length && (s=br.readLine())!=null)

	  {					
	  	 resultado[i]=s;i ++;
		
	 }
	  br.close();
	  return(resultado);
	  	}else resultado[0]="0";}catch(IOException e){}
	 return(resultado);
 }




}
