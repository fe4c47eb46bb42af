package com.obdenor.lib.soap;

/**
 * Checked exception that MensajeSOAP throws when sending or receiving through the registered
 * support fails; the cause is kept when given.
 */
public class ExcepcionMensajeSOAP extends Exception {

	//constructor por defecto
	public ExcepcionMensajeSOAP() {
		super();
	}//ExcepcionMensajeSoap
	
	//constructor que recibe un mensaje del error
	public ExcepcionMensajeSOAP(String mensaje) {
		super(mensaje);
	}//ExcepcionMensajeSoap
	
	//constructor que recibe un mensaje y una causa
	public ExcepcionMensajeSOAP(String mensaje,Throwable causa) {
		super(mensaje,causa);
	}//ExcepcionMensajeSoap
}
