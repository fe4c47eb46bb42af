/*
 * Shows the identifier, owner, product and price of one product in a modal dialog and reports
 * whether the user wants to finish. open lays out labels from datos by fixed index, blocks in an
 * event loop until the shell is disposed, and returns booleano. The two double-click handlers set
 * booleano and close the shell. "Terminar" gives true and "Siguiente" gives false.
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

public class MostrarProductos extends Dialog {

	private Shell dialogShell;
	private Button button1;
	private Button button2;
	private Label label1;
	private Label label5;
	private Label label4;
	private Label label3;
	private Label label2;
	
	/**
	 * Defaults to false, so closing a fresh dialog from its title bar returns false.
	 */
	public boolean booleano;
	public static String[] cadena;
	
	/**
	 * Opens the dialog on a new parent shell of the default display and passes the static cadena
	 * as its data.
	 */
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			MostrarProductos inst = new MostrarProductos(shell, SWT.NULL);
			inst.open(cadena);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MostrarProductos(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * datos needs at least four entries, read in this order: 0 identifier, 1 product, 2 owner, 3
	 * price. A shorter array throws inside the try, the trace is printed, and booleano is returned
	 * without the dialog opening.
	 */
	public boolean open(String[] datos) {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// pack is overridden here by a fixed 414 by 356 pixel window.
			dialogShell.setSize(414, 356);
			dialogShell.setText("Catalogo v1.0");

			{
				label5 = new Label(dialogShell, SWT.NONE);
				label5.setText("Los datos de los productos que le interesan son:");
				FormData label5LData = new FormData();
				label5LData.width = 231;
				label5LData.height = 14;
				label5LData.left =  new FormAttachment(0, 1000, 84);
				label5LData.top =  new FormAttachment(0, 1000, 35);
				label5.setLayoutData(label5LData);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				// The price text is shown exactly as given, with " euros" appended and no number
				// formatting.
				label4.setText("Precio:   "+datos[3]+" euros");
				FormData label4LData = new FormData();
				label4LData.width = 259;
				label4LData.height = 14;
				label4LData.left =  new FormAttachment(0, 1000, 98);
				label4LData.top =  new FormAttachment(0, 1000, 203);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Producto:   "+datos[1]);
				FormData label3LData = new FormData();
				label3LData.width = 266;
				label3LData.height = 14;
				label3LData.left =  new FormAttachment(0, 1000, 98);
				label3LData.top =  new FormAttachment(0, 1000, 161);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Identificador:   "+datos[0]);
				FormData label2LData = new FormData();
				label2LData.width = 238;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 98);
				label2LData.top =  new FormAttachment(0, 1000, 119);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Propietario:   "+datos[2]);
				FormData label1LData = new FormData();
				label1LData.width = 210;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 98);
				label1LData.top =  new FormAttachment(0, 1000, 77);
				label1.setLayoutData(label1LData);
			}
			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button2.setText("Terminar");
				FormData button2LData = new FormData();
				button2LData.width = 70;
				button2LData.height = 21;
				button2LData.left =  new FormAttachment(0, 1000, 105);
				button2LData.top =  new FormAttachment(0, 1000, 259);
				button2.setLayoutData(button2LData);
				// Only a double click is handled, so a single click leaves booleano unchanged and
				// the dialog open.
				button2.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button2MouseDoubleClick(evt);
					}
				});
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Siguiente");
				FormData button1LData = new FormData();
				button1LData.width = 77;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 245);
				button1LData.top =  new FormAttachment(0, 1000, 259);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();

			Display display = dialogShell.getDisplay();
			// Blocks until a handler's close() or the title bar disposes the shell, and only then
			// does open return.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return booleano;
	}

	
	/**
	 * "Siguiente" makes open return false.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		booleano=false;
		dialogShell.close();  
		System.gc();
	}

	
	/**
	 * "Terminar" makes open return true.
	 */
	final void button2MouseDoubleClick(MouseEvent evt) {
		booleano=true;
		dialogShell.close();  
		System.gc();
	}

	
}
