package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Each method creates a new Shell on the default Display, opens one dialog on it and returns what
 * that dialog's open() returns.
 */
public class gestorVentanas {

	 
	//La primera función se encarga de pedir al usuario que peticion quiere realizar en el catalogo de productos
		
	 public String[] escogerPeticion()
	 	{  
		 Display display = Display.getDefault();
		 Shell shell = new Shell(display); 
		 // Only this method disables the parent shell before opening its dialog.
		 shell.setEnabled(false); 
		 NewDialog inst = new NewDialog(shell, SWT.NULL);
		 // Result array comes straight from NewDialog; its length and contents are set by that
		 // dialog.
		 String[] petic=inst.open();
		 return  petic;
	 	}
	 	 
	 //Esta segunda funcion pregunta al usuario si quiere realizar una nueva operacion sobre el catalogo
	 
	  public String otraOperacion()
	  	{
		  Display display_otra = Display.getDefault();
		  Shell shell_otra = new Shell(display_otra); 
		  RealizarOtraOperacion inst_otra = new RealizarOtraOperacion(shell_otra, SWT.NULL);
		  String decision=inst_otra.open();
		  return decision; 
	  	}
	  
	 // Esta tercera funcion permite elegir a que catalogo desea el usuario insertar datos
	 
	  public String elegirtipoRegistro()
	  	{
		  Display display_registro = Display.getDefault();
		  Shell shell_registro = new Shell(display_registro); 
		  tipoRegistro inst_registro = new tipoRegistro(shell_registro, SWT.NULL);
		  String tipo_registro=inst_registro.open();
		  return tipo_registro;
	  	}
	  
	 //Esta cuarta función permite elegir el directorio donde se encuentra el catalogo en el que se desea insertar el 
	 //producto
	  
	  public String eleccionCatalogoRegistro()
	  	{
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  eleccionCatalogoregistro inst = new eleccionCatalogoregistro(shell, SWT.NULL);
		  String ruta = inst.open();
		  return ruta;
	  	}
 
	 
	//Esta quinta función se encarga de pedir al usuario los diferentes elementos que va a insertar en cada uno
     //de los atributos.
	  
	  public String[] elementosRegistro()
	  	{
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  ElementosRegistro inst = new ElementosRegistro(shell, SWT.NULL);
		  String[] tabla=inst.open();
		  return tabla;
	  	}
	  
	  
	 //Esta función se encarga de obtener los diferentes atributos de los elementos a registrar
	  public String[] elementosAtributo()
	  	{
		  String [] tabla;
		  Display display2 = Display.getDefault();
		  Shell shell2 = new Shell(display2); 
		  elementosAtributos inst2 = new elementosAtributos(shell2, SWT.NULL);
		  tabla=inst2.open();
		  return tabla;
	  	}
	  
	 //Esta función pregunta por si se desea introducir otra clase de productos 
	  
	  public String otroProducto()
	  	{
		  Display display_otro = Display.getDefault();
		  Shell shell_otro = new Shell(display_otro); 
		  registrarOtroProducto inst_otro = new registrarOtroProducto(shell_otro, SWT.NULL);
		  String resp=inst_otro.open();
		  return resp; 
	  	}
	     
	 
	 //Esta función obtiene el tipo de búsqueda a realizar
	  
	  public String tipoBusqueda()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  tipoBusqueda inst = new tipoBusqueda(shell, SWT.NULL);
		  String tipo_busqueda=inst.open();
		  return tipo_busqueda;
	  }
	 
	 //Esta función obtiene los distintos elementos de búsqueda rellenados por el usuario
	  public String[] elementosBusqueda()
	  {
		  Display display_busq = Display.getDefault();
		  Shell shell_busq = new Shell(display_busq); 
		  elementosBusqueda inst_busq = new elementosBusqueda(shell_busq, SWT.NULL);
		  String[] elementos_busqueda=inst_busq.open();
		  return elementos_busqueda;
	  }
	//Obtiene el uso que quiere realizar el usuario de la búsqueda 
	  public String tipoLista()
	  {
		  Display display_lista = Display.getDefault();
		  Shell shell_lista = new Shell(display_lista); 
		  tipoLista inst_lista = new tipoLista(shell_lista, SWT.NULL);
		  String tipo_lista=inst_lista.open();
		  return tipo_lista;
	  } 
	 // Obtiene los elementos a eliminar por bloques 
	  public String elementosParaEliminar()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  eliminarElementos inst = new eliminarElementos(shell, SWT.NULL);
		  String numero_elementos = inst.open();
		  return numero_elementos;
	  }
	  
	  // Obtiene los elementos a eliminar individuales
	  
	  public String eliminarElementos()
	  {
		  Display display_ident = Display.getDefault();
		  Shell shell_ident = new Shell(display_ident); 
		  identificadorElemento inst_ident = new identificadorElemento(shell_ident, SWT.NULL);
		  String id_producto = inst_ident.open();
		  return id_producto;
	  }
	
	  // Muestra un cuadro con la selección del producto a eliminar en caso de coincidencias
	  public String seleccionBusqueda(String[] array)
	  {
		  Display display_sel_pro = Display.getDefault();
		  Shell shell_sel_pro = new Shell(display_sel_pro); 
		  seleccion_busqueda inst_sel_pro = new seleccion_busqueda(shell_sel_pro, SWT.NULL);
		  String pro_elegida = inst_sel_pro.open(array);
		  return pro_elegida;
	  }
	  
	  
	  /**
	   * array fills the attribute list and tabla fills the value list. Returns {atributo, valor};
	   * both entries are null if the dialog was closed without accepting.
	   */
	  public String[] mostrarAtributos(String []array, String[] tabla)
	  {
		  Display display_sel_pro = Display.getDefault();
		  Shell shell_sel_pro = new Shell(display_sel_pro); 
		  muestraDeAtributos inst_sel_pro = new muestraDeAtributos(shell_sel_pro, SWT.NULL);
		  // This call hides the shell created just above before its dialog is shown.
		  String[] pro_elegida = inst_sel_pro.open(array, tabla);
		  return pro_elegida;
	  }
	  
	  public String decisionCompra()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  decisionCompra inst = new decisionCompra(shell, SWT.NULL);
		  String resultado = inst.open();
		  return resultado;
	  }
	  
	  public String[] datosProveedor()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  datosProveedor inst = new datosProveedor(shell, SWT.NULL);
		  String resultado[] = inst.open();
		  return resultado;  
	  }
	  
	  public String[] datosCompra()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  datosCompra inst = new datosCompra(shell, SWT.NULL);
		  String resultado[] = inst.open();
		  return resultado;  
	  }
	  
	  public String[] obtenerPrecio()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  obtenerPrecio inst = new obtenerPrecio(shell, SWT.NULL);
		  String resultado[] = inst.open();
		  return resultado; 
	  }
	  
	  public String precioMayorMenor()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  precioMayorMenor inst = new precioMayorMenor(shell, SWT.NULL);
		  String resultado = inst.open();
		  return resultado;
	  }
	  
	  public String[] nombrePar()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  nombrePar inst = new nombrePar(shell, SWT.NULL);
		  String resultado[] = inst.open();
		  return resultado; 
	  }

	  public void excepcion()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  Excepcion inst = new Excepcion(shell, SWT.NULL);
		  inst.open();
	  }
	  
	  public void error()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  Error inst = new Error(shell, SWT.NULL);
		  inst.open();
	  }
	  
	  public void bien()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  Bien inst = new Bien(shell, SWT.NULL);
		  inst.open();
	  }
	  
	  public void noConecta()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  NoConecta inst = new NoConecta(shell, SWT.NULL);
		  inst.open();
	  }
	  	  
	  /**
	   * The boolean result is whatever MostrarProductos.open returns for datos.
	   */
	  public boolean mostrarProductos(String[] datos)
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  MostrarProductos inst = new MostrarProductos(shell, SWT.NULL);
		  boolean resultado = inst.open(datos);
		  return resultado; 
	  }
	  
	  /**
	   * datos, atributos and valores are forwarded unchanged to MostrarMisRegistros.open.
	   */
	  public boolean mostrarMisRegistros(String[] datos, String[] atributos, String[] valores)
	  {
	      Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  MostrarMisRegistros inst = new MostrarMisRegistros(shell, SWT.NULL);
		  boolean resultado = inst.open(datos, atributos, valores);
		  return resultado;
 
	  }
	  public void noMasElementos()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  NoMasElementos inst = new NoMasElementos(shell, SWT.NULL);
		  inst.open();
	  }
	  
	  public void errorBusqueda()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  ErrorBusqueda inst = new ErrorBusqueda(shell, SWT.NULL);
		  inst.open();
	  }
	  
	  public void errorEliminacion()
	  {
		  Display display = Display.getDefault();
		  Shell shell = new Shell(display); 
		  ErrorEliminacion inst = new ErrorEliminacion(shell, SWT.NULL);
		  inst.open();	  
	  }
	 

}
