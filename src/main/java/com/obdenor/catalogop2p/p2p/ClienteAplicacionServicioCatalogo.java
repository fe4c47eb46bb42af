/*
 * Runs the interactive catalog client. It configures a peer named "cliente", joins the CatalogoP2P
 * group, discovers peers and sets the first advertisement found as the destination. It then calls
 * cambioIdPar with the last stored peer name and the name the user just entered; only on success
 * does it save the name and loop over catalog requests. After that, a purchase loop either matches
 * the user's purchase data against supplier lines in proveedores.txt and starts a ClienteCompra
 * search, runs a ServidorComercio to wait for buyers, or ends. Every dialog goes through the
 * shared gestorVentanas.
 */
package com.obdenor.catalogop2p.p2p;

import com.obdenor.comercio.p2p.ClienteCompra;
import com.obdenor.comercio.p2p.ServidorComercio;
import com.obdenor.lib.p2p.ExcepcionP2P;
import com.obdenor.lib.p2p.GrupoDePeers;
import com.obdenor.lib.p2p.Pares;
import com.obdenor.lib.soap.ExcepcionMensajeSOAP;
import com.obdenor.ventanas.gestorVentanas;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Enumeration;

import net.jxta.protocol.PeerAdvertisement;

 
 
public class ClienteAplicacionServicioCatalogo
{
		
	public static final String REGISTRAR = "registrar";
	public static final String BUSCAR = "buscar";
	public static final String ELIMINAR = "eliminar";
	public static final String PRODUCTOSREGISTRADOS = "registros";
	public static final String PRODUCTOSBUSCADOS = "buscados";
	/**
	 * These file names are relative to the working directory.
	 */
	public static final String PROVEE = "proveedor.txt";
	public static final String PROVEEDORES ="proveedores.txt";
	public static final String NUESTROSPRODUCTOS ="nuestrosproductos.txt";
	public static final String EXCEPCION = "Se produjo una excepcion en el servidor";
	public static final String ERROR = "Su peticion no era correcta";
	public static final String BIEN = "Su peticion ha sido aceptada";
	String peticion=null;
	public static final String DIRECTORIOS_DE_CATALOGOS ="./catalogos";
	public static final String ARCHIVOS_DE_CATALOGOS ="catalogos.xml";
	public String[] array;
	public double id_producto;
	/**
	 * Created at the start of main and used for all user prompts.
	 */
	public static gestorVentanas gestor;
 	public static final String NOMBRE_GRUPO = "CatalogoP2P";
 	public static final String DESCRIPCION_GRUPO = "Grupo JXTA donde está implementado el programa CatalogoP2P";


public static void main(String[] args)
	{
		
	gestor = new gestorVentanas();
	Pares par = new Pares("cliente");
		
	try{
		int i=0;
		System.out.println("Conectando... Por favor, espere");
		par.limpiarCache();
		String[] nombrepar=gestor.nombrePar();
		System.out.println("NombrePar: "+nombrepar[0]);
		// nombrepar[0] is the peer name here and later becomes ultimo, the name passed to every
		// service call.
		par.configuraPeer(nombrepar[0],nombrepar[1],9710,9711,NOMBRE_GRUPO);
		String ultimo = new String();
		String anterior = null;
		String peticion = null;
		System.out.println("Bienvenido a Catalogo v1.0");
		i=0;
		boolean exit = false;
		System.out.println("Llegamos hasta aqui?");
		GrupoDePeers grupo = new GrupoDePeers(par.grupoCatalogo);
		ClienteServicioCatalogoP2P cliente = new ClienteServicioCatalogoP2P(grupo);
		grupo.descubrirPeers(null,null);
		// Only cached advertisements whose Name attribute equals "usuario_peer" are returned.
		Enumeration enumPeers=grupo.descubrirPeersDelCache("Name","usuario_peer");
		if(enumPeers!=null){System.out.println("Se ha encontrado algo");}
		boolean salir=false;
		
		// Only the first advertisement found is tried
		while((enumPeers!=null)&&(enumPeers.hasMoreElements())&&(salir==false))
			{
			System.out.println("Probemos con este anuncio");
			cliente.setDestinatario((PeerAdvertisement)enumPeers.nextElement()); 
			boolean acabar=false;
			ClienteServicio client = new ClienteServicio();
			String[] pares = par.leerNombresPeer();
			int k=0;
			// k stops at the first null, so pares[k-1] is the last stored name. pares must hold at
			// least one name before a null, otherwise k-1 is -1 and the index throws.
			for(k=0;pares[k]!=null;k++)
				{}
			anterior=pares[k-1];
			ultimo=nombrepar[0];
			System.out.println("Nombre último: "+ultimo);
			// On false, the request and purchase menus are skipped and gestor.noConecta is shown
			// instead.
			boolean ultimavez= client.cambioIdPar(anterior,ultimo);
			if(ultimavez==true)
			{
				
				
				
				par.guardarEnFichero(ultimo);
				while(acabar!=true)
					{
					String[] petic = gestor.escogerPeticion();
					System.out.println(petic[0]);
					peticion = petic[0];
					client.invocarServicio(peticion,ultimo);
					String decision=gestor.otraOperacion();
					// Any answer other than "si", including null, ends the request loop.
					if(!"si".equals(decision))
						{acabar=true;}
					}
					
					
					
					
				boolean otravez=true;
				while(otravez)
					{
					String decision_compra = gestor.decisionCompra();
					if(decision_compra.equals("comprar"))
    					{
   						String[] sigo = new String[100];
   						String[] compra = gestor.datosCompra();
   						for(i=0;i<compra.length;i++){System.out.println(compra[i]);}
   						try
   							{
   							// sigo grows with the supplier file, keeping a null after its last line.
   							BufferedReader br=new BufferedReader(new FileReader(PROVEEDORES));
   							String s;
     						 	i=0;
     						 	while((s=br.readLine())!=null)
     						 		{if(i==sigo.length-1){sigo=Arrays.copyOf(sigo,sigo.length*2);}
     						 		sigo[i]=s; 
      							 i++;
      				 			}
     						 	br.close();
     						   }
		   					catch(Exception e){e.printStackTrace(System.out);}
		  					boolean seguir=true;
		  					
		  					String[] proveedor = new String[100];
		  					// Stops at the first null slot or as soon as a supplier matches;
		  					// proveedor then keeps the matched fields.
		  					for(i=0;sigo[i]!=null&&seguir==true;i++)
		  						{
		  						int j=0;
	   							int contador=0;
	   							int indice=0;
   								exit = false;
   								String apoyo= new String();
   								j=0;
   								// Each line holds the supplier's fields separated by ':' and ends with "null"
    							while(exit==false)
   									{
   		   						// contador is where the current field starts and indexOf finds the
   		   						// next ':'. For a line such as "N:Calle:null:", proveedor[0] is
   		   						// "N", proveedor[1] is "Calle", and the "null" field stops
   		   						// parsing. Every field, including the "null" marker, needs a ':'
   		   						// after it, or substring receives -1 and throws.
   		   						indice= sigo[i].indexOf(":",contador);
    	   			 				apoyo = sigo[i].substring(contador,indice);
    	   			 
    	   			 				System.out.println(apoyo);
   	 								indice++;
	      		    				contador = indice;
    								if(apoyo.equals("null")){exit=true;}
    								else {
	     		 						   proveedor[j]=apoyo;}
	   								j++;
   									}
   		   					// A supplier matches when its first field equals compra[0] and its
   		   					// third field equals compra[1].
   		   					if (proveedor[0].equals(compra[0])&&proveedor[2].equals(compra[1]))
       		   					{seguir=false;
		   								}
	   									}
					
	   		   			if(seguir){System.out.println("Los datos del proveedor no son conocidos");}
	   		   			else
							{
       		   		
       		   			ClienteCompra clientecompra = new ClienteCompra (grupo);
       		   			System.out.println("ultimo antes de entrar: "+ultimo);	
       		   			// Passes the proveedor.txt file name and the current peer name.
       		   			String [] comprador = clientecompra.datosComprador(PROVEE,ultimo);
       		   			System.out.println("Hemos obtenido los datos del comprador");
       		   			clientecompra.buscarComerciante(grupo,proveedor,comprador);
       		   				
       		   			
       		   			}
						}
							
					
					else if(decision_compra.equals("esperar"))
						{
		
						// Runs the commerce server in this thread; the purchase question is asked
						// again only when ejecutar returns.
						ServidorComercio comercio = new ServidorComercio(grupo);
    						comercio.inicializar();
		        			comercio.ejecutar();	
							
						}
					else
						{
							System.out.println("Se va a salir del programa");
							otravez=false;
						}
			
				}
			
			}
			else {gestor.noConecta();}
	
		System.out.println("Se acabo el cliente");
		salir=true;
		}
		
		
					
				
				
			
		}
	catch(ExcepcionP2P ep2p)
			{System.out.println("Se produjo una excepcion durante el proceso P2P");}
		
	catch(ExcepcionMensajeSOAP ems)
			{System.out.println("Se produjo una excepcion al enviar mensajes SOAP");}
	catch(Exception e)
			{
			System.out.println("Se produjo una excepcion durante el transcurso de unestra aplicación");
			e.printStackTrace(System.out);
			}
	}


}
