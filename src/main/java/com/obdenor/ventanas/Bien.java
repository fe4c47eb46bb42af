package com.obdenor.ventanas;

import org.eclipse.swt.widgets.Shell;

/**
 * Modal notice shown when a request succeeded. open() blocks until the user dismisses it.
 */
public class Bien extends Error {

	public Bien(Shell parent, int style) {
		super(parent, style, "Su peticion se ha realizado correctamente");
	}
}
