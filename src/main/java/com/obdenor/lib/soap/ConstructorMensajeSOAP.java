package com.obdenor.lib.soap;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

/**
 * Construye los mensajes SOAP de las peticiones y respuestas del catalogo, como PeticionRegistro:
 * la cabecera indica el tipo de peticion por el prefijo de su elemento, y el cuerpo tiene un
 * elemento cuyos hijos, sin espacio de nombres, llevan los datos.
 */
class ConstructorMensajeSOAP {

	/**
	 * @param peticion nombre del elemento de la cabecera, o null si no lleva ninguno
	 * @param prefijo prefijo del elemento de la cabecera (tipo de peticion)
	 * @param cuerpo nombre del elemento del cuerpo
	 * @param nombres nombres de los hijos del cuerpo
	 * @param valores texto de cada hijo; un valor null deja el hijo vacio
	 * @return el mensaje, o null si no pudo crearse
	 */
	static SOAPMessage crear(String peticion, String prefijo, String cuerpo, String[] nombres, String[] valores) {
		SOAPMessage msg = null;
		try {
			// Creamos un mensaje SOAP
			MessageFactory mf = MessageFactory.newInstance();
			msg = mf.createMessage();
			SOAPEnvelope env = msg.getSOAPPart().getEnvelope();

			//declarar los espacios de nombres y el estilo de codificación
			env.addNamespaceDeclaration ("xsd", "http://www.w3.org/2001/XMLSchema");
			env.addNamespaceDeclaration ("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			env.addNamespaceDeclaration ("enc", "http://schemas.xmlsoap.org/soap/encoding/");
			env.addNamespaceDeclaration ("env", "http://schemas.xmlsoap.org/soap/envelop/");
			env.setEncodingStyle ("http://schemas.xmlsoap.org/soap/encoding/");

			// La cabecera indica el tipo de peticion
			if (peticion != null)
				env.getHeader().addChildElement(env.createName(peticion, prefijo, "http://www.tienda.example/peticion"));

			SOAPBodyElement elemento = env.getBody().addBodyElement(env.createName(cuerpo, "p", "http://productos.example"));
			for (int i = 0; i < nombres.length; i++) {
				SOAPElement hijo = elemento.addChildElement(env.createName(nombres[i]));
				if (valores[i] != null)
					hijo.addTextNode(valores[i]);
			}
		}
		catch (Exception e) {
			System.out.println("Se ha producido una excepcion");
		}
		return msg;
	}
}
