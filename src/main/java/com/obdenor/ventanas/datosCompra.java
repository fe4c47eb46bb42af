/*
 * Asks for a product identifier and a supplier name in a modal window and hands them back to the
 * caller as a two-element array. open builds the labels, two text fields and an Aceptar button,
 * then blocks in an event loop until the shell is disposed. A double-click on Aceptar runs
 * button1MouseDoubleClick. It copies both fields into resultado and closes the window only when
 * neither field is empty, and open then returns that same array.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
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

/**
 * Clase usada para pedir al usuario el id y el nombre del proveedor para realizar la compra.
 */
public class datosCompra extends Dialog {

	private Shell dialogShell;
	private Text text2;
	private Label label2;
	private Button button1;
	private Label label3;
	private Label label1;
	private Text text1;
	/**
	 * Index 0 holds the identifier from text1 and index 1 the name from text2. If the window is
	 * closed with its close box, both stay null and the caller gets {null, null}.
	 */
	String[] resultado = new String[2];

	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			datosCompra inst = new datosCompra(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public datosCompra(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Muestra la ventana, donde se pide los datos necesarios para la compra.
	 * 
	 * @return devuelve un array con el identificador del producto que se desea, y el nombre del proveedor.
	 */
	public String[] open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// This is set after pack, so this fixed 417 by 194 size is the one shown.
			dialogShell.setSize(417, 194);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				// With a zero fraction only the offset counts, so the button sits 308 pixels from
				// the left edge and 133 from the top.
				button1LData.left = new FormAttachment(0, 1000, 308);
				button1LData.top = new FormAttachment(0, 1000, 133);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Nombre:");
				FormData label3LData = new FormData();
				label3LData.width = 42;
				label3LData.height = 14;
				label3LData.left = new FormAttachment(0, 1000, 49);
				label3LData.top = new FormAttachment(0, 1000, 105);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Id:");
				FormData label2LData = new FormData();
				label2LData.width = 14;
				label2LData.height = 14;
				label2LData.left = new FormAttachment(0, 1000, 49);
				label2LData.top = new FormAttachment(0, 1000, 56);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca el identificador del producto que quiere y nombre del proveedor:");
				FormData label1LData = new FormData();
				label1LData.width = 371;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 21);
				label1LData.top = new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				// Both fields are SWT.MULTI, so the user can type line breaks, and these end up
				// inside the returned strings.
				text2 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text2LData = new FormData();
				text2LData.width = 218;
				text2LData.height = 14;
				text2LData.left = new FormAttachment(0, 1000, 133);
				text2LData.top = new FormAttachment(0, 1000, 105);
				text2.setLayoutData(text2LData);
			}
			{
				text1 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text1LData = new FormData();
				text1LData.width = 218;
				text1LData.height = 14;
				text1LData.left = new FormAttachment(0, 1000, 133);
				text1LData.top = new FormAttachment(0, 1000, 56);
				text1.setLayoutData(text1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// This keeps open from returning until the handler or the close box disposes the
			// shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// resultado is returned even after an exception has been caught above, with whatever
		// entries were filled by then.
		return resultado;
	}
	
	/**
	 * Se almacena el id y el nombre del proveedor en dos cadenas.
	 * Y se cierra la ventana.
	 * 
	 * @param evt Evento de aceptar el boton.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		// Only an exactly empty field blocks acceptance, so a field holding just spaces passes. If
		// either field is empty, the double-click does nothing and the window stays open.
		if(!text1.getText().equals("") && !text2.getText().equals("")){
			String id = text1.getText();
			String nombre = text2.getText();
			
			resultado[0] = id;
			resultado[1] = nombre;
			
			id = "";
			nombre = "";
			
			// Disposing the shell ends the loop in open, which then returns resultado.
			dialogShell.close();
			System.gc();
		}
	}

}
