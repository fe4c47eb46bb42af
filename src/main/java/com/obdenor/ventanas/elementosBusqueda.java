/*
 * Collects search criteria in a modal window: a category, a product and a number of attributes. A
 * double click on Aceptar checks that all three fields are filled and that the number parses as an
 * int other than -1. Only then are the texts copied into the static fields and into resultado,
 * laid out as category, product, "atributos", count text, and the shell is closed, ending the
 * event loop in open(). Failed checks leave the dialog open, and every double click also prints
 * the event to standard output. Closing the window any other way returns resultado with null slots
 * on first use.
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

public class elementosBusqueda extends Dialog {

	private Shell dialogShell;
	private Text categoria;
	private Text producto;
	private Text atributos;
	/**
	 * Static, so shared by every instance and left holding the last accepted category; it is never
	 * cleared here.
	 */
	static String category = new String();
	static String anterior_categoria = new String();
	static String product = new String();
	private Label label4;
	private Label label3;
	private Label label2;
	private Button button1;
	private Label label1;
	public String[] elementos_busqueda;
	static String anterior_producto = new String();
	static String atributs = new String();
	static String anterior_atributos = new String();
	/**
	 * Returned to the caller as is; its slots stay null until Aceptar succeeds.
	 */
	String[] resultado = new String[4];

	/**
	 * Creates this org.eclipse.swt.widgets.Dialog inside a new Shell
	 * without opening it.
	 */
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			new elementosBusqueda(shell, SWT.NULL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public elementosBusqueda(Shell parent, int style) {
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
			dialogShell.setSize(442, 230);
			dialogShell.setText("Catalogo v1.0");
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Número de atributos:");
				FormData label4LData = new FormData();
				label4LData.width = 105;
				label4LData.height = 14;
				label4LData.left = new FormAttachment(0, 1000, 42);
				label4LData.top = new FormAttachment(0, 1000, 140);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Producto:");
				FormData label3LData = new FormData();
				label3LData.width = 49;
				label3LData.height = 14;
				label3LData.left = new FormAttachment(0, 1000, 42);
				label3LData.top = new FormAttachment(0, 1000, 98);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Categoria:");
				FormData label2LData = new FormData();
				label2LData.width = 49;
				label2LData.height = 14;
				label2LData.left = new FormAttachment(0, 1000, 42);
				label2LData.top = new FormAttachment(0, 1000, 56);
				label2.setLayoutData(label2LData);
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left = new FormAttachment(0, 1000, 343);
				button1LData.top = new FormAttachment(0, 1000, 154);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1
						.setText("Introduzca los valores por los que efectuará la búsqueda:");
				FormData label1LData = new FormData();
				label1LData.width = 301;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 84);
				label1LData.top = new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				// Narrow field for the attribute count; its text is validated only on Aceptar, not
				// while typing.
				atributos = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData atributosLData = new FormData();
				atributosLData.width = 37;
				atributosLData.height = 15;
				atributosLData.left = new FormAttachment(0, 1000, 154);
				atributosLData.top = new FormAttachment(0, 1000, 133);
				atributos.setLayoutData(atributosLData);
			}
			{
				producto = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData productoLData = new FormData();
				productoLData.width = 219;
				productoLData.height = 15;
				productoLData.left = new FormAttachment(0, 1000, 154);
				productoLData.top = new FormAttachment(0, 1000, 91);
				producto.setLayoutData(productoLData);
			}
			{
				categoria = new Text(dialogShell, SWT.MULTI | SWT.BORDER);
				FormData categoriaLData = new FormData();
				categoriaLData.width = 219;
				categoriaLData.height = 15;
				categoriaLData.left = new FormAttachment(0, 1000, 154);
				categoriaLData.top = new FormAttachment(0, 1000, 49);
				categoria.setLayoutData(categoriaLData);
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
	 * Doble click sobre Aceptar: si los tres campos estan rellenos y el
	 * numero de atributos es un entero distinto de -1, guarda categoria,
	 * producto y numero de atributos en el resultado y cierra el dialogo
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		// -1 serves both as the starting value and as the failure marker, so typing -1 is rejected
		// just like text that does not parse.
		int atributo = -1;

		if (!categoria.getText().equals("") && !producto.getText().equals("")
				&& !atributos.getText().equals("")) {
			try {
				// parseInt takes the whole text with no trimming: "3" gives 3 and is accepted,
				// while "3 " or "three" throw and end as -1, so the dialog stays open.
				atributo = Integer.parseInt(atributos.getText());
			} catch (Exception e) {
				atributo = -1;
			}
			if (atributo != -1) {
				category = categoria.getText();
				product = producto.getText();
				atributs = atributos.getText();
				resultado[0] = category;
				resultado[1] = product;
				resultado[2] = "atributos";
				// Stores the count as typed, not the parsed number, so "007" is returned as "007"
				// rather than "7".
				resultado[3] = atributs;

				// close() disposes the shell, which ends the loop in open() and lets it return
				// resultado.
				dialogShell.close();
				System.gc();
			}
			System.gc();
		}
		// Runs on every double click, whether or not the input was accepted.
		System.out.println("button1.mouseDoubleClick, event=" + evt);
	}
}
