/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.protocol;

import net.jxta.document.Advertisement;

public class ModuleImplAdvertisement extends Advertisement {
}
