package com.obdenor.comercio.p2p;

import com.obdenor.lib.p2p.GrupoDePeers;

/**
 * Esta clase se debe instanciar cuando se quiere incluir un servicio de
 * Comercio en su peer, con esta infraestructura podemos programar todo lo que
 * queramos para el servicio
 */
public class ServidorComercio {

	ComercioP2P servicio = null;

	public ServidorComercio(GrupoDePeers grupo) {
		servicio = new ComercioP2P(grupo);
	}

	/**
	 * Inicializa el servicio de comercio. Se debe hacer antes de ejecutar el
	 * servicio ya que crea la tuberia para recibir los mensajes
	 */
	public void inicializar() {
		// Failures are only printed, so the caller gets no sign that the listening pipe was not
		// created.
		try {
			servicio.inicializarServicio();
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Se ejecuta el servicio que se le haya asociado a la aplicacion. Este
	 * servicio se debe haber inicializado previamente
	 */
	public void ejecutar() {
		// Call this only after inicializar.
		servicio.ejecutarServicio();
	}
}
