/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.document;

/** The advertisement types are the names of their classes. */
public class AdvertisementFactory {

	public static Advertisement newAdvertisement(String tipo) {
		try {
			return (Advertisement) Class.forName(tipo).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Tipo de anuncio desconocido: " + tipo, e);
		}
	}
}
