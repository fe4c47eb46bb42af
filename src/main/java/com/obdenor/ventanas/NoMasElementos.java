package com.obdenor.ventanas;

import org.eclipse.swt.widgets.Shell;

/**
 * Modal notice shown at the end of a listing, or when there is nothing stored to show. open() blocks until the user dismisses it.
 */
public class NoMasElementos extends Error {

	public NoMasElementos(Shell parent, int style) {
		super(parent, style, "No hay m\u00e1s productos que mostrar");
	}
}
