/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.pipe;

import java.util.EventObject;

import net.jxta.endpoint.Message;

public class PipeMsgEvent extends EventObject {

	private final Message mensaje;

	public PipeMsgEvent(Object fuente, Message mensaje) {
		super(fuente);
		this.mensaje = mensaje;
	}

	public Message getMessage() {
		return mensaje;
	}
}
