package com.obdenor.lib.xml.cxml;

import com.obdenor.lib.utiles.FactoriaAleatoria;
import com.obdenor.lib.utiles.FechaISO8601;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Petición de un mensaje cXML que contiene un documento cXML.
 * Las secciones Request y Response de un documento cXML se intercambian según sea
 * o no una petición (primera estructura con Request) o respuesta (primera estructura
 * con Response), por lo que se crean clases separadas para cada una de las dos variantes.
 * En el caso de peticiones, se insertará el parámetro como una estructura dentro de la
 * sección Request, mientras que en las respuestas se insertará una estructura que hará el
 * papel de parámetro dentro de la sección Response.
 */

public class PeticionCXML extends DocumentoCXML {

	// Constantes de tipo de petición
	public static final String PETICION_PERFIL = "ProfileRequest";
	public static final String PETICION_COMPRA = "OrderRequest";
	public static final String PETICION_LISTA_CATALOGOS = "SubscriptionListRequest";
	public static final String PETICION_CATALOGO = "SubscriptionContentRequest";
	public static final String PETICION_LISTA_PROVEEDORES = "SupplierListRequest";
	public static final String PETICION_PROVEEDOR = "SupplierDataRequest";
	
	// Dominio de identidad por defecto del usuario
	public static final String DOMINIO_DE_IDENTIDAD = "UsuarioID";
	
	// Agente por defecto si no se define
	protected static final String AGENTE = "Agente desconocido";

	/**
	 * Indica si ya se ha establecido el tipo de petición.
	 */
	private boolean establecido = false;

	/**
	 * Crea una petición sin tipo.
	 */
	public PeticionCXML() {
		super(TIPO_CXML);
		establecerEstructura();
	}

	/**
	 * Crea una petición de un tipo concreto.
	 */
	public PeticionCXML(String tipo) {
		this();
		setTipoPeticion(tipo);
	}

	/**
	 * Crea una petición de un tipo concreto.
	 */
	public PeticionCXML(Element tipo) {
		this();
		setTipoPeticion(tipo);
	}

	/**
	 * Obtiene el tipo de petición.
	 */
	public Element getTipoPeticion() {
		Element request = getElemento("cXML/Request");

		// Puede contener: perfil, lista, catálogos, datos
		// En cualquier caso, el primero por definición
		List lista = request.getChildren();
		return (Element) lista.get(0);
	}

	public String getTipoPeticionEnString() {
		return getTipoPeticion().getName();
	}

	/**
	 * Establece un nuevo tipo de petición. Queda por construir.
	 */
	public void setTipoPeticion(String tipo) {
		Element tipoPeticion = new Element(tipo);
		
		setTipoPeticion(tipoPeticion);
	}

	/**
	 * Establece un nuevo tipo de petición, solo la primera vez.
	 */
	public void setTipoPeticion(Element tipo) {
		if (!establecido) {
			getElemento("cXML/Request").addContent(tipo);
			establecido = true;
		}
	}

	// Identidades de usuario
	
	public String getIdentidadFrom() {
		Element identidad = getElemento("cXML/Header/From/Credential/Identity");
		return identidad.getText();
	}

	public void setIdentidadFrom(String id) {
		Element identidad = getElemento("cXML/Header/From/Credential/Identity");
		identidad.setText(id);
	}

	public String getDominioCredencialFrom() {
		// Nota: si el atributo no existe devolverá null porque se pasa "null"
		// como argumento por defecto como parámetro del método
		// getAttributeValue(<Name>, <Def>)
		Element credencial = getElemento("cXML/Header/From/Credential");
		return credencial.getAttributeValue("domain", (String) null);
	}

	public void setDominioCredencialFrom(String valor) {
		Element credencial = getElemento("cXML/Header/From/Credential");
		
		// Establecer nuevo valor domain si se especificó
		if (valor != null) {
			credencial.setAttribute("domain", valor);
		}
		// Por defecto, el dominio de identidad del usuario
		else {
			credencial.setAttribute("domain", DOMINIO_DE_IDENTIDAD);
		}
	}
	
	public String getIdentidadTo() {
		Element identidad = getElemento("cXML/Header/To/Credential/Identity");
		return identidad.getText();
	}

	public void setIdentidadTo(String id) {
		Element identidad = getElemento("cXML/Header/To/Credential/Identity");
		identidad.setText(id);
	}

	public String getDominioCredencialTo() {
		// Nota: si el atributo no existe devolverá null porque se pasa "null"
		// como argumento por defecto como parámetro del método
		// getAttributeValue(<Name>, <Def>)
		Element credencial = getElemento("cXML/Header/To/Credential");
		return credencial.getAttributeValue("domain", (String) null);
	}
	
	public void setDominioCredencialTo(String valor) {
		Element credencial = getElemento("cXML/Header/To/Credential");
		
		// Establecer nuevo valor domain si se especificó
		if (valor != null) {
			credencial.setAttribute("domain", valor);
		}
		// Por defecto, el dominio de identidad del usuario
		else {
			credencial.setAttribute("domain", DOMINIO_DE_IDENTIDAD);
		}
	}

	public String getIdentidadSender() {
		Element identidad = getElemento("cXML/Header/Sender/Credential/Identity");
		return identidad.getText();
	}

	public void setIdentidadSender(String id) {
		Element identidad = getElemento("cXML/Header/Sender/Credential/Identity");
		identidad.setText(id);
	}

	public String getDominioCredencialSender() {
		// Nota: si el atributo no existe devolverá null porque se pasa "null"
		// como argumento por defecto como parámetro del método
		// getAttributeValue(<Name>, <Def>)
		Element credencial = getElemento("cXML/Header/Sender/Credential");
		return credencial. getAttributeValue("domain", (String) null);
	}
	
	public void setDominioCredencialSender(String valor) {
		Element credencial = getElemento("cXML/Header/Sender/Credential");
		
		// Establecer nuevo valor domain si se especificó
		if (valor != null) {
			credencial.setAttribute("domain", valor);
		}
		// Por defecto, el dominio de identidad del usuario
		else {
			credencial.setAttribute("domain", DOMINIO_DE_IDENTIDAD);
		}
	}
	
	public String getClaveSender() {
		Element secreto = getElemento("cXML/Header/Sender/Credential/SharedSecret");
		return secreto.getText();
	}

	public void setClaveSender(String clave) {
		Element secreto = getElemento("cXML/Header/Sender/Credential/SharedSecret");
		secreto.setText(clave);
	}

	public String getAgente() {
		Element agenteUsuario = getElemento("cXML/Header/Sender/UserAgent");
		return agenteUsuario.getText();
	}

	public void setAgente(String agente) {
		Element agenteUsuario = getElemento("cXML/Header/Sender/UserAgent");
		agenteUsuario.setText(agente);
	}

	/**
	 * Establece la estructura de la petición creando los elementos y atributos
	 * necesarios (distintos de la sección Request).
	 */
	private void establecerEstructura() {
		Element raiz = getElementoRaiz();

		// Atributo payloadID: número aleatorio
		raiz.setAttribute("payloadID", FactoriaAleatoria.cadenaNumericaAleatoria());
		// sin espacio de nombres porque payloadID es local
		
		// Idioma español
		raiz.setAttribute("lang", "es", Namespace.XML_NAMESPACE);

		// Hora local en formato ISO8601
		raiz.setAttribute("timestamp", FechaISO8601.fechaISO());
		
		// Cabecera y su estructura
		Element cabecera = new Element("Header");
		
		Element from = new Element("From");

		Element to = new Element("To");
		
		Element sender = new Element("Sender");

		// Estructura para From
		Element credencialFrom = new Element("Credential");
		Element identidadFrom = new Element("Identity");
		
		// Dominio y nueva entidad
		credencialFrom.setAttribute("domain", DOMINIO_DE_IDENTIDAD);
		credencialFrom.addContent(identidadFrom);

		// From contiene Credential
		from.addContent(credencialFrom);

		// Estructura para To
		Element credencialTo = new Element("Credential");
		Element identidadTo = new Element("Identity");
		
		// Dominio y nueva entidad
		credencialTo.setAttribute("domain", DOMINIO_DE_IDENTIDAD);		// por defecto
		credencialTo.addContent(identidadTo);

		// To contiene Credential
		to.addContent(credencialTo);

		// Estructura para Sender
		Element credencialSender = new Element("Credential");
		Element agente = new Element("UserAgent");
		Element identidadSender = new Element("Identity");
		Element secretoSender = new Element("SharedSecret");
		
		// Dominio y entidades
		credencialSender.setAttribute("domain", DOMINIO_DE_IDENTIDAD);
		credencialSender.addContent(identidadSender);
		credencialSender.addContent(secretoSender);
		
		// Por defecto el UserAgent es no determinado
		agente.setText(AGENTE);

		// Sender contiene Credential y UserAgent
		sender.addContent(credencialSender);
		sender.addContent(agente);

		// Cabecera contiene From, To y Sender (en este orden)
		cabecera.addContent(from);
		cabecera.addContent(to);
		cabecera.addContent(sender);
		
		// Sección Request
		Element peticion = new Element("Request");

		// Elemento raíz contiene cabecera y sección Request
		raiz.addContent(cabecera);
		raiz.addContent(peticion);
	}
}
