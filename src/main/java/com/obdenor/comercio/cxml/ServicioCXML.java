/*
 * Runs a blocking cXML request loop that receives one XML message per pass. Profile requests are
 * answered with the supported operations. Order requests are answered after checking credentials,
 * payment and product. A response is sent on every pass. Credentials come from claves.xml.txt and
 * product identifiers from nuestrosproductos.txt, and each check reads its file again. Accepted
 * orders are saved as XML files under ./ordenescompra/. After each successful send, a window asks
 * whether to continue, and pararServicio ends the loop by setting the stop flag.
 */
package com.obdenor.comercio.cxml;

import com.obdenor.lib.utiles.FechaISO8601;
import com.obdenor.lib.utiles.Log;
import com.obdenor.lib.xml.DocumentoXML;
import com.obdenor.lib.xml.ExcepcionMensajeXML;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.cxml.PeticionCXML;
import com.obdenor.lib.xml.cxml.RespuestaCXML;
import com.obdenor.ventanas.gestorVentanas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

public class ServicioCXML {

	public static final String DIRECTORIO_ORDENES_COMPRA = "./ordenescompra/";
	public static final String ARCHIVO_LOG = "servicioComercioP2P";

	private static final String OPERACION_PERFIL = "ProfileRequest";
	private static final String OPERACION_COMPRA = "OrderRequest";

	private static final String[] OPERACIONES = {OPERACION_PERFIL, OPERACION_COMPRA};

	public static final String NUESTROSPRODUCTOS = "nuestrosproductos.txt";

	/**
	 * These fields are static, so each new instance overwrites the start date and server identity
	 * seen by all instances.
	 */
	private static String fechaComienzoEjecucion;
	private static String identidadServidor;
	private Log log;
	private boolean parar;

	public static final String CLAVES = "claves.xml.txt";

	/**
	 * Records the start time, later used as the profile's effectiveDate, and starts the service
	 * log; it is reachable only through the public constructor.
	 */
	private ServicioCXML() {
		fechaComienzoEjecucion 	= FechaISO8601.fechaISO();
		log 					= new Log(ARCHIVO_LOG);
		log.iniciar();
	}

	public ServicioCXML (String identidad) {
		this();
		identidadServidor = identidad;
	}




	public void ejecutarServicio () {

		// Cleared on entry so the service can run again after an earlier stop.
		parar = false;

		MensajeXML mensajePeticion;
		DocumentoXML documentoPeticion;
		PeticionCXML peticion;
		RespuestaCXML respuesta;

		gestorVentanas gestor = new gestorVentanas();
		String decision;
		MensajeXML mensajeRespuesta;
		Log log;
		// Sales are recorded in this separate application log, not in the service log opened by
		// the constructor.
		log = new Log("log_aplicacion");

		while ( !parar ) {

			peticion = new PeticionCXML();
			respuesta = new RespuestaCXML();

			mensajePeticion = new MensajeXML();
			try {
				mensajePeticion.recibirMensajeXML();
				System.out.println("Se ha recibido exitosamente un mensaje");
			} catch (ExcepcionMensajeXML emx) {
				System.out.println("Se ha generado una excepcion al recibir un mensaje");
			}
			documentoPeticion = mensajePeticion.getDocumentoXML();

			// A null or invalid document skips all processing, but a response is still sent below
			// with no status set by this method.
			if ( documentoPeticion != null && documentoPeticion.esValido() ) {


				peticion.setDocumento(documentoPeticion.getDocumento());
				System.out.println(peticion);

				String destinatario = peticion.getIdentidadTo();

				// Requests addressed to another identity, or of a type other than the two listed,
				// get the same response with no status set.
				if (destinatario.equals(identidadServidor)) {
					String tipoPeticion = peticion.getTipoPeticionEnString();

					if ( tipoPeticion.equals(OPERACION_PERFIL) ) {

						Element perfil = procesarPeticionPerfil();
						respuesta.setStatus(CodigosStatusServicioCXML.CORRECTO_OK[0],
								CodigosStatusServicioCXML.CORRECTO_OK[2],
								CodigosStatusServicioCXML.CORRECTO_OK[1]
						);
						respuesta.setTipoRespuesta(perfil);

					} else {

						if ( tipoPeticion.equals(OPERACION_COMPRA) ) {
							System.out.println("Se ha recibido una peticion de Compra");

							String remitente = peticion.getIdentidadSender();
							System.out.println(remitente);
							String clave = peticion.getClaveSender();

							// Checks run in a fixed order: credentials, then payment, then
							// product. The first failure decides the status: 401, 402 or 406.
							if (comprobarClave(remitente, clave)) {
								System.out.println("Se han validado las claves");

								Element pago = peticion.getElemento("cXML/Request/OrderRequest/OrderRequestHeader/Payment");
								if (pago != null) {

									Element item = peticion.getElemento("cXML/Request/OrderRequest/ItemOut");
									// A missing ItemOut or id child leaves iden null, which is
									// reported as a product that does not belong to this server.
									Element id = item == null ? null : item.getChild("id");
									String iden = id == null ? null : id.getText();
									boolean comprobacion = iden != null && comprobarProducto(iden);
									if (comprobacion) {
										System.out.println("Se ha comprobado el producto");
										if ( procesarPeticionCompra(peticion) ) {
											respuesta.setStatus(CodigosStatusServicioCXML.CORRECTO_OK[0],
													CodigosStatusServicioCXML.CORRECTO_OK[2],
													CodigosStatusServicioCXML.CORRECTO_OK[1]
											);
											System.out.println("Se ha procesado y se genera una respuesta");
											System.out.println(respuesta);
											log.apuntar("se ha realizado la venta de un producto");
										} else {
											respuesta.setStatus(CodigosStatusServicioCXML.ERROR_PETICION_INCORRECTA[0],
													CodigosStatusServicioCXML.ERROR_PETICION_INCORRECTA[2],
													CodigosStatusServicioCXML.ERROR_PETICION_INCORRECTA[1]
											);

										}

									} else {
										System.out.println("No era nuestro producto");
										respuesta.setStatus(CodigosStatusServicioCXML.ERROR_PRODUCTO[0],
												CodigosStatusServicioCXML.ERROR_PRODUCTO[2],
												CodigosStatusServicioCXML.ERROR_PRODUCTO[1]
										);	
									}
								} else {
									respuesta.setStatus(CodigosStatusServicioCXML.ERROR_PAGO[0],
											CodigosStatusServicioCXML.ERROR_PAGO[2],
											CodigosStatusServicioCXML.ERROR_PAGO[1]
									);
								}
							} else {
								respuesta.setStatus(CodigosStatusServicioCXML.ERROR_CREDENCIALES[0],
										CodigosStatusServicioCXML.ERROR_CREDENCIALES[2],
										CodigosStatusServicioCXML.ERROR_CREDENCIALES[1]
								);
							}
						}
					}

				}
			}

			mensajeRespuesta = new MensajeXML();
			mensajeRespuesta.setDocumentoXML(respuesta);
			try {
				mensajeRespuesta.enviarMensajeXML();
				System.out.println("Se ha enviado exitosamente la Respuesta");
				// Only the exact answer "si" keeps the loop running. A failed send skips the
				// question, and the loop continues.
				decision = gestor.otraOperacion();
				if ( !decision.equals("si") )
					pararServicio();

			} catch (ExcepcionMensajeXML emx) {
				System.out.println("Se ha producido una excepcion al enviar la Respuesta");
			}

		}

	}

	/**
	 * Takes effect only when the loop returns to its condition, after the current request has been
	 * answered.
	 */
	public void pararServicio() {
		parar = true;
	}



	// Cada linea del archivo de productos lleva campos separados por ':' y termina en "final2";
	// el primer campo es el identificador del producto.
	public boolean comprobarProducto(String id) {
		boolean resultado = false;

		// Lines are buffered here. The array doubles when one slot remains, so at least one null
		// always follows the last line, and that null ends the scan below.
		String[] sigo = new String[100];
		String s;
		int i = 0;
		try {
			BufferedReader br = new BufferedReader(new FileReader(NUESTROSPRODUCTOS));
			while ((s = br.readLine()) != null) {
				if (i == sigo.length - 1)
					sigo = Arrays.copyOf(sigo, sigo.length * 2);
				sigo[i] = s;
				++i;
			}
			br.close();
		} 
		catch (Exception e) { 
			// A missing or unreadable file leaves the buffer empty, so the product is reported as
			// not ours.
			e.printStackTrace(System.out);
		}
		boolean seguir = true;
		for(i=0;(sigo[i] != null)&&seguir;++i){
			int j=0;
			int contador=0;
			int indice=0;
			String apoyo=new String();
			String[] prueba=new String[50];
			boolean exit=false;

			// Splits the line at each ':' starting from contador. A segment equal to "final2", or
			// no further ':', stops the split, and text after the last ':' is ignored. For
			// "P01:Lapiz:final2" the fields are "P01" and "Lapiz", so prueba[0] is "P01".
			for(j=0;exit!=true;++j){	
				indice=sigo[i].indexOf(":",contador);
				if (indice < 0)
					break;
				apoyo=sigo[i].substring(contador,indice);
				System.out.println(apoyo);
				indice=indice+1;
				contador=indice;
				if(apoyo.equals("final2"))
					exit=true;
				else
					prueba[j]=apoyo;
			}
			// Only the first field is compared; a line without ':' leaves prueba[0] null, so that
			// line never matches.
			if (id.equals(prueba[0])) 
				seguir=false;			
		}
		if (seguir)
			System.out.println("el producto no era nuestro");
		else
			resultado = true;
		return resultado;
	}

	// Un remitente que no figura en el archivo de claves no es valido.
	private boolean comprobarClave(String remitente, String clave) {

		// Walks the Credential elements in file order. The first whose Identity equals the sender
		// decides the result by comparing its SharedSecret, and reaching the end with no match
		// returns false.
		boolean claveCorrecta = true;
		File archivo = new File(CLAVES);

		try {
			DocumentoXML lista = new DocumentoXML(archivo);
			Element raiz = lista.getElementoRaiz();
			List listaCredenciales = raiz.getChildren("Credential");
			ListIterator iterador = listaCredenciales.listIterator();
			boolean seguir = true;

			while (seguir) {
				if ( iterador.hasNext() ) {
					Element siguiente = (Element)iterador.next();
					String remitenteAlmacenado = siguiente.getChildText("Identity");
					System.out.println("Remitente almacenado:" + remitenteAlmacenado);
					String claveAlmacenada = siguiente.getChildText("SharedSecret");
					if ( remitenteAlmacenado.equals(remitente) ) {
						seguir = false;
						claveCorrecta = claveAlmacenada.equals(clave);
					} else {
						claveCorrecta = true;
					}
				} else {
					seguir = false;
					claveCorrecta = false;
				}
			}

		} catch (IOException ioe) {
			// An unreadable keys file rejects every sender.
			claveCorrecta = false;
		}
		return claveCorrecta;
	}

	/**
	 * Builds a ProfileResponse dated with the service start time. It holds one Transaction per
	 * entry of OPERACIONES, two here, and each Transaction holds an empty URL element.
	 */
	private Element procesarPeticionPerfil() {
		Element resultado = new Element("ProfileResponse");
		resultado.setAttribute("effectiveDate", fechaComienzoEjecucion);

		for ( int i = 0; i < OPERACIONES.length; i++ ) {
			Element transaccion = new Element("Transaction");
			transaccion.setAttribute("requestName", OPERACIONES[i]);
			Element url = new Element("URL");
			transaccion.addContent(url);
			resultado.addContent(transaccion);
		}
		return resultado;
	}

	/**
	 * Saves the order as its payloadID plus ".xml" under DIRECTORIO_ORDENES_COMPRA, creating the
	 * directory if needed, and reports success.
	 */
	private boolean procesarPeticionCompra(PeticionCXML peticion)  {

		System.out.println("Peticion recibida de:" + peticion.getIdentidadSender());
		System.out.println("Esta es la orden de compra:");
		System.out.println(peticion.toString());
		// getName keeps only the last path part, so a payloadID of "a/b/123" gives "123.xml"
		// inside the orders directory.
		String nombreArchivo = new File(peticion.getElementoRaiz().getAttributeValue("payloadID") + ".xml").getName();
		new File(DIRECTORIO_ORDENES_COMPRA).mkdirs();
		peticion.guardarEnArchivo(new File(DIRECTORIO_ORDENES_COMPRA,nombreArchivo));
		return true;
	}
}
