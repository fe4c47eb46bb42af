package com.obdenor.comercio.p2p;

/**
 * <b>Descripcion:</b><br>
 * Constantes utilizadas en la clase ComercioP2P.
 */
public interface ParametrosComercioP2P {

	public static final String CLASMOD_NOMBRE = "Comercio";

	public static final String DESCRIPCION = "Servicio basico de Comercio B2B en JXTA";

	/**
	 * This same name is used to register the service and by clients to find it in setDestinatario.
	 */
	public static final String SERVICIO = "Comercio";

	public static final String VERSION = "Version 1.0";

	public static final String CREADOR = "autor@comercio.example";

	public static final String SERV_URI = "none";

	public static final String TIPO_TUBERIA = "JxtaUnicast";

	/**
	 * Etiqueta descriptiva del flujo de mensaje enviado a traves del servicio
	 * ComercioP2P
	 */
	public static final String TAG = "TagDatos";

	/**
	 * TAG and ESPACIO_NOMBRE together address the single data element, so sender and receiver must
	 * use the same pair.
	 */
	public static final String ESPACIO_NOMBRE = "B2BServicio";
}
