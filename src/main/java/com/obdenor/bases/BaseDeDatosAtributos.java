package com.obdenor.bases;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Each instance opens its own connection to the local test schema and rebuilds the atributos
 * table, so creating one discards every attribute stored before. A row is one (id, atributo,
 * valor) triple. The table has no key, so one product id may own many rows.
 */
public class BaseDeDatosAtributos {

	/**
	 * Stays null when loading the driver or connecting fails. Every method except
	 * desconectarseCatalogos needs it set.
	 */
	Connection conn=null;
	
	public BaseDeDatosAtributos(){ 
		
			String userName = "root";
			String password = System.getProperty("catalogop2p.bd.password", "");
			String url = "jdbc:mysql://localhost/test";
		
			try {
				Class.forName ("com.mysql.jdbc.Driver").newInstance ();
				conn = DriverManager.getConnection (url, userName, password);
				System.out.println ("Conexion con la base de datos establecida");
				// Runs inside the same try, so an SQL failure while rebuilding the table prints
				// the connection message even though conn is already open.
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
		
			java.sql.Statement s = conn.createStatement();
			s.executeUpdate("DROP TABLE IF EXISTS atributos");
			s.executeUpdate ("CREATE TABLE atributos(id CHAR (40),atributo CHAR(40), valor CHAR(40))");
		
			return true;
		}

		
		/**
		 * Metodo que nos sirve para obtener el contador de los productos que hay en la Base de Datos. El cual nos permitira obtener el id asociado a cada 
		 * producto
		 * 
		 * @return nos devuelve el contador para poder asignar el id
		 */
		
		public int devolverContador(){
		
			// Returns the id of the last row the query delivers, parsed as an int. The query has
			// no ORDER BY, so the database decides which row comes last. On an empty table id
			// stays "0", so the result is 0; a non-numeric id throws NumberFormatException.
			int contador=0;
			ResultSet auxiliar=null;
			String id= "0";
			try{
			
				java.sql.Statement s = conn.createStatement();
				PreparedStatement p = conn.prepareStatement ("SELECT id FROM atributos ");
				auxiliar=p.executeQuery();
			
				if(auxiliar != null)
				{
					while ( auxiliar.next() ){ 		
						id = auxiliar.getString(1);
					
					}
				
					contador=Integer.parseInt(id);
					System.out.println("contador:"+contador);	
			
				}else{
					contador=0;
				}
		
			}catch(SQLException e){
		
			}
		
			contador=Integer.parseInt(id);
			System.out.println("contador:"+contador);	

		
			return contador;
		}
		
		/**
		 * Método que nos devuelve la conexión con esta base de datos
		 * 
		 * @return la conexión de la Base de Datos para este conjunto de atributos
		 */
		
		Connection devolverConector(){
		
			return conn;
		}
		
		
		
		
		/**
		 * Metodo para desconectar
		 */
		
		public void desconectarseCatalogos(){
			if (conn != null){
		      try{
		          conn.close ();
		          System.out.println ("Conexion con la Base de Datos terminada");
		        }catch(Exception e){ }
		      
			}
		}
	
		/**
		 * Metodo encargado de quitar todos los datos correspondientes en la base de datos de atributos al identificador pasado por parametros
		 * 
		 * @param identificador_producto es el identificador del producto que se desea quitar
		 * @return nos devuelve el numero de filas en las que se ha realizado la operación quitar
		 */
		
		public int quitarDatosAtributo(String identificador_producto){
			
			// Returns the number of rows deleted; 0 also covers a swallowed SQLException.
			// BaseDeDatosCatalogo.quitarDatosCatalogos removes the catalog row only when this is
			// not 0, so a product without attribute rows stays in the catalog.
			int count=0;
			
			try {	
				
				java.sql.PreparedStatement s = conn.prepareStatement("DELETE FROM atributos WHERE id=?");
				s.setString(1,identificador_producto);
				count= s.executeUpdate();
				
				s.close();
				if(count==0)
					System.out.println("No ha podido efectuarse la eliminacion del producto ");
				
			} catch (SQLException e) {
				
			}
			
			return count;
		}	
	
		/**
		 * Metodo que inserta los datos correspondientes al producto que se quiere crear
		 * 
		 * @param aux array donde se encuentra el id, atributos y valores correspondientes al producto que se quiere crear
		 */
		
		public void insertarDatos(String aux[]){
			int j=0;
		
			// aux[0] is the id, followed by groups of four: label, attribute name, label, value.
			// This is the layout seleccionarDatosAtributos returns. Example:
			// {"7","atributo","color","valor","rojo"} gives longitud 1 and stores color = rojo.
			// aux.length - 1 must be a multiple of 4, or the loop indexes past the end.
			int longitud=(aux.length-1)/4;
			System.out.println(longitud);
		
			String[] atributo=new String[longitud];
			String[] valor=new String[longitud]; 
		
			String id=aux[0];
			int i=1;
			j=0;
		
			while(i<aux.length){
			
			atributo[j]=aux[i+1];
			System.out.println(atributo[j]);
			i=i+2;
			valor[j]=aux[i+1];
			System.out.println(valor[j]);
			i++;
			i++;
			j++;
			}
		
			// Each pair is inserted on its own. An SQLException stops the remaining inserts, while
			// rows already inserted stay stored.
			try {
	            
	            for(i=0;i<atributo.length;i++){
	            	
	            	String atrib=atributo[i];
	            	String val=valor[i];
	            	
					java.sql.PreparedStatement s = conn.prepareStatement("INSERT INTO atributos(id,atributo,valor) VALUES (?,?,?)");
					s.setString(1,id);
			    	s.setString(2,atrib);
			    	s.setString(3,val);
	        	
	            	
			        int count = s.executeUpdate();

			        System.out.println(count + " filas que que han sido insertadas");
	            }
	            
	        } catch (SQLException e) {
	            
	            System.out.println("Hay problemas");
	        }
		
		}
	
		/**
		 * Metodo al cual le pasamos el id y los atributos correspondientes a un producto y nos devuelve 
		 * si ese producto cumple con esos atributos
		 * 
		 * @param array donde se encuentra el id y los atributos correspondientes a ese producto que queremos comprobar
		 * @return true o false dependiendo de si cumple los atributos de
		 * @throws SQLException salta si hay problemas con la base de datos
		 */
		
		public boolean buscarAtributos(String[] array) throws SQLException {
		
			// array[0] is the id, followed by criteria. A four-slot group (label, name, label,
			// value) is matched with LIKE. A six-slot group has mayor, menor or igual in its
			// fourth slot and the value in its sixth. Parsing stops at the end or at the first
			// null slot, so trailing nulls are allowed, but every slot a group reads must exist.
			int i=0;
			int j=0;
			java.sql.ResultSet rs = null;
			int contador=0;
			// Acts as a logical AND: each criterion multiplies it by 1 when a row matches and by 0
			// otherwise. One unmatched criterion therefore makes the method return false. With no
			// criteria it stays 1 and the method returns true.
			int result=1;
			boolean encontrado=false;
		
			Statement s = conn.createStatement();
			String ide = array[0];
			System.out.println("id:" + ide);
		
			int longitud=0;
			longitud=array.length;
		
			String atributo[]=new String[longitud-1];
			String valor[]=new String[longitud-1];
			// The operator word of each criterion, or null for a LIKE criterion.
			String comparacion[]=new String[longitud-1];
		
			i=1;
			j=0;
			while((i < array.length) && (array[i]!= null)){
			
				if ((array[i+3].equals("mayor")) || (array[i+3].equals("menor")) || (array[i+3].equals("igual"))){

					comparacion[j]=array[i+3];
					atributo[j]=array[i+1];
					System.out.println("atributo i:"+atributo[j]);
					valor[j]=array[i+5];
					System.out.println("valor i:" +valor[j]);
				
					i=i+5;
					contador++;
				}else{
					atributo[j]=array[i+1];
					System.out.println("atributo i:"+atributo[j]);
					valor[j]=array[i+3];
					System.out.println("valor i:" +valor[j]);
			
					i=i+3;
					contador++;
				}
				i++;
				j++;
			}
		
	   		i=0;
		
			while((i<contador) && (!encontrado)){
			
				if("mayor".equals(comparacion[i])){
					rs = null;
				
					// All three queries match the id and the name with LIKE, so % and _ in them
					// act as wildcards. The value is bound as a number, so MySQL compares numbers:
					// "9" is less than "10".
					PreparedStatement p = conn.prepareStatement ("SELECT * FROM atributos WHERE id like ? && atributo like ? && valor>?");
					p.setString(1,ide);
					p.setString(2,atributo[i]);
					p.setDouble(3, Double.parseDouble(valor[i]));
				 
					rs=p.executeQuery();
				 
					if (rs.next()){
						result=result*1;
						
					}else{
						result=result*0;
						
					}
					p.close();
					rs.close();
				
				}else if("menor".equals(comparacion[i])){
					rs = null;
				
					PreparedStatement p = conn.prepareStatement ("SELECT * FROM atributos WHERE id like ? && atributo like ? && valor<?");
					p.setString(1,ide);
					p.setString(2,atributo[i]);
					p.setDouble(3, Double.parseDouble(valor[i]));
				
				
					rs=p.executeQuery();
				 
					if (rs.next()){
						result=result*1;
						
					}else{
						result=result*0;
						
					}
					p.close();
					rs.close();
				
				}else{
					rs = null;
				
					PreparedStatement p = conn.prepareStatement ("SELECT * FROM atributos WHERE id like ? && atributo like ? && valor like ?");
					p.setString(1,ide);
					p.setString(2,atributo[i]);
					p.setString(3, valor[i]);
				 
				 
					rs=p.executeQuery();
				 
					if (rs.next()){
						result=result*1;
						
					}else{
						result=result*0;
						
					}
					p.close();
					rs.close();
				} 
				i++;
			
			}
					s.close();
		
					if(result!=0){
						encontrado=true;
					}
		
			return encontrado;
		
		}
	
		/**
		 * Método que se utiliza para recuperar los datos de un producto
		 * 
		 * @param id el identificador de ese producto
		 * @return los datos correspondientes al producto en forma de array
		 * @throws SQLException salta si hay problemas con la base de datos
		 */
		
		public String[] seleccionarDatosAtributos(String id) throws SQLException{
	
			// Filled four slots per row: "atributo", name, "valor", value. The slots grow with the
			// rows. The copy stops at the first null, so a null column ends the result early. An
			// unknown id gives an empty array.
			String[] resultado=new String[50];
			int j=0;
			java.sql.ResultSet auxiliar=null;
		
			java.sql.Statement s = conn.createStatement();
			java.sql.PreparedStatement p = conn.prepareStatement ("SELECT * FROM atributos WHERE id=?");
			p.setString(1,id);
			auxiliar=p.executeQuery();
		
			while(auxiliar.next()){
				if(j+4>=resultado.length)
					resultado=java.util.Arrays.copyOf(resultado,resultado.length*2);
				resultado[j]="atributo";
				resultado[j+1]=auxiliar.getString(2);
				resultado[j+2]="valor";
				resultado[j+3]=auxiliar.getString(3);
			
				j=j+4;
			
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
		
			p.close();
			auxiliar.close();
			s.close();
		
			return resp;
		}
	
	
		/**
		 * Método utilizado para seleccionar los atributos que existen de unos productos 
		 * 
		 * @param id es un array de identificadores
		 * @return array con los atributos de todos los identificadores
		 * @throws SQLException salta si hay problemas con la base de datos
		 */
		
		public String[] seleccionarAtributos(String[] id) throws SQLException{
			// Returns the attribute names of all given ids in id order, with duplicates kept. The
			// slots grow so that a null always follows the last entry. The result
			// lines up with seleccionarValor by position only if the database returns rows in the
			// same order for both queries, since neither query sorts.
			String[] resultado= new String[100];
			int i=0;
			int j=0;
			int cont=0;
			java.sql.ResultSet auxiliar=null;
			
			i=0;
			j=0;
			while(i<id.length){
				
				java.sql.Statement s = conn.createStatement();
				java.sql.PreparedStatement p = conn.prepareStatement ("SELECT atributo FROM atributos WHERE id=?");
				p.setString(1,id[i]);
				auxiliar=p.executeQuery();
				
				while(auxiliar.next()){
					String atributo=auxiliar.getString(1);
					int k=0;
					
					if(j==resultado.length-1)
						resultado=java.util.Arrays.copyOf(resultado,resultado.length*2);
					resultado[j++]=atributo;
			 		System.out.println(atributo);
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
		 * Método que nos devuelve el valor
		 * 
		 * @param id es el identificador de los atributos que queremos coger
		 * @return el valor correspondiente al atributo especificado
		 * @throws SQLException salta si hay problemas con la base de datos
		 */
		
		public String[] seleccionarValor(String[] id) throws SQLException{
			// Same layout and growing slots as seleccionarAtributos, reading the valor column
			// instead.
			String[] resultado= new String[100];
			int i=0;
			int j=0;
			int cont=0;
			java.sql.ResultSet auxiliar=null;
			
			i=0;
			j=0;
			while(i<id.length){
				
				java.sql.Statement s = conn.createStatement();
				java.sql.PreparedStatement p = conn.prepareStatement ("SELECT valor FROM atributos WHERE id=?");
				p.setString(1,id[i]);
				auxiliar=p.executeQuery();
				
				while(auxiliar.next()){
					String valor=auxiliar.getString(1);
					
					if(j==resultado.length-1)
						resultado=java.util.Arrays.copyOf(resultado,resultado.length*2);
					resultado[j++]=valor;
			 		System.out.println(valor);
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
}
