/*
 * Stand-in for the JXTA platform (JXSE 2.5 API), whose real jar cannot start on Java 17: only the
 * members this project calls. Peers on one machine meet through a shared directory (see Red).
 */
package net.jxta.platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Properties;

/** The peer's configuration, kept in .jxta/PlatformConfig of the working directory. */
public class NetworkConfigurator {

	private final Properties configuracion = new Properties();
	private String password;

	public File getHome() {
		return new File(".jxta");
	}

	public boolean exists() {
		return new File(getHome(), "PlatformConfig").exists();
	}

	public void load(URI uri) throws IOException {
		try (InputStream entrada = uri.toURL().openStream()) {
			configuracion.load(entrada);
		}
	}

	public void save() throws IOException {
		getHome().mkdirs();
		try (OutputStream salida = new FileOutputStream(new File(getHome(), "PlatformConfig"))) {
			configuracion.store(salida, "JXTA");
		}
	}

	public String getName() {
		return configuracion.getProperty("Name");
	}

	public void setName(String nombre) {
		configuracion.setProperty("Name", nombre);
	}

	public void setPrincipal(String principal) {
		configuracion.setProperty("Principal", principal);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setDescription(String descripcion) {
		configuracion.setProperty("Description", descripcion);
	}

	public void setHttpPort(int puerto) {
		configuracion.setProperty("HttpPort", String.valueOf(puerto));
	}

	public void setTcpPort(int puerto) {
		configuracion.setProperty("TcpPort", String.valueOf(puerto));
	}

	public void setMode(int modo) {
		configuracion.setProperty("Mode", String.valueOf(modo));
	}

	public void setUseMulticast(boolean multicast) {
		configuracion.setProperty("UseMulticast", String.valueOf(multicast));
	}
}
