/*
 * Shows a modal dialog with two push buttons and returns which one the user double-clicked:
 * "busca" or "lista". open builds the shell, then runs the event loop until the shell is disposed.
 * Each double-click handler stores its string in array and closes the shell, which ends that loop
 * so open returns the stored value. If the window is closed any other way, open returns the empty
 * string.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class tipoBusqueda extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button buscar;
	private Button lista;
	private Label label1;
	/**
	 * Holds the result that open returns; it starts empty and is set only by the two double-click
	 * handlers.
	 */
	String array = new String();

	/**
	 * Main method to display this 
	 * org.eclipse.swt.widgets.Dialog inside a new Shell.
	 */
	
	public static void main(String[] args) {
		// Runs the dialog standalone on the default display, with a parent shell that is never
		// opened; the returned choice is ignored.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			tipoBusqueda inst = new tipoBusqueda(shell, SWT.NULL);
			
			inst.open();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public tipoBusqueda(Shell parent, int style) {
		super(parent, style);
	}

	public String open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size replaces the one pack computed. FormAttachment(0, 1000, n) below
			// places each control n pixels from the left or top edge, because numerator 0 makes
			// the proportional part zero.
			dialogShell.setSize(407, 195);
			dialogShell.setText("Catalogo v1.0");
			
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Elija el tipo de b\u00fasqueda que desea realizar:");
				FormData label1LData = new FormData();
				label1LData.width = 210;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 91);
				label1LData.top =  new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				lista = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				lista.setText("Listar caracteristicas de productos registrados");
				FormData listaLData = new FormData();
				listaLData.width = 280;
				listaLData.height = 21;
				listaLData.left =  new FormAttachment(0, 1000, 49);
				listaLData.top =  new FormAttachment(0, 1000, 98);
				lista.setLayoutData(listaLData);
				// Only a double-click reacts; a single click on either button leaves the dialog
				// open.
				lista.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						listaMouseDoubleClick(evt);
					}
				});
			}
			{
				buscar = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				buscar.setText("Buscar un determinado producto");
				FormData buscarLData = new FormData();
				buscarLData.width = 280;
				buscarLData.height = 21;
				buscarLData.left =  new FormAttachment(0, 1000, 49);
				buscarLData.top =  new FormAttachment(0, 1000, 56);
				buscar.setLayoutData(buscarLData);
				buscar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						buscarMouseDoubleClick(evt);
					}
				});
			}

			
			dialogShell.open();

			Display display = dialogShell.getDisplay();

			// Blocks here until a handler or the window frame closes the shell; closing disposes
			// it and ends the loop.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	final void buscarMouseDoubleClick(MouseEvent evt) {

		array = "busca";
		dialogShell.close();
		System.gc();

	}

	final void listaMouseDoubleClick(MouseEvent evt) {

		array = "lista";
		dialogShell.close();
		System.gc();

	}

}
