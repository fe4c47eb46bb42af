/*
 * Checked exception for cXML service failures, carrying an optional message and cause.
 */
package com.obdenor.comercio.cxml;

public class ExcepcionServicioCXML extends Exception {


	public ExcepcionServicioCXML() {
		super();
	}

	public ExcepcionServicioCXML(String mensaje) {
		super(mensaje);
	}

	public ExcepcionServicioCXML(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}


}
