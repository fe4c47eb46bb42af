/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.endpoint;

public class MessageElement {

	private final String nombre;
	private final byte[] datos;

	public MessageElement(String nombre, byte[] datos) {
		this.nombre = nombre;
		this.datos = datos;
	}

	public String getElementName() {
		return nombre;
	}

	public byte[] getBytes(boolean copiar) {
		return copiar ? datos.clone() : datos;
	}
}
