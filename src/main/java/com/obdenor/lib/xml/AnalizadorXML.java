package com.obdenor.lib.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Una clase abstracta para analizar documentos XML.
 */

public abstract class AnalizadorXML {

	/**
	 * Analiza los datos leídos de una corriente de entrada.
	 * 
	 * @param entrada la corriente desde la cual leer el documento XML.
	 * @param validar <CODE>true</CODE> para validar el documento contra el DTD.
	 *  Si se establece a <CODE>false</CODE>, solo se realizará un análisis superficial.
	 * 
	 * @exception SAXException si hay un error durante el análisis o la validación del documento XML.
	 */
	protected static void analizar(InputStream entrada, boolean validar) throws SAXException {
		try {
			// Obtiene factoría
			SAXParserFactory factoria = SAXParserFactory.newInstance();
	
			// Establece validación según parámetro
			factoria.setValidating(validar);
	
			// Analizador basado en eventos
			SAXParser analizador = factoria.newSAXParser();
	
			// Analiza y propaga posibles excepciones.
			// Este heredero sobrecarga el método error() para detenerse
			// en caso de error en la validación contra DTD.
			analizador.parse(entrada, new DefaultHandler() {
				public void error(SAXParseException spe) throws SAXException {
					throw new SAXException(spe); } });
		}
		catch (ParserConfigurationException pce) { throw new SAXException(pce); }
		catch (IOException e) {}
	}

	/**
	 * Analiza los daros leídos de una corriente de entrada y determina si es
	 * bien formado.
	 * 
	 * @param entrada corriente desde la cual leer el documento XML.
	 * 
	 * @return <CODE>true</CODE> si el documento XML es bien formado.
	 */
	public static boolean esBienFormado(InputStream entrada) {
		boolean resultado;
		try {
			analizar(entrada, false);
			resultado = true;
		}
		catch (SAXException se) { resultado = false; }
		
		return resultado;
	}

	/**
	 * Analiza los daros leídos de una corriente de entrada y determina si
	 * es válido según el DTD correspondiente.
	 * 
	 * @param entrada corriente desde la cual leer el documento XML.
	 * 
	 * @return <CODE>true</CODE> si el documento XML es válido.
	 */
	public static boolean esValido(InputStream entrada) {
		boolean resultado;
		try {
			analizar(entrada, true);
			resultado = true;
		}
		catch (SAXException se) { resultado = false; }
		
		return resultado;
	}
}
