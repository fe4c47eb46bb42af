/*
 * Stores supplier records in a MySQL table named proveedores, keyed by supplier name. The
 * constructor connects and then drops and recreates the table, so each instance starts empty. Both
 * insertarDatos and seleccionarDatosProveedores work with a flat array of alternating labels and
 * values, so a returned record has the same layout that insertarDatos reads.
 * desconectarseProveedores closes the single connection.
 */
package com.obdenor.bases;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

 
public class  BaseDeDatosProveedores
{

Connection con = null;
int 	contador=0;

public BaseDeDatosProveedores()
		{
		String userName="root";
		String password = System.getProperty("catalogop2p.bd.password", "");
		String url ="jdbc:mysql://localhost/test";
		try{
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			con=DriverManager.getConnection(url,userName,password);
			System.out.println("Conexion con la base de datos establecida");
			if(crearBaseDeDatos())
				{
				System.out.println("Se ha creado la base de  datos");
				}
			}
		catch (Exception E) { System.out.println("No se puede conectar con el servidor de la Base de Datos");}
			
		}
		

public boolean crearBaseDeDatos() throws SQLException
		{
		Statement s = con.createStatement ();
		s.executeUpdate( "DROP TABLE IF EXISTS proveedores" );
		// nombre is the primary key, so inserting a second supplier with the same name raises an
		// SQL error, which insertarDatos prints and swallows.
		s.executeUpdate( "CREATE TABLE proveedores(nombre CHAR (40), PRIMARY KEY (nombre)," +
													"direccion CHAR(40)," +
													"localidad CHAR(40)," +
													"provincia CHAR(40)," +
													"codigopostal CHAR(40)," +
													"pais CHAR(40))");
		return true;
		}
	
		

public Connection devolverConector(){return con;}

	
	
	

public int devolverContador()
	{
	return contador;
	}
		
	
/**
 * Reads only the odd indexes: [1] nombre, [3] direccion, [5] localidad, [7] provincia, [9]
 * codigopostal, [11] pais. The label strings at even indexes are ignored, and an array shorter
 * than 12 throws before the try block.
 */
public String insertarDatos(String[] array)
 		{
 			System.out.println("Entramos en insertarDatos del Proveedor");
 			int count=0;
 			String nombre = array[1];
 			String direccion = array[3];
 			String localidad = array[5];
 			String provincia = array[7];
 			String codigopostal=array[9];
 			String pais=array[11];
 			try 
		    	{
		    	System.out.println("Ahora en el try");
     			PreparedStatement s=con.prepareStatement("INSERT INTO proveedores(nombre,direccion,localidad,provincia,codigopostal,pais)VALUES(?,?,?,?,?,?)");
				s.setString(1, nombre);
				s.setString(2, direccion);
				s.setString(3, localidad);
				s.setString(4,provincia);
				s.setString(5,codigopostal);
				s.setString(6,pais);
				
				count = s.executeUpdate();
				s.close();
				System.out.println(count+" filas que que han sido insertadas");
				}
		   	catch(SQLException e) {e.printStackTrace(System.out);}
		   	// Returns the supplier name whether or not the insert succeeded.
		   	return nombre;
		   	}
		   	
		   	
		   	

public void desconectarseProveedores()
		    {
		    if(con != null)
		    	{
		    	try {
		    		con.close();
		        	System.out.println("Conexion con la Base de Datos terminada");
		    		}
		       	 catch (Exception e) {}
		     	   }
		 		}





public String[] seleccionarDatosProveedores(String id) throws SQLException
	{
	// Fixed 100-slot buffer, of which a matching row fills the first 12 slots with label and value
	// pairs in column order.
	String[] resultado = new String[100];
	int j=0;	
	ResultSet auxiliar = null;
	try
		{
		Statement s = con.createStatement ();
			PreparedStatement p = con.prepareStatement("SELECT * FROM proveedores WHERE nombre=?");
		     p.setString(1, id);
			auxiliar = p.executeQuery();
		if( auxiliar.next() ) 
			{
          	resultado[j]="nombre";
           	resultado[j+1] = auxiliar.getString( 1 );
           	resultado[j+2]="direccion";
           	resultado[j+3] = auxiliar.getString( 2 );
           	resultado[j+4]="localidad";
           	resultado[j+5] = auxiliar.getString( 3 );
           	resultado[j+6]="provincia";
           	resultado[j+7] = auxiliar.getString( 4 );
           	resultado[j+8]="codigopostal";
           	resultado[j+9] = auxiliar.getString( 5 );
           	resultado[j+10]="pais";
           	resultado[j+11] = auxiliar.getString( 6 );
           	j=j+12;
         	}
		p.close();
		auxiliar.close();
		s.close();
		
		}
	catch(SQLException e) {e.printStackTrace(System.out);}
	// The result is cut at the first null slot, so it has 0 entries when no row matches. A null
	// column also cuts it short: if direccion is null, slot 3 is null, cont is 3, and the result
	// is {"nombre", name, "direccion"}.
	int cont=0;
	j=0;
	while(resultado[j]!=null)
		{cont++;j++;}
	String[] resp = new String [cont];
	for(j=0;resultado[j]!=null;j++)
		{resp[j]=resultado[j];}
	
	return resp;
	}



}
