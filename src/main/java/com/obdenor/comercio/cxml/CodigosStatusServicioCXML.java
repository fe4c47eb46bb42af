/*
 * Defines the status values that ServicioCXML puts into its cXML responses.
 */
package com.obdenor.comercio.cxml;

public interface CodigosStatusServicioCXML {

		/**
		 * Each entry holds the numeric code at index 0, a Spanish description at index 1 and the
		 * status text at index 2. ServicioCXML passes these to setStatus in the order 0, 2, 1.
		 */
		String[] CORRECTO_OK					= {"200", "Peticion aceptada y procesada", "OK"};
		String[] ERROR_PETICION_INCORRECTA 		= {"400", "Peticion inaceptable para el servidor cXML", "Bad Request"};
		/**
		 * ERROR_PRODUCTO and ERROR_NO_VALIDO both use code 406, so only their texts tell them
		 * apart.
		 */
		String[] ERROR_PRODUCTO					= {"406", "El producto no pertenecia a este equipo", "Bad Request"};
		String[] ERROR_CREDENCIALES				= {"401", "Peticion inaceptable, el cliente no esta autorizado a ejecutar esta operacion", "Unathorized"};
		String[] ERROR_PAGO 					= {"402", "Peticion inaceptable, no se ha incluido informacion de pago", "Payment Required"};
		String[] ERROR_NO_VALIDO				= {"406", "Peticion inaceptable, el mensaje recibido esta corrupto o no es valido", "Not Acceptable"};
		String[] ERROR_DATOS 					= {"417", "Peticion inaceptable, no se dispone de datos suficientes", "Expectation Failed"};
		String[] ERROR_OPERACION 				= {"450", "Peticion inaceptable, la operacion solicitada no esta implementada en este servidor cXML", "Not Implemented"};
		String[] ERROR_SERVIDOR 				= {"500", "Error interno del servidor", "Internal Server Error"};
}
