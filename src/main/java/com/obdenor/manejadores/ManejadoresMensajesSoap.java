package com.obdenor.manejadores;

import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.soap.RespuestaCategoria;
import com.obdenor.lib.utiles.Log;
import com.obdenor.ventanas.gestorVentanas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * Clase que recoge todo lo necesario para el correcto funcionamiento en 
 * el intercambio de mensajes SOAP
 *
 */
 
public class ManejadoresMensajesSoap {
	public static final String PROVEE = "proveedor.txt";//archivo de texto donde se almacenan mis datos
	public static final String PROVEEDORES = "proveedores.txt";//archivo de texto donde se almacenan los proveedores y sus productos
	public static final String NUESTROSPRODUCTOS = "nuestrosproductos.txt";
	
	//Variables respuesta a las peticiones enviadas
	public static final String EXCEPCION = "Se produjo una excepcion en el servidor";
	public static final String ERROR = "Su peticion no era correcta";
	public static final String ERRORBUSQUEDA = "No se encuentra en la base de datos";
	public static final String ERRORELIMINACION = "No ha podido eliminarse";
	public static final String BIEN = "Su peticion se ha realizado correctamente";
	
	/**
	 * Este metodo se encarga de enviar el mensaje SOAP y recibir una respuesta
	 * del servidor
	 * @param mysoap
	 * SOAPMessage a enviar por HTTP
	 * @return
	 * SOAPMessage recibido desde el servidor, o null si hubo un error
	 */
	public SOAPMessage envioRecepcionMensajeSoap(SOAPMessage mysoap)  {
		SOAPMessage resultado = null;
		try {
			mysoap.writeTo(System.out);
			MensajeSOAP mensaje = new MensajeSOAP();
			mensaje.setDocumentoSOAP(mysoap);
			mensaje.enviarMensajeSOAP();
			System.out.println("Se ha enviado una peticion");
			
			//Comprobamos la respuesta recibida tras la solicitud
			MensajeSOAP respuesta = new MensajeSOAP();
			respuesta.recibirMensajeSOAP();
			System.out.println("Se ha recibido una respuesta a la anterior solicitud");
			resultado = respuesta.getDocumentoSOAP();
			System.out.println();
			resultado.writeTo(System.out);
		
		} catch(Exception e) {
			System.out.println("Se ha producido un error en el envío de la peticion");
			e.printStackTrace(System.out);
			resultado = null;
		}
		
		return resultado;
	}//envioRecepcionMensajeSoap
	
	/**
	 * Método que crea una respuesta en función de la categoria y el sobre
	 * recibidos
	 * @param cadena
	 * Cadena identificadora del sobre enviado
	 * @return
	 * SOAPMessage con el mensaje de respouesta al servidor
	 */
	public SOAPMessage crearRespuesta(String cadena) {
		RespuestaCategoria resp = new RespuestaCategoria(cadena);
		SOAPMessage respuesta = resp.devolverMensaje();
		return respuesta;
	}//crearRespuesta
	
	/**
	 * Método que envia al servidor a mi proveedor el mensaje de respuesta a 
	 * alguna de sus peticiones
	 * @param respuesta
	 */
	public void envioRespuesta(SOAPMessage respuesta) {
		MensajeSOAP mensaje = new MensajeSOAP();
		mensaje.setDocumentoSOAP(respuesta);
		try {
			mensaje.enviarMensajeSOAP();
		} catch(Exception e) {
			System.out.println("Se ha producido un error en el envíode la respuesta");
		}
	}//envioRespuesta
	
	/**
	 * Método que permite añadir al mensaje un elemento atributo, valor
	 * o comparacion
	 * @param resultado
	 * Mensaje al que se le añade este elemento
	 * @param aux
	 * Tipo de elemento y texto a añadir en el mensaje original
	 * @return
	 * SOAPMessage debidamente modificado con el nuevo elemento
	 */
	public SOAPMessage anadirAtributos(SOAPMessage resultado, String[] aux) {
		Iterator auxiliar = null;
		try {
			SOAPPart MyPart = resultado.getSOAPPart();
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next(); //request
				
			if(aux[0].equals("atributo")) {
				Name nombre = sobre.createName("atributo");
			
				SOAPElement elemento = body.addChildElement(nombre);
				
				elemento.addTextNode(aux[1]);
			}
			else if(aux[0].equals("valor")) {
				Name nombre = sobre.createName("valor");
			
				SOAPElement elemento = body.addChildElement(nombre);
			
				elemento.addTextNode(aux[1]);
			}
			else {
				Name nombre = sobre.createName("comparacion");
			
				SOAPElement elemento = body.addChildElement(nombre);
			
				elemento.addTextNode(aux[1]);				
			}
		} catch(Exception e) {
			
		}
		return resultado;
	}//anadirAtributos
	
	/**
	 * Método empleado por el servidor para comprobar el tipo de cabecera recibida
	 * determinando así el tipo de solicitud recibida por la aplicación cXML
	 * @param msg
	 * SOAPMessage recibido por el servidor
	 * @return
	 * Cadena con el tipo de solicitas recibida
	 * @throws SOAPException
	 */
	public String comprobacionPeticion(SOAPMessage msg) throws SOAPException {
		String prefijo;
		SOAPPart MyPart = msg.getSOAPPart();
		SOAPEnvelope sobre = MyPart.getEnvelope();
		SOAPHeader cabecera = sobre.getHeader();
		Iterator iterador = cabecera.getChildElements();
		SOAPElement auxiliar = (SOAPElement) iterador.next();
		Iterator prefix = auxiliar.getNamespacePrefixes();
		prefijo = (String) prefix.next();
		
		return prefijo;
	}//comprobacionPeticion
	
	/**
	 * Método empleado para almacenar tanto en un array como en un fichero 
	 * aquella información contenida en el mensaje SOAPMessage que ha sido 
	 * recibido
	 * @param msg
	 * SOAPMessage recibido desde la aplicación cXML
	 * @return
	 * Array de String con los productos de nuestro proveedor que ha sido almacenado
	 */
	public String[] comprobarLista(SOAPMessage msg) {
		String array[] = new String[100];
		String frase = new String();
		String apoyo = new String();
		String acabar = "final2";
		String acabar2 = "final";
		boolean exit = false;
		int contador = 0;
		int indice = 0;
		int j = 0;

		SOAPPart MyPart = msg.getSOAPPart();
		Log log = new Log("log_aplicacion");
		System.out.println("Entramos en comprobarLista");
		try {
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			Iterator auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
			Iterator ayuda = body.getChildElements();
			while(ayuda.hasNext()) {
				SOAPElement aux = (SOAPElement) ayuda.next();
				Name nombre = aux.getElementName();
			
				if(nombre.getLocalName().equals("respuesta")) {
					frase = aux.getValue();
					if(frase.equals(ERROR)) {
						array[0] = ERROR;
						log.apuntar("la peticion no tenía el formato esperado");
					}
					else if(frase.equals(BIEN)) {
						array[0] = BIEN;
					}
					else if(frase.equals(ERRORBUSQUEDA)) {
						array[0] = ERRORBUSQUEDA;
						log.apuntar("No se encuentra en la base de datos");
					}
					else if(frase.equals(ERRORELIMINACION)) {
						array[0] = ERRORELIMINACION;
						log.apuntar("No ha podido eliminarse");
					}
					else if(frase.equals(EXCEPCION)) {
						array[0] = EXCEPCION;
					}
					else {
						// un hueco por campo, más dos nulos que cierran los bucles de abajo
						array = new String[frase.split(":").length + 1];
						j=0;
						while(!exit) {
							indice = frase.indexOf(":",contador);
							apoyo = frase.substring(contador,indice);
							System.out.println(apoyo);
							contador = ++indice;
						
							if(apoyo.equals(acabar)) {
								exit = true;
							}
							else {
								array[j] = apoyo;
							}
							
							j++;
						}
					}
					
					if(array[0].equals(ERROR) || array[0].equals(BIEN) ||
						array[0].equals(EXCEPCION) || array[0].equals(ERRORBUSQUEDA) ||
						array[0].equals(ERRORELIMINACION)) {
					}
					else {
						if(array[0].equals("nuevo_producto")) {
							for(j=1;array[j]!= null;j++) {
								int k=0;
								String auxi[] = new String[array.length];
								while(array[j]!=null && !array[j].equals("nuevo_producto")) {
									auxi[k] = array[j];
									k++;
									j++;//obviamos el elemento nuevo_producto porque no sirve
								}
								int i = 0;
								String apoyo2 = new String();
								String producto = new String();
								
								for(i=0;auxi[i]!=null;i++) {
									if(auxi[i].equals("id")) {
										apoyo2 = auxi[i+1];
									}
									if(auxi[i].equals("producto")) {
										apoyo2 = auxi[i+1];
									}
									if(auxi[i].equals("precio")) {
										apoyo2 = auxi[i+2];
									}
									if(auxi[i].equals("id_par")) {
										apoyo2 = auxi[i+1];
									}
									
									if(!apoyo2.equals("")) {
										producto += apoyo2+":";
										apoyo2 = "";
									}
								}
								
								//Apuntamos los datos del proveedor
								String datos_proveedor[] = new String[11];
								int cont = 0;
								k = 0;
								
								for(i=0;!auxi[i].equals(acabar2);i++) {
									//Obviamos los elementos previos
									cont++;
								}//tenemos ya el indice a partir del cual vienen los datos del proveedor
								
								for(i=cont+1;auxi[i]!=null;i++) {
									datos_proveedor[k] = auxi[i];
									k++;
								}
								for(i=0;datos_proveedor[i]!=null;i++) {
									apoyo2 = datos_proveedor[i];
									producto += apoyo2+":";
								}
							
								producto += "null:";
								
								System.out.println(producto);
								try {
									File archivo = new File(PROVEEDORES);
									FileWriter escritor = new FileWriter(archivo, true);
									escritor.write(producto);
									escritor.write("\r\n");
									escritor.flush();
									escritor.close();
								} catch(IOException e) {
									e.printStackTrace(System.out);
								}
							}
						}
					}
				}
				else {
					System.out.println("Error en la respuesta devuelta");
				}
			}
		} catch(SOAPException e) {}
		int cont = 0;
		
		for(j=0;array[j]!=null;j++) {
			cont++;
		}
		
		String auxiliar2[] = new String[cont];
		
		for(j=0;j<cont;j++) {
			auxiliar2[j] = array[j];
		}
		
		System.out.println("Salimos en comprobarLista");
		return auxiliar2;		
	}//comprobarLista

	
	/**
	 * Método que permite la navegación a través de las diversas de respuestas/peticiones
	 * generadas por el servidor del cliente hasta obtener la respuesta deseada
	 * @param mensajesoap
	 * SOAPMessage recibido desde el servidor propio correspondiente
	 * @return
	 * Cadena con la opcion correcta a elegir
	 */
	//Metodo empleado para mostrar el nº de opciones a elegir
	public String visualizar(SOAPMessage mensajesoap) { 
		String result = new String();
		gestorVentanas gestor = new gestorVentanas();
		ManejadoresCadenas manejador = new ManejadoresCadenas();
	
		try {
			//Primero enviamos el mensaje.xml y recibimos la lista con el catalogo de productos
			SOAPMessage resultado = envioRecepcionMensajeSoap(mensajesoap);
			if(resultado==null) {
				System.out.println("Se ha producido un error");
				result = null;
			}
			else {
				String productos[] = comprobarLista(resultado);
			
				//funcion que dignifica la visualizacion
				boolean fuera = false;
			
				if(productos[0].equals(ERROR)) {
					result = ERROR;
				}
				else if(productos[0].equals(EXCEPCION)) {
					result = EXCEPCION;
				}
				else if(productos[0].equals(ERRORBUSQUEDA)) {
					result = ERRORBUSQUEDA;
				}
				else {
					while(!fuera) {
						String pro_elegida = gestor.seleccionBusqueda(productos);
						boolean estar = manejador.estaEnLista(productos, pro_elegida);
						if(estar) {
							System.out.println(pro_elegida);
							fuera = true;
							result = pro_elegida;
						}
						else {
							System.out.println("Debe elegir otra vez");
						}
					}
				}//else
			}
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}
		return result;
	}//visualizar
	
	/**
	 * Método que muestra los atributos disponibles en un catálogo de produtos
	 * determinado
	 * @param message
	 * SOAPMessage recibido desde el servidor propio correspondiente
	 */
	public void visualizarAtributos(SOAPMessage message) { 
		gestorVentanas gestor = new gestorVentanas();
		ManejadoresCadenas manejador = new ManejadoresCadenas();
		try {
			//Primero enviamos el mensaje.xml y recibimos la lista con el catalogo de productos
			SOAPMessage resultado = envioRecepcionMensajeSoap(message);
			if(resultado==null) {
				System.out.println("Se ha producido un error");
			}
			else {
				System.out.println();
				String productos[] = comprobarLista(resultado);
			
				//funcion que dignifica la visualizacion
				if(productos[0].equals(ERROR)) {
					gestor.error();
				}
				else if(productos[0].equals(EXCEPCION)) {
					gestor.excepcion();
				}
				else if(productos[0].equals(ERRORBUSQUEDA)) {
					gestor.errorBusqueda();
				}
				else {
					String atributos[] = new String[productos.length/4];
					String valores[] = new String[productos.length/4];
					int i = 0;
					int j = 0;
					for(i=0,j=0;i<productos.length;j++) {
						atributos[j] = productos[++i];//comparacion
						i++;
						valores[j] = productos[++i];//valores de comparacion
						++i;
					}
					
					System.out.println("Imprimimos los atributos");
					for(i=0;i<atributos.length;i++) {
						System.out.println(atributos[i]);
					}
					
					String atri_finales[] = manejador.eliminarElementosRepetidos(atributos);
					String valor_finales[] = manejador.eliminarElementosRepetidos(valores);
					
					System.out.println("Imprimimos los atri_finales");
					for(i=0;i<atri_finales.length;i++) {
						System.out.println(atri_finales[i]);
					}
					
					boolean fuera = false;
					while(!fuera){
						String pro_elegida[] = gestor.mostrarAtributos(atri_finales,valor_finales);
						boolean estar = manejador.estaEnLista(atri_finales, pro_elegida[0]);
						boolean estar2 = manejador.estaEnLista(valor_finales, pro_elegida[1]);
						if(estar && estar2) {
							System.out.println(pro_elegida[0]);
							System.out.println(pro_elegida[1]);
							fuera = true;
						}
						else {
							System.out.println("Debe elegir otra vez");
						}
					}	
				}
			}
		} catch(Exception e) {}
	}//visualizarAtributos
	
	/**
	 * Método que muestra todos aquellos productos almacenados procesados
	 * desde el fichero proveedores.txt para visualizar los datos del fabricante 
	 * 
	 */
	public void mostrarBusquedas() {
		String resultado[] = new String[100];
		String datos[] = new String[4]; /* producto:precio:fabricante:direccion_fabricante */
		int i,j,contador = 0,indice = 0;
		String frase,apoyo = null;
		gestorVentanas gestor = new gestorVentanas();
		boolean exit = false,terminar = false;
		String acabar = "direccion";
		
		try {
			File archi = new File(PROVEEDORES);
			
			if(archi.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(archi));
				String s;	
				i =0;
				while((s=br.readLine())!=null){
					resultado = ampliar(resultado, i + 2);
					resultado[i] = s;
					i++;
				}
				br.close();
			
				i=0;
				while(resultado[i]!= null && terminar==false) {
					frase = resultado[i];
					indice = 0;
					contador = 0;
					exit = false;
					j=0;
					while(!exit) {
						indice = frase.indexOf(":",contador);
						apoyo = frase.substring(contador,indice);
						System.out.println(apoyo);
						contador = ++indice;
						
						if(apoyo.equals(acabar)) {
							exit = true;
						}
						else {
							datos[j] = apoyo;
						}
							
						j++;
					}
				
					terminar = gestor.mostrarProductos(datos);				
					i++;
				}
				
				if(terminar==false) {
					gestor.noMasElementos(); //La ventana ya lo diferencia
				}
				
				System.out.println("Se sale de mostrar productos");
			}
			else {
				gestor.noMasElementos(); //No hay productos almacenados
				System.out.println("Se sale de mostrar productos");
			}//else
		} catch(IOException e) {}
	}//mostrarBusquedas
	
	/**
	 * Método que muestra todos aquellos productos almacenados procesados
	 * desde el fichero nuestrosproductos.txt para visualizar los datos del fabricante 
	 * 
	 */
	public void mostrarRegistros() {
		String resultado[] = new String[100]; 
		int i,j,contador = 0,indice = 0,k;
		String frase = null,apoyo = null;
		boolean fuera = false,terminar = false;
		String fin = "final2";
		gestorVentanas gestor = new gestorVentanas();
		
		try {
			File archi = new File(NUESTROSPRODUCTOS);
			
			if(archi.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(archi));
				String s;	
				i =0;
				while((s=br.readLine())!=null){
					resultado = ampliar(resultado, i + 2);
					resultado[i] = s;
					i++;
				}
				br.close();
			
				i=0;
				String datos[] = null;
				String atributos[] = null;
				String valores[] = null;
				
				while(resultado[i]!= null && terminar==false) {
					frase = resultado[i];
					datos = new String[100];
					
					fuera = false;
					indice = 0;
					contador = 0;
					j=0;
					
					while(!fuera) {
						indice = frase.indexOf(":",contador);
						apoyo = frase.substring(contador,indice);
						System.out.println(apoyo);
						contador = ++indice;
						
						if(apoyo.equals(fin)) {
							fuera = true;
						}
						else {
							datos[j] = apoyo;
						}
						
						j++;
					}//while
					
					String proveedor[] = new String[5];
					for(j=0,k=0;datos[k]!=null;k++) {
						if(k<4) {
						//Tenemos todos los datos del proveedor en este caso
							proveedor[k] = datos[k];
						}
					}
					
					int longitud = (k-5)/4;
					atributos = new String[longitud];
					valores = new String[longitud];
					
					k=5;
					j=0;
					while(datos[k]!=null) {
						atributos[j] = datos[++k];
						k++;
						valores[j] = datos[++k];
						k++;
						j++;
					}				
					terminar = gestor.mostrarMisRegistros(datos,atributos,valores);				
					i++;
				}//while
				
				if(terminar==false) {
					gestor.noMasElementos(); //La ventana ya lo diferencia
				}
				System.out.println("Se acabó");
			}
			else {
				gestor.noMasElementos(); //No hay productos almacenados
				System.out.println("Se sale de mostrar productos");
			}//else
		} catch(IOException e) {}
	}//mostrarRegistros
	
	//Métodos propios de la implementación de la aplicación
	
	/**
	 * Método usado para obtener los datos del fabricante al principio 
	 * de la aplicación, cuando se registra en la aplicación cXML esta. 
	 * Nos devolverá un array con los datos correspondientes, e intentará
	 * almacenarlos en un fichero txt para no tener que realizar el registro
	 * de nuevo en futuras ocasiones
	 * 
	 * @param ultimo
	 * Identificador propio del proveedor
	 * @return
	 * Array de Strings con los datos facilitados por el fabricante
	 */
	public String[] almacenarDatosPropios(String ultimo) {
		String datos[] = null;
		gestorVentanas gestor = new gestorVentanas();
		File provee = new File(PROVEE);//el archivo donde se almacenan mis datos
		
		//Si todavia no existe, es la primera vez, debe crearse
		if(!provee.exists()) {
			datos = gestor.datosProveedor();
			datos[0] = ultimo;
			int i=0;
			String apoyo = new String();
			String total = new String();
			
			for(i=0;i<datos.length;i++) {
				apoyo = datos[i];
				total += apoyo+":";
			}
			//Marcador de fin de registro
			total += "final2:";
			
			try {
				File pro = new File(PROVEE);
				FileWriter escritor = new FileWriter(pro, true);
				escritor.write(total);
				escritor.write("\r\n");
				escritor.flush();
				escritor.close();
			} catch(IOException e) {}
		}//if
		else {
			System.out.println("Sus datos ya han sido tomados antes");
		}//else
		
		return datos;
	}//almacenarDatosPropios
	
	/**
	 * Método usado por el servidor para almacenar y comprobar
	 * las acciones SOAP recibidas 
	 * @param msg
	 * SOAPMessage recibido desde la aplicacion cXML
	 * @return
	 * Array de String con los elementos del SOAPMessage correctamente
	 * identificados o un Array con un String de error
	 */
	public String[] comprobarProductos(SOAPMessage msg) {
		System.out.println("Entramos en comprobarProductos"); 
		String array[] = new String[50];
		boolean error = false;
		int j = 0;
		
		SOAPPart MyPart = msg.getSOAPPart();
		try {
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			Iterator auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
			Iterator ayuda = body.getChildElements();
			while(ayuda.hasNext()) {
				SOAPElement aux = (SOAPElement) ayuda.next();
				array = ampliar(array, j + 4);
				Name nombre = aux.getElementName();
				//producto : precio : catalogo
				if(nombre.getLocalName().equals("categoria")) {
					if(j>0) j++; //tras el valor del producto anterior
					array[j++] = "nuevo_producto";
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("producto")) {
					j++;
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("catalogo")) {
					j++;
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("id_par")) {
					j++;
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("atributo")) {
					j++;
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("valor")) {
					j++;
					array[j++] = nombre.getLocalName();
					array[j] = aux.getValue();
				}
				else {
					System.out.println("Error  en la petición");
					error = true;
				}
			}
		} catch(SOAPException e) {
			e.printStackTrace(System.out);
		}
		
		int cont = 0;
		
		for(j=0;array[j]!=null;j++) {
			cont++;
		}
		
		String resp[] = new String[error && cont == 0 ? 1 : cont];
		
		if(error==false) {
			for(j=0;array[j]!=null;j++) {
				resp[j] = array[j];
			}
		}
		else {
			resp[0] = ERROR;
		}
		System.out.println("Salimos de comprobarProductos");
		return resp;
	}//comprobarProductos
	
	/**
	 * Método usado por el servidor para almacenar y comprobar
	 * los datos empleados en la elección de un producto adquirido 
	 * mediante el formulario/solicitud
	 * @param msg
	 * SOAPMessage recibido desde la aplicacion cXML
	 * @return
	 * Array de String con los elementos del SOAPMessage correctamente
	 * identificados o un Array con un String de error
	 */
	public String[] elementosBusqueda(SOAPMessage msg) {
		String array[] = new String[100];
		boolean error = false;
		int j = 0;
		
		System.out.println("Entramos en elementosBusqueda");
		
		try {
			SOAPPart MyPart = msg.getSOAPPart();
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			Iterator auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
			Iterator ayuda = body.getChildElements();
			while(ayuda.hasNext()) {
				SOAPElement aux = (SOAPElement) ayuda.next();
				array = ampliar(array, j + 3);
				Name nombre = aux.getElementName();
				//producto : precio : catalogo
				if(nombre.getLocalName().equals("categoria")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("producto")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("atributo")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("valor")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("comparacion")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else {
					System.out.println("Error  en la petición");
					error = true;
				}
			}
		} catch(SOAPException e) {}
		
		int cont = 0;
		
		for(j=0;array[j]!=null;j++) {
			cont++;
		}
		
		String tabla[] = new String[error && cont == 0 ? 1 : cont];
		
		if(error==false) {
			for(j=0;j<cont;j++) {
				tabla[j] = array[j];
			}
		}
		else {
			tabla[0] = ERROR;
		}
		System.out.println("Salimos de elementosBusqueda");
		return tabla;
	}//elementosBusqueda
	
	/**
	 * Método usado por el servidor para almacenar y comprobar
	 * los datos empleados para la eliminación de productos protegidos
	 * mediante el formulario/solicitud
	 * @param msg
	 * SOAPMessage recibido desde la aplicacion cXML
	 * @return
	 * Array de String con los elementos del SOAPMessage correctamente
	 * identificados o un Array con un String de error
	 * @throws SOAPException
	 */
	public String[] elementosEliminar(SOAPMessage msg) throws SOAPException {
		String array[] = new String[100];
		boolean error = false;
		int i = 0;
		
		SOAPPart MyPart = msg.getSOAPPart();
		SOAPEnvelope sobre = MyPart.getEnvelope();
		SOAPBody cuerpo = sobre.getBody();
		Iterator auxiliar = cuerpo.getChildElements();
		SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
		Iterator ayuda = body.getChildElements();
		while(ayuda.hasNext()) {
			SOAPElement aux = (SOAPElement) ayuda.next();
			array = ampliar(array, i + 2);
			Name nombre = aux.getElementName();
			//producto : precio : catalogo
			if(nombre.getLocalName().equals("id_producto")) {
				array[i] = aux.getValue();
			}
			else if(nombre.getLocalName().equals("id_par")) {
				array[i] = aux.getValue();
			}
			else {
				System.out.println("Error en la peticion");
				error = true;
			}
			
			i++;
		}
		
		int cont = 0;
		
		for(i=0;array[i]!=null;i++) {
			cont++;
		}
			
		String tabla[] = new String[error && cont == 0 ? 1 : cont];
		
		if(error==false) {
			for(i=0;i<cont;i++) {
				tabla[i] = array[i];
			}
		}
		else {
			tabla[0] = ERROR;
		}
		
		return tabla;
	}//elementosEliminar
	
	/**
	 *Método que recibe el mensaje de petición de cambio de identificadores
	 * y nos devuelve en un array los elementos comparados
	 * @param mensaje
	 * SOAPMessage recibido desde el servidor cXML
	 * @return
	 * Array con los elementos obtenidos en un array
	 */
	public String[] verIdentificadores(SOAPMessage mensaje) {
		String resultado[] = new String[2];
		
		Iterator auxiliar = null;
		try {
			SOAPPart MyPart = mensaje.getSOAPPart();
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
			Iterator ayuda = body.getChildElements();
			while(ayuda.hasNext()) {
				SOAPElement aux = (SOAPElement) ayuda.next();
				Name nombre = aux.getElementName();
				
				if(nombre.getLocalName().equals("anterior")) {
					resultado[0] = aux.getValue();
				}
				else if(nombre.getLocalName().equals("nuevo")) {
					resultado[1] = aux.getValue();
				}
				else {
					System.out.println("Error en la peticion");
					resultado[0] = ERROR;
				}
			}
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}

		return resultado;
	}//verIdentificadores
	
	/**
	 * Método que almacena los datos de mi fabricante que han sido comprobados 
	 * tras un registro/modificacion correcto/a
	 * @param mensaje
	 * SOAPmessage recibido desde el servidor cXML
	 * @return
	 * Array con los datos obtenidos en un array
	 */
	public String[] obtenerDatos(SOAPMessage mensaje) {
		String array[] = new String[100];
		boolean error = false;
		int j =0;
		
		Iterator auxiliar = null;
		try {
			SOAPPart MyPart = mensaje.getSOAPPart();
			SOAPEnvelope sobre = MyPart.getEnvelope();
			SOAPBody cuerpo = sobre.getBody();
			auxiliar = cuerpo.getChildElements();
			SOAPBodyElement body = (SOAPBodyElement) auxiliar.next();
			
			Iterator ayuda = body.getChildElements();
			while(ayuda.hasNext()) {
				SOAPElement aux = (SOAPElement) ayuda.next();
				array = ampliar(array, j + 3);
				Name nombre = aux.getElementName();
				if(nombre.getLocalName().equals("nombre")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("direccion")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("localidad")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("provincia")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("codigopostal")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else if(nombre.getLocalName().equals("pais")) {
					array[j] = nombre.getLocalName();
					array[j+1] = aux.getValue();
					j+=2;
				}
				else {
					System.out.println("Error en la peticion");
					error = true;
				}
			}
		} catch(Exception e) {}
	
		int cont = 0;
		for(j=0;array[j]!=null;j++) {
			cont++;
		}
		
		String resultado[] = new String[error && cont == 0 ? 1 : cont];
		if(error==false) {
			for(j=0;j<cont;j++) {
				resultado[j] = array[j];
			}
			return resultado;
		} 
		else {
			resultado[0] = ERROR;
			return resultado;
		}
	}//obtenerDatos
	
	/**
	 * Método que permite al usuario conocer que pasó con su operación
	 * de compra en la aplicación cXML
	 * @param codigo
	 * Código identificador empleado por la aplicación 
	 */
	public void operacionCompra(String codigo) {
		gestorVentanas gestor = new gestorVentanas();
		Log log = new Log("log_aplicacion");
		
		if(codigo.equals("200")){
			System.out.println("La operacion será realizada y se encuentra en proceso");
			gestor.bien();
			log.apuntar("se ha realizado la compra de un producto");
		}
		else if (codigo.equals("400")) {
			System.out.println("Peticion inaceptable para el servidor cXML");
			gestor.error();
		}
		else if (codigo.equals("402")) {
			System.out.println("Peticion inaceptable, no se ha incluido informacion de pago");
			gestor.error();
		}
		else if (codigo.equals("406")) {
			System.out.println("Peticion inaceptable, el mensaje recibido esta corrupto o no es valido");
			gestor.error();
		}
		else {
			System.out.println("Peticion inaceptable, el cliente no esta autorizado a ejecutar esta operacion");
			gestor.error();
		}
	}//operacionCompra
	
	private static String[] ampliar(String[] array, int capacidad) {
		if(capacidad <= array.length) {
			return array;
		}
		return Arrays.copyOf(array, Math.max(capacidad, array.length * 2));
	}
}//ManejadoresMensajesSoap
