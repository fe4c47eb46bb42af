package com.obdenor.manejadores;

/**
 * Each method reads array.length or calls a method on its argument, so a null argument throws
 * NullPointerException.
 */
public class ManejadoresCadenas {
	
	//ELEMENTOS REPETIDOS
	public String[] eliminarElementosRepetidos(String[] array){

		int i = 0;
		int j=0;
		// Keeps the first occurrence of each value, in input order. A null slot marks the end of
		// the filled part, so fewer than 100 distinct values fit.
		String[] resultado = new String[100];
		String apoyo = new String();
		boolean esta_presente = false;
		for(i = 0;i<array.length;i++)
		{
			apoyo=array[i];
			int k=0;
			for(k=0;resultado[k]!=null;k++){
				if(resultado[k].equals(apoyo))
					esta_presente = true;
			}
			//Si no esta ya presente
			if (!esta_presente)
				resultado[j++] = apoyo;
			esta_presente = false;
		}
		//Copiamos todos los elementos sin espacios basura a un array minimal
		int cont = 0;
		for(i = 0;resultado[i]!=null;i++)
			cont++;
		String [] solucion = new String[cont];
		for(i = 0;i < cont;i++)
			solucion[i] = resultado[i];
		return solucion;

	}
	
	//SI LA LISTA TIENE ALGUN ELEMENTO IGUAL A UNA CADENA
	public boolean estaEnLista(String[] array,String eleccion){
		boolean resultado = false;
		
		int i = 0;
		for(i = 0;i<array.length;i++){
			// eleccion must not be null. A null entry in array simply does not match.
			if(eleccion.equals(array[i])){
				resultado = true;
			}
		}
		return resultado;
	}

	
	//DADO UNA STRING QUE CONTIENE LOS DATOS DE UN PROVEEDOR, LOS DEVUELVE EN UN ARRAY
	public String[] datosProveedor(String frase){
		//Datos devueltos
		String [] resultado = new String[6];
		
		int j = 0;
		int contador = 0;
		int indice = 0;
		String apoyo = new String();
		String acabar = "final2";
		boolean exit = false;
		//Aqui recorre por toda la cadena
		for(j = 0;!exit;j++)
		{
			// Example: "a:b:final2:" yields {"a","b",null,null,null,null}. Every field, the
			// terminator included, must end with ':', and at most six may come before "final2".
			// Otherwise indexOf returns -1 or the index passes 5, and an exception is thrown.
			indice = frase.indexOf(":",contador);
			apoyo = frase.substring(contador,indice);
			System.out.println(apoyo);
			contador = indice+1;
			if(apoyo.equals(acabar))
				exit=true;
			else
				resultado[j]=apoyo;
		}
		//Retornamos el resultado
		return resultado;

	}
}
