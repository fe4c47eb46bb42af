/*
 * Asks in a modal window for the path of a catalog on the local machine and returns what was
 * typed. Only a double click on Aceptar with non-empty text stores the text in ruta and closes the
 * shell, which ends the event loop in open(). Closing the window any other way returns ruta as it
 * stands. That is empty on first use, or the path accepted earlier, because ruta is never cleared.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class eleccionCatalogoregistro extends Dialog {

	private Shell dialogShell;
	private Button button1;
	private Text text1;
	private Label label1;
	/**
	 * Holds the accepted path, which is kept across open() calls on the same instance.
	 */
	String ruta = new String();

	/**
	* Displays this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			eleccionCatalogoregistro inst = new eleccionCatalogoregistro(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public eleccionCatalogoregistro(Shell parent, int style) {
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
			dialogShell.setSize(414, 195);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 322);
				button1LData.top =  new FormAttachment(0, 1000, 126);
				button1.setLayoutData(button1LData);
				// Only double clicks are handled; a single click on Aceptar does nothing.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				// MULTI lets the user type line breaks, which then become part of the returned
				// path.
				text1 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text1LData = new FormData();
				text1LData.width = 323;
				text1LData.height = 21;
				text1LData.left =  new FormAttachment(0, 1000, 35);
				text1LData.top =  new FormAttachment(0, 1000, 70);
				text1.setLayoutData(text1LData);
				// setData attaches an application value to the widget and does not change the
				// displayed text, which starts empty.
				text1.setData("");
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca la ruta en su ordenador del catalogo que quiere registrar:");
				FormData label1LData = new FormData();
				label1LData.width = 329;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 42);
				label1LData.top =  new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ruta;
	}

	
	
	/**
	* Doble click sobre Aceptar: si se ha escrito una ruta, la guarda
	* y cierra el dialogo
	* @param evt MouseEvent
	*/
	final void button1MouseDoubleClick(MouseEvent evt) {
		// Empty text keeps the dialog open; text made only of spaces counts as filled and is
		// accepted.
		if (!text1.getText().equals("")) {
			String apoyo = text1.getText();
			ruta = apoyo;
			apoyo = "";
			dialogShell.close();
			System.gc();
		}
	}
}
