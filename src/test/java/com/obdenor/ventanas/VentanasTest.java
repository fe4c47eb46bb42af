package com.obdenor.ventanas;

import static com.obdenor.ventanas.Operador.paso;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The dialogs of gestorVentanas that no request test opens: each shows what it is handed and
 * closes by its own button. The others open in the tests of the requests.
 */
public class VentanasTest {

	@Test
	public void dialogosDelArranqueLaCompraYLosAvisos() {
		gestorVentanas gestor = new gestorVentanas();
		Operador operador = new Operador(paso("Aceptar", "vendedor", "clave"), paso("Ver sus productos registrados"),
				paso("Permanecer conectado para recibir peticiones de compra"), paso("Aceptar", "1", "vendedor"),
				paso("Aceptar"), paso("Aceptar"), paso("Aceptar"));
		assertArrayEquals(new String[] {"vendedor", "clave"}, gestor.nombrePar());
		assertArrayEquals(new String[] {"registros"}, gestor.escogerPeticion());
		assertEquals("esperar", gestor.decisionCompra());
		assertArrayEquals(new String[] {"1", "vendedor"}, gestor.datosCompra());
		gestor.excepcion();
		gestor.error();
		gestor.noConecta();
		assertTrue(operador.terminado());
		assertEquals(0, operador.sobrantes);
		assertTrue(operador.vistos.get(4).contains("Se ha producido un problema"));
		assertTrue(operador.vistos.get(5).contains("Los mensajes no ten\u00edan el formato correcto"));
		assertTrue(operador.vistos.get(6).contains("No conecta en este momento"));

		// a choice closed by the window's close box keeps nothing of an earlier one
		operador = new Operador(paso("Registrar productos sueltos"));
		assertEquals("registrar_productos", gestor.elegirtipoRegistro());
		operador = new Operador();
		assertEquals("", gestor.elegirtipoRegistro());
		assertEquals(1, operador.sobrantes);
	}
}
