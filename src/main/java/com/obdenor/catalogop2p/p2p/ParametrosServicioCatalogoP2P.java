/*
 * Names shared by the P2P catalog client: ClienteServicioCatalogoP2P finds the peer's pipe by
 * SERVICIO, and tags each message element it sends with TAG and ESPACIO_NOMBRE.
 */
package com.obdenor.catalogop2p.p2p;

public interface ParametrosServicioCatalogoP2P {

    
    public static final String CLASMOD_NOMBRE ="CatalogoP2P";
    public static final String DESCRIPCION="Servicio basico de Catalogo B2B en JXTA";
    public static final String SERVICIO ="CatalogoP2P";
    public static final String VERSION="Version 1.0";
    public static final String CREADOR="autor@correo.example";
    public static final String SERV_URI="none"; //"none" indica que no hay URI
    public static final String TIPO_TUBERIA="JxtaUnicast";
    /**
     * pipeMsgEvent reads the reply's element by this same TAG and ESPACIO_NOMBRE pair, so a reply
     * tagged under another pair is not found.
     */
    public static final String TAG="TagDatos";
    public static final String ESPACIO_NOMBRE="B2BServicio";
	
}
