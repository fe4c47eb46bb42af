package com.obdenor.lib.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * El mensaje contiene un documento XML que se transmite de una entidad a otra y
 * se encarga de ver cuándo y dónde se produce la comunicación a través del
 * soporte de mensajes provisto. Si se tiene registrado el soporte de mensajes
 * mediante el método correspondiente de la clase, no es necesario hacerlo con
 * todos los futuros documentos: el soporte obtiene el registro mientras
 * existía el documento anterior.<br><br>
 * 
 * El documento se guarda serializado en un array de bytes, a partir del cual
 * se genera el flujo de datos cuando se envía a través del soporte.
 */

public class MensajeXML {

	/**
	 * Tamaño del buffer.
	 */
	private static final int TAMANO_BUFFER = 30720;

	/**
	 * Soporte de mensajes XML compartido por todos los mensajes.
	 */
	protected static SoporteMensajesXML soporteMensajes;

	/**
	 * Array de bytes.
	 */
	private byte[] array = new byte[TAMANO_BUFFER];

	/**
	 * Registra el soporte que utilizarán los mensajes a la hora de enviarse y recibirse.
	 */
	public static void registrarSoporteMensajes(SoporteMensajesXML soporte)
	{
		soporteMensajes = soporte;
	}

	/**
	 * Obtiene el documento XML a partir del array de bytes.
	 */
	public DocumentoXML getDocumentoXML() {
		DocumentoXML resultado;
		
		try {
			// Streams de entrada para procesar el array de bytes
			ByteArrayInputStream flujoByte = new ByteArrayInputStream(array);
			ObjectInputStream flujo = new ObjectInputStream(flujoByte) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!clasePermitida(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Clase no admitida");
					}
					return super.resolveClass(desc);
				}
			};
			
			resultado = (DocumentoXML) flujo.readObject();
			
			flujo.close();
			flujoByte.close();
		}
		catch (Exception e) {
			resultado = null;
		}

		return resultado;
	}

	/**
	 * Indica si una clase puede formar parte de un documento XML serializado.
	 */
	private static boolean clasePermitida(String nombre) {
		String base = nombre;
		if (base.startsWith("[")) {
			while (base.startsWith("[")) {
				base = base.substring(1);
			}
			// Array de tipos primitivos
			if (base.length() == 1) {
				return true;
			}
			if (base.startsWith("L") && base.endsWith(";")) {
				base = base.substring(1, base.length() - 1);
			}
		}
		return base.startsWith("com.obdenor.lib.xml.")
			|| base.startsWith("org.jdom.")
			|| base.equals("java.lang.String")
			|| base.equals("java.lang.Number")
			|| base.equals("java.lang.Boolean")
			|| base.equals("java.lang.Integer")
			|| base.equals("java.lang.Long")
			|| base.equals("java.util.ArrayList")
			|| base.equals("java.util.HashMap");
	}

	/**
	 * El mensaje asocia un nuevo documento XML.
	 * 
	 * @param documento a asociar.
	 */
	public void setDocumentoXML(DocumentoXML documento) {
		// Buffer para guardar objeto en el array de bytes
		ByteArrayOutputStream flujoByte = new ByteArrayOutputStream();
		
		try {
			ObjectOutputStream flujoObjeto = new ObjectOutputStream(flujoByte);
			
			flujoObjeto.writeObject(documento);
			
			// Cerrar corriente para volcar los datos al flujoByte
			flujoObjeto.close();
			
			array = flujoByte.toByteArray();
	
			flujoByte.close();
		}
		catch (IOException ioe) { array = null; }
	}

	/**
	 * Envía un mensaje XML. Para esto, prepara un flujo de entrada desde el array de bytes
	 * y solicita la conexión al soporte.
	 *  
	 * @throws ExcepcionMensajeXML si hubo algún problema.
	 */
	public void enviarMensajeXML() throws ExcepcionMensajeXML {
		InputStream flujo = new ByteArrayInputStream(array);

		try { soporteMensajes.enviar(flujo); }
		catch (Exception e) {
			throw new ExcepcionMensajeXML("Excepcion al enviar MensajeXML", e);
		}
	}

	/**
	 * Recibe un mensaje XML. Para esto, solicita la conexión al soporte, obtiene la corriente
	 * de lectura, y la lee volcando a un array de bytes.
	 * 
	 * @throws ExcepcionMensajeXML si hubo algún problema.
	 */
	public void recibirMensajeXML() throws ExcepcionMensajeXML {
		try {
			InputStream flujo = soporteMensajes.recibir();
			array = flujo.readAllBytes();
		}
		catch (Exception e) {
			throw new ExcepcionMensajeXML("Excepcion al recibir MensajeXML", e);
		}
	}
}
