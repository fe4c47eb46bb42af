package com.obdenor.catalogop2p.p2p;

import com.obdenor.bases.BaseDeDatosAtributos;
import com.obdenor.bases.BaseDeDatosCatalogo;
import com.obdenor.bases.BaseDeDatosId;
import com.obdenor.bases.BaseDeDatosProveedores;
import com.obdenor.lib.soap.ExcepcionMensajeSOAP;
import com.obdenor.lib.soap.MensajeSOAP;
import com.obdenor.lib.utiles.FechaISO8601;
import com.obdenor.lib.utiles.Log;
import com.obdenor.manejadores.ManejadoresMensajesSoap;

import java.sql.SQLException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class ServicioCatalogo {
	private boolean parar = false;
	public String manera_registro = null; 
	public String[] tabla = null;
	public static final String VERCATEGORIAS = "vc";
	public static final String VERPRODUCTOS = "vp";
	public static final String VERATRIBUTOS = "va";
	public static final String PRODUCTOCATEGORIA = "pc";
	public static final String ATRIBUTOSPRODUCTO = "ap";
	public static final String PRODUCTOATRIBUTO = "pa";
	public String ayuda = new String();
	/** Archivo de log */
	public static final String ARCHIVO_LOG = "servicioCatalogoP2P";
	/** Log del servidor */
	Log log;
	/** Fecha de comienzo de la ejecución del servicio */
	public static String FechaComienzoEjecucion;
	/** Identidad JXTA del servidor */
	public static String identidadServidor;

	ManejadoresMensajesSoap manejador;
	BaseDeDatosCatalogo catalogos;
	BaseDeDatosAtributos atributos;
	BaseDeDatosId ident;
	BaseDeDatosProveedores proveedor;

	public static final String REGISTRAR = "r";
	public static final String BUSCAR = "b";
	public static final String ELIMINAR = "e";
	public static final String IDENTIFICADOR = "i";
	public static final String PROVEEDOR = "p";
	public static final String BIEN = "Su peticion se ha realizado correctamente";
	public static final String ERROR = "Su peticion no era correcta";	
	public static final String ERRORBUSQUEDA = "No se encuentra en la base de datos";	
	public static final String ERRORELIMINACION = "No ha podido eliminarse";
	public static final String EXCEPCION = "Se produjo una excepcion en el servidor"; 
	public static final String CATALOGOS = "catalogos";
	public static final String PRODUCTOS = "productos";
	/** Constructor vacio	 */
	public ServicioCatalogo() {
		FechaComienzoEjecucion = FechaISO8601.fechaISO();
		log = new Log("log_aplicacion");
		log.iniciar();
		catalogos = new BaseDeDatosCatalogo();
		atributos = new BaseDeDatosAtributos();
		ident = new BaseDeDatosId();
		proveedor = new BaseDeDatosProveedores();
		try{
			if(catalogos.crearBaseDeDatos())
				System.out.println("Se ha creado la Base de Datos para los catalogos");
			if(atributos.crearBaseDeDatos())
				System.out.println("Se ha creado la Base de Datos para los atributos");
			if(ident.crearBaseDeDatos())
				System.out.println("Se ha creado la Base de Datos para los ident");
			if(proveedor.crearBaseDeDatos())
				System.out.println("Se ha creado la Base de Datos para los proveedor");
		}
		catch(java.sql.SQLException e){}
	}

	/**
	 * Constructor a partir del peer que ejecuta este servicio
	 * desde la aplicación servidor
	 * @param identidad
	 */	
	public ServicioCatalogo(String identidad) {
		this();
		identidadServidor = identidad;
	}

	public void ejecutarServicio()  throws ExcepcionMensajeSOAP, SOAPException, java.sql.SQLException {    	
		/** valor booleano para entrar o no en un bucle  */
		this.parar = false;
		while (!parar) {
			manejador = new ManejadoresMensajesSoap();
			/** creo el mensaje que va a recibir en formato SOAP que será petición del cliente */
			MensajeSOAP mensajePeticion = new MensajeSOAP();
			System.out.println("A la espera de peticiones");
			mensajePeticion.recibirMensajeSOAP();
			System.out.println("Se ha recibido una peticion");
			/** creo un mensaje SOAP que es el recibo del documento SOAP recibido */
			SOAPMessage mySoapMessage = mensajePeticion.getDocumentoSOAP();
			System.out.println("mensajeSOAP recibido:"+mySoapMessage);
			// imprimo un mensaje en la consola del servidor
			System.out.println("Se ha recibido un mensaje");
			/** creo la respuesta realizando la petición del cliente (método invocado) */
			SOAPMessage respuesta = realizarPeticion(mensajePeticion);
			System.out.println();
			System.out.println("Se genera la respuesta y se lanza");
			/** se envia la respuesta al cliente */
			manejador.envioRespuesta(respuesta);
		}/** fin while */
	}/** fin ejecutarServicio */	

	public SOAPMessage realizarPeticion(MensajeSOAP mensaje) throws SOAPException {
		/** creo el mensaje que va a devolver */
		SOAPMessage respuesta = null;
		System.out.println("Entramos");
		/** obtengo del mensaje SOAP recibido del cliente en otro formato a partir del cliente */
		SOAPMessage mySoapMessage = mensaje.getDocumentoSOAP();
		/** imprimo el mensaje en la consola del servidor */
		try{mySoapMessage.writeTo(System.out);
		}catch(Exception e){}
		/** obtengo el parámetro que indica los pasos a realizar a partir del cuerpo del mensaje */
		String tipo_peticion = this.manejador.comprobacionPeticion(mySoapMessage);
		System.out.println();
		System.out.println("La petici\u00f3n era:"+tipo_peticion);
		if (tipo_peticion.equals(REGISTRAR)){
			/** variable con la información a devolver */
			String identificador = new String();
			System.out.println("Vamos a registrar en la base de datos");
			/** Obtengo en un array de string los datos de los productos */
			String[] array = this.manejador.comprobarProductos(mySoapMessage);
			if (!array[0].equals(ServicioCatalogo.ERROR)){
				int cont = 0;
				int i = 0;
				for (i=0; i<array.length; i++)
					System.out.println(array[i]);
				i=0;
				int j=0;
				String[] aux = new String[array.length];
				String[] auxiliar = new String[array.length];
				/** lo hago hasta el final del array obtenido de la conversión del mensaje */
				while (i<array.length && array[i].equals("nuevo_producto")) {
					// dato para saltarse el nuevo producto 
					i++;
					j=0;
					/** Obtengo el array de un producto desde la información recibida */	
					while (i<array.length && !array[i].equals("atributo") && !array[i].equals("nuevo_producto")){	
						if (array[i].equals("id_par")){
							array[i+1] = this.ident.identificadorCorrespondientePar(array[i+1]);
						}
						aux[j] = array[i];
						i++;
						j++;
					}
					cont=0;
					int inicio = i;
					for (i=0; (aux[i]!=null); i++){
						cont++;
					}
					String[] aux2 = new String[cont];
					for (i=0; i<cont; i++){
						aux2[i] = aux[i];
						System.out.println(aux2[i]);
					}
					i = inicio;
					String id = catalogos.insertarDatos(aux2);
					identificador = id + ":" + "final2:"; 
					// Relleno el array auxiliar con los atributos de este producto
					auxiliar = new String[array.length];
					auxiliar[0]=id;
					j=1;
					while (i<array.length && !array[i].equals("nuevo_producto")){	
						auxiliar[j] = array[i];
						i++;
						j++;
					}
					cont=0;
					inicio = i;
					if (auxiliar!=null){
						for (i=0; (auxiliar[i]!=null); i++){
							cont++;
						}			
						String[] auxiliar2 = new String[cont];
						for (i=0; i<cont; i++){ 
							auxiliar2[i] = auxiliar[i];
							System.out.println(auxiliar2[i]);
						}
						atributos.insertarDatos(auxiliar2);
					}
					i = inicio;
				}
				System.out.println("Se ha registrado en la base de datos");
				this.log.apuntar("se han registrado un producto en la base de datos");
			}
			else{
				identificador = ServicioCatalogo.ERROR;
			}
			respuesta = this.manejador.crearRespuesta(identificador);
		}
		/****************************************************************************************/
		/****** Opción de búsqueda **************************************************************/
		else if (tipo_peticion.equals(BUSCAR)) {
			String devolucion = new String();
			try{
				String[] busqueda = this.manejador.elementosBusqueda(mySoapMessage);
				if (busqueda[0].equals(ServicioCatalogo.ERROR)){
					devolucion = ServicioCatalogo.ERROR;
					this.log.apuntar(ServicioCatalogo.ERROR);
				}
				else{
					// recibo un array con las ids coincidentes con la búsqueda
					String[] resp = catalogos.buscar(this.atributos, busqueda);
					if (!resp[0].equals("0")){
						int j=0;
						for (j=0; j<resp.length; j++){
							String[] datos = catalogos.seleccionarDatosCatalogo(resp[j], atributos);
							int i = 0;
							int nomb = 0;
							for (i=0; i<datos.length; i++){
								if (datos[i]=="id_par")
									nomb = i+1;
							}
							// obtengo los datos del proveedor del producto
							String[] datos2 = proveedor.seleccionarDatosProveedores(datos[nomb]);
							for (i=0; i<datos.length && (datos[i] != "atributo"); i++){
								if (datos[i]=="id_par"){
									datos[i+1] = this.ident.identificadorCorrespondienteJxta(datos[i+1]);
								}						
							}
							System.out.println("Se ha encontrado en la base de datos");
							this.log.apuntar("se ha efectuado una b\u00fasqueda en la base de datos");
							devolucion += "nuevo_producto"+":";
							for (i=0; (i<datos.length); i++){
								devolucion += datos[i]+":";
							}/** fin el for */
							devolucion += "final:";
							for (i=2; (i<datos2.length); i++){
								devolucion += datos2[i]+":";
							}/** fin el for */
						}/** fin el for */
						devolucion += "final2:";
					}/** fin el if (!resp[0].equals("0")) */
					else{
						devolucion = ServicioCatalogo.ERRORBUSQUEDA;
						this.log.apuntar(ServicioCatalogo.ERRORBUSQUEDA);
					}
					/** fin el else */ 
					System.out.println(devolucion);
				}/** fin el else (busqueda[0].equals(ServicioCatalogo.ERROR)) */
				}/** fin el try */
			catch (Exception e){
				e.printStackTrace(System.out);
				devolucion = ServicioCatalogo.EXCEPCION;
				this.log.apuntar(e.getMessage());
			}
			respuesta = this.manejador.crearRespuesta(devolucion);
		}
		
		/****************************************************************************************/
		/****** Opción de eliminar elementos en la base de datos *********************************/
		else if (tipo_peticion.equals(ELIMINAR)) {
			int i = 0;
			boolean entrar = true;
			String cadena = new String();
			String[] identificadores_produc = this.manejador.elementosEliminar(mySoapMessage);
			if (!identificadores_produc[0].equals(ServicioCatalogo.ERROR)){
				String par = identificadores_produc[0];
				// Lo primero correspondo el par con el par_jxta correspondiente
				String par_correspondiente = this.ident.
				identificadorCorrespondientePar(par);
				System.out.println(par_correspondiente);
				for (i=1; i<identificadores_produc.length; i++){
					if (entrar!=false)
						entrar = this.catalogos.quitarDatosCatalogos(identificadores_produc[i], par_correspondiente, atributos);
				}
				if (entrar){
					System.out.println("Se han eliminado los elementos de las bases de datos");
					cadena = ServicioCatalogo.BIEN;
					this.log.apuntar("se han eliminado elementos de la base de datos");
				}
				else{
					System.out.println("No ha podido eliminarse el elemento");
					cadena = ServicioCatalogo.ERRORELIMINACION;
					this.log.apuntar(ServicioCatalogo.ERRORELIMINACION);
				}
			}
			else{
				cadena = ServicioCatalogo.ERROR;
				this.log.apuntar(ServicioCatalogo.ERROR);
			}
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		/************************************************************************/
		/********** Se registra una nueva identidad JXTA (par).**********************/
		else if(tipo_peticion.equals(IDENTIFICADOR)){
			String cadena = new String();
			String[] identificadores = this.manejador.verIdentificadores(mySoapMessage);
			if (identificadores[0].equals(ServicioCatalogo.ERROR)){
				// Devuelvo null y no el mensaje de error habitual.
				cadena = null;
			}
			else{
				try{
					if (identificadores[0].equals("0"))
						this.ident.insertarDatos(identificadores[1]);
					else
						this.ident.actualizarId(identificadores);
					
					cadena = ServicioCatalogo.BIEN;
				}/** fin el try */
				catch(SQLException e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;
				}
			}
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		/****************************************************************************************/
		/********** Se registra un nuevo proveedor. *********************************************/
		else if(tipo_peticion.equals(PROVEEDOR)){
			String cadena = new String();
			int i = 0;
			String[] datos = this.manejador.obtenerDatos(mySoapMessage);
			if (!datos[0].equals(ServicioCatalogo.ERROR)){
				for (i=0; i<datos.length; i++)
					System.out.println(datos[i]);
				datos[1] = this.ident.identificadorCorrespondientePar(datos[1]);
				try{
					this.proveedor.insertarDatos(datos);
					cadena = ServicioCatalogo.BIEN;
				}
				catch(Exception e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;					
				}
			}
			else
				cadena = ServicioCatalogo.ERROR;
			
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		/************************************************************************************/
		/********  Lista las categorías *****************************************************/
		
		else if(tipo_peticion.equals(VERCATEGORIAS)){
			int i=0;
			String cadena = new String();
			System.out.println("Entramos en vercategorias");
			int contador = this.catalogos.devolverContador();
			String[] id = new String[contador];
			for (i=0; i<contador; i++){
				id[i] = String.valueOf(i+1);
			}
			if (contador==0){
				cadena = ServicioCatalogo.ERRORBUSQUEDA;
			}
			else{
			 try{
				String[] resultado = this.catalogos.seleccionarCategorias(id);
				for (i=0; i<resultado.length; i++){
					String apoyo = resultado[i]+":";
					cadena += apoyo;
				}/** fin el for */
				String ultimo = "final2:";
				cadena += ultimo;
				System.out.println(cadena);
				this.log.apuntar("se han listado categor\u00edas");
			 }/** fin el try */
			catch(Exception e){
				e.printStackTrace(System.out);
				cadena = ServicioCatalogo.EXCEPCION;
				log.apuntar(e.getMessage());
			 }/** fin el catch */
			}/** fin el else */
			System.out.println("Salimos de vercategorias");
			respuesta = this.manejador.crearRespuesta(cadena);
			return respuesta;
		}
		
		/************************************************************************************/
		/********  Lista los productos ******************************************************/
		
		else if(tipo_peticion.equals(VERPRODUCTOS)){
			int i=0;
			String cadena = new String();
			System.out.println("Entramos en verproductos");
			int contador = this.catalogos.devolverContador();
			String[] id = new String[contador];
			for (i=0; i<contador; i++){
				id[i] = String.valueOf(i+1);
			}
			if (contador==0){
				cadena = ServicioCatalogo.ERRORBUSQUEDA;
			}
			else{
			 try{
				String[] resultado = this.catalogos.seleccionarProductos(id);
				for (i=0; i<resultado.length; i++){
					String apoyo = resultado[i]+":";
					cadena += apoyo;
				}/** fin el for */
				String ultimo = "final2:";
				cadena += ultimo;
				System.out.println(cadena);
				this.log.apuntar("se han listado productos");
			 }/** fin el try */
			catch(Exception e){
				e.printStackTrace(System.out);
				cadena = ServicioCatalogo.EXCEPCION;
				log.apuntar(e.getMessage());
			 }/** fin el catch */
			}/** fin el else */
			System.out.println("Salimos de verProductos");
			respuesta = this.manejador.crearRespuesta(cadena);
			return respuesta;
		}
		
		/************************************************************************************/
		/********  Lista los atributos ******************************************************/
		
		else if(tipo_peticion.equals(VERATRIBUTOS)){
			int i=0;
			String cadena = new String();
			System.out.println("Entramos en veratributos");
			int contador = this.atributos.devolverContador();
			if (contador==0){
				cadena = ServicioCatalogo.ERRORBUSQUEDA;
			}
			else{
				String[] id = new String[contador];
				for (i=0; i<contador; i++){
					id[i] = String.valueOf(i+1);
				}
				try{
				 String[] resultado = this.atributos.seleccionarAtributos(id);
				 String[] valores = this.atributos.seleccionarValor(id);
				 for (i=0; i<resultado.length; i++){
					 String apoyo = "atributo"+":"+resultado[i]+":"+"valor"+":"+valores[i]+":";
					 cadena += apoyo;
				 }/** fin el for */
				 String ultimo = "final2:";
				 cadena += ultimo;
				 System.out.println(cadena);
				 this.log.apuntar("se han listado atributos");
				}/** fin el try */
				catch(Exception e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;
					log.apuntar(e.getMessage());
				}/** fin el catch */
			}/** fin el else */
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		
		/************************************************************************************/
		/********  Productos de una categoría ***********************************************/
		
		else if(tipo_peticion.equals(PRODUCTOCATEGORIA)){
			String cadena = new String();
			System.out.println("Entramos en PRODUCTOCATEGORIA");
			int i=0;
			String[] categoria = this.manejador.elementosBusqueda(mySoapMessage);
			if (categoria[0].equals(ServicioCatalogo.ERROR)){
				cadena = ServicioCatalogo.ERROR;
			}
			else{
				try{
					String[] resultado = this.catalogos.visualizarProductos(categoria[1]);
					for (i=0; i<resultado.length; i++){
						String apoyo = resultado[i]+":";
						cadena += apoyo;
					}/** fin el for */
					String ultimo = "final2:";
					cadena += ultimo;
					System.out.println(cadena);
				}/** fin el try */
				catch(Exception e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;
					log.apuntar(e.getMessage());
				}/** fin el catch */
			}/** fin el else */
		 respuesta = this.manejador.crearRespuesta(cadena);
		}
		
		/************************************************************************************/
		/********  Atributos de un producto *************************************************/
		
		else if(tipo_peticion.equals(ATRIBUTOSPRODUCTO)){
			String cadena = new String();
			System.out.println("Entramos en atributosproducto");
			int i=0;
			String[] atributs = this.manejador.elementosBusqueda(mySoapMessage);
			if (atributs[0].equals(ServicioCatalogo.ERROR)){
				cadena = ServicioCatalogo.ERROR;
			}
			else{
				try{
					String[] resultado = this.catalogos.visualizarAtributos(atributs,this.atributos);
					for (i=0; i<resultado.length; i++){
						String apoyo = resultado[i]+":";
						cadena += apoyo;
					}/** fin el for */
					String ultimo = "final2:";
					cadena += ultimo;
					System.out.println(cadena);
				}/** fin el try */
				catch(Exception e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;
					log.apuntar(e.getMessage());
				}/** fin el catch */
			}/** fin el else */
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		
		/************************************************************************************/
		/********  Atributos a partir de un producto ****************************************/
		
		else if(tipo_peticion.equals(PRODUCTOATRIBUTO)){
			String cadena = new String();
			int i=0;
			String[] atributs = this.manejador.elementosBusqueda(mySoapMessage);
			if (atributs[0].equals(ServicioCatalogo.ERROR)){
				cadena = ServicioCatalogo.ERROR;
			}
			else{
				String[] atri = new String[4];
				try{
					if (atributs[0].equals("producto")){
						atri[0] = "categoria";
						atri[1] = "0";
						atri[2] = atributs[0];
						atri[3] = atributs[1];
					}
					String[] resultado = this.catalogos.visualizarAtributos(atri,this.atributos);
					for (i=0; i<resultado.length; i++){
						String apoyo = resultado[i]+":";
						cadena += apoyo;
					}/** fin el for */
					String ultimo = "final2:";
					cadena += ultimo;
					System.out.println(cadena);
				}/** fin el try */
				catch(Exception e){
					e.printStackTrace(System.out);
					cadena = ServicioCatalogo.EXCEPCION;
					log.apuntar(e.getMessage());
				}/** fin el catch */
			}/** fin el else */
			respuesta = this.manejador.crearRespuesta(cadena);
		}
		
		/*****************************************************************************************/
		else {
					System.out.println("Error en la peticion");
					String cadena = ServicioCatalogo.ERROR;
					this.log.apuntar(ServicioCatalogo.ERROR);
					// creo la respuesta para que la devuelva al método
					respuesta = this.manejador.crearRespuesta(cadena);
			  } /** fin else */
		return respuesta;	
	}/** fin realizar peticion */
	
	/*******************************************************************************************/
		
}/** fin de ServicioCatalogo */
