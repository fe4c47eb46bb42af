/*
 * Shows a modal dialog with three toggle buttons for choosing how to compare a product price, and
 * returns the choice as a string. open builds the buttons and blocks in an event loop until the
 * shell is disposed; each button's double-click handler stores its keyword and closes the shell.
 * The keywords are "igual" for the exact-price button, "mayor" and "menor", and closing the window
 * directly returns an empty string.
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

public class precioMayorMenor extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button button1;
	private Button button3;
	private Button button2;
	private Label label1;
	/**
	 * Starts empty and is set by whichever handler runs before the shell closes.
	 */
	String resultado = new String();
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			precioMayorMenor inst = new precioMayorMenor(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public precioMayorMenor(Shell parent, int style) {
		super(parent, style);
	}
	
	public String open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(435, 216);
			dialogShell.setText("Catalogo v1.0");
			{
				// SWT.TOGGLE makes each button stay pressed after a single click, but the result
				// is set only on a double click.
				button3 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button3.setText("Menor");
				FormData button3LData = new FormData();
				button3LData.width = 336;
				button3LData.height = 21;
				// All three buttons share the left offset 42 and width 336, stacked at tops of 56,
				// 98 and 140 pixels.
				button3LData.left =  new FormAttachment(0, 1000, 42);
				button3LData.top =  new FormAttachment(0, 1000, 140);
				button3.setLayoutData(button3LData);
				button3.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button3MouseDoubleClick(evt);
					}
				});
			}
			{
				button2 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button2.setText("Mayor");
				FormData button2LData = new FormData();
				button2LData.width = 336;
				button2LData.height = 21;
				button2LData.left =  new FormAttachment(0, 1000, 42);
				button2LData.top =  new FormAttachment(0, 1000, 98);
				button2.setLayoutData(button2LData);
				button2.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button2MouseDoubleClick(evt);
					}
				});
			}
			{
				button1 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button1.setText("Precio exacto");
				FormData button1LData = new FormData();
				button1LData.width = 336;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 42);
				button1LData.top =  new FormAttachment(0, 1000, 56);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca qué búsqueda respesto al precio quiere hacer:");
				FormData label1LData = new FormData();
				label1LData.width = 280;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 77);
				label1LData.top =  new FormAttachment(0, 1000, 14);
				label1.setLayoutData(label1LData);
			}
			// The shell is opened only after all widgets are created, so it appears with its full
			// contents.
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns after the loop ends: the keyword of the button that was double-clicked, or
			// "" if none was.
			return resultado;
		}
		
		/**
		 * Each handler closes the dialog right after setting the keyword, so only one choice is
		 * recorded per open call.
		 */
		final void button3MouseDoubleClick(MouseEvent evt) {
		resultado = "menor";
		dialogShell.close();
	}
		
		final void button2MouseDoubleClick(MouseEvent evt) {
		resultado = "mayor";
		dialogShell.close();
	}
		
		final void button1MouseDoubleClick(MouseEvent evt) {
		resultado = "igual";
		dialogShell.close();
	}
	

}
