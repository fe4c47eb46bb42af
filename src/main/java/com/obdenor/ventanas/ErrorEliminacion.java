package com.obdenor.ventanas;

import org.eclipse.swt.widgets.Shell;

/**
 * Modal notice shown when the server refused a deletion. open() blocks until the user dismisses it.
 */
public class ErrorEliminacion extends Error {

	public ErrorEliminacion(Shell parent, int style) {
		super(parent, style, "No ha podido eliminarse");
	}
}
