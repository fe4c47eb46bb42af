/*
 * Keeps a MySQL table named id that pairs a numeric peer identifier, id_par, with a JXTA
 * identifier string, id_jxta. The constructor opens a single connection and then drops and
 * recreates the table, so each instance starts with no rows. insertarDatos and actualizarId share
 * the in-memory counter contador to hand out new id_par values. The two lookup methods translate
 * between the columns, quitarDatosId deletes by id_par, and desconectarseCatalogos closes the
 * connection.
 */
package com.obdenor.bases;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

 
public class  BaseDeDatosId
{

/**
 * Used by every method; it stays null when the constructor fails to connect, because that
 * exception is only printed.
 */
Connection conn = null;
/**
 * Holds the last id_par handed out and is never read from the table, so numbering restarts at 1 in
 * each new instance, matching the freshly recreated table.
 */
int 	contador=0;

public BaseDeDatosId	()
		{
		String userName="root";
		String password = System.getProperty("catalogop2p.bd.password", "");
		String url = "jdbc:mysql://localhost/test";
		try{
			// Loads the MySQL driver class so that DriverManager can resolve the jdbc:mysql URL on
			// the next line.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			conn=DriverManager.getConnection(url,userName,password);
			System.out.println("Conexion con la base de datos establecida");
			// crearBaseDeDatos either returns true or throws, so this message prints whenever
			// table creation succeeds.
			if(crearBaseDeDatos())
				{
				System.out.println("Se ha creado la base de  datos");
				}
			}
		catch (Exception E) { System.out.println("No se puede conectar con el servidor de la Base de Datos");}
			
		}


public boolean crearBaseDeDatos() throws SQLException
		{
		Statement s = conn.createStatement ();
		// The drop lets the create below succeed on every run, at the cost of discarding all rows
		// from earlier runs.
		s.executeUpdate( "DROP TABLE IF EXISTS id" );
		// The table has no key or unique constraint, so repeated id_par or id_jxta values are
		// accepted; the lookups below read only one matching row.
		s.executeUpdate( "CREATE TABLE id(id_par CHAR (40), id_jxta CHAR(80))" );
		return true;
		}
	
		

Connection devolverConector(){return conn;}

		
	
public void insertarDatos(String array)
 		{
 		int count=0;
 		try 
		    {
		    // Incremented before use, so the first call stores id_par "1" and the second "2"; the
		    // counter advances even when the insert then fails.
		    contador++;
      		String contador_string = String.valueOf(contador);
     		PreparedStatement s = conn.prepareStatement("INSERT INTO id(id_par,id_jxta) VALUES (?,?)");
			s.setString(1, contador_string);
			s.setString(2, array);
			count = s.executeUpdate();
			s.close();
			System.out.println( new StringBuffer( String.valueOf( count ) ).append( " filas que que han sido insertadas").toString() );
			}
		catch(SQLException e) {System.out.println("Se ha producido un error en una sentencia SQL");}
		}


public void desconectarseCatalogos()
	    {
	    if(conn != null)
	    	{
	    	try {
	    	conn.close();
	        System.out.println("Conexion con la Base de DAtos terminada");
	    	}
	        catch (Exception e) {}
	        }
	     }


/**
 * Returns the number of rows removed: 0 when no row has that id_par or when an SQL error is
 * swallowed, and possibly more than 1 if id_par was repeated.
 */
public int quitarDatosId(String identificador)
		{
		int count=0;
		try 
    		{
   			PreparedStatement s = conn.prepareStatement("DELETE FROM id WHERE id_par=?");
   				s.setString(1,identificador);
   			count=s.executeUpdate();
      			s.close();
      			if(count==0)
      				{System.out.println("No ha podido efectuarse la eliminacion del elemento ");}
   			}
		catch(SQLException e) {}
		return count;
		}


/**
 * array[0] is the current id_jxta and array[1] the new one. The row is replaced by a delete plus
 * an insert that keep the same id_par, or a new one when array[0] has no row. SQL errors reach
 * the caller here.
 */
public boolean actualizarId(String[] array) throws SQLException
	{
	boolean resultado = false;	
	String identificador = null;
	int count = 0;
	ResultSet auxiliar = null;
	System.out.println(array[0]);
     System.out.println(array[1]);
	Statement s = conn.createStatement ();
	PreparedStatement p = conn.prepareStatement("SELECT id_par FROM id WHERE id_jxta=?");
     p.setString(1, array[0]);
    auxiliar = p.executeQuery();
    
    // If several rows share array[0], the id_par of the last row read is kept.
    while( auxiliar.next() ) 
           {identificador = auxiliar.getString( 1 );}
    // An id_jxta with no row, as after the server restarts, gets a new id_par as insertarDatos gives.
    if( identificador == null )
           {identificador = String.valueOf( ++contador );}
    // Every row with that id_par is removed before one new row is written. For example, with row
    // (3,"a") and array {"a","b"}, one row is deleted and (3,"b") is inserted; with no "a" row and
    // contador at 3, id_par "4" is used, 0 rows are deleted and (4,"b") is inserted.
    PreparedStatement h = conn.prepareStatement("DELETE FROM id WHERE id_par=?");
   	h.setString(1,identificador);
   	count=h.executeUpdate();
     System.out.println( new StringBuffer( "Elementos eliminados:" ).append( count ).toString() );
	PreparedStatement g = conn.prepareStatement("INSERT INTO id(id_par,id_jxta) VALUES (?,?)");
	g.setString(1, identificador);
	g.setString(2, array[1]);
	count = g.executeUpdate();
	System.out.println( new StringBuffer( "Elementos introducidos:" ).append( count ).toString() );
    System.out.println("Se ha ejecutado el cambio de identificador");
	// Set only after both updates succeed; a failing statement throws instead, so every normal
	// return is true.
	resultado=true;
   	p.close();
     h.close();
     g.close();
     auxiliar.close();
     s.close();
	return resultado;
	
	}



/**
 * Maps an id_jxta to its id_par using the first matching row; returns null when there is no match
 * or when an SQL error is swallowed.
 */
public String identificadorCorrespondientePar(String id)
	{
	String resultado = null;	
	ResultSet auxiliar = null;
	try
		{
		Statement s = conn.createStatement ();
		PreparedStatement p = conn.prepareStatement("SELECT id_par FROM id WHERE id_jxta=?");
	     p.setString(1, id);
	    auxiliar = p.executeQuery();
	    if( auxiliar.next() )
	    	{resultado = auxiliar.getString( 1 );}
		auxiliar.close();
		p.close();
		s.close();
		}
	catch(SQLException e) {}
	return resultado;
	
	}



/**
 * Reverse of identificadorCorrespondientePar: maps an id_par to its id_jxta, with null for no
 * match or an SQL error.
 */
public String identificadorCorrespondienteJxta(String id)
	{
	String resultado = null;	
	ResultSet auxiliar = null;
	try
		{
		Statement s = conn.createStatement ();
			PreparedStatement p = conn.prepareStatement("SELECT id_jxta FROM id WHERE id_par=?");
	     p.setString(1, id);
		    auxiliar = p.executeQuery();
		if( auxiliar.next() )
			{resultado = auxiliar.getString( 1 );}
		auxiliar.close();
		p.close();
		s.close();
		}
	catch(SQLException e) {}
	return resultado;
	
	}

}
