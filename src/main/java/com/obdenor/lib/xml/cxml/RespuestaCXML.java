package com.obdenor.lib.xml.cxml;

import com.obdenor.lib.utiles.FactoriaAleatoria;
import com.obdenor.lib.utiles.FechaISO8601;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Respuesta de un mensaje cXML que contiene un documento cXML.
 * Las secciones Request y Response de un documento cXML se intercambian según sea
 * o no una petición (primera estructura con Request) o respuesta (primera estructura
 * con Response), por lo que se crean clases separadas para cada una de las dos variantes.
 * En el caso de peticiones, se insertará el parámetro como una estructura dentro de la
 * sección Request, mientras que en las respuestas se insertará una estructura que hará el
 * papel de parámetro dentro de la sección Response.
 */

public class RespuestaCXML extends DocumentoCXML {

	// Constantes de respuesta
	public static final String RESPUESTA_PERFIL = "ProfileResponse";
	public static final String RESPUESTA_COMPRA = "OrderResponse";
	public static final String RESPUESTA_LISTA_CATALOGOS = "SubscriptionListResponse";
	public static final String RESPUESTA_CATALOGO = "SubscriptionContentResponse";
	public static final String RESPUESTA_LISTA_PROVEEDORES = "SupplierListResponse";
	public static final String RESPUESTA_PROVEEDOR = "SupplierDataResponse";

	/**
	 * Indica si ya se ha establecido el tipo de respuesta.
	 */
	private boolean establecido = false;

	/**
	 * Crea una respuesta sin tipo.
	 */
	public RespuestaCXML() {
		super(TIPO_CXML);
		establecerEstructura();
	}

	/**
	 * Crea una respuesta con el estado indicado.
	 */
	public RespuestaCXML(String codigo, String texto, String descr) {
		this();
		setStatus(codigo, texto,descr);
	}

	/**
	 * Obtiene el tipo de respuesta. Pueden o no existir en función del tipo
	 * de la respuesta
	 */
	public Element getTipoRespuesta() {
		Element respuesta = getElemento("cXML/Response");

		// Puede contener: perfil, lista, catálogos, datos
		// En cualquier caso, el siguiente a Status
		List lista = respuesta.getChildren();
		
		// Puede existir o no, dependiendo del estado de la respuesta
		return lista.size() > 1 ? (Element) lista.get(1) : null;
	}

	public String getTipoRespuestaEnString() {
		Element respuesta = getTipoRespuesta();
		
		// Puede existir o no, dependiendo del estado de la respuesta
		return respuesta == null ? RESPUESTA_COMPRA : respuesta.getName();
	}

	/**
	 * Establece un nuevo tipo de respuesta, solo la primera vez.
	 */
	public void setTipoRespuesta(Element tipo) {
		if (!establecido) {
			getElemento("cXML/Response").addContent(tipo);
			establecido = true;
		}
	}

	public String getCodigoStatus() {
		Element status = getElemento("cXML/Response/Status");
		return status.getAttributeValue("code");
	}

	public String getTextoStatus() {
		Element status = getElemento("cXML/Response/Status");
		return status.getAttributeValue("text");
	}

	public String getDescripcionStatus() {
		return getElemento("cXML/Response/Status").getText();
	}

	public void setStatus(String codigo, String texto, String descr) {
		Element status = getElemento("cXML/Response/Status");
		
		status.setAttribute("code", codigo);
		status.setAttribute("text", texto);
		
		status.setText(descr);
	}

	/**
	 * Establece la estructura de la respuesta creando los elementos y atributos
	 * necesarios (distintos de la sección Response). Coincide con la estructura
	 * de la petición a expensas de los elementos From, To, Sender y Request, por
	 * lo que se podría generalizar y hacer un código más modular.
	 */
	protected void establecerEstructura() {
		Element raiz = getElementoRaiz();

		// Atributo payloadID: número aleatorio
		raiz.setAttribute("payloadID", FactoriaAleatoria.cadenaNumericaAleatoria());
		// sin espacio de nombres porque payloadID es local
		
		// Idioma español
		raiz.setAttribute("lang", "es", Namespace.XML_NAMESPACE);

		// Hora local en formato ISO8601
		raiz.setAttribute("timestamp", FechaISO8601.fechaISO());
		
		// Sección Response
		Element respuesta = new Element("Response");
		
		// Estatuto de la respuesta y sus atributos code y text
		Element status = new Element("Status");
		status.setAttribute("code", "");
		status.setAttribute("text", "");

		// El elemento respuesta contiene el status
		respuesta.addContent(status);
		
		// Elemento raíz contiene la sección Response
		raiz.addContent(respuesta);
	}
}
