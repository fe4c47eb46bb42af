package com.obdenor.lib.xml;

import java.io.InputStream;

/**
 * Todo soporte de mensajes XML debe implementar esta interfaz,
 * de forma que pueda usarse como soporte de comunicación en el
 * mensaje XML. Debe proporcionar las operaciones para usar el
 * soporte en el sentido cliente-servidor.
 */

public interface SoporteMensajesXML {

	/**
	 * Método para usar el soporte en sentido cliente, para enviar información.
	 * 
	 * @param flujo información a enviar.
	 * @exception Exception si no se pudo enviar el mensaje.
	 */
	public void enviar(InputStream flujo) throws Exception;

	/**
	 * Método para usar el soporte en sentido servidor, para recibir información.
	 * 
	 * @return corriente donde está el mensaje recibido.
	 * @throws Exception si no se pudo recibir el mensaje.
	 */
	public InputStream recibir() throws Exception;
}
