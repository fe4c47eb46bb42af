/*
 * Modal notice that shows one line of text, by default a message-format error, with an Aceptar
 * button. open blocks in its own event loop until a double click on the button closes the shell.
 * The protected constructor only swaps the text shown, so subclasses share the same layout and
 * closing behaviour.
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

public class Error extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button Aceptar;
	private Label label1;
	/**
	 * Read only by open when the label is built, so the text is fixed once the dialog appears.
	 */
	private String texto = "Los mensajes no ten\u00edan el formato correcto";

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			Error inst = new Error(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Error(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * The same notice with another text, for Bien, ErrorEliminacion and NoMasElementos.
	 */
	protected Error(Shell parent, int style, String texto) {
		super(parent, style);
		this.texto = texto;
	}

	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(337, 146);
			dialogShell.setText("Catalogo v1.0");
			{
				label1 = new Label(dialogShell, SWT.NONE);
				// The label has no WRAP style and a fixed 238-pixel width, so a longer text is not
				// wrapped onto a second line.
				label1.setText(texto);
				FormData label1LData = new FormData();
				label1LData.width = 238;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 70);
				label1LData.top =  new FormAttachment(0, 1000, 35);
				label1.setLayoutData(label1LData);
			}
			{
				Aceptar = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData AceptarLData = new FormData();
				AceptarLData.width = 56;
				AceptarLData.height = 21;
				// Unlike the label, the button is placed proportionally: its edges sit at 68.2%
				// and 85.2% of the client area's width and 69.1% and 87.9% of its height, so it
				// moves when the shell's size changes.
				AceptarLData.left =  new FormAttachment(682, 1000, 0);
				AceptarLData.right =  new FormAttachment(852, 1000, 0);
				AceptarLData.top =  new FormAttachment(691, 1000, 0);
				AceptarLData.bottom =  new FormAttachment(879, 1000, 0);
				Aceptar.setLayoutData(AceptarLData);
				Aceptar.setText("Aceptar");
				Aceptar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						AceptarMouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// The loop ends only after AceptarMouseDoubleClick or the window frame disposes the
			// shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * close disposes the shell, which ends the loop in open; System.gc is only a request to the
	 * JVM and plays no part in closing.
	 */
	final void AceptarMouseDoubleClick(MouseEvent evt) {
		//Cerrar ventana
		dialogShell.close();			
		// Llamar al recolector de basura
		System.gc();
		
	}
	
}
