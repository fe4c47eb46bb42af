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

// Construye el mensaje SOAP de una peticion de registro de un producto
             
public class PeticionRegistro {
  SOAPMessage msg = null;
	/**
	 * array needs at least four strings: categoria, producto, catalogo, id_par. Any exception,
	 * including a too-short array, is swallowed with no output. msg is then partly built, or null
	 * if creation failed.
	 */
	public PeticionRegistro ( String[] array )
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
		// The header element Registrar marks this as a registration request, as opposed to
		// Proveedor in PeticionProveedor.
		cabecera.addChildElement(env.createName("Registrar","r","http://www.tienda.example/peticion"));
                
		// cada cuerpo es un child element del elemento Body
		SOAPBody cuerpo = env.getBody();

                // The body element here is Productos with prefix p, unlike Producto with prefix
                // pro in PeticionProveedor.
                Name nombre_cuerpo = env.createName("Productos","p","http://productos.example");
                SOAPBodyElement productos = cuerpo.addBodyElement(nombre_cuerpo);

                // Se añaden la categoria, el producto, el catalogo y el id_par

                Name categoria = env.createName("categoria");
                 //El elemento que contiene la categoria
                SOAPElement elemento_categoria = productos.addChildElement(categoria);
                elemento_categoria.addTextNode (array[0]);  
                //despues el producto 
                Name producto= env.createName("producto");
                SOAPElement elemento_producto = productos.addChildElement(producto);
                elemento_producto.addTextNode (array[1]);
                //despues catalogo
                Name catalogo= env.createName("catalogo");
                SOAPElement elemento_catalogo = productos.addChildElement(catalogo);
                elemento_catalogo.addTextNode (array[2]);
                //despues id_par
                Name id_par= env.createName("id_par");
                SOAPElement elemento_id_par = productos.addChildElement(id_par);
                elemento_id_par.addTextNode (array[3]);
                }
                catch (Exception e) 
                {			
                } 
		
	}
        
  public SOAPMessage devolverMensaje()
  {
      return msg;
  }
  
  public void colocarMensaje(SOAPMessage mensaje)
  {
      msg=mensaje;
  }

}
