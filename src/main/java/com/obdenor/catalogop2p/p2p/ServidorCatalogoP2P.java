/*
 * Starts a peer in the CatalogoP2P JXTA group and runs the catalog service in it. It clears the
 * peer cache, configures the peer, wraps its group and hands that group to ServicioCatalogoP2P.
 * Any exception during these steps prints its trace and ends the process with status -1.
 */
package com.obdenor.catalogop2p.p2p;

import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.p2p.Pares;

public class ServidorCatalogoP2P {

	public static final String NOMBRE_GRUPO = "CatalogoP2P";
	public static final String DESCRIPCION_GRUPO = "Grupo JXTA donde est\u00e1 implementado el programa CatalogoP2P";


	public static void main(String[] args) {

		Pares par = new Pares("clientes");
		try {
			System.out.println("Conectando... Por favor, espere");
			par.limpiarCache();
			par.configuraPeer("usuario_peer", "CONTRASENA_PEER", 9700, 9701, NOMBRE_GRUPO);

			System.out.println("Bienvenido a CatalogoP2P v1.0");

			GrupoDePeers grupo = new GrupoDePeers(par.grupoCatalogo);
			System.out.println(grupo.getNombreMiGrupo());
			
			ServicioCatalogoP2P servicio = new ServicioCatalogoP2P(grupo);
			servicio.inicializarServicio();
			servicio.ejecutarServicio();

		} catch (Exception e) {
			System.out.println("ERROR FATAL: ha ocurrido un error irrecuperable " +
					"y el programa debe cerrar. El motivo es:");
			e.printStackTrace();
			System.exit(-1);
		}

	}

}
