package com.obdenor.comercio.cxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import com.obdenor.lib.xml.DocumentoXML;
import com.obdenor.lib.xml.MensajeXML;
import com.obdenor.lib.xml.SoporteMensajesXML;
import com.obdenor.lib.xml.cxml.RespuestaCXML;

import org.junit.Test;

/** What MensajeXML takes from the bytes it receives. */
public class MensajeXMLTest {

	/** A document of a class outside those MensajeXML admits. */
	static class DocumentoAjeno extends DocumentoXML {
	}

	/** Receives the given bytes and reads the document from them. */
	static DocumentoXML recibir(byte[] bytes) throws Exception {
		MensajeXML.registrarSoporteMensajes(new SoporteMensajesXML() {
			public void enviar(InputStream flujo) {
			}

			public InputStream recibir() {
				return new ByteArrayInputStream(bytes);
			}
		});
		MensajeXML mensaje = new MensajeXML();
		mensaje.recibirMensajeXML();
		return mensaje.getDocumentoXML();
	}

	static byte[] serializar(Object objeto) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream salida = new ObjectOutputStream(bytes)) {
			salida.writeObject(objeto);
		}
		return bytes.toByteArray();
	}

	@Test
	public void soloAdmiteDocumentosXML() throws Exception {
		RespuestaCXML respuesta = new RespuestaCXML("200", "OK", "hola");
		assertEquals("hola", recibir(serializar(respuesta)).getElementoRaiz().getChild("Response").getChildText("Status"));
		assertNull(recibir(serializar(new DocumentoAjeno())));
		// more than the 30720 bytes of the starting buffer
		RespuestaCXML larga = new RespuestaCXML("200", "OK", "x".repeat(40000));
		assertEquals(40000, recibir(serializar(larga)).getElementoRaiz().getChild("Response").getChildText("Status").length());
	}
}
