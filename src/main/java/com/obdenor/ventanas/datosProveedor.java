/*
 * Collects a supplier's address, locality, province, postal code and country in a modal window and
 * returns them as a six-element array. open lays out five labelled text fields and an Aceptar
 * button at fixed pixel positions, then blocks in an event loop until the shell is disposed. A
 * double-click on Aceptar runs button1MouseDoubleClick. It checks that every field is filled and
 * that the postal code parses as an int, then copies the texts into resultado and closes the
 * window. open then returns resultado.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Clase usada para pedir los datos al proveedor, para poder almacenarlos.
 */
public class datosProveedor extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text text2;
	private Text text4;
	private Button button1;
	private Label label6;
	private Label label5;
	private Label label4;
	private Label label3;
	private Label label2;
	private Text text5;
	private Text text3;
	private Text text1;
	private Label label1;
	/**
	 * The array has six slots, but only indexes 1 to 5 are filled: address, locality, province,
	 * postal code and country. Index 0 is never written and stays null, and every slot stays null
	 * if the window is closed with its close box.
	 */
	String[] resultado = new String[6];

	/**
	 * Main method to display this org.eclipse.swt.widgets.Dialog inside a
	 * new Shell.
	 */
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			datosProveedor inst = new datosProveedor(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public datosProveedor(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Muestra una ventana, donde pide todos los datos necesarios para almacenarlos en su productos.
	 * Cada proveedor tiene dirección, localidad, provincia, código postal y país.
	 * 
	 * @return array de cadenas, donde las posiciones 1 a 5 tienen un dato cada una.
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
			// This replaces the packed size with a fixed 449 by 461 window.
			dialogShell.setSize(449, 461);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left = new FormAttachment(0, 1000, 343);
				// A zero fraction of 1000 plus an offset puts the button's top 385 pixels below
				// the window's top edge, whatever the window height.
				button1LData.top = new FormAttachment(0, 1000, 385);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label6 = new Label(dialogShell, SWT.NONE);
				label6.setText("Pais:");
				FormData label6LData = new FormData();
				label6LData.width = 28;
				label6LData.height = 14;
				label6LData.left = new FormAttachment(0, 1000, 35);
				label6LData.top = new FormAttachment(0, 1000, 329);
				label6.setLayoutData(label6LData);
			}
			{
				label5 = new Label(dialogShell, SWT.NONE);
				label5.setText("Codigo postal:");
				FormData label5LData = new FormData();
				label5LData.width = 70;
				label5LData.height = 14;
				label5LData.left = new FormAttachment(0, 1000, 35);
				label5LData.top = new FormAttachment(0, 1000, 273);
				label5.setLayoutData(label5LData);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Provincia:");
				FormData label4LData = new FormData();
				label4LData.width = 63;
				label4LData.height = 14;
				label4LData.left = new FormAttachment(0, 1000, 35);
				label4LData.top = new FormAttachment(0, 1000, 217);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Localidad:");
				FormData label3LData = new FormData();
				label3LData.width = 49;
				label3LData.height = 14;
				label3LData.left = new FormAttachment(0, 1000, 35);
				label3LData.top = new FormAttachment(0, 1000, 154);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Direccion:");
				FormData label2LData = new FormData();
				label2LData.width = 49;
				label2LData.height = 14;
				label2LData.left = new FormAttachment(0, 1000, 35);
				label2LData.top = new FormAttachment(0, 1000, 91);
				label2.setLayoutData(label2LData);
			}
			{
				// The fields are created from bottom to top, and each textN sits 7 pixels above
				// labelN+1. For example, text5 (country) is at top 322, beside label6 "Pais:" at
				// 329, and text4 (postal code) at 266 matches label5 at 273.
				text5 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text5LData = new FormData();
				text5LData.width = 219;
				text5LData.height = 15;
				text5LData.left = new FormAttachment(0, 1000, 154);
				text5LData.top = new FormAttachment(0, 1000, 322);
				text5.setLayoutData(text5LData);
			}
			{
				text4 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text4LData = new FormData();
				text4LData.width = 219;
				text4LData.height = 15;
				text4LData.left = new FormAttachment(0, 1000, 154);
				text4LData.top = new FormAttachment(0, 1000, 266);
				text4.setLayoutData(text4LData);
			}
			{
				text3 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text3LData = new FormData();
				text3LData.width = 219;
				text3LData.height = 15;
				text3LData.left = new FormAttachment(0, 1000, 154);
				text3LData.top = new FormAttachment(0, 1000, 210);
				text3.setLayoutData(text3LData);
			}
			{
				text2 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text2LData = new FormData();
				text2LData.width = 219;
				text2LData.height = 15;
				text2LData.left = new FormAttachment(0, 1000, 154);
				text2LData.top = new FormAttachment(0, 1000, 147);
				text2.setLayoutData(text2LData);
			}
			{
				text1 = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData text1LData = new FormData();
				text1LData.width = 219;
				text1LData.height = 15;
				text1LData.left = new FormAttachment(0, 1000, 154);
				text1LData.top = new FormAttachment(0, 1000, 84);
				text1.setLayoutData(text1LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca sus datos para poder almacenarlos:");
				FormData label1LData = new FormData();
				label1LData.width = 224;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 105);
				label1LData.top = new FormAttachment(0, 1000, 35);
				label1.setLayoutData(label1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks here until the handler or the close box disposes the shell.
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
	 * Comprueba que se han rellenado todos los datos correctamente.
	 * Y por ultimo se cierra la ventana.
	 * 
	 * @param evt Evento aceptar el boton.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		// -1 doubles as the failure marker, so a postal code typed as -1 parses but is rejected
		// just like text that is not a number, while other negatives such as -5 are accepted.
		int atributo = -1;
		// All five fields must be non-empty, and a field holding only spaces counts as filled
		// because the check compares with "" exactly.
		if(!text1.getText().equals("") && !text2.getText().equals("") && !text3.getText().equals("") && !text4.getText().equals("") &&
			!text5.getText().equals("")){
			
			//Se prueba que el codigo postal es un numero, por ser entero
			try{
					// parseInt fails on anything it cannot turn into an int, such as "28 001", "
					// 28001" or an eleven-digit number, and those cases fall into the catch.
					// "08001" passes, and because the original text is what gets stored, the
					// leading zero is kept.
					atributo =  Integer.parseInt(text4.getText());
			}catch(Exception e){
					atributo = -1;
			}
			// Reached only when parsing gave a value other than -1. Otherwise the double-click
			// does nothing and the window stays open so the user can correct the code.
			if(atributo != -1){
				String direccion = text1.getText();
				String localidad = text2.getText();
				String provincia = text3.getText();
				String codigo = text4.getText();
				String pais = text5.getText();
					
				// Writing starts at index 1, as the Javadoc of open describes, and index 0 is left
				// untouched.
				resultado[1] = direccion;
				resultado[2] = localidad;
				resultado[3] = provincia;
				resultado[4] = codigo;
				resultado[5] = pais;
					
				direccion = "";
				localidad = "";
				provincia = "";
				codigo = "";
				pais = "";
					
				// Disposing the shell ends the loop in open, which then returns resultado with
				// indexes 1 to 5 filled.
				dialogShell.close();
				System.gc();
			}
		}
	}

}
