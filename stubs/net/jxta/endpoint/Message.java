/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.endpoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Elements by namespace and name; written to and read from a pipe as namespace, name, bytes. */
public class Message implements Cloneable {

	private final List<String> espacios = new ArrayList<String>();
	private final List<MessageElement> elementos = new ArrayList<MessageElement>();

	public void addMessageElement(String espacio, MessageElement elemento) {
		espacios.add(espacio);
		elementos.add(elemento);
	}

	public MessageElement getMessageElement(String espacio, String nombre) {
		for (int i = 0; i < elementos.size(); i++) {
			if (espacios.get(i).equals(espacio) && elementos.get(i).getElementName().equals(nombre))
				return elementos.get(i);
		}
		return null;
	}

	public Object clone() {
		Message copia = new Message();
		copia.espacios.addAll(espacios);
		copia.elementos.addAll(elementos);
		return copia;
	}

	public void escribir(DataOutputStream salida) throws IOException {
		salida.writeInt(elementos.size());
		for (int i = 0; i < elementos.size(); i++) {
			byte[] datos = elementos.get(i).getBytes(false);
			salida.writeUTF(espacios.get(i));
			salida.writeUTF(elementos.get(i).getElementName());
			salida.writeInt(datos.length);
			salida.write(datos);
		}
		salida.flush();
	}

	public static Message leer(DataInputStream entrada) throws IOException {
		Message mensaje = new Message();
		for (int n = entrada.readInt(); n > 0; n--) {
			String espacio = entrada.readUTF();
			String nombre = entrada.readUTF();
			byte[] datos = new byte[entrada.readInt()];
			entrada.readFully(datos);
			mensaje.addMessageElement(espacio, new MessageElement(nombre, datos));
		}
		return mensaje;
	}
}
