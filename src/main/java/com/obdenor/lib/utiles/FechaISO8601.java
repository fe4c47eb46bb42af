package com.obdenor.lib.utiles;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Clase para formatear fechas en formato ISO 8601.
 */
public abstract
class FechaISO8601 {

	protected static final String MAS_TOKEN="+";
	protected static final String MENOS_TOKEN="-";
	protected static final String T_TOKEN="T";
	protected static final String DOSPUNTOS_TOKEN=":";
	protected static final String PUNTO_TOKEN=".";
	protected static final String Z_TOKEN="Z";

	/** Método que convierte un entero en un String de dos dígitos*/
	protected static String convertirEnDosDigitos (int i) {

		// The sign is dropped and the caller writes it. Values over 99 keep only their first two
		// digits, so 123 gives "12" and 7 gives "07".
		int j=i>0?i:i*-1;
		String aux=String.valueOf(j);
		if (j>99) aux=aux.substring(0,2);
		return j>=0&&j<10?"0"+aux:aux;

	} // convertirEnDosDigitos

	/** Método que convierte un entero en un String de tres dígitos*/
	protected static String convertirEnTresDigitos (int i) {

		// Pads to three digits: 7 gives "007" and 45 gives "045". Values over 999 are not cut, so
		// 1234 stays "1234".
		int j=i>0?i:i*-1;
		String aux=String.valueOf(j);
		if (j<10) return "00"+aux;
		return j<100 ? "0"+aux : aux;

	} // convertirEnTresDigitos

	/** Método que devuelve la fecha actual en formato ISO 8601
	  * @return String fecha en formato ISO 8601
		*/
	public static String fechaISO() {
	
		return fechaISO(new GregorianCalendar());

	} // fechaISO

	/** Método que devuelve la fecha que se reciba, en formato ISO 8601
	  * @param fecha Fecha que se desea imprimir
	  * @return String fecha en formato ISO 8601
		*/
	public static String fechaISO(Calendar fecha) {

		StringBuffer buffer=new StringBuffer();
		Calendar calendario=new GregorianCalendar();

		// Only the instant is copied. Fields are read in the default time zone, not in fecha's
		// zone.
		calendario.setTime(fecha.getTime());

		buffer.append(calendario.get(Calendar.YEAR));
		buffer.append(MENOS_TOKEN);
		// Calendar.MONTH counts from 0, hence the +1.
		buffer.append(convertirEnDosDigitos(calendario.get(Calendar.MONTH)+1));
		buffer.append(MENOS_TOKEN);
		buffer.append(convertirEnDosDigitos(calendario.get(Calendar.DAY_OF_MONTH)));
		buffer.append(T_TOKEN);
		buffer.append(convertirEnDosDigitos(calendario.get(Calendar.HOUR_OF_DAY)));
		buffer.append(DOSPUNTOS_TOKEN);
		buffer.append(convertirEnDosDigitos(calendario.get(Calendar.MINUTE)));
		buffer.append(DOSPUNTOS_TOKEN);
		buffer.append(convertirEnDosDigitos(calendario.get(Calendar.SECOND)));
		buffer.append(PUNTO_TOKEN);
		buffer.append(convertirEnTresDigitos(calendario.get(Calendar.MILLISECOND)));

		// ZONE_OFFSET plus DST_OFFSET, in minutes. For example, -18000000 ms gives "-05:00", and
		// 19800000 ms (5.5 h) gives "+05:30".
		int offset=(calendario.get(Calendar.ZONE_OFFSET)+calendario.get(Calendar.DST_OFFSET))/60000;

		if (offset<0) buffer.append(MENOS_TOKEN);
		else buffer.append(MAS_TOKEN);
		buffer.append(convertirEnDosDigitos(offset/60));
		buffer.append(DOSPUNTOS_TOKEN);
		buffer.append(convertirEnDosDigitos(offset%60));

		return buffer.toString();

	} // fechaISO

	/** Método que recibe un string con una fecha en formato ISO 8601
	  * lo traduce a un objeto Calendar.
		* @param fechaISO String que contiene la fecha en formato ISO 8601
		* @return Calendar objeto que contiene la fecha
		*/
	public static Calendar fecha(String fechaISO) {

		Calendar calendario=new GregorianCalendar();
		// Every separator is a delimiter, so the tokens are year, month, day, hour, minute and
		// second. Milliseconds and zone are ignored, and fields not set keep the current time's
		// values.
		StringTokenizer st=new StringTokenizer(fechaISO,MAS_TOKEN+MENOS_TOKEN+T_TOKEN+Z_TOKEN+DOSPUNTOS_TOKEN+PUNTO_TOKEN,false);
		int agno,mes,dia,hora,minutos,segundos;

		try {
			agno=Integer.parseInt(st.nextToken());
			calendario.set(Calendar.YEAR,agno);
			mes=Integer.parseInt(st.nextToken())-1;
			calendario.set(Calendar.MONTH,mes);
			dia=Integer.parseInt(st.nextToken());
			calendario.set(Calendar.DAY_OF_MONTH,dia);
			hora=Integer.parseInt(st.nextToken());
			calendario.set(Calendar.HOUR_OF_DAY,hora);
			minutos=Integer.parseInt(st.nextToken());
			calendario.set(Calendar.MINUTE,minutos);
			segundos=Integer.parseInt(st.nextToken());
			calendario.set(Calendar.SECOND,segundos);
		} catch (Exception e) {
			// Too few tokens or a non-numeric token gives null. Out-of-range values roll over in
			// the lenient calendar, so month 13 becomes January of the next year.
			calendario=null;
		}
		return calendario;

	} // fecha

}
