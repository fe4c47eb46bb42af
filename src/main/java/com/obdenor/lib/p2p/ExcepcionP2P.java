/*
 * Checked exception for P2P service errors, with optional message and cause.
 */
package com.obdenor.lib.p2p;

public class ExcepcionP2P extends Exception {

	public ExcepcionP2P() {
		
		super();
	}

	public ExcepcionP2P(String mensaje) {
		super(mensaje);
	}

	public ExcepcionP2P(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}

}
