package com.obdenor.lib.xml.cxml;

import com.obdenor.lib.xml.DocumentoXML;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;

/**
 * Documento cXML. Sirve para usarlo tanto en peticiones como en respuestas y
 * se denota como un documento más, de forma que se pueda reutilizar ese concepto
 * y hacer código más modular y manejable.
 */

public class DocumentoCXML extends DocumentoXML {

	/**
	 * Nombre del archivo DTD cXML.
	 */
	protected static final String CXML_DTD = "cXML.dtd";

	/**
	 * URL del archivo DTD cXML.
	 */
	protected static final String CXML_DTD_URL = "http://xml.cXML.org/schemas/cXML/1.2.009/cXML.dtd";

	/**
	 * Tipo de documento o mensaje.
	 */
	public static final String TIPO_CXML = "cXML";

	/**
	 * Tipo de documento o mensaje para el catálogo.
	 */
	public static final String TIPO_CATALOGO = "Index";

	/**
	 * Tipo de documento o mensaje para los datos de proveedor.
	 */
	public static final String TIPO_DATOS = "Supplier";

	/**
	 * Crea un documento cXML vacío.
	 */
	public DocumentoCXML() {
	}

	/**
	 * Crea un documento cXML a partir de uno existente en archivo.
	 * 
	 * @throws IOException si no se pudo leer el archivo.
	 */
	public DocumentoCXML(File archivo) throws IOException {
		super(archivo);
	}

	/**
	 * Crea un documento cXML del tipo especificado, usado como declaración
	 * <CODE>DOCTYPE</CODE> y como elemento raíz.
	 */
	public DocumentoCXML(String tipo) {
		super(tipo, CXML_DTD);
		
		Element raiz = new Element(tipo);
		setElementoRaiz(raiz);
	}

	/**
	 * Crea una copia del documento XML.
	 * 
	 * @return copia del mensaje cXML.
	 */
	public Object clone() {
		DocumentoCXML doc = new DocumentoCXML();
		doc.setDocumento(documento);
		return doc;
	}
}
