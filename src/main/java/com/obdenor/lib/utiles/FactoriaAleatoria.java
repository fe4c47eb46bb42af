package com.obdenor.lib.utiles;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/** Clase que genera números aleatorios.
 */ 
public abstract 
class FactoriaAleatoria 
{
	
	/**
	 * Results range from 0 to 9999999 inclusive, at most seven digits.
	 */
	protected static final int LIMITE=10000000;
	//Inicializamos el generador aleatorio con el transcurso de tiempo
	//hasta ese momento
	private static Random random=new Random();
	static 
	{
		Calendar calendario=new GregorianCalendar();
		// Seeded once, when the class loads, with the current time in milliseconds.
		random.setSeed(calendario.getTimeInMillis());
	}
	
	/** Metodo que genera  y devuelve un numero aleatorio (int)*/
	public static int numeroAleatorio()
	{
		return random.nextInt(LIMITE);
	}

	/** Metodo que genera y devuelve un numero aleatorio en modo cadena
	  * (String)
		*/
	public static String cadenaNumericaAleatoria()
	{
		return String.valueOf(random.nextInt(LIMITE));
	}
}
