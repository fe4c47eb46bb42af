/*
 * Talks to ServicioCatalogo through ManejadoresMensajesSoap with SoporteDirecto as the transport,
 * so each request is served in-process. Each answer is parsed into a string array by
 * comprobarLista. preparar registers vendedor before each test. The helpers build register and
 * search requests by adding name/value pairs as the client does, and buscar reduces an answer to
 * the ids of its nuevo_producto entries.
 */
package com.obdenor.catalogop2p.p2p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obdenor.lib.soap.CambioID;
import com.obdenor.lib.soap.PeticionBusqueda;
import com.obdenor.lib.soap.PeticionRegistro;
import com.obdenor.lib.soap.varAtributos;
import com.obdenor.lib.soap.varCategoria;
import com.obdenor.lib.soap.varProducto;
import com.obdenor.manejadores.ManejadoresMensajesSoap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import org.junit.Before;
import org.junit.Test;

/** The branches of ServicioCatalogo.realizarPeticion and the search rules they rest on. */
public class ServicioCatalogoTest {

	static final String ERROR = "Su peticion no era correcta";
	static final String ERRORBUSQUEDA = "No se encuentra en la base de datos";

	ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
	SoporteDirecto soporte;

	@Before
	public void preparar() {
		soporte = new SoporteDirecto();
		// Passing "0" as the previous name registers vendedor, who gets id 1.
		manejador.envioRecepcionMensajeSoap(new CambioID("0", "vendedor").devolverMensaje());
	}

	String[] pedir(SOAPMessage peticion) {
		return manejador.comprobarLista(manejador.envioRecepcionMensajeSoap(peticion));
	}

	/** Adds name/value pairs to the request body, as the client does. */
	SOAPMessage con(SOAPMessage peticion, String... pares) {
		// Arguments are taken two at a time, each pair becoming one name/value child, so the count
		// must be even.
		for (int i = 0; i < pares.length; i += 2)
			manejador.anadirAtributos(peticion, new String[] {pares[i], pares[i + 1]});
		return peticion;
	}

	/** Adds one more product to a register request. */
	SOAPMessage otroProducto(SOAPMessage peticion, String... campos) throws Exception {
		// Appends the four fields to the first body element, so one request carries two products
		// in sequence. The attributes added after a product's fields belong to that product.
		SOAPElement productos = (SOAPElement) peticion.getSOAPBody().getChildElements().next();
		String[] nombres = {"categoria", "producto", "catalogo", "id_par"};
		for (int i = 0; i < nombres.length; i++)
			productos.addChildElement(nombres[i]).addTextNode(campos[i]);
		return peticion;
	}

	String registrar(String producto, String precio, String color) {
		SOAPMessage peticion = new PeticionRegistro(new String[] {"Libros", producto, "cat1", "vendedor"}).devolverMensaje();
		// The first answer field is the new product's id.
		return pedir(con(peticion, "atributo", "precio", "valor", precio, "atributo", "color", "valor", color))[0];
	}

	/** The ids found, or the error text. */
	List<String> buscar(String categoria, String producto, String... criterios) {
		String[] lista = pedir(con(new PeticionBusqueda(new String[] {categoria, producto, "atributos", "1"}).devolverMensaje(), criterios));
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < lista.length; i++) {
			// The id sits two entries after each nuevo_producto marker. When there is none, the
			// whole answer comes back instead, such as the error text.
			if (lista[i].equals("nuevo_producto"))
				ids.add(lista[i + 2]);
		}
		return ids.isEmpty() ? List.of(lista) : ids;
	}

	@Test
	public void catalogoVacioYPeticionesIncorrectas() throws Exception {
		assertEquals(ERRORBUSQUEDA, pedir(new varAtributos().devolverMensaje())[0]);
		assertEquals(ERRORBUSQUEDA, pedir(new varCategoria().devolverMensaje())[0]);
		assertEquals(ERRORBUSQUEDA, pedir(new varProducto().devolverMensaje())[0]);

		SOAPMessage desconocida = MessageFactory.newInstance().createMessage();
		SOAPEnvelope sobre = desconocida.getSOAPPart().getEnvelope();
		sobre.getHeader().addChildElement(sobre.createName("Otra", "x", "http://www.tienda.example/peticion"));
		sobre.getBody().addBodyElement(sobre.createName("Productos", "p", "http://productos.example"));
		// A header prefix the server has no branch for gets the generic error.
		assertEquals(ERROR, pedir(desconocida)[0]);

		SOAPMessage registroIncorrecto = new PeticionRegistro(new String[] {"Libros", "Novela", "cat1", "vendedor"}).devolverMensaje();
		// comparacion belongs to searches; inside a register request it makes the request
		// incorrect.
		assertEquals(ERROR, pedir(con(registroIncorrecto, "comparacion", "mayor"))[0]);

		SOAPMessage cambioIncorrecto = con(new CambioID("vendedor", "nuevo").devolverMensaje(), "atributo", "x");
		// A change request carrying an extra attribute is answered with an empty body text.
		assertEquals("", manejador.envioRecepcionMensajeSoap(cambioIncorrecto).getSOAPBody().getTextContent());

		// a name the server does not know, as after it restarts, gets a pair of its own
		manejador.envioRecepcionMensajeSoap(new CambioID("desconocido", "nuevo").devolverMensaje());
		// vendedor already holds 1, so the unknown name is given 2.
		assertEquals("2", soporte.servicio.ident.identificadorCorrespondientePar("nuevo"));

		assertEquals("1", registrar("Novela", "25", "rojo"));
		assertArrayEquals(new String[] {"atributo", "precio", "valor", "25", "atributo", "color", "valor", "rojo"},
				pedir(new varAtributos().devolverMensaje()));

		// two products in one request: each with its own attributes, the answer the last id
		SOAPMessage dos = con(new PeticionRegistro(new String[] {"Libros", "Atlas", "cat1", "vendedor"}).devolverMensaje(),
				"atributo", "precio", "valor", "40");
		con(otroProducto(dos, "Discos", "Vinilo", "cat2", "vendedor"), "atributo", "sello", "valor", "Blue");
		// The answer is the last id, 3, which belongs to Vinilo; Atlas got 2.
		assertEquals("3", pedir(dos)[0]);
		assertArrayEquals(new String[] {"atributo", "precio", "valor", "40"}, soporte.servicio.atributos.seleccionarDatosAtributos("2"));
		assertArrayEquals(new String[] {"atributo", "sello", "valor", "Blue"}, soporte.servicio.atributos.seleccionarDatosAtributos("3"));
		// Index 5 of the catalogue row is the product name.
		assertEquals("Vinilo", soporte.servicio.catalogos.seleccionarDatosCatalogo("3", soporte.servicio.atributos)[5]);
	}

	@Test
	public void listarMasDeCienAtributos() {
		// 800 rows, an answer of more than 30720 bytes
		String valor = "v".repeat(30);
		for (int p = 0; p < 40; p++) {
			SOAPMessage peticion = new PeticionRegistro(new String[] {"Libros", "P" + p, "cat1", "vendedor"}).devolverMensaje();
			for (int a = 0; a < 20; a++)
				con(peticion, "atributo", "a" + a, "valor", valor + a);
			assertEquals(String.valueOf(p + 1), pedir(peticion)[0]);
		}
		String[] lista = pedir(new varAtributos().devolverMensaje());
		// Each row becomes four entries (atributo, name, valor, value), so 800 rows give 3200
		// entries. The last is product P39's a19 value.
		assertEquals(3200, lista.length);
		assertEquals(valor + "19", lista[3199]);
	}

	@Test
	public void criteriosDeBusqueda() {
		registrar("Novela", "25", "rojo");
		registrar("Ensayo", "9", "azul");
		registrar("Poesia", "10", "rosa");
		// r% matches rojo and rosa, giving Novela (1) and Poesia (3).
		assertEquals(List.of("1", "3"), buscar("Lib%", "%", "atributo", "color", "valor", "r%"));
		// menor 10 leaves Ensayo at 9; igual 10 gives Poesia; mayor 9 gives Novela at 25 and
		// Poesia at 10.
		assertEquals(List.of("2"), buscar("Libros", "%", "atributo", "precio", "comparacion", "menor", "valor", "10"));
		assertEquals(List.of("3"), buscar("Libros", "%", "atributo", "precio", "comparacion", "igual", "valor", "10"));
		assertEquals(List.of("1", "3"), buscar("Libros", "%", "atributo", "precio", "comparacion", "mayor", "valor", "9"));
		// Both criteria must hold: a price above 9 and the color rojo leave only Novela.
		assertEquals(List.of("1"), buscar("Libros", "%", "atributo", "precio", "comparacion", "mayor", "valor", "9",
				"atributo", "color", "valor", "rojo"));
		// With no criteria and no match, the error text is returned.
		assertEquals(List.of(ERRORBUSQUEDA), buscar("Discos", "Novela"));
		// each criterion keeps its own comparison, whatever its place
		assertEquals(List.of("1"), buscar("Libros", "%", "atributo", "color", "valor", "r%",
				"atributo", "precio", "comparacion", "mayor", "valor", "20"));
	}
}
