package com.obdenor.comercio.p2p;

import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.utiles.FactoriaAleatoria;
import com.obdenor.lib.utiles.FechaISO8601;
import com.obdenor.lib.xml.DocumentoXML;
import com.obdenor.lib.xml.ExcepcionMensajeXML;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.cxml.PeticionCXML;
import com.obdenor.lib.xml.cxml.RespuestaCXML;
import com.obdenor.manejadores.ManejadoresMensajesSoap;
import com.obdenor.ventanas.gestorVentanas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import net.jxta.protocol.PeerAdvertisement;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Builds an OrderRequest from the proveedor and comprador string arrays, sends it through
 * MensajeXML and handles an OrderResponse reply. The comprador array needs at least 6 entries and
 * the proveedor array at least 14.
 */
public class ClienteCompra {

	/*
	 * Agente que enviara (senderAgent) todas las peticiones, todos los peers
	 * que se quieran comunicar con nosotros deberan tener dicho agente para que
	 * comprendan nuestros documentos XML
	 */
	private final String AGENTE = "Agente ComercioP2P v1.0";
	/* Identidad y dominio del servicio del comercio */
	public static final String DOMINIO_COMERCIOP2P = "Comercio-Id";
	/* Archivo de las claves/password y dominios de las identidades confiables */
	public static final String CLAVES = "claves.xml.txt";

	/**
	 * Only a reply of this type reaches operacionCompra. Any other type is ignored without a
	 * message.
	 */
	private static final String OPERACION_COMPRA = "OrderResponse";

	ClienteComercioP2P cliente = null;

	public ClienteCompra(GrupoDePeers grupo) {
		// The ClienteComercioP2P constructor registers that client with MensajeXML.
		cliente = new ClienteComercioP2P(grupo);
		System.out.println("Creamos el cliente del comercio");
	}

	/**
	 * Busca en la red un comerciante
	 * 
	 * @param GrupoDePeers
	 *            grupo
	 * @param String[]
	 *            proveedor
	 * @param String[]
	 *            comprador
	 */
	public void buscarComerciante(GrupoDePeers grupo, String[] proveedor,
			String[] comprador) {
		/* Lanzamos el descubrimiento de peers */
		grupo.descubrirPeers(null, null);

		// Candidates are cached peers whose Name equals proveedor[2].
		Enumeration enumPeers = grupo.descubrirPeersDelCache(
				"Name", proveedor[2]);

		if (enumPeers != null) {
			System.out.println("Se ha encontrado algo");
		}
		
		boolean salir = false;
		
		// Each cached match is given as destination and sent a request in turn, until one
		// answers with an order response.
		while ((enumPeers != null) && enumPeers.hasMoreElements() && !salir) {
			System.out.println("Probemos con este anuncio");
			PeerAdvertisement anuncio = (PeerAdvertisement) enumPeers
					.nextElement();
			System.out.println(anuncio);
			cliente.setDestinatario(anuncio);
			System.out.println("Probando 2");
			salir=realizarGestion(proveedor,comprador);
		}
	}

	/**
	 * Sends one purchase request and waits for one reply. Returns true when the reply is an order
	 * response; a failed send returns false without waiting.
	 */
	public boolean realizarGestion(String[] proveedor,String[] comprador) {
		
		boolean solucion = false;
		
		gestorVentanas gestor = new gestorVentanas();

		System.out.println("Entramos en realizarGestion");
		
		PeticionCXML peticion = generarPeticionCompra(proveedor,comprador);
		
		System.out.println(peticion);
		
		MensajeXML message = new MensajeXML();
		
		Document doc = peticion.getDocumento();
		DocumentoXML docu = new DocumentoXML(doc);
		
		message.setDocumentoXML(docu);

		try {
			/* Enviamos la peticion de compra */
			message.enviarMensajeXML();
			System.out.println("Se ha enviado una peticion de compra");
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return solucion;
		}

		MensajeXML mensajeRespuesta = new MensajeXML();
		try {
			/* El peer espera a una respuesta del portal B2B con su respuesta */
			mensajeRespuesta.recibirMensajeXML();
			System.out.println("Se ha recibido exitosamente un mensaje");
		} catch (ExcepcionMensajeXML emx) {
			System.out.println("Se ha generado una excepcion al recibir un mensaje");
		}

		// This is null when nothing was received, and in that case only a line is printed.
		DocumentoXML documentoPeticion = mensajeRespuesta.getDocumentoXML();

		if (documentoPeticion != null) {
			if (documentoPeticion.esValido()) {
				System.out.println("El documento era válido");
				/* Averiguamos el tipo de respuesta */
				RespuestaCXML respuesta = new RespuestaCXML();
				respuesta.setDocumento(documentoPeticion
						.getDocumento());
				String devolucion = respuesta.getTipoRespuestaEnString();
				if (devolucion.equals(
						OPERACION_COMPRA)) {
					ManejadoresMensajesSoap manejador=new ManejadoresMensajesSoap();
					// The status code of the reply is what gets passed on to the purchase handler.
					String codigo=respuesta.getCodigoStatus();
					manejador.operacionCompra(codigo);
					solucion = true;
				}
			} else {
				System.out.println("No era valido el Documento");
				gestor.error();
			}
		} else
			System.out.println("No se ha recibido nada");
		return solucion;
	}

	/**
	 * 
	 * @param String[] proveedor
	 * @param String[] comprador
	 * @return El objeto PeticionCxml a enviar
	 */
	public PeticionCXML generarPeticionCompra(String[] proveedor,
			String[] comprador) {

		// This is the credential domain of "from". The "to" and "sender" domains use
		// DOMINIO_COMERCIOP2P.
		String dominio = "Usuarios Catalogo 1.0";

		System.out.println("Entramos en generarPeticionCompra");
		
		PeticionCXML pet = generarPeticionCXML(comprador, dominio, proveedor);

		Element tipoPeticion = new Element("OrderRequest");

		Element cabecera = new Element("OrderRequestHeader");

		/*
		 * La id del pedido sera generada aleatoriamente
		 */
		cabecera.setAttribute("orderID", FactoriaAleatoria
				.cadenaNumericaAleatoria());
		/* Fecha del pedido en formato ISO 8601 */
		cabecera.setAttribute("orderDate", FechaISO8601.fechaISO());
		/* Indicamos el tipo de pedido, en esta caso nuevo */
		cabecera.setAttribute("type", "new");

		// Total is the whole-number price in proveedor[3]. For example, "25" gives <Money
		// currency="EUR">25</Money>. A non-integer value throws NumberFormatException before any
		// request is built.
		Element total = new Element("Total");
		Element money = new Element("Money");
		money.setAttribute("currency", "EUR");
		/* Indicamos el precio del producto */
		
		Integer j=Integer.valueOf(proveedor[3]);
		
		int prec=j;
		
		money.setText(String.valueOf(prec));

		total.addContent(money);

		/* Indicamos la dirección de envio */
		Element enviar = new Element("ShipTo");
		Element dirEnviar = new Element("Direccion");
		Element nombreEnviar = new Element("Nombre");
		Element dirpostalEnviar = new Element("DireccionPostal");
		Element calleEnviar = new Element("Calle");
		Element ciudadEnviar = new Element("Localidad");
		Element estadoEnviar = new Element("Provincia");
		Element cpEnviar = new Element("CodigoPostal");
		Element paisEnviar = new Element("Pais");
		paisEnviar.setAttribute("isoCountryCode", "ES");

		nombreEnviar.setAttribute("lang", "es", Namespace.XML_NAMESPACE);

		// The ship-to address is taken from comprador[0..5] in this order: name, street, locality,
		// province, postal code, country.
		nombreEnviar.setText(comprador[0]);
		calleEnviar.setText(comprador[1]);
		ciudadEnviar.setText(comprador[2]);
		estadoEnviar.setText(comprador[3]);
		cpEnviar.setText(comprador[4]);
		paisEnviar.setText(comprador[5]);

		dirpostalEnviar.addContent(calleEnviar);
		dirpostalEnviar.addContent(ciudadEnviar);
		dirpostalEnviar.addContent(estadoEnviar);
		dirpostalEnviar.addContent(cpEnviar);
		dirpostalEnviar.addContent(paisEnviar);

		dirEnviar.addContent(nombreEnviar);
		dirEnviar.addContent(dirpostalEnviar);

		enviar.addContent(dirEnviar);

		/* Indicamos la direccion de facturacion */

		Element facturar = new Element("BillTo");
		Element dirFacturar = new Element("Direccion");
		Element nombreFacturar = new Element("Nombre");
		Element dirpostalFacturar = new Element("DireccionPostal");
		Element calleFacturar = new Element("Calle");
		Element ciudadFacturar = new Element("Localidad");
		Element estadoFacturar = new Element("Provincia");
		Element cpFacturar = new Element("CodigoPostal");
		Element paisFacturar = new Element("Pais");

		paisFacturar.setAttribute("isoCountryCode", "ES");

		nombreFacturar.setAttribute("lang", "es", Namespace.XML_NAMESPACE);

		// The bill-to name is proveedor[2], and the address comes from the odd indices 5, 7, 9, 11
		// and 13 of proveedor.
		nombreFacturar.setText(proveedor[2]);
		calleFacturar.setText(proveedor[5]);
		ciudadFacturar.setText(proveedor[7]);
		estadoFacturar.setText(proveedor[9]);
		cpFacturar.setText(proveedor[11]);
		paisFacturar.setText(proveedor[13]);

		dirpostalFacturar.addContent(calleFacturar);
		dirpostalFacturar.addContent(ciudadFacturar);
		dirpostalFacturar.addContent(estadoFacturar);
		dirpostalFacturar.addContent(cpFacturar);
		dirpostalFacturar.addContent(paisFacturar);

		dirFacturar.addContent(nombreFacturar);
		dirFacturar.addContent(dirpostalFacturar);

		facturar.addContent(dirFacturar);

		/* Indicamos la forma de pago del bien */
		Element pago = new Element("Payment");

		Element tarjeta = new Element("tarjeta");

		tarjeta.setAttribute("number", proveedor[3]);
		tarjeta.setAttribute("expiration", proveedor[3]);

		pago.addContent(tarjeta);

		// Children of the header go in this order: Total, ShipTo, BillTo, Payment.
		cabecera.addContent(total);
		cabecera.addContent(enviar);
		cabecera.addContent(facturar);
		cabecera.addContent(pago);

		/* Se desea 1 ejemplar del bien por eso quantity="1" */
		Element itemOut = new Element("ItemOut");
		itemOut.setAttribute("quantity", "1");

		/* Tax es el Iva */
		Element tax = new Element("Tax");
		Element dineroTax = new Element("Money");
		dineroTax.setAttribute("currency", "EUR");
		// Tax is a fixed 16 EUR labelled IVA and is not computed from the price.
		dineroTax.setText("16");

		Element descrTax = new Element("Description");
		descrTax.setAttribute("lang", "es", Namespace.XML_NAMESPACE);
		descrTax.setText("IVA");

		tax.addContent(dineroTax);
		tax.addContent(descrTax);

		/* Envio */
		Element envio = new Element("Shipping");
		Element dineroEnvio = new Element("Money");
		dineroEnvio.setAttribute("currency", "EUR");
		// Shipping is a fixed 10 EUR, whatever the product or address.
		dineroEnvio.setText("10");

		Element descrEnvio = new Element("Description");
		descrEnvio.setAttribute("lang", "es", Namespace.XML_NAMESPACE);
		descrEnvio.setText("UPS");

		envio.addContent(dineroEnvio);
		envio.addContent(descrEnvio);

		/*
		 * La id y el nombre del producto se añaden a itemOut
		 */
		Element id = new Element("id");
		id.setText(proveedor[0]);

		Element nombre = new Element("Nombre");
		nombre.setText(proveedor[2]);

		itemOut.addContent(id);
		itemOut.addContent(nombre);
		// Children of ItemOut go in this order: id, Nombre, Shipping, Tax.
		itemOut.addContent(envio);
		itemOut.addContent(tax);

		tipoPeticion.addContent(cabecera);
		tipoPeticion.addContent(itemOut);

		pet.setTipoPeticion(tipoPeticion);

		return pet;
	}

	/**
	 * Crea el documento PeticionCXML (sin la operacion realizada) con todos los
	 * datos necesarios para que vaya debidamente identificado y pueda ser
	 * reconocido por el destinatario, hacia el cual es la peticion. Esto
	 * supone, por ejemplo, indicar el tipo de agente que lo trata, la
	 * identidad, el dominio, los IDs...
	 * 
	 * @param comprador
	 *            Datos del comprador (su nombre es la identidad de "from")
	 * @param dominioFrom
	 *            Dominio de "from"
	 * @param proveedor
	 *            Datos del proveedor (proveedor[2] es la identidad de "to")
	 * @return El objeto PeticionCxml
	 */
	protected PeticionCXML generarPeticionCXML(String[] comprador,
			String dominioFrom, String[] proveedor) {
		/* Creamos la peticion CXML sin el tipo de operacion realizada */
		PeticionCXML peticion = new PeticionCXML();

		System.out.println("Entramos en generarPeticionCXML");
		
		// The buyer name comprador[0] is the identity for both "from" and "sender".
		peticion.setIdentidadFrom(comprador[0]);
		peticion.setDominioCredencialFrom(dominioFrom);

		peticion.setIdentidadTo(proveedor[2]);
		peticion
				.setDominioCredencialTo(ClienteCompra.DOMINIO_COMERCIOP2P);

		peticion.setIdentidadSender(comprador[0]);
		peticion
				.setDominioCredencialSender(ClienteCompra.DOMINIO_COMERCIOP2P);
		// The shared secret is looked up by the buyer name. It is "" when that name is absent or
		// the key file cannot be read.
		peticion.setClaveSender(obtenerClave(comprador[0]));

		peticion.setAgente(AGENTE);

		/* Todos los campos necesarios ya han sido rellenados */
		return peticion;
	}

	/**
	 * Obtenemos la clave o password de una identidad concreta obtenida de su
	 * fichero de claves
	 * 
	 * @param destino
	 *            Identidad del agente de quien se quiere obtener la clave que
	 *            le permita autentificar un mensaje suyo
	 * @return La clave secreta de dicha entidad, o "" Si ha habido algún
	 *         problema obteniendo la clave
	 */
	public String obtenerClave(String destino) {
		String clave = "";
		// This is a relative path, so java.io.File resolves it against the working directory of
		// the process.
		File archivo = new File(ClienteCompra.CLAVES);
		try {
			DocumentoXML lista = new DocumentoXML(archivo);
			Element raiz = lista.getElementoRaiz();
			// Obtenemos todos los hijos (cada uno es un agente/identidad que
			// realiza las peticiones al comercio)
			// Solo necesitamos las identidades (Identity), sus claves
			// (SharedSecret) y el dominio (el mismo para todas las identidades)
			List listaCredenciales = raiz.getChildren("Credential");
			ListIterator iterador = listaCredenciales.listIterator();
			boolean seguir = true;// Para acabar en cualquier momento e ir mas
			// rapido
			while (seguir && iterador.hasNext()) {
				Element siguiente = (Element) iterador.next();
				String identidad = siguiente.getChildText("Identity");
				// The first Credential whose Identity matches wins, and any later duplicates are
				// never read.
				if (identidad.equals(destino)) {
					// La identidad es fiable y conocida. Ademas se conoce su
					// clave secreta
					seguir = false;
					clave = siguiente.getChildText("SharedSecret");
				}
			}
		} catch (IOException ioe) {
			// Ha habido algún problema
			clave = "";
		}
		return clave;
	}

	/**
	 * Carga los datos de un comprador en un objeto String[] determinado
	 * 
	 * @param String
	 *            nombre_archivo
	 * @param String
	 *            nombre
	 * @return String[]
	 */
	public String[] datosComprador(String nombre_archivo, String nombre) {

		// The whole file is read into 100 slots, one line per slot. A read error is only printed,
		// and the lines read so far are kept.
		String[] sigo = new String[100];
		int i = 0;

		try (BufferedReader br = new BufferedReader(
					new FileReader(nombre_archivo))) {
			String s;
			while ((s = br.readLine()) != null) {
				sigo[i] = s;
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}

		boolean seguir = true;
		int j = 0;
		String[] array = new String[6];

		// Each line is split on ':' until a "final2" token. Every field, final2 included, must end
		// with ':'. For example, "N:C:L:P:28001:ES:final2:" fills array[0..5]. Later lines
		// overwrite the fields of earlier ones.
		for (i = 0; ((sigo[i] != null) && (seguir)); i++) {
			j = 0;
			int contador = 0;
			int indice = 0;
			boolean exit = false;
			String apoyo = new String();
			j = 0;
			while (!exit) {
				indice = sigo[i].indexOf(":", contador);
				apoyo = sigo[i].substring(contador, indice);
				System.out.println(apoyo);
				indice = indice + 1;
				contador = indice;
				if (apoyo.equals("final2"))
					exit = true;
				else {
					array[j] = apoyo;
				}
				j++;
			}

		} // Fin del for
		// Slot 0 always holds the name passed in, whatever the file had there.
		array[0] = nombre;
		return array;
	}// fin de datosComprador
} // Fin de la clase
