/*
 * Runs a purchase from buyer to seller in one process and checks what the seller accepts. Each
 * test first writes the buyer data, product and key files, and empties ordenescompra. It then
 * registers a SoporteDirectoXML, so each MensajeXML send reaches the seller's ServicioCXML.
 * Operador steps answer the dialogs each side opens. An accepted order leaves one file in
 * ordenescompra; a refused request leaves none.
 */
package com.obdenor.comercio.p2p;

import static com.obdenor.ventanas.Operador.paso;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.cxml.PeticionCXML;
import com.obdenor.lib.xml.cxml.RespuestaCXML;
import com.obdenor.ventanas.Operador;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

/** A purchase as the buyer's ClienteCompra sends it and the seller's ServicioCXML answers it. */
public class ComercioTest {

	static final String[] PROVEEDOR =
			"1:Novela:vendedor:25:direccion:Calle 1:localidad:Madrid:provincia:Madrid:codigopostal:28001:pais:ES".split(":");
	static final File ORDENES = new File("ordenescompra");

	ClienteCompra compra = new ClienteCompra(null);
	String[] comprador;

	@Before
	public void preparar() throws Exception {
		Files.writeString(new File("proveedor.txt").toPath(), "comprador:Calle 2:Lugo:Lugo:27001:ES:final2:\r\n");
		Files.writeString(new File("nuestrosproductos.txt").toPath(), "1:Libros:Novela:cat1:vendedor:atributo:precio:valor:25:final2:\r\n");
		Files.writeString(new File("claves.xml.txt").toPath(),
				"<Claves><Credential><Identity>comprador</Identity><SharedSecret>secreto</SharedSecret></Credential></Claves>");
		// Clears orders left by earlier runs, so the file counts below start at zero.
		for (File orden : ORDENES.exists() ? ORDENES.listFiles() : new File[0])
			orden.delete();
		comprador = compra.datosComprador("proveedor.txt", "comprador");
		new SoporteDirectoXML("vendedor");
	}

	@Test
	public void comprarUnProductoEncontrado() throws Exception {
		// The second dialog shown, vistos index 1, is the one checked for the success text.
		Operador operador = new Operador(paso("No"), paso("Aceptar"));
		TimeZone zona = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertTrue(compra.realizarGestion(PROVEEDOR, comprador));
		} finally {
			// Restored in finally so a failed purchase does not leave the zone changed for later
			// tests.
			TimeZone.setDefault(zona);
		}
		assertTrue(operador.terminado());
		assertTrue(operador.vistos.get(1).contains("Su peticion se ha realizado correctamente"));
		assertEquals(1, ORDENES.listFiles().length);
		assertTrue(Files.readString(ORDENES.listFiles()[0].toPath()).matches("(?s).*orderDate=\"[-0-9T:.]+\\+05:30\".*"));
	}

	/** The status code the seller answers to the request. */
	String responder(PeticionCXML peticion) {
		// One "No" step answers the seller's dialog, and terminado() then proves it opened.
		Operador operador = new Operador(paso("No"));
		MensajeXML mensaje = new MensajeXML();
		mensaje.setDocumentoXML(peticion);
		try {
			// Sending runs the seller's service on the request; receiving then returns its reply.
			mensaje.enviarMensajeXML();
			mensaje.recibirMensajeXML();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		assertTrue(operador.terminado());
		RespuestaCXML respuesta = new RespuestaCXML();
		respuesta.setDocumento(mensaje.getDocumentoXML().getDocumento());
		return respuesta.getCodigoStatus() + " " + respuesta.getTipoRespuestaEnString();
	}

	@Test
	public void comprobacionesDelVendedor() throws Exception {
		PeticionCXML otroDestinatario = compra.generarPeticionCompra(PROVEEDOR.clone(), comprador);
		otroDestinatario.setIdentidadTo("otro");
		assertEquals(" OrderResponse", responder(otroDestinatario));

		PeticionCXML claveMala = compra.generarPeticionCompra(PROVEEDOR, comprador);
		claveMala.setClaveSender("otra");
		assertEquals("401 OrderResponse", responder(claveMala));

		String[] desconocido = comprador.clone();
		desconocido[0] = "desconocido";
		assertEquals("401 OrderResponse", responder(compra.generarPeticionCompra(PROVEEDOR, desconocido)));

		PeticionCXML sinPago = compra.generarPeticionCompra(PROVEEDOR, comprador);
		sinPago.getElemento("cXML/Request/OrderRequest/OrderRequestHeader").removeChild("Payment");
		assertEquals("402 OrderResponse", responder(sinPago));

		PeticionCXML sinArticulo = compra.generarPeticionCompra(PROVEEDOR, comprador);
		sinArticulo.getElemento("cXML/Request/OrderRequest").removeChild("ItemOut");
		assertEquals("406 OrderResponse", responder(sinArticulo));

		String[] ajeno = PROVEEDOR.clone();
		ajeno[0] = "7";
		assertEquals("406 OrderResponse", responder(compra.generarPeticionCompra(ajeno, comprador)));
		// None of the refused requests above wrote an order.
		assertEquals(0, ORDENES.exists() ? ORDENES.listFiles().length : 0);

		// the product is the last of a file of more than 100 lines
		StringBuilder productos = new StringBuilder();
		for (int i = 100; i < 250; i++)
			productos.append(i).append(":Libros:Otro:cat1:vendedor:atributo:precio:valor:9:final2:\r\n");
		Files.writeString(new File("nuestrosproductos.txt").toPath(),
				productos + "1:Libros:Novela:cat1:vendedor:atributo:precio:valor:25:final2:\r\n");
		assertEquals("200 OrderResponse", responder(compra.generarPeticionCompra(PROVEEDOR, comprador)));
		// Only the accepted request writes an order file.
		assertEquals(1, ORDENES.listFiles().length);

		PeticionCXML perfil = new PeticionCXML("ProfileRequest");
		perfil.setIdentidadTo("vendedor");
		assertEquals("200 ProfileResponse", responder(perfil));
	}
}
