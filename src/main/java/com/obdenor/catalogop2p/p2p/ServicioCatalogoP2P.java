package com.obdenor.catalogop2p.p2p;

import com.obdenor.lib.p2p.ConfiguradorServicioP2P;
import com.obdenor.lib.p2p.ExcepcionP2P;
import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.p2p.ServicioGenericoP2P;
import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.soap.SoporteMensajesSOAP;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.MessageElement;
import net.jxta.util.JxtaBiDiPipe;
import net.jxta.util.JxtaServerPipe;

public class ServicioCatalogoP2P extends ServicioGenericoP2P 
    implements ParametrosServicioCatalogoP2P, SoporteMensajesSOAP, Runnable {

    /** Información sobre el grupo Jxta que sustenta el servicio */
	private GrupoDePeers grupo;
	/** Conexión servidor de entrada, aceptadora */
    private JxtaServerPipe miServerPipe;
    /** Conexión bidireccional activa */
    private JxtaBiDiPipe miBiDiPipe;
    
	/** Hilo correspondiente al comportamiento activo del objeto */
	private Thread miHilo;
	/** Longitud de la cola de conexiones */
	private static final int LONG_COLA = 10;
	/** Tiempo máximo de espera de llegada mensaje */
	private static final int MENSAJE_TIMEOUT = 120000;  
        
	/**
	 * Construye el servicio
	 * @param grupo
	 */
    public ServicioCatalogoP2P(GrupoDePeers grupo) {
    	super(grupo.getMiGrupo());
        this.grupo = grupo;
        miServerPipe = null;
        miBiDiPipe = null;
        miHilo = new Thread(this);
    }
    
    public void run(){
		try{
			// creo el registro para el soporte de SOAP 
        	MensajeSOAP.registrarSoporteMensajesSOAP(this);
       		String identidad = this.grupo.getNombreMiPeer();
       		System.out.println("identidad:"+identidad);
       		ServicioCatalogo miServicioCatalogo = new ServicioCatalogo(identidad);
       		miServicioCatalogo.ejecutarServicio();
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}
    }

    /** Inicia la ejecución del servicio en otro hilo de ejecución */
    public void ejecutarServicio() {
		miHilo.start();
    }
    
    /** inicializa el servicio, creando el servidor Pipe */
    public void inicializarServicio() throws ExcepcionP2P{
		ConfiguradorServicioP2P configurador =
		   new ConfiguradorServicioP2P(grupo.getNombreMiPeer());
	           
		configurador.setNombreClaseModulo(CLASMOD_NOMBRE);
		configurador.setDescripcionClaseModulo(DESCRIPCION);
		configurador.setNombreServicio(SERVICIO);
		configurador.setNombreCreador(CREADOR);
		configurador.setVersionServicio(VERSION);
		configurador.setUriServicio(SERV_URI);
		configurador.setTipoTuberia(TIPO_TUBERIA);
        
		inicializarServicio(configurador);
                
       	try{
       		System.out.println("peer:"+this.grupo);
       		System.out.println("grupo:"+this.miPeerGroup);
       		System.out.println("anuncio de tuberia:"+this.miPipeAdv);
       		miServerPipe = new JxtaServerPipe(miPeerGroup, miPipeAdv, LONG_COLA);
       		miServerPipe.setPipeTimeout(0);
       	}
       	catch (IOException ioe){
       		throw new ExcepcionP2P("Error en la inicializacion del servicio B2B",ioe);
       	}
    }

    /**  Retorna la descripcion del soporte de mensajes SOAP */
    public String toString(){
        return "Implementacion de un servicio de transporte de mensajes SOAP para Comercio Electronico en JXTA";
    }

    /** envía el mensaje pasado como parámetro 
     * @param mensaje: mensaje en XML a enviar */
    public void enviar(InputStream mensaje) throws ExcepcionP2P{
      	Message msg = null;
      	MessageElement mel = null;

      	try {
      		msg = new Message();
      		mel = new InputStreamMessageElement(TAG, null, mensaje, null);
      		msg.addMessageElement(ESPACIO_NOMBRE, mel);
			miBiDiPipe.sendMessage((Message)msg.clone());
      	}
      	catch (Exception e) {
      		throw new ExcepcionP2P("Error enviando mensaje a traves de JXTA",e);
      	}
    }


    /** recibe un mensaje de entrada en XML, cuando se produce la conexión */
    public InputStream recibir() throws ExcepcionP2P{
    	System.out.println("Entramos en el recibir del servidor");
    	Message msg = null;
    	MessageElement mel = null;
        InputStream resultado;
        boolean correcto = false;
       	while (!correcto) {
      		try {            		
      			System.out.println("Justo antes de aceptar el BiDiPipe");
      			// se cierra la conexion anterior, respondida o fallida
      			if (miBiDiPipe != null)
      				miBiDiPipe.close();
      			miBiDiPipe = miServerPipe.accept();
      			System.out.println("¿Se ha aceptado?");
      			msg = miBiDiPipe.getMessage(MENSAJE_TIMEOUT);
      			mel = msg.getMessageElement(ESPACIO_NOMBRE, TAG);
				   correcto = (mel != null);
				   if (!correcto)
				   	throw new ExcepcionP2P("Error, mensaje recibido inválido");
      		}
      		catch (Exception e) {
				throw new ExcepcionP2P("Error al recibir mensaje desde JXTA",e);
		    }
      	}/** fin el while */
      	resultado = new ByteArrayInputStream(mel.getBytes(false)); 
      	return resultado;
    }/** fin recibir */    

}/** fin ServicioCatalogoP2P */
