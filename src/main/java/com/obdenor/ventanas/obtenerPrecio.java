/*
 * Shows a modal dialog that asks for a product price and returns it in a two-slot array tagged
 * "precio". open blocks in an event loop until the shell is disposed, and the accept handler
 * closes it only when the text parses as an integer. Closing the window directly returns the array
 * with both slots null.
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
import org.eclipse.swt.widgets.Text;

public class obtenerPrecio extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button button1;
	private Text text1;
	private Label label1;
	/**
	 * Holds the tag "precio" in slot 0 and the price text in slot 1 after a valid accept.
	 */
	String [] resultado = new String[2];
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			shell.setText("Catalogo v1.0");
			obtenerPrecio inst = new obtenerPrecio(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public obtenerPrecio(Shell parent, int style) {
		super(parent, style);
	}
	
	public String [] open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(358, 153);
			dialogShell.setText("Catalogo v1.0");
			{
				FormData text1LData = new FormData();
				text1LData.width = 64;
				text1LData.height = 21;
				text1LData.left =  new FormAttachment(0, 1000, 245);
				text1LData.top =  new FormAttachment(0, 1000, 35);
				text1 = new Text(dialogShell, SWT.MULTI | SWT.BORDER );
				text1.setLayoutData(text1LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca el precio de su producto:");
				FormData label1LData = new FormData();
				label1LData.width = 196;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 42);
				label1LData.top =  new FormAttachment(0, 1000, 42);
				label1.setLayoutData(label1LData);
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 252);
				button1LData.top =  new FormAttachment(0, 1000, 84);
				button1.setLayoutData(button1LData);
				// The handler fires only on a double click of Aceptar.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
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
			return resultado;
		}
		
		final void button1MouseDoubleClick(MouseEvent evt) {
		// -1 marks "no valid number"; parseInt also returns -1 for the text "-1", so that input is
		// rejected just like non-numeric text.
		int atributo = -1;
		if (text1.getText()!=""){
			try {
				// For example "250" parses to 250 and is accepted, while "12.5" or "abc" throws
				// and resets the marker to -1, leaving the dialog open.
				atributo = Integer.parseInt(text1.getText());
			}catch ( Exception e ){
			    atributo = -1;
			}
			if (atributo != -1){
			String precio = text1.getText();
			
			resultado[0] = "precio";
			// The original text is returned, not the parsed int, so "007" comes back as "007".
			resultado[1] = precio;
			
			precio = "";
			
			dialogShell.close();
			System.gc();
			}
		}
	}
}
