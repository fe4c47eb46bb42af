package com.obdenor.catalogop2p.p2p;

import com.obdenor.lib.soap.CambioID;
import com.obdenor.lib.soap.ExcepcionMensajeSOAP;
import com.obdenor.lib.soap.PeticionBusqueda;
import com.obdenor.lib.soap.PeticionEliminar;
import com.obdenor.lib.soap.PeticionProveedor;
import com.obdenor.lib.soap.PeticionRegistro;
import com.obdenor.lib.soap.ProductoAtributo;
import com.obdenor.lib.soap.atributosProducto;
import com.obdenor.lib.soap.productosCategoria;
import com.obdenor.lib.soap.varAtributos;
import com.obdenor.lib.soap.varCategoria;
import com.obdenor.lib.soap.varProducto;
import com.obdenor.lib.utiles.Log;
import com.obdenor.manejadores.ManejadoresCadenas;
import com.obdenor.manejadores.ManejadoresMensajesSoap;
import com.obdenor.ventanas.gestorVentanas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPMessage;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * ClienteServicio es la clase encargada de realizar invocaciones SOAP a su servicio Web.
 * Por lo general contiene los métodos correspondientes a las operaciones que queremos realizar
 * sobre el catalog (registrar, buscar, eliminar).
 */

public class ClienteServicio {

	//peticiones que se van a poder elegir
	public static final String REGISTRAR = "registrar";
	public static final String BUSCAR = "buscar";
	public static final String ELIMINAR = "eliminar";
	public static final String PRODUCTOSREGISTRADOS = "registros";
	public static final String PRODUCTOSBUSCADOS = "buscados";
	
	//ficheros que se van a utilizar en el cliente
	public static final String PRIMERREGISTRO = "primerregistro.txt";
	public static final String PROVEE = "proveedor.txt";
	public static final String PROVEEDORES = "proveedores.txt";
	public static final String NUESTROSPRODUCTOS = "nuestrosproductos.txt";
	
	public static final String EXCEPCION = "Se produjo una excepcion en el servidor";
	public static final String ERROR = "Su peticion no era correcta";
	public static final String ERRORBUSQUEDA = "No se encuentra en la base de datos";
	public static final String ERRORELIMINACION = "No ha podido eliminarse";
	public static final String BIEN = "Su peticion se ha realizado correctamente";

	
	

	/**
	 * Stores the caller's own data before dispatching. peticion must equal one of REGISTRAR,
	 * BUSCAR, ELIMINAR, PRODUCTOSREGISTRADOS or PRODUCTOSBUSCADOS. Any other value only prints an
	 * error, and a null peticion throws NullPointerException.
	 */
	public void invocarServicio(String peticion,String ultimo){
		ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
        manejador.almacenarDatosPropios(ultimo);
        if(peticion.equals(REGISTRAR)){
    		registrar(ultimo);
    	}
    	else if(peticion.equals(BUSCAR)){
    		buscar(ultimo);
    	}
    	else if(peticion.equals(ELIMINAR)){
    		eliminar(ultimo);
    	}
    	else  if(peticion.equals(PRODUCTOSREGISTRADOS)){
    		mostrarRegistros();
    	}
    	else if(peticion.equals(PRODUCTOSBUSCADOS)){
    		mostrarBusquedas();
    	}
    	else{
    		System.out.println("Error en la peticion");
    	}
	}
	
	
	/**
	 * peticion de registro de productos en un catalog
	 * cuando el cliente genere una peticion para registrar se pasara a ejecutar 
	 * este metodo que las ventanas recogidas son las de registrar.
	 * 1ºlectura de registro, registrando al proveedor en el catalog
	 * 2ºexiste la opcion de cargar productos mediante archivos, ventana que nos va a permitir elegir 
	 * 		este o no
	 * 3ºvamos introduciendo atributos y valores hasta que queremos dejar de hacerlo, posible elección de añadir más
	 * 		productos
	 * La diferencia entre un  otro es la mayor o menor preguntas que hace el cliente para generar la 
	 * peticion formal.
	 */
	public void registrar(String ultimo){
		//objetos para las ventanas, recoger datos de los ficheros xml, logs y el manejador de los mensajes
		//soap
		gestorVentanas gestor = new gestorVentanas();
    	Log log = new Log("log_aplicacion");
    	ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
    	
    	//file para la comprobacion de primer registro de un productor, para ello se buscara si existe o no el fichero
    	File provee = new File(PRIMERREGISTRO);

    
    //para comprobar si se registro un productor en el catalog
		if(provee.exists()) {
			System.out.println("Ya habia registrado algo antes");
		}
		else {		//primer registro
			// The marker file is written before the supplier request is sent, and removed again
			// when the send fails or the reply is null, so a later call tries again.
			try {
				String [] datos = null;
				//se va a crear un fichero con el mensaje de primer registro
				String total = "Registramos por primera vez";
				File pro = new File(PRIMERREGISTRO);
				FileWriter escritor = new FileWriter(pro,true);
				escritor.write(total);
				escritor.write("\r\n");
				escritor.flush();
				escritor.close();
				//se va a crear una peticion para registrar al proveedor en la tabla
				BufferedReader br = new BufferedReader(new FileReader(PROVEE));
				String s = br.readLine();
				ManejadoresCadenas man_cadenas = new ManejadoresCadenas();
				datos = man_cadenas.datosProveedor(s);
				   
		        PeticionProveedor registro = new PeticionProveedor(datos);
		        SOAPMessage mySoapMessage = registro.devolverMensaje();
		        SOAPMessage resultado = manejador.envioRecepcionMensajeSoap(mySoapMessage);
		        if(resultado == null){
		        	System.out.println("No ha podido registrarse en la tabla de proveedores");
		        	log.apuntar("No ha podido registrarse en la tabla de proveedores");
		        	provee.delete();
		        }
			}//try
			catch(Exception e){
				log.apuntar(e.getMessage());
				e.printStackTrace(System.out);
				provee.delete();
			}
		}//else
		//seleccion de metodo de introducir datos por archivo o no
		String tipo_registro = gestor.elegirtipoRegistro();
	
	if(tipo_registro == "registrar_productos"){		//proceso sin entrada de archivos
		boolean exit = false;
		
		while(!exit){
		String []tabla = gestor.elementosRegistro();
		//recaudo el numero , categoria, producto, atributos
		int contador = Integer.parseInt(tabla[4]);
		int i=0;
		int k=0;
		int elementos = 0;
		String[] result = new String[100];
		//recoger de la ventana los valores para registrar
		for(i=0;tabla[i]!="atributos";i++){
			elementos++;
			result[i] = tabla[i];
		}
		//identificador del que nos quiere dar info del producto
		result[3] = ultimo;
		
		//se mete la constante atributo para crear el mensaje con ella
		elementos++;
		
		// The price always comes first, stored as "atributo", name, "valor", value. Example:
		// contador 3 gives the price plus 2 more entries from elementosAtributo. result holds 100
		// entries, and writing past that throws.
		if(contador>0){
		//valores de precio
			String[] precio = gestor.obtenerPrecio();
			result[elementos] = "atributo";
			elementos++;
			result[elementos] = precio[0];
			elementos++;
			result[elementos] = "valor";
			elementos++;
			result[elementos] = precio[1];
			elementos++;
		
		
		 for(k=0;k<contador-1;k++){
			String[] tabla2 = gestor.elementosAtributo();
			
			//ESCRIBIR LOS DEMAS ATRIBUTOS
			for(i=0;i<tabla2.length;i++,elementos++){
				result[elementos] = tabla2[i];
			}
		 }//for del tamaño de los atributos
		}//if comprobacion atributos
		
		//codificamos en la peticion
		PeticionRegistro registro = new PeticionRegistro(result);
		
		//buscar la posicion donde empieza el atributo
		int indice = 0;
		// With contador 0 there is no "atributo" entry and the scan stops at the first empty slot.
		for(i=0;result[i]!=null && result[i]!="atributo";i++){
			indice++;
		}
		
		SOAPMessage nuevo = null;
		// Entries are added two at a time to the message held by registro, and each result is
		// stored back so the request accumulates. Example: atributo, precio, valor, 10 gives the
		// pairs [atributo, precio] and [valor, 10].
		for(i=indice;result[i]!=null;i++){
			String[] aux = new String[2];
			aux[0] = result[i];
			i++;
			aux[1] = result[i];
			nuevo = registro.devolverMensaje();
			SOAPMessage nuevo2 = manejador.anadirAtributos(nuevo, aux);
			registro.colocarMensaje(nuevo2);
		}
		nuevo= registro.devolverMensaje();
		//envio del mensaje
		SOAPMessage resultado = manejador.envioRecepcionMensajeSoap(nuevo);
		
		// The first reply entry is either one of the error texts above or the identifier given to
		// the product.
		String [] identificador = manejador.comprobarLista(resultado);
			if(identificador[0].equals(ERROR)){
				gestor.error();				//mensaje de error
				// Restarts the loop without asking otroProducto, so the user is prompted for a new
				// product.
				continue;
			}	
			else if (identificador[0].equals(EXCEPCION)){
				gestor.excepcion();		//mensaje de excepcion en el servidor
				continue;
			}
			else{
				File archiv = new File(NUESTROSPRODUCTOS);
				// The line format is id:field:...:final2:, appended with CRLF to
				// NUESTROSPRODUCTOS.
				String producto = identificador[0]+":";
				
				for(k=0;result[k]!=null;k++){
					producto = producto + result[k]+":";
				}
				producto = producto+"final2:";
			
				try{
					FileWriter escritor = new FileWriter(archiv,true);
					escritor.write(producto);
					escritor.write("\r\n");
					escritor.flush();
					escritor.close();
					gestor.bien();
					log.apuntar("se ha registrado un producto");
				}
				catch (IOException e){
					e.printStackTrace(System.out);
				}
			}
			String resp = gestor.otroProducto();
			// Any answer other than "si" ends the loop.
			if( resp!= "si"){
				exit = true;
			}
		}
	}//if de productos manualmente
	else{
		// Flattens every product into one list: "nuevo_producto", categoria, producto, catalogos,
		// ultimo, then "atributo", name, "valor", value for each attribute. The list grows with
		// each product. A missing child element makes getChild return null, and the exception is
		// caught below.
		String [] productos = new String[100];
		int j=0;
		try{
			SAXBuilder builder = new SAXBuilder(false);
			
			String ruta = gestor.eleccionCatalogoRegistro();
		    
			File archivo = new File(ruta);
		    Document doc = builder.build(archivo);

		    
		    Element raiz = doc.getRootElement();
		    List <Element> nuevoproductos = raiz.getChildren("nuevo_producto");
		    
		    System.out.println("Formada por:"+nuevoproductos.size()+ " equipos");
		    
			//ahora se va a recorrer el fichero y almacenar los elementos en un array
			
			Iterator i = nuevoproductos.iterator();
			while(i.hasNext()) {
				productos[j++] = "nuevo_producto";
				
				Element e = (Element) i.next();

				//categoria, producto, catalogo
				Element categoria = e.getChild("categoria");
				productos[j++] = categoria.getText();
				
				Element producto = e.getChild("producto");
				productos[j++] = producto.getText();
				
				Element catalogo = e.getChild("catalogos");
				productos[j++] = catalogo.getText();
				
				productos[j++] = ultimo;
				
				Element atributos = e.getChild("atributos");	
			    List atri = atributos.getChildren("atributo");
			    Iterator it = atri.iterator();
			    List val = atributos.getChildren("valor");
			    Iterator value = val.iterator();
			    
			    String[] atributo = new String[atri.size()];
			    int cont = 0;
			    while(it.hasNext()){
			    	Element ayuda = (Element)it.next();
			    	atributo[cont] = ayuda.getText();
			    	cont++;
			    }
			    
			    String[] valor = new String[val.size()];
			    cont = 0;
			    while(value.hasNext()){
			    	Element ayuda = (Element)value.next();
			    	valor[cont] = ayuda.getText();
			    	cont++;
			    }
			    
			    
			    // Names and values are paired by position over the values. Fewer names than values
			    // throws, and extra names are dropped. Room is left for the next product's first
			    // entries and a closing null.
			    productos = Arrays.copyOf(productos, j + 4 * valor.length + 6);
			    for(cont = 0;cont<valor.length;cont++){
			    	productos[j++] = "atributo";
			    	productos[j++] = atributo[cont];
			    	productos[j++] = "valor";
			    	productos[j++] = valor[cont];
			    }
			}
			// productos is filled without gaps, so this count equals the entries written.
			int cont = 0;
			for(j=0;productos[j]!=null;j++)
				++cont;
			
			String[] solucion = new String[cont];
			
			
			
			for(j=0;j<cont;j++){
				solucion[j] = productos[j];
				System.out.println(solucion[j]);
			}
			
			 cont = 0;
			
			 // Starts at 1 to skip the first "nuevo_producto" marker.
			 int ind=1;		//comienzo en un nuevo producto
			
			
		for(int k=0;k<nuevoproductos.size();k++){
			 String [] regist = new String[100];
			int m=0;
			 
			
			  
			// Copies one product's fields up to the next marker. ind + m then lands on that
			// marker, and the ind++ at the end steps past it. Example: a 7-field first product
			// leaves ind at 8, then 9.
			for(j=ind;j<solucion.length&&solucion[j]!="nuevo_producto";j++){    //guardar en el otro array
				regist[m] = solucion[j];
				
				m++;
			}
			ind = ind + m;
			//codificamos en la peticion
			PeticionRegistro registro = new PeticionRegistro(regist);
			
			//buscar la posicion donde empieza el atributo
			int indice = 0;
			// Each product in the file must have at least one attribute.
			for(m=0;regist[m]!="atributo";m++){
				indice++;
			}
			
			SOAPMessage nuevo = null;
			
			for(m=indice;regist[m]!=null;m++){
				String[] aux = new String[2];
				aux[0] = regist[m];
				m++;
				aux[1] = regist[m];
				nuevo = registro.devolverMensaje();
				SOAPMessage nuevo2 = manejador.anadirAtributos(nuevo, aux);
				registro.colocarMensaje(nuevo2);
			}
			nuevo= registro.devolverMensaje();
			//envio del mensaje
			SOAPMessage resultado = manejador.envioRecepcionMensajeSoap(nuevo);
			
			// Each product gets its own request and reply. A rejected product does not stop the
			// rest.
			String [] identificador = manejador.comprobarLista(resultado);
			
			
				if(identificador[0].equals(ERROR)){
					gestor.error();				//mensaje de error
				}	
				else if (identificador[0].equals(EXCEPCION)){
					gestor.excepcion();		//mensaje de excepcion en el servidor
				}
				else{
					File archiv = new File(NUESTROSPRODUCTOS);
					String producto = identificador[0]+":";
					
					for(j=0;regist[j]!=null;j++){
						producto = producto + regist[j]+":";
					}
					producto = producto+"final2:";
				
					try{
						FileWriter escritor = new FileWriter(archiv,true);
						escritor.write(producto);
						escritor.write("\r\n");
						escritor.flush();
						escritor.close();
						gestor.bien();
					}
					catch (IOException e){
						e.printStackTrace(System.out);
						log.apuntar(e.getMessage());
					}
				}
			
			ind++;
		 }
		log.apuntar("se han registrado todos los productos de un catálogo");
	    }//try
		catch(Exception e) {
			e.printStackTrace();
	    	log.apuntar(e.getMessage());
		}
	}//else
	}
		
		
		
		/**
		 * Se genera el mensaje para buscar elementos en la base de datos
		 */
		public void buscar(String ultimo){
			//objetos de ventanas, manejador y logs
			gestorVentanas gestor = new gestorVentanas();
			ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
			Log log = new Log("log_aplicacion");
			// Ahora le preguntamos que tipo de búsqueda quiere realizar
			String tipo_busqueda =gestor.tipoBusqueda();
			
			if(tipo_busqueda == "busca"){
				// Ahora me pide los parametros que quiere para buscar
				String [] elementos_busqueda = gestor.elementosBusqueda();
				
				//numero
				int contador = Integer.parseInt(elementos_busqueda[3]);
			
				//auxiliares
				int i =0;
				int k=0;
				int elementos = 0; 
				String[] result = new String[100];
				//ATRIBUTOS
				for(i=0;elementos_busqueda[i]!="atributos";i++){
					elementos++;
					result[i] = elementos_busqueda[i];
				}
			
				
			
				for(k=0;k<contador;k++){
					String[] atributos = gestor.elementosAtributo();
				
					//ESCRIBIR LOS DEMAS ATRIBUTOS
					for(i=0;i<atributos.length;i++,elementos++){
						// For "precio", the pair "comparacion" and the chosen comparison is
						// inserted after the name. Example: atributo, precio, valor, 10 becomes
						// atributo, precio, comparacion, <choice>, valor, 10.
						if(atributos[i].equals("precio")){
							String comparacion = gestor.precioMayorMenor();
							result[elementos] = atributos[i];
							elementos++;
							result[elementos] = "comparacion";
							elementos++;
							result[elementos] = comparacion;
						}
						else{
							result[elementos] = atributos[i];
						}
					}
				}//for del tamaño de los atributos
			
			
				// The request is built from the window fields. Attributes reach the message only
				// through anadirAtributos below.
				PeticionBusqueda busqueda = new PeticionBusqueda(elementos_busqueda);
			
				//buscar la posicion donde empieza el atributo
				int indice = 0;
				for(i=0;result[i]!=null && result[i]!="atributo";i++){
					indice++;
				}
				
				SOAPMessage nuevo = null;
				// Same pairwise accumulation as in registrar.
				for(i=indice;result[i]!=null;i++){
					String[] aux = new String[2];
					
					aux[0] = result[i];
					
					i++;
					aux[1] =result[i];
					
					nuevo = busqueda.devolverMensaje();
					SOAPMessage nuevo2 = manejador.anadirAtributos(nuevo, aux);
					busqueda.colocarMensaje(nuevo2);
				}
				nuevo= busqueda.devolverMensaje();
			
			
				//enviamos el mensaje y esperamos la respuesta del servidor
				SOAPMessage resultado = manejador.envioRecepcionMensajeSoap(nuevo);
				//si es lista, hay que buscar
				String [] devolucion = manejador.comprobarLista(resultado);
				if(devolucion[0].equals(ERROR)){
					gestor.error();       //error partir del cliente
				}	
				else if (devolucion[0].equals(EXCEPCION)){
					gestor.excepcion(); //excepcion entre los servidores
				}
				else if(devolucion[0].equals(ERRORBUSQUEDA)){
					gestor.errorBusqueda();   //no esta en busqueda
				}
			
				else{
					for(i=0;i<devolucion.length;i++){
						System.out.println(devolucion[i]);
					}
					gestor.bien();
					log.apuntar("se ha realizado una búsqueda en la base de datos");
				}
		}//if
			else{	//aqui es lista
				// Category listing takes three round trips: categories, products in the chosen
				// category, attributes of the chosen product. Product listing takes two. Otherwise
				// all attributes are listed.
				String tipo_lista = gestor.tipoLista();
				if(tipo_lista == "categoria"){
					varCategoria cat = new varCategoria();
					SOAPMessage category = cat.devolverMensaje();
					String cat_elegida = manejador.visualizar(category);
					if(cat_elegida.equals(ERROR)){
						System.out.println(ERROR);
						gestor.error();
					}	
					else if (cat_elegida.equals(EXCEPCION)){
						gestor.excepcion();
					}
					else if(cat_elegida.equals(ERRORBUSQUEDA)){
						gestor.errorBusqueda();
					}
					else{
						productosCategoria prod = new productosCategoria(cat_elegida);
						SOAPMessage product = prod.devolverMensaje();
						String prod_elegido = manejador.visualizar(product);
						atributosProducto atri = new atributosProducto(cat_elegida,prod_elegido);
						SOAPMessage atribut = atri.devolverMensaje();
						manejador.visualizarAtributos(atribut);
					}
				}//if categoria
				else if(tipo_lista == "producto"){
					varProducto prod = new varProducto();
					SOAPMessage product = prod.devolverMensaje();
					String prod_elegido = manejador.visualizar(product);
					if(prod_elegido.equals(ERROR)){
						System.out.println(ERROR);
						gestor.error();
					}	
					else if (prod_elegido.equals(EXCEPCION)){
						gestor.excepcion();		
					}
					else if(prod_elegido.equals(ERRORBUSQUEDA)){
						gestor.errorBusqueda();   
					}
					else{
						ProductoAtributo atri = new ProductoAtributo(prod_elegido);
						SOAPMessage atribut = atri.devolverMensaje();
						manejador.visualizarAtributos(atribut);
					}
				}//producto
				//atributos de la base de datos
				else{
					varAtributos atri = new varAtributos();
					SOAPMessage atribut = atri.devolverMensaje();
					manejador.visualizarAtributos(atribut);
				}
				
				log.apuntar("Se han listado productos que hay en la base de datos");
			}
		}
		

	
	/**
	 * Peticion de eliminar elementos de los cátalogos
	 */
		public void eliminar(String ultimo){
			//objetos de ventanas, manejador y logs
			gestorVentanas gestor = new gestorVentanas();
			ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
			Log log = new Log("log_aplicacion");
			
			String numero_elementos = gestor.elementosParaEliminar();
			//convertimos a entero
			int contador = Integer.parseInt(numero_elementos);
			String [] id_producto = new String [contador];
			for(int i=0;i<contador;i++){
				id_producto[i] = gestor.eliminarElementos();
			}
			
			//para el mensaje soap
			String par = ultimo;
			
			//peticion eliminar
			PeticionEliminar elimina = new PeticionEliminar(id_producto,par);
			SOAPMessage mimens = elimina.devolverMensaje();
	        SOAPMessage resultado = manejador.envioRecepcionMensajeSoap(mimens);
	        
	        //respuesta
	        String [] devolucion = manejador.comprobarLista(resultado);
	        if(devolucion[0].equals(ERROR)){
				System.out.println(ERROR);
				gestor.error();
				}	
			else if (devolucion[0].equals(EXCEPCION)){
				System.out.println(EXCEPCION);
			}
			else if(devolucion[0].equals(ERRORELIMINACION)){
				System.out.println(ERRORELIMINACION);
				gestor.errorEliminacion();
			}
			else{
				System.out.println(BIEN);
				gestor.bien();
				log.apuntar("Se han eliminado elementos de la base de datos");
			}
			
		}
		
		/**
		 * registros cordinados por un productor, se mira en la carpeta que tenemos del archivo con esos
		 * registros.
		 */
		
		public void mostrarRegistros(){
			ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
			manejador.mostrarRegistros();
		}
		/**
		 * mostrar las búsquedas de un consumidor, si las hubiera hecho
		 */
		
		public void mostrarBusquedas(){
			ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
			manejador.mostrarBusquedas();
		}
		
		/**
		 * En caso de necesitar el cambio de identificación del peer, se lo comunicaremos al servidor
		 * @param anterior identificación anterior del peer
		 * @param ultimo nueva identificación del peer
		 * @return true si se ha recibido respuesta a la peticion
		 * @throws ExcepcionMensajeSOAP
		 */
		public boolean cambioIdPar(String anterior, String ultimo) throws ExcepcionMensajeSOAP{
			SOAPMessage resultado = null;
			ManejadoresMensajesSoap manejador = new ManejadoresMensajesSoap();
			Log log = new Log("log_aplicacion");
			//peticion cambio identificacion
			CambioID peticion = new CambioID(anterior,ultimo);
			boolean devolucion = false;
			SOAPMessage mimens = peticion.devolverMensaje();
			
			try{
				resultado = manejador.envioRecepcionMensajeSoap(mimens);
				if(resultado==null){
					//error no enviado
					System.out.println("Se produjo un error mientras enviaba la peticion de cambio de ID");
				}
				else{
					//si lo ha aceptado
					devolucion = true;
					log.apuntar("se ha cambiado de identificación en la base de datos");
				}
			}
			catch(Exception e){
					System.out.println("No se ha enviado la peticion de Cambio de Identificación");
					e.printStackTrace(System.out);
					log.apuntar(e.getMessage());
					//no lo ha aceptado
					devolucion = false;
			}
			return devolucion;
		}
		
}
