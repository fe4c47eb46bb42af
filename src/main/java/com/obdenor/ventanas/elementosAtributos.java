/*
 * Collects one attribute name and its value in a modal window and returns them as a four-slot
 * array laid out as "atributo", name, "valor", value. A double click on Aceptar with both fields
 * filled copies the texts through the static fields atributos and value into resultado. It then
 * clears those statics and closes the shell, ending the event loop in open(). If the window is
 * closed any other way, resultado comes back with null slots on first use, or with the pair from
 * an earlier accept on a reused instance.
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

public class elementosAtributos extends Dialog {

	private Shell dialogShell;
	private Text valor = null;
	private Text atributo = null;
	/**
	 * Static, so shared by every instance; it holds the value only between reading the field and
	 * copying it into resultado.
	 */
	static String value = new String();
	private Button button1;
	private Label label3;
	private Label label2;
	private Label label1;
	static String atributos = new String();
	/**
	 * Returned to the caller as is, not copied; its slots stay null until Aceptar succeeds.
	 */
	String[] resultado = new String[4];

	/**
	* Displays this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			elementosAtributos inst = new elementosAtributos(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public elementosAtributos(Shell parent, int style) {
		super(parent, style);
	}

	public String[] open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(407, 202);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left = new FormAttachment(0, 1000, 322);
				button1LData.top = new FormAttachment(0, 1000, 133);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Valor:");
				FormData label3LData = new FormData();
				label3LData.width = 28;
				label3LData.height = 14;
				label3LData.left = new FormAttachment(0, 1000, 49);
				label3LData.top = new FormAttachment(0, 1000, 119);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Atributo:");
				FormData label2LData = new FormData();
				label2LData.width = 42;
				label2LData.height = 14;
				label2LData.left = new FormAttachment(0, 1000, 49);
				label2LData.top = new FormAttachment(0, 1000, 77);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Rellene los campos de Atributo y Valor:");
				FormData label1LData = new FormData();
				label1LData.width = 189;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 105);
				label1LData.top = new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				valor = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData valorLData = new FormData();
				valorLData.width = 163;
				valorLData.height = 15;
				valorLData.left = new FormAttachment(0, 1000, 112);
				valorLData.top = new FormAttachment(0, 1000, 112);
				valor.setLayoutData(valorLData);
			}
			{
				FormData atributoLData = new FormData();
				atributoLData.width = 163;
				atributoLData.height = 15;
				// Unlike the other widgets, this field is attached by fractions of the shell's
				// client area, so it moves and stretches with the window, and the width and height
				// above give way to the paired attachments. With a client area 400 pixels wide,
				// the left edge is about 112, lining up with valor, and the right edge is 288.
				atributoLData.left =  new FormAttachment(281, 1000, 0);
				atributoLData.right =  new FormAttachment(720, 1000, 0);
				atributoLData.top = new FormAttachment(419, 1000, 0);
				atributoLData.bottom = new FormAttachment(544, 1000, 0);
				// No MULTI flag is given, so this is a single-line field.
				atributo = new Text(dialogShell, SWT.H_SCROLL | SWT.BORDER); 
				atributo.setLayoutData(atributoLData);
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

	/**
	* Doble click sobre Aceptar: si ambos campos estan rellenos, guarda
	* el par atributo/valor en el resultado y cierra el dialogo
	* @param evt MouseEvent
	*/
	final void button1MouseDoubleClick(MouseEvent evt) {
		// Both fields are required, and text made only of spaces passes the check.
		if (!atributo.getText().equals("") && !valor.getText().equals("")) {
			
			atributos=atributo.getText();
			value=valor.getText();
			// Callers read the name at index 1 and the value at index 3; indexes 0 and 2 are fixed
			// labels.
			resultado[0] = "atributo";
			resultado[1] = atributos;
			resultado[2] = "valor";
			resultado[3] = value;
			value = "";
			atributos = "";
			dialogShell.close();
			System.gc();
		}
	}
}
