package com.obdenor.catalogop2p.p2p;

import com.obdenor.lib.p2p.ExcepcionP2P;
import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.soap.SoporteMensajesSOAP;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.MessageElement;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;
import net.jxta.protocol.PeerAdvertisement;
import net.jxta.protocol.PipeAdvertisement;
import net.jxta.util.JxtaBiDiPipe;

/**
 * Sends requests to the service of one peer and collects the reply through pipeMsgEvent.
 */
public class ClienteServicioCatalogoP2P implements PipeMsgListener, SoporteMensajesSOAP,ParametrosServicioCatalogoP2P{
    
    
    private GrupoDePeers grupo;    
    private PeerAdvertisement destinatario = null;
    private PipeAdvertisement tuberiaServicio = null;
    
    private JxtaBiDiPipe miBiDiPipe;
    private volatile InputStream flujoRecibido;
    
    /**
     * Every instance registers itself as the SOAP message handler on construction.
     */
    protected ClienteServicioCatalogoP2P()
    {
        //registrar esta clase como el manejador de mensajes soap-p2p
        MensajeSOAP.registrarSoporteMensajesSOAP(this);
    }
    
    public ClienteServicioCatalogoP2P(GrupoDePeers grupo)
    {
        this();
        this.grupo = grupo;
    }
    
    public PeerAdvertisement getDestinatario() {
        return destinatario;
    }
    
    /**
     * Must be called before enviar. It also looks up the pipe of SERVICIO on this peer, which may
     * come back null.
     */
    public void setDestinatario(PeerAdvertisement destinatario) {
        this.destinatario = destinatario;
        System.out.println("destinatario:"+destinatario);
        tuberiaServicio = grupo.encontrarServicioDeUnPeer(SERVICIO, destinatario);
        
    System.out.println("tuberia:"+tuberiaServicio);
    }
    
    /**
     * Sincrono
     */
    public void enviar(InputStream mensaje)  throws ExcepcionP2P
      {
       
        // A null pipe is only reported here, and the connect below then receives null.
        if (tuberiaServicio == null)
        {
              System.out.println("Hay que solucionarlo");            
        }else{
        	System.out.println("Esto marcha");
        }
        
        // Each send opens a new bidirectional pipe. connect blocks for up to 60000 ms and
        // registers this object as listener, so the reply arrives in pipeMsgEvent. A reply left
        // from an earlier request is cleared before sending, so this one's is kept however soon
        // it arrives.
        flujoRecibido = null;
        try
        {
               // Crear la tuberia; Bidireccional
               miBiDiPipe = new JxtaBiDiPipe();
               
               if(miBiDiPipe!=null){
                       System.out.println("Crea la tuberia Bidireccional");
               }
               
               // Inicia la conexion bloqueante.
               // conecta (grupo, peer, tuberia, tiempo de espera en ms, listener)
               miBiDiPipe.connect(grupo.getMiGrupo(), null,
            		   tuberiaServicio, 60000, this);

               System.out.println("Ha conectado");
               
               Message msg = new Message();
               InputStreamMessageElement elemento = new
               InputStreamMessageElement(TAG, null, mensaje, null);
 
               // The element is named by ESPACIO_NOMBRE and TAG. pipeMsgEvent reads the same pair,
               // so both ends must use them.
               msg.addMessageElement(ESPACIO_NOMBRE, elemento);
               System.out.println("Vamos a mandar el mensaje por la tuberia");
               miBiDiPipe.sendMessage((Message) msg.clone());
      }catch (Exception e)
      {
               throw new ExcepcionP2P("Error enviando en el cliente de B2B", e);
      }
     }
    
    public InputStream recibir() throws ExcepcionP2P
     {
            // Polls the field set by the listener thread: up to 10 waits of 6000 ms, about 60 s in
            // all. Interruptions are ignored.
            for(int i=0; i<10 && flujoRecibido == null;i++)
            {
                    try
                     {
                            Thread.sleep(6000);
                     } catch (InterruptedException ie)
                     {
                     }
            }
            // La tuberia de esta peticion se cierra, haya llegado o no la respuesta.
            try
            {
                    miBiDiPipe.close();
            } catch (IOException ioe)
            {
            }

            if (flujoRecibido == null)
            {
                    throw new ExcepcionP2P(
                    "No se ha recibido ninguna respuesta en el plazo establecido");
            }
            
            // The next enviar creates a new pipe.
            miBiDiPipe = null;
            return flujoRecibido;
      }
    
    
    public void pipeMsgEvent(PipeMsgEvent evento)
     {
            Message mensaje = evento.getMessage();
            MessageElement elemento = mensaje.getMessageElement(
            ESPACIO_NOMBRE, TAG);
            // Keeps only the payload bytes. Runs on the pipe's thread, and recibir picks up the
            // stream from there.
            flujoRecibido = new ByteArrayInputStream(elemento.getBytes(false));
     }
}
