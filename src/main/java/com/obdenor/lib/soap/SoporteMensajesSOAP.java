package com.obdenor.lib.soap;

import java.io.InputStream;

/** Interface que implementa mecanismos genéricos (independiente del
 * protocolo) fundamentales en un envio y recepción entre dos PSs.
 */ 
public interface SoporteMensajesSOAP {

/** Método que envia un flujo o secuencia de bytes.
  * Se utiliza junto con el método enviarMensajeSOAP, de manera que 
	* serializamos el mensaje para enviarlo y una vez llega a destino se 
	* deserializa con el mismo
	* @see #recibir
	* @see MensajeSOAP#enviarMensajeSOAP
	* @exception Exception señala que se ha producido un error
	*/ 
void enviar(InputStream flujo) 	throws Exception;

/** Método que recibe un flujo o secuencia de bytes.
  * Se utiliza junto con el método recibirMensajeSOAP, de manera que 
	* a la recibir el mensaje se deserializa para poder utilizarlo
	* @see #enviar
	* @see MensajeSOAP#recibirMensajeSOAP
	* @exception Exception señala que se ha producido un error
	*/
InputStream recibir() throws Exception;

}
