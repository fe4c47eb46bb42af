/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.endpoint;

import java.io.IOException;
import java.io.InputStream;

/** Reads all the bytes of the stream; the type and signature are not used. */
public class InputStreamMessageElement extends MessageElement {

	public InputStreamMessageElement(String nombre, Object tipo, InputStream flujo, MessageElement firma) throws IOException {
		super(nombre, flujo.readAllBytes());
	}
}
