package com.obdenor.lib.soap;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * Builds a provider request: header element p:Proveedor, then body element pro:Producto with six
 * unqualified text children in a fixed order.
 */
public class PeticionProveedor {
  SOAPMessage msg = null;
	/**
	 * array needs at least six strings: nombre, direccion, localidad, provincia, codigopostal,
	 * pais. A shorter array throws at the missing index. The exception is only printed, leaving
	 * msg partly built, or null if message creation itself failed.
	 */
	public PeticionProveedor ( String[] array )
	{           
	        try 
                {
                // Creamos un mensaje SOAP
		MessageFactory mf = MessageFactory.newInstance();
		msg = mf.createMessage();    
    System.out.println("Se ha creado un documento soap");

      	// Obtenemos la parte SOAP del mensaje
		SOAPPart sp = msg.getSOAPPart();
      
		// Obtenemos el envelope SOAP del documento soap
		SOAPEnvelope env = sp.getEnvelope();
				
    //declarar los espacios de nombres y el estilo de codificación
   	env.addNamespaceDeclaration ("xsd", "http://www.w3.org/2001/XMLSchema");
   	env.addNamespaceDeclaration ("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		env.addNamespaceDeclaration ("enc", "http://schemas.xmlsoap.org/soap/encoding/");
		env.addNamespaceDeclaration ("env", "http://schemas.xmlsoap.org/soap/envelop/");
    env.setEncodingStyle ("http://schemas.xmlsoap.org/soap/encoding/");

		// La cabecera indica el tipo de peticion

    //PETICION
		SOAPHeader cabecera = env.getHeader();
		// The element name in the header is what marks this as a provider request, as opposed to
		// Registrar in PeticionRegistro.
		cabecera.addChildElement(env.createName("Proveedor","p","http://www.tienda.example/peticion"));
            
		// Cada cuerpo es un child element del elemento Body
		SOAPBody cuerpo = env.getBody();

                // Child elements are added in array order, so each index must match its element
                // name.
                Name nombre_cuerpo = env.createName("Producto","pro","http://productos.example");
                SOAPBodyElement producto = cuerpo.addBodyElement(nombre_cuerpo);

                // Cada dato del proveedor va en un elemento hijo de Producto

                Name nombre = env.createName("nombre");
                //El elemento que contiene el nombre
                SOAPElement elemento_nombre = producto.addChildElement(nombre);
                elemento_nombre.addTextNode (array[0]);  
                //despues la direccion 
                Name direccion= env.createName("direccion");
                SOAPElement elemento_direccion = producto.addChildElement(direccion);
                elemento_direccion.addTextNode (array[1]);
                //despues localidad
                Name localidad= env.createName("localidad");
                SOAPElement elemento_localidad = producto.addChildElement(localidad);
                elemento_localidad.addTextNode (array[2]);
                //despues provincia
                Name provincia= env.createName("provincia");
                SOAPElement elemento_provincia = producto.addChildElement(provincia);
                elemento_provincia.addTextNode (array[3]);
                 //despues codigo postal
                Name codigopostal= env.createName("codigopostal");
                SOAPElement elemento_codigopostal = producto.addChildElement(codigopostal);
                elemento_codigopostal.addTextNode(array[4]);
                //despues pais
                Name pais= env.createName("pais");
                SOAPElement elemento_pais = producto.addChildElement(pais);
                elemento_pais.addTextNode (array[5]);  
                }
                catch (Exception e) 
                {
		System.out.println("Se ha producido una excepcion");			
                } 
		
	}
        
  public SOAPMessage devolverMensaje()
  {
      return msg;
  }
  
  /**
   * Replaces the message the constructor built. devolverMensaje then returns this one.
   */
  public void colocarMensaje(SOAPMessage mensaje)
  {
      msg=mensaje;
  }

}
