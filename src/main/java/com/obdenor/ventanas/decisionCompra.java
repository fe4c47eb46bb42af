/*
 * Shows a modal choice between requesting a purchase, staying connected to receive purchase
 * requests, and exiting. It returns the choice as one of the codes "comprar", "esperar" or
 * "salir". A single click on a button only records its code in the shared field array, while a
 * double click records it and closes the shell. Closing the shell ends the event loop in open(),
 * which then hands back the recorded code and clears the field. If the window is closed without
 * any click, open() returns an empty string.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class decisionCompra extends Dialog {

	private Shell dialogShell;
	private Button button1;
	private Label label1;
	private Button button3;
	private Button button2;
	/**
	 * Holds the action code picked most recently; it starts as an empty string and is reset to one
	 * after every open().
	 */
	String array = new String();

	/**
	* Displays this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// Runs the dialog on its own under a hidden parent shell on the default display; the
		// returned code is discarded.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			decisionCompra inst = new decisionCompra(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public decisionCompra(Shell parent, int style) {
		super(parent, style);
	}
	
	public String open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			// Layout and pack run before any child exists, so the window takes the fixed size set
			// next.
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(400, 265);
			dialogShell.setText("Catalogo v1.0");
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("¿Qué desea hacer a continuación?");
				FormData label1LData = new FormData();
				label1LData.width = 168;
				label1LData.height = 14;
				// Numerator 0 over denominator 1000 attaches to the shell's left edge, so the
				// offset of 105 is an absolute pixel position; every widget here is placed the
				// same way.
				label1LData.left =  new FormAttachment(0, 1000, 105);
				label1LData.top =  new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				// TOGGLE keeps the button looking pressed, but a selection event fires on every
				// click whether it goes down or up, so the code is recorded either way.
				button3 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button3.setText("Salir del programa");
				FormData button3LData = new FormData();
				button3LData.width = 280;
				button3LData.height = 21;
				button3LData.left =  new FormAttachment(0, 1000, 49);
				button3LData.top =  new FormAttachment(0, 1000, 154);
				button3.setLayoutData(button3LData);
				button3.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button3MouseDoubleClick(evt);
					}
				});
				button3.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// Single clicks only overwrite the code, so the last button clicked wins:
						// clicking Comprar then Salir leaves "salir" and the dialog stays open.
						array = "salir";
					}
				});
			}
			{
				button2 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button2.setText("Permanecer conectado para recibir peticiones de compra");
				FormData button2LData = new FormData();
				button2LData.width = 280;
				button2LData.height = 21;
				button2LData.left =  new FormAttachment(0, 1000, 49);
				button2LData.top =  new FormAttachment(0, 1000, 105);
				button2.setLayoutData(button2LData);
				button2.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button2MouseDoubleClick(evt);
					}
				});
				button2.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						array = "esperar";
					}
				});
			}
			{
				button1 = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				button1.setText("Realizar una peticion de compra");
				FormData button1LData = new FormData();
				button1LData.width = 280;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 49);
				button1LData.top =  new FormAttachment(0, 1000, 63);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
				button1.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						array = "comprar";
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks until the shell is disposed, either by a double-click handler calling close()
			// or by the window's close control, and sleeps when no event is pending.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String resultado = array;
		// Clearing the field means a second open() on the same instance returns an empty string
		// unless a button is clicked again.
		array = "";
		return resultado;
	}

	
	
	/**
	* Doble click sobre el boton de compra: guarda la accion "comprar"
	* y cierra el dialogo
	* @param evt MouseEvent
	*/
	final void button1MouseDoubleClick(MouseEvent evt) {
		array = "comprar";
		dialogShell.close();
		System.gc();
	}
	
	/**
	* Doble click sobre el boton de espera: guarda la accion "esperar"
	* y cierra el dialogo
	* @param evt MouseEvent
	*/
	final void button2MouseDoubleClick(MouseEvent evt) {
		array = "esperar";
		dialogShell.close();
		System.gc();
	}
	
	/**
	* Doble click sobre el boton de salida: guarda la accion "salir"
	* y cierra el dialogo
	* @param evt MouseEvent
	*/
	final void button3MouseDoubleClick(MouseEvent evt) {
		array = "salir";
		dialogShell.close();
		System.gc();
	}
}
