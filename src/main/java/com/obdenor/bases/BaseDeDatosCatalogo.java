package com.obdenor.bases;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Like BaseDeDatosAtributos, each instance opens its own connection and rebuilds catalogos, with
 * id as primary key.
 */
public class BaseDeDatosCatalogo {
	
	Connection con=null;
	/**
	 * Lives only in memory and starts at 0 together with the freshly emptied table. The ids "1",
	 * "2", ... issued by one instance therefore do not collide.
	 */
	int contador=0;
	
	public BaseDeDatosCatalogo(){ 
		
		String userName = "root";
		String password = System.getProperty("catalogop2p.bd.password", "");
		String url = "jdbc:mysql://localhost/test";
		
		try {
			Class.forName ("com.mysql.jdbc.Driver").newInstance ();
			con = DriverManager.getConnection (url, userName, password);
			System.out.println ("Conexion con la base de datos establecida");
			if(crearBaseDeDatos()){
				System.out.println("Se ha creado la base de  datos");
			}
		
		}catch (Exception E){
			System.out.println ("No se puede conectar con el servidor de la Base de Datos");
		}
		
	}	
		
	/**
	 * Metodo encargado de crear la base de datos, por el uso exclusivo que le daremos la borramos si existe y la
	 * volvemos a crear
	 * 
	 * @return este metodo devolvera true si se ha creado con exito la base de datos 
	 * @throws SQLException salta esta excepcion si hay algun problema con la Base de Datos 
	 */
		
	public boolean crearBaseDeDatos() throws SQLException{
		
		java.sql.Statement s = con.createStatement();
		s.executeUpdate("DROP TABLE IF EXISTS catalogos");
		s.executeUpdate ("CREATE TABLE catalogos(id CHAR (40), PRIMARY KEY (id),categoria CHAR(40), producto CHAR(40),catalogo CHAR(40),id_par CHAR(40))");
		
		return true;
	}

		
	/**
	 * Método que nos devuelve la conexión con esta base de datos
	 * 
	 * @return la conexión de la Base de Datos para los catalogos
	 */
		
	public Connection devolverConector(){
		
		return con;
	}
		
		
		
	
		
	/**
	 * Metodo que nos sirve para obtener el contador de los productos que hay en la Base de Datos. El cual nos permitira obtener el id asociado a cada 
	 * producto
	 * 
	 * @return nos devuelve el contador para poder asignar el id
	 */
		
	public int devolverContador(){
		
		
		// Equals the last id issued, or 0 before any insert.
		return contador;
	}
		
	/**
	 * Metodo encargado de insertar los datos correspondientes a los catalogos en su respectiva base de datos
	 * 
	 * @param aux array donde se encuentra la informacion del producto que se desea ingresar en la base de datos
	 * @return nos devuelve el identificador asociado al producto ingresado
	 */
    
	public String insertarDatos(String aux[]){
		
		
		
		String id=null;
		String categoria=null;
		String id_par=null;
		String producto=null;
		String catalogo=null;
		
		// aux alternates labels and values: categoria at 1, producto at 3, catalogo at 5, id_par
		// at 7. At least 8 slots are needed.
		categoria=aux[1];
		producto=aux[3];
		catalogo=aux[5];
		id_par=aux[7];
		
		try {
			
			// The counter advances before the insert, so a failed insert still uses up its number.
			// The id is then returned even though no row exists. Example: the third call returns
			// "3".
			contador++;
            id=String.valueOf(contador);
            
           
			java.sql.PreparedStatement s = con.prepareStatement("INSERT INTO catalogos(id,categoria,producto,catalogo,id_par)VALUES(?,?,?,?,?)");
			s.setString(1,id);
	    	s.setString(2,categoria);
	    	s.setString(3,producto);
	    	s.setString(4,catalogo);
	    	s.setString(5,id_par);
	    	
	        int count = s.executeUpdate();

	        s.close();
	        
	        System.out.println(count + " filas que que han sido insertadas");
			
		} catch (SQLException e) {
		
			 e.printStackTrace(System.out);
		}
		
		return id;
		
		
	}
	
	/**
	 * Metodo para desconectar
	 */
	
	public void desconectarseCatalogos(){
		if (con != null){
	      try{
	          con.close ();
	          System.out.println ("Conexion con la Base de Datos terminada");
	        }catch(Exception e){ }
	      
		}
	}
	/**
	 * Metodo encargado de eliminar el producto indicado por los identificadores
	 * 
	 * @param identificador_producto es el identificador del producto que se desea eliminar
	 * @param identificador_par se indica el identificador de par en el que el producto se encuentra registrado
	 * @param base es la base de datos de atributos correspondiente a los catalogos
	 * @return devuelve un booleano true o false dependiendo si se ha realizado correctamente la eliminacion
	 */
	
	
	public boolean quitarDatosCatalogos(String identificador_producto, String identificador_par, BaseDeDatosAtributos base){
		
		// The product is removed only if it is listed under identificador_par. Attribute rows go
		// first, and the catalog row goes only when at least one attribute row was deleted. The
		// result is true only when the catalog row was deleted. Since id is the primary key, at
		// most one row matches.
		int count=0;
		String identificador;
		boolean devolucion=false;
		ResultSet auxiliar=null;
		
		try {	
			
			Statement s = con.createStatement();
		
			java.sql.PreparedStatement p = con.prepareStatement ("SELECT id FROM catalogos WHERE id_par=?");
			p.setString(1,identificador_par);
			auxiliar=p.executeQuery();
			
			while(auxiliar.next()){
				
				identificador = auxiliar.getString(1);
				
				if(identificador.equals(identificador_producto)){
					
					try{
						
						count=base.quitarDatosAtributo(identificador_producto);
						if(count!=0){
							count=0;
							java.sql.PreparedStatement k = con.prepareStatement("DELETE FROM catalogos WHERE id=?");
							k.setString(1,identificador_producto);	
							count= k.executeUpdate();
							s.close();
							if(count!=0){
								System.out.println("Se ha eliminado el elemento indicado");
								devolucion=true;
							}
						}
						else
							System.out.println("No ha podido efectuarse la eliminacion del producto ");
						
					}catch(SQLException e){
						e.printStackTrace(System.out);
					}
				}
				else
					System.out.println("Queremos eliminar otro producto");
			}
			
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}
		if(count==0){
			System.out.println("No se ha permitido eliminar ese producto porque no pertenecia a ese par");
		}
		
		return devolucion;
	}
	
	/**
	 * Método utilizado para buscar los algun producto con similares caracteristicas al que se indica
	 * 
	 * @param base es la base de datos de atributos correspondiente a los catalogos
	 * @param aux que es el array donde tenemos las caracteristicas necesarias para realizar la busqueda
	 * @return nos devuelve es array donde se tienen los identificadores de todos los productos con esas caracteristicas
	 * @throws SQLException salta si hay problemas en la base de datos
	 */
	
	public String[] buscar(BaseDeDatosAtributos base, String[] aux) throws SQLException{
	
		ResultSet auxiliar=null;
		String categoria,producto;
		String[] cadena= new String[20];
		String[] identificadores=new String[20];
		boolean encontrar=false;
		int cont=1;
		int i,j;
		
		
		// aux[1] is the category and aux[3] the product, both matched with LIKE. From aux[4] on
		// come the attribute criteria in the layout buscarAtributos reads. They are copied
		// starting at cadena[1] so cadena[0] can take each candidate id. cadena has 20 slots, so
		// aux may have at most 23 entries; unused slots stay null and end the criteria.
		categoria=aux[1];
		producto=aux[3];
		
		i=4;
		j=1;
		
		while(i<aux.length){
			cadena[j]=aux[i];
			System.out.println(cadena[j]);
			i++;
			j++;
		}
		
		
		java.sql.Statement s = con.createStatement();
		java.sql.PreparedStatement p = con.prepareStatement ("SELECT id,categoria,producto,catalogo FROM catalogos WHERE categoria like ? && producto like ?");
		p.setString(1,categoria);
		p.setString(2,producto);
		
		auxiliar=p.executeQuery();
		
		i=0;
		while(auxiliar.next()){
			
			encontrar=false;
			
			String identificador = auxiliar.getString(1);
			cadena[0]=identificador;
			System.out.println(cadena[0]);
			encontrar=base.buscarAtributos(cadena);
			if(encontrar){
				identificadores[i]=identificador;
				i++;
			}	
		}
		
		// With no match the result is the single entry "0", which callers must tell apart from a
		// real id. The count loop needs a null after the last id, so at most 19 matches fit.
		if(i>0){
			j=0;
			cont=0;
			while(identificadores[j]!=null){
				cont++;
				j++;
			}
		
		}
		else 
			identificadores[0]="0";
	
		
		String[] resp=new String[cont];
		j=0;
		
		while(identificadores[j]!=null){	
			resp[j]=identificadores[j];
			j++;
		}
		
		p.close();
		auxiliar.close();	
		s.close();
		
		return resp;
	}
	
	
	/**
	 * Método que se utiliza para recuperar los datos de un producto
	 * 
	 * @param id el identificador de ese producto
	 * @param base que indica la base de datos correspondiente a los catalogos
	 * @return los datos correspondientes al producto en forma de array
	 * @throws SQLException salta si hay problemas con la base de datos
	 */
	
	
public String[] seleccionarDatosCatalogo(String id, BaseDeDatosAtributos base) throws SQLException{
	
	// Layout: id, categoria, producto, catalogo and id_par as label/value pairs (10 slots), then
	// the attribute layout from seleccionarDatosAtributos. An unknown id gives an empty array. A
	// null column cuts the result at that point.
	String[] resultado=new String[100];
	int j=0;
	int m=0;
	ResultSet auxiliar=null;
	
	java.sql.Statement s = con.createStatement();
	java.sql.PreparedStatement p = con.prepareStatement ("SELECT id,categoria,producto,catalogo,id_par FROM catalogos WHERE id=?");
	p.setString(1,id);
	auxiliar=p.executeQuery();
	
	if(auxiliar.next()){
		resultado[j]="id";
		resultado[j+1]=auxiliar.getString(1);
		resultado[j+2]="categoria";
		resultado[j+3]=auxiliar.getString(2);
		resultado[j+4]="producto";
		resultado[j+5]=auxiliar.getString(3);
		resultado[j+6]="catalogo";
		resultado[j+7]=auxiliar.getString(4);
		resultado[j+8]="id_par";
		resultado[j+9]=auxiliar.getString(5);
		j=j+10;
		
		String[] aux=base.seleccionarDatosAtributos(id);
		m=0;
		resultado=java.util.Arrays.copyOf(resultado,Math.max(resultado.length,j+aux.length+1));
			
		while(m<aux.length){
			resultado[j]=aux[m];
			m++;
			j++;
		}
		
	}
	
	p.close();
	auxiliar.close();
	s.close();
	
	int cont=0;
	j=0;


	while(resultado[j]!=null){
		cont++;
		j++;
	}

	String[] resp= new String[cont];
	j=0;

	while(resultado[j]!=null){	
		resp[j]=resultado[j];
		j++;
	}

	
	return resp;
}

/**
 * Metodo que selecciona las categorias de unos productos
 * 
 * @param id es un array de identificadores
 * @return array de categorias
 * @throws SQLException salta si hay problemas con la base de datos
 */
	
public String[] seleccionarCategorias(String[] id) throws SQLException{

	// Returns distinct categories in first-seen order; ids without a catalog row are skipped.
	// Entries are contiguous, so the duplicate scan always ends at slot j, where a new category is
	// appended. At most 99 fit.
	String[] resultado= new String[100];
	int i=0;
	int j=0;
	int cont=0;
	java.sql.ResultSet auxiliar=null;
	
	i=0;
	j=0;
	while(i<id.length){
		
		java.sql.Statement s = con.createStatement();
		java.sql.PreparedStatement p = con.prepareStatement ("SELECT categoria FROM catalogos WHERE id=?");
		p.setString(1,id[i]);
		auxiliar=p.executeQuery();
		
		if(auxiliar.next()){
			String categoria=auxiliar.getString(1);
			int k=0;
			boolean esta_presente=false;
				
			k=0;
			while(true){
				if(resultado[k]==null){
					if(!esta_presente)
						resultado[j++]=categoria;
					break;
				}
				if(resultado[k].equals(categoria))
					esta_presente=true;
				k++;
				
			}
		}
		auxiliar.close();
		p.close();
		s.close();
		
		i++;
	}
	i=0;
	
	while(resultado[i]!=null){
		cont++;
		i++;
	}
	
	String[] solucion= new String[cont];
	i=0;
	
	while(i<cont){
		solucion[i]=resultado[i];
		System.out.println(solucion[i]);
		
		i++;
	}
	
	return solucion;
}

/**
 * Método utilizado para seleccionar los productos asociados a los identificadores indicados
 * 
 * @param id es un array de identificadores
 * @return devuelve un array con los productos asociados a esos identificadores
 * @throws SQLException salta si hay problemas en la base de datos
 */

public String[] seleccionarProductos(String[] id) throws SQLException{
	// Same deduplication and 99-entry limit as seleccionarCategorias, on the producto column.
	String[] resultado= new String[100];
	int i=0;
	int j=0;
	int cont=0;
	java.sql.ResultSet auxiliar=null;
	
	System.out.println("Entramos en seleccionarProductos");
	
	i=0;
	j=0;
	while(i<id.length){
		
		java.sql.Statement s = con.createStatement();
		java.sql.PreparedStatement p = con.prepareStatement ("SELECT producto FROM catalogos WHERE id=?");
		p.setString(1,id[i]);
		auxiliar=p.executeQuery();
		
		if(auxiliar.next()){
			
			String producto=auxiliar.getString(1);
			int k=0;
			boolean esta_presente=false;
		
			k=0;
			while(true){
				if(resultado[k]==null){
					if(!esta_presente)
						resultado[j++]=producto;
					break;
				}
				if(resultado[k].equals(producto))
					esta_presente=true;
				k++;
			
			}
		}
		auxiliar.close();
		p.close();
		s.close();
		
		i++;
	}
	i=0;
	
	while(resultado[i]!=null){
		cont++;
		i++;
	}
	
	String[] solucion= new String[cont];
	i=0;
	
	while(i<cont){
		solucion[i]=resultado[i];
		System.out.println(solucion[i]);
		
		i++;
	}
	System.out.println("Salimos de seleccionarProductos");
	
	return solucion;
}


/**
 * Metodo que es utilizado para visualizar los productos correspondientes a una categoria
 * 
 * @param category es la categoria seleccionada por el usuario
 * @return devuelve un array con los productos que pertenecen a esa categoria
 * @throws SQLException salta si hay problemas con la base de datos
 */

public String[] visualizarProductos(String category) throws SQLException{
	String[] resultado= new String[100];
	int i=0;
	int j=0;
	int cont=0;
	java.sql.ResultSet auxiliar=null;
	
	System.out.println("Entramos en seleccionarProductos");
	
	java.sql.Statement s = con.createStatement();
	// Uses an exact match here, unlike the LIKE in buscar. Results are deduplicated the same way
	// as in seleccionarProductos.
	java.sql.PreparedStatement p = con.prepareStatement ("SELECT producto FROM catalogos WHERE categoria=?");
	p.setString(1,category);
	auxiliar=p.executeQuery();
		
	while(auxiliar.next()){
			
		String producto=auxiliar.getString(1);
		int k=0;
		boolean esta_presente=false;
		
		k=0;
		while(true){
			if(resultado[k]==null){
				if(!esta_presente)
					resultado[j++]=producto;
				break;
			}
			if(resultado[k].equals(producto))
				esta_presente=true;
			k++;
		}
	}
	i=0;
	
	while(resultado[i]!=null){
		cont++;
		i++;
	}
	
	String[] solucion= new String[cont];
	i=0;
	
	while(i<cont){
		solucion[i]=resultado[i];
		System.out.println(solucion[i]);
		
		i++;
	}
	System.out.println("Salimos de visualizarProductos");
	
	return solucion;
}

/**
 * Método utilizado para la visualizacion de los atributos pertenecientes a un determinado producto de una categoria
 * 
 * @param id es el array donde se indican la categoria y el producto
 * @param base es la base de datos de atributos correspondiente a los catalogos
 * @return array donde se recogen todos los atributos correspondientes a un producto específico de una categoria dada
 * @throws SQLException salta si hay problemas en la base de datos
 */

public String[] visualizarAtributos(String[] id, BaseDeDatosAtributos base) throws SQLException{
	
	// Concatenates the attribute layouts of every matching catalog row, without the ids they came
	// from. Products with no attribute rows add nothing. The 100 slots, with a null needed after
	// the last entry, allow at most 24 attribute rows in total.
	String[] resultado=new String[100];
	int j=0;
	int m=0;
	ResultSet auxiliar=null;
	// id[1] is the category and id[3] the product. Category "0" means any category.
	String category=id[1];
	String product=id[3];
	String identificador=new String();
	
	
	if(category.equals("0")){
		
		java.sql.PreparedStatement p = con.prepareStatement ("SELECT id FROM catalogos WHERE producto=?");
		p.setString(1,product);
		auxiliar=p.executeQuery();
		
		while(auxiliar.next()){
			
			identificador=auxiliar.getString(1);
			String[] aux=base.seleccionarDatosAtributos(identificador);
			m=0;
				
			while(m<aux.length){
				resultado[j]=aux[m];
				m++;
				j++;
			}
		}
		
		p.close();
		auxiliar.close();	
	}
	else{
		java.sql.Statement s = con.createStatement();
		java.sql.PreparedStatement p = con.prepareStatement ("SELECT id FROM catalogos WHERE categoria=? && producto=?");
		p.setString(1,category);
		p.setString(2,product);
		auxiliar=p.executeQuery();
		
		while(auxiliar.next()){
			
			identificador=auxiliar.getString(1);
			String[] aux=base.seleccionarDatosAtributos(identificador);
			m=0;
				
			while(m<aux.length){
				resultado[j]=aux[m];
				m++;
				j++;
			}
		}
		
		p.close();
		auxiliar.close();	
		s.close();
	}
	
	
	int cont=0;
	j=0;


	while(resultado[j]!=null){
		cont++;
		j++;
	}

	String[] resp= new String[cont];
	j=0;

	while(resultado[j]!=null){	
		resp[j]=resultado[j];
		j++;
	}

	
	
	return resp;
	}

}
