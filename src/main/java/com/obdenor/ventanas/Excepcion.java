/*
 * Modal SWT notice reporting that the user's operation failed, with an apology line and an Aceptar
 * button. open lays the widgets out at fixed pixel offsets and blocks in its own event loop until
 * the shell is disposed. A double click on Aceptar closes it, after which the caller continues. No
 * detail of the failure is shown or returned.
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

public class Excepcion extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button Aceptar;
	private Label label1;
	private Label label2;

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			// The parent shell is never opened; it only owns the modal dialog for this standalone
			// run.
			Shell shell = new Shell(display);
			Excepcion inst = new Excepcion(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Excepcion(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			// The size that pack computes is overridden by setSize on the next line.
			dialogShell.pack();
			dialogShell.setSize(349, 155);
			dialogShell.setText("Catalogo v1.0");
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Lo sentimos mucho");
				FormData label2LData = new FormData();
				label2LData.width = 91;
				label2LData.height = 14;
				// Numerator 0 anchors to the client area's left and top edges, so these are
				// absolute pixel offsets.
				label2LData.left =  new FormAttachment(0, 1000, 112);
				label2LData.top =  new FormAttachment(0, 1000, 56);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				// Fixed text: the class takes no message, so every caller gets the same wording.
				label1.setText("Se ha producido un problema mientras se realizaba su operaci\u00f3n");
				FormData label1LData = new FormData();
				label1LData.width = 315;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 14);
				label1LData.top =  new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			{
				Aceptar = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				Aceptar.setText("Aceptar");
				FormData AceptarLData = new FormData();
				AceptarLData.width = 50;
				AceptarLData.height = 23;
				AceptarLData.left =  new FormAttachment(0, 1000, 251);
				AceptarLData.top =  new FormAttachment(0, 1000, 88);
				Aceptar.setLayoutData(AceptarLData);
				// Only a double click closes the notice through this listener; the frame's close
				// button also disposes the shell.
				Aceptar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						AceptarMouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks until the shell is disposed, so open returns only once the notice is gone.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * close disposes the shell, ending the loop in open; System.gc merely asks the JVM for a
	 * collection.
	 */
	final void AceptarMouseDoubleClick(MouseEvent evt) {
		//Cerrar ventana
		dialogShell.close();			
		// Llamar al recolector de basura
		System.gc();
		
	}
	
}
