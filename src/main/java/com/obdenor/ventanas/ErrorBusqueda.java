/*
 * Modal SWT notice telling the user that no stored element matched the search and asking them to
 * try other parameters. open builds two fixed labels and an Aceptar button, then blocks in its own
 * event loop until button1MouseDoubleClick closes the shell, so the caller resumes only after the
 * notice is dismissed. Nothing is returned.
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

public class ErrorBusqueda extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Label label1;
	private Button button1;
	private Label label2;

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(final String[] args) {
		// Standalone launcher; the unopened shell serves only as the owner of the modal dialog.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ErrorBusqueda inst = new ErrorBusqueda(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ErrorBusqueda(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL keeps the application's other shells from receiving input while
			// this notice is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			// The preferred size from pack is replaced at once by a fixed 407 by 160.
			dialogShell.pack();
			dialogShell.setSize(407, 160);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				// Offsets from the left and top edges (numerator 0) are plain pixel positions, so
				// the layout does not follow a resize.
				button1LData.left =  new FormAttachment(0, 1000, 287);
				button1LData.top =  new FormAttachment(0, 1000, 91);
				button1.setLayoutData(button1LData);
				// Reacts to a double click only; a single click leaves the notice open, though the
				// frame's close button still disposes it.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Int\u00e9ntelo de nuevo con otros par\u00e1metros");
				FormData label2LData = new FormData();
				label2LData.width = 203;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 91);
				label2LData.top =  new FormAttachment(0, 1000, 56);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("No hay ningun elemento en la base de datos con esas caracter\u00edsticas.");
				FormData label1LData = new FormData();
				label1LData.width = 336;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 21);
				label1LData.top =  new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Ends when the shell is disposed, either by the handler or by the window frame.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * close disposes the shell and so ends the loop in open; the gc call is only a request to the
	 * JVM.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		//Cerrar ventana
		dialogShell.close();
		// Llamar al recolector de basura
		System.gc();
	}			
}
