/*
 * Shows a modal message window saying there is no connection and to try again later, placed over
 * the parent shell given to the constructor. open builds the widgets, opens the shell and then
 * runs its own event loop, so the call blocks until the shell is disposed. The shell is disposed
 * either by the window's close box or by a double-click on Aceptar, which calls
 * button1MouseDoubleClick.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Clase usada para mostrar un error cuando no hay conexion.
 */
public class NoConecta extends org.eclipse.swt.widgets.Dialog {

	/**
	 * Each call to open creates this shell anew, and button1MouseDoubleClick closes it, so that
	 * handler only works while open is running.
	 */
	private Shell dialogShell;
	private Button button1;
	private Label label1;
	private Label label2;

	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			NoConecta inst = new NoConecta(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public NoConecta(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Muestra un mensaje de error y espera a que se cierre.
	 */
	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// This comes after pack, so it replaces the packed size and the window is always 351
			// by 153.
			dialogShell.setSize(351, 153);
			dialogShell.setText("Catalogo v1.0");
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Inténtelo más tarde");
				FormData label2LData = new FormData();
				label2LData.width = 98;
				label2LData.height = 14;
				// A zero fraction of 1000 plus an offset pins the edge at a fixed distance: 0 ×
				// width / 1000 + 112 = 112 pixels from the left, whatever the window width.
				label2LData.left = new FormAttachment(0, 1000, 112);
				label2LData.top = new FormAttachment(0, 1000, 56);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1
						.setText("Lo sentimos. No conecta en este momento.");
				FormData label1LData = new FormData();
				label1LData.width = 210;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 63);
				label1LData.top = new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left = new FormAttachment(0, 1000, 238);
				button1LData.top = new FormAttachment(0, 1000, 84);
				button1.setLayoutData(button1LData);
				// Only the double-click callback is overridden, so a single click or a key press
				// on the button does nothing.
				button1.addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Events are dispatched until close disposes the shell, and display.sleep waits while
			// no event is queued.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Al aceptar, se cierra.
	 * 
	 * @param evt Evento de aceptar el boton
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		// Closing a top-level shell disposes it, which ends the loop in open.
		dialogShell.close();
		System.gc();
	}

}
