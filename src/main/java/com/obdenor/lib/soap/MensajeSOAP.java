package com.obdenor.lib.soap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.stream.StreamSource;

/** Clase que representa un mensaje SOAP (un documento XML con un formato
 * determinado). 
 */ 
public class MensajeSOAP 
{

	/** Método estático que registra el interface para el envio y recepcion
	 * puros de bytes. Así podemos hacerlo independiente del protocolo*/
  public static void registrarSoporteMensajesSOAP (SoporteMensajesSOAP sope)
	{
	// One support is shared by every MensajeSOAP. Until it is registered, sending or receiving
	// hits a null reference, which is wrapped in ExcepcionMensajeSOAP.
	soporteMensajesSoap = sope;
	}

	/** interface con el servicio que ofrece la conexión que permite 
	 * el envio y la recepción de bytes */ 
	protected static SoporteMensajesSOAP soporteMensajesSoap;
	
	/** Array de bytes que contendrá el mensaje SOAP*/
	public byte[] array= new byte[TAMANO_BUFFER];
	
	/**
	 * 30 * 1024 = 30720 bytes is the starting buffer size. A receive replaces the array with
	 * all the bytes received.
	 */
	private static final int TAMANO_BUFFER=30*1024;
	
	/** Genera y construye un mensaje SOAP en base al contenido del array
	  * y lo devuelve. 
		*/
	public SOAPMessage getDocumentoSOAP() 
	{
	SOAPMessage resultado=null;
	try 
	{	
		MessageFactory mf = MessageFactory.newInstance();
		SOAPMessage soapInput = mf.createMessage();
		//contamos los bytes hasta el primer 0 o el final del array
		int contador=0;
		// The message ends at the first zero byte or at the end of the array. Any zero byte inside
		// the content cuts the message short there.
		for (int i=0;i<array.length&&array[i]!=0;i++)
                contador++;
                //copiamos esos bytes en un array de su tamaño
                byte[] otro= new byte[contador];
                for (int i=0;i<array.length&&array[i]!=0;i++)
                otro[i]=array[i]; 
		ByteArrayInputStream stm = new ByteArrayInputStream(otro);
	  	StreamSource sis = new StreamSource(stm);
		//añadimos el stream a la parte SOAP	
		SOAPPart soapPart = soapInput.getSOAPPart();
		soapPart.setContent(sis);
    soapInput.writeTo(System.out);
		resultado=soapInput; 
	} 
	catch (Exception e)
	{ 
		// Any failure gives null instead of an exception, so callers must check the result.
		resultado=null;
		System.out.println("Error en el getDocumentoSOAP");
	}
	return resultado;
	}
	
	/** Construye un mensaje SOAP en base al mensaje recibido, para 
	  * a continuación escribirlo en el propio array.
		*/
	public void setDocumentoSOAP(SOAPMessage mensaje) 
	{
	try 
	{
	ByteArrayOutputStream flujoByte=new ByteArrayOutputStream();
	mensaje.writeTo(flujoByte);
	// array is replaced by one exactly the message's length, no longer 30720 bytes.
	array=flujoByte.toByteArray();
	String cadena=new String(array);
	System.out.println();
	System.out.println("El mensaje SOAP es:"+cadena);
	flujoByte.close();
	}
	catch (Exception e)
	{
		// After a failure array is null until colocarEnMensaje or a later set assigns it again.
		array=null;
		System.out.println("Error en el setDocumentoSOAP");
    e.printStackTrace(System.out);
	} 
	}

	/** Coloca en el byte array  el mensaje otro recibido*/
	public void colocarEnMensaje(byte[] otro)
	{
	// The reference is stored as given, so later changes to otro show up here.
	array=otro;
	}

	/** Enviar el mensaje SOAP a través de la conexión que se 
	  * haya registrado
		* @exception ExcepcionMensajeSOAP señala que se ha producido un error
		*/
	public void enviarMensajeSOAP() throws ExcepcionMensajeSOAP 
	{
	//Enviar el mensaje
	InputStream flujo=new ByteArrayInputStream(array);
	try 
	{
		soporteMensajesSoap.enviar(flujo);
	} 
	catch (Exception e) 
	{
		throw new ExcepcionMensajeSOAP ("Excepcion al enviar MensajeSOAP",e);
	}
	}

	/** Recibe el mensaje SOAP a través de la conexión que se
	  * haya registrado
		* @exception ExcepcionMensajeSOAP señala que se ha producido un error
		*/
	public void recibirMensajeSOAP() throws ExcepcionMensajeSOAP 
	{
	//Recibir el mensaje
	try 
	{
		InputStream flujo = soporteMensajesSoap.recibir();
		// The whole stream, however it arrives, replaces the array.
		array = flujo.readAllBytes();
	} 
	catch (Exception e) 
	{
		throw new ExcepcionMensajeSOAP ("Excepcion al recibir MensajeSOAP",e);
	} 

	}

}
