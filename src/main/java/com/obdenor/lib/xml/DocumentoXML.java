package com.obdenor.lib.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Esta clase representa el documento XML. Permite cargarlo desde un archivo,
 * y analizarlo para saber si es bien formado o válido según su respectivo
 * DTD.<br><br>
 * 
 * Es <CODE>Serializable</CODE>, por lo tanto se puede escribir en una corriente
 * y al deserializarlo en el otro lado
 * el documento estará parseado y podrá ser procesado.
 */

public class DocumentoXML implements Serializable, Cloneable {

	/**
	 * Documento XML.
	 */
	public Document documento;

	/**
	 * Crea un documento XML vacío.
	 */
	public DocumentoXML() {
		documento = new Document();
	}

	/**
	 * Crea un documento XML conteniendo el documento especificado.
	 */
	public DocumentoXML(Document documento) {
		this.documento = documento;
	}

	/**
	 * Lee el documento XML desde un archivo.
	 * 
	 * @param archivo a leer.
	 * @exception IOException si no se pudo leer el archivo.
	 */
	public DocumentoXML (File archivo) throws IOException {
		SAXBuilder constructorSAX = new SAXBuilder();
		
		// No se valida contra DTD
		constructorSAX.setValidation(false);

		try {
			// Puede ser bien formado o no, eso se analiza fuera
			documento = constructorSAX.build(archivo);
		}
		// El documento no es XML
		catch (JDOMException je) { documento = null; }
		catch (IOException ioe) { throw ioe; }
	}

	/**
	 * Crea un documento XML para ser validado contra el DTD.
	 * 
	 * @param tipo de documento según declaración <CODE>DOCTYPE</CODE>.
	 * @param dtd ruta donde obtener el DTD.
	 */
	public DocumentoXML(String tipo, String dtd) {
		this();
		
		// Tipo de documento
		DocType doctype = new DocType(tipo);
		
		// Ruta del DTD
		doctype.setSystemID(dtd);
		
		// Establecer DTD al documento
		documento.setDocType(doctype);
	}

	/**
	 * Descripción del documento XML.
	 * 
	 * @return documento XML como <CODE>String</CODE>.
	 */
	public String toString() {
		XMLOutputter out = new XMLOutputter();
		return out.outputString(documento);
	}

	/**
	 * Copia el documento XML.
	 * 
	 * @return copia del documento XML.
	 */
	public Object clone () {
		return new DocumentoXML((Document) documento.clone());
	}

	/**
	 * Compara documentos XML.
	 * 
	 * @param objeto un documento XML con el cual comparar.
	 * @return <CODE>true</CODE> si los documentos son iguales.
	 */
	public boolean equals(Object objeto) {
		return objeto instanceof DocumentoXML && documento.equals(((DocumentoXML) objeto).documento);
	}

	/**
	 * Guarda el documento XML en un archivo.
	 * 
	 * @param archivo donde guardar.
	 * @return <CODE>true</CODE> si se guardó con éxito.
	 */
	public boolean guardarEnArchivo(File archivo) {
		boolean resultado;
		try {
			// Guardador XML
			XMLOutputter out = new XMLOutputter();
	
			// Corriente desde la cual guardar
			OutputStream flujo = new FileOutputStream(archivo);
			
			// Escribir documento XML
			out.output(documento, flujo);
	
			flujo.close();
			
			resultado = true;
		}
		catch (Exception ex) { resultado = false; }
		
		return resultado;
	}

	/**
	 * Devuelve el documento.
	 */
	public Document getDocumento() {
		return documento;
	}
	
	public void setDocumento(Document documento) {
		this.documento = documento;
	}

	public Element getElementoRaiz() {
		return documento.getRootElement();
	}

	public void setElementoRaiz(Element raiz) {
		documento.setRootElement(raiz);
	}

	/**
	 * Devuelve el tipo de documento.
	 */
	public DocType getTipoDocumento () { return documento.getDocType(); }

	/**
	 * Devuelve el primer objeto encontrado con la expresión XPath dada.
	 * 
	 * @param ruta expresión XPath a buscar.
	 * @return objeto con la expresión, o <CODE>null</CODE> si no se encontró ninguno.
	 */
	public Object getObjetoPorXPath(String ruta) {
		Object resultado = null;

		try {
			XPath xpath = XPath.newInstance(ruta);
			resultado = xpath.selectSingleNode(documento);
		}
		catch (Exception jde) { resultado = null; }
		
		return resultado;
	}

	/**
	 * Obtiene todos los objetos que cumplan la expresión XPath dada.
	 * 
	 * @param ruta expresión XPath a buscar.
	 * @return lista de elementos con la expresión, o <CODE>null</CODE> si no se encontró ninguno.
	 */
	public List getObjetosPorXPath(String ruta) {
		List resultado = null;
		
		try {
			XPath xpath = XPath.newInstance(ruta);
			resultado = xpath.selectNodes(documento);
		}
		catch (Exception jde) { resultado = null; }

		return resultado;
	}

	/**
	 * Devuelve el primer elemento encontrado con la expresión XPath dada.
	 * 
	 * @param ruta expresión XPath a buscar.
	 * @return primer elemento con la expresión, o <CODE>null</CODE> si no se encontró ninguno.
	 */
	public Element getElemento(String ruta) {
		return (Element) getObjetoPorXPath(ruta);
	}

	/**
	 * Devuelve el valor de un atributo encontrado con la expresión XPath dada.
	 * 
	 * @param ruta expresión XPath a buscar.
	 * @param atributo buscado.
	 * @return valor del primer atributo cuyo elemento satisfaga la expresión,
	 *  o <CODE>null</CODE> si no se encontró ninguno.
	 */
	public String getValorAtributo(String ruta, String atributo) {
		// XPath: primero busca el elemento, posteriormente el atributo de ese elemento
		Attribute at = (Attribute) getObjetoPorXPath(ruta+"/@"+atributo);
		return at == null ? null : at.getValue();
	}

	/**
	 * El documento es bien formado, según un análisis superficial.
	 * 
	 * @return <CODE>true</CODE> si el documento es bien formado.<br>
	 *  <CODE>false</CODE> si no lo es o no se ha cargado el documento XML.
	 */
	public boolean esBienFormado() {
		boolean resultado = false;
		
		// Debe contener un documento cargado
		if (documento != null) {
			// Pasar a corriente para analizar con SAX
			InputStream is = convertirEnInputStream();
			resultado = AnalizadorXML.esBienFormado(is);
		}
		
		return resultado;
	}

	/**
	 * El documento es válido, según un análisis completo (validación con el DTD).
	 * 
	 * @return <CODE>true</CODE> si el documento es válido.<br>
	 *  <CODE>false</CODE> si no lo es o no se ha cargado el documento XML.
	 */
	public boolean esValido() {
		boolean resultado = false;
		
		// Debe contener un documento cargado
		if (documento != null) {
			// Pasar a corriente para analizar con SAX
			InputStream is = convertirEnInputStream();
			resultado = AnalizadorXML.esValido(is);
		}
		
		return resultado;
	}

	/**
	 * Convierte el documento en un <CODE>InputStream</CODE>.
	 * 
	 * @return <CODE>InputStream</CODE> del documento XML.
	 *  <CODE>null</CODE> si no hay un documento XML.
	 */
	private InputStream convertirEnInputStream() {
		InputStream resultado;

		// Buffer
		ByteArrayOutputStream os;
		
		XMLOutputter out = new XMLOutputter();
		
		if (documento != null) {
			try {
				// Buffer vacío
				os = new ByteArrayOutputStream();
				
				// Volcar documento a buffer
				out.output(documento, os);
				
				// Nueva corriente a partir del buffer
				resultado = new ByteArrayInputStream(os.toByteArray());
			}
			catch (IOException ioe) { resultado = null; }
		}
		else {
			resultado = null;
		}
		
		return resultado;
	}
}
