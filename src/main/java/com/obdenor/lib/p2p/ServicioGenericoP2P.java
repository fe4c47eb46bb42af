package com.obdenor.lib.p2p;

import java.io.IOException;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.AdvertisementFactory;
import net.jxta.id.IDFactory;
import net.jxta.peergroup.PeerGroup;
import net.jxta.platform.ModuleClassID;
import net.jxta.protocol.ModuleClassAdvertisement;
import net.jxta.protocol.ModuleSpecAdvertisement;
import net.jxta.protocol.PipeAdvertisement;

/**  
 *  Implementa un servicio en un peer utilizando el propio mecanismo que JXTA incluye para esto.
*/
public abstract class ServicioGenericoP2P {
	/*
	 * ATRIBUTOS DECLARADOS
	 */
	/**
	 * ModuleClassAdvertisement
	 * ModuleSpecAdvertisement (contiene a PipeAdvertisement)
	 */
	protected ModuleClassAdvertisement miMCAdv = null;
	/**
	 * The spec advertisement contains the pipe advertisement. All three are set only by
	 * inicializarServicio(config).
	 */
	protected ModuleSpecAdvertisement miMSAdv = null;
	protected PipeAdvertisement miPipeAdv = null;
	
	/**
	 * grupo de pares
	 */
	protected PeerGroup miPeerGroup;
	
	/**
	 * descubridor de servicios
	 */
	protected DiscoveryService miDiscoSvc;
		
	/*
	 * METODOS DECLARADOS
	 */
	/**
	 * Constructor por defecto (debe declararse como protected para evitar su utilizacion por otras clases)
	 */
	protected ServicioGenericoP2P() {
		
	}
	
	/**
	 * Constructor por defecto: obtiene referencia al peerGroup y el servicio de descubrimiento 
	 * 
	 * @param pg grupo de pares en el que estamos
	 */
	public ServicioGenericoP2P(PeerGroup pg) {
		
		this();
		// The no-argument constructor leaves the group and discovery service null, and
		// inicializarServicio(config) needs both, so subclasses that use it must use this
		// constructor.
		miPeerGroup = pg;
		miDiscoSvc = pg.getDiscoveryService();
	}
	
	/**
	 * metodo de inicializacion del servicio (debe declararse como public para que cualquier instancia pueda accederlo)
	 * @throws ExcepcionP2P
	 */
	public abstract void inicializarServicio() throws ExcepcionP2P;
		
	/**
	 * metodo de ejecucion del servicio (debe declararse como public)
	 * @throws ExcepcionP2P
	 */
	public abstract void ejecutarServicio() throws ExcepcionP2P;

	/**
	 * metodo de inicalizacion
	 * 
	 * @throws ExcepcionP2P
	 */
	protected void inicializarServicio(ConfiguradorServicioP2P config) throws ExcepcionP2P {
		
		// The order matters: the class ID must exist before the spec ID is derived from it, and
		// the pipe must be attached before the spec is published, because the published spec
		// carries it.
		try {

			/**
			 * Declaracion del modulo
			 */
			// crear un anuncio, por tipo e inicializar los datos basicos
			miMCAdv = (ModuleClassAdvertisement) AdvertisementFactory.newAdvertisement(ModuleClassAdvertisement.getAdvertisementType());
		
			// indicar nombre (con prefijo para ser reconocido por otros peers) y descripcion del anuncio
			miMCAdv.setName(config.getNombreClaseModulo());
			miMCAdv.setDescription(config.getDescripcionClaseModulo());
		
			// crear un ID para el anuncio
			ModuleClassID mcID = IDFactory.newModuleClassID();
			// y asignarlo al anuncio
			miMCAdv.setModuleClassID(mcID);
			
			// publicar el anuncio (en la cache local)
			miDiscoSvc.publish(miMCAdv);
			// publicar el anuncio en todos los pares que actualmente estan en el mismo grupo
			miDiscoSvc.remotePublish(miMCAdv);
		
			/**
			 * Declaracion del servicio
			 */
			// crear un anuncio de especificacion de servicio y inicializar su informacion
			miMSAdv = (ModuleSpecAdvertisement) AdvertisementFactory.newAdvertisement(ModuleSpecAdvertisement.getAdvertisementType());
		
			// asignar nombre al servicio, la version, el creador (se puede utilizar para autenticar el origen, aqui no se utiliza) y una URI
			miMSAdv.setName(config.getNombreServicio());
			miMSAdv.setVersion(config.getVersionServicio());
			miMSAdv.setCreator(config.getNombreCreador());
			miMSAdv.setSpecURI(config.getUriServicio());
			
			// asignar el ID de la especificacion del servicio (generado a partir del ID de la clase del servicio)
			miMSAdv.setModuleSpecID(IDFactory.newModuleSpecID(mcID));
			
			/**
			 * Declaracion de la tuberia de entrada del servicio
			 */
			// crear un anuncio por tipo
			miPipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(PipeAdvertisement.getAdvertisementType());
			
			// indicar su nombre, tipo de conexion (por ejemplo, unidireccional), y el ID de la tuberia (generado con respecto al ID 
			// del grupo al que corresponde)
			miPipeAdv.setName(config.getNombreTuberia());
            miPipeAdv.setType(config.getTipoTuberia());
			// The pipe ID is generated from the group's ID, so the pipe belongs to miPeerGroup.
			miPipeAdv.setPipeID(IDFactory.newPipeID(miPeerGroup.getPeerGroupID()));
			
			/**
			 * Asociamos la tuberia al servicio (esto es simple: el servicio tiene un atributo donde podemos indicar la tuberia que utiliza
			 */
			miMSAdv.setPipeAdvertisement(miPipeAdv);
		
			
			/**
			 * Publicamos el anuncio del servicio (incluye una referencia a la tuberia)
			 */
			miDiscoSvc.publish(miMSAdv);
			miDiscoSvc.remotePublish(miMSAdv);	
			
		} catch (IOException ioe) {
			
			// Only IOException is wrapped. Advertisements already published before the failure
			// remain published.
			throw new ExcepcionP2P("Error en la inicializacion del servicio", ioe);
		}
	}
	
	/**
	 * redefinicion del metodo toString()
	 */
	public String toString() {
		
		return "Implementacion de un servicio generico de JXTA";
	}
	
	/**
	 * metodo de utilidad para determinar el nombre de la tuberia utilizada por el servicio
	 * 
	 * @param nombreServicio nombre del servicio
	 * @param nombrePeer nombre del peer que ofrece el servicio
	 * @return nombre de la tuberia que utiliza el servicio
	 */
	public static String nombreTuberiaServicio(String nombreServicio, String nombrePeer) {
		
		// The format is "service::peer", e.g. ("chat", "nodo1") gives "chat::nodo1", and a null
		// part becomes "null". GrupoDePeers rebuilds this name from the peer advertisement and
		// compares it exactly, so both sides must use this method.
		return new StringBuffer(String.valueOf(nombreServicio)).append("::").append(nombrePeer).toString();
	}
}
