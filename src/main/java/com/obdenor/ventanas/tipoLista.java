/*
 * Shows a modal dialog with three push buttons and returns the string tied to the one
 * double-clicked: "categoria", "producto" or "atributos". open lays out a label and the buttons at
 * fixed pixel offsets, opens the shell and spins the event loop until the shell is disposed. Each
 * handler writes array before closing the shell, so the value is set by the time the loop ends and
 * open returns it. Closing the window without a choice returns the empty string.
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

public class tipoLista extends org.eclipse.swt.widgets.Dialog {

		private Shell dialogShell;
		private Button category;
		private Button product;
		private Label label1;
		private Button atributs;
		
		/**
		 * Result of open; it stays empty until a handler assigns one of three fixed strings.
		 */
		String array = new String();

		/**
		 * Main method to display this 
		 * org.eclipse.swt.widgets.Dialog inside a new Shell.
		 */
		
		public static void main(String[] args) {
			// Standalone launcher: the parent shell is created only to own the dialog and is never
			// opened.
			try {
				Display display = Display.getDefault();
				Shell shell = new Shell(display);
				tipoLista inst = new tipoLista(shell, SWT.NULL);
				
				inst.open();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public tipoLista(Shell parent, int style) {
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
				// setSize overrides the packed size. The offsets in FormAttachment(0, 1000, n) are
				// absolute pixels, because the zero numerator drops the proportional term.
				dialogShell.setSize(463, 202);
				dialogShell.setText("Catalogo v1.0");
				{
					label1 = new Label(dialogShell, SWT.NONE);
					label1.setText("Escoja el tipo de elementos por los que quiere que empiece su lista de b\u00fasqueda: ");
					FormData label1LData = new FormData();
					label1LData.width = 392;
					label1LData.height = 14;
					label1LData.left =  new FormAttachment(0, 1000, 35);
					label1LData.top =  new FormAttachment(0, 1000, 14);
					label1.setLayoutData(label1LData);
				}
				{
					// The buttons are created bottom to top, but their top offsets (126, 84, 42)
					// set the order on screen: categoria, then producto, then atributos.
					atributs = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
					atributs.setText("atributos");
					FormData atributsLData = new FormData();
					atributsLData.width = 315;
					atributsLData.height = 21;
					atributsLData.left =  new FormAttachment(0, 1000, 63);
					atributsLData.top =  new FormAttachment(0, 1000, 126);
					atributs.setLayoutData(atributsLData);
					// Listens for double-clicks only, so a single click does not choose.
					atributs.addMouseListener(new MouseAdapter() {
						public void mouseDoubleClick(MouseEvent evt) {
							atributsMouseDoubleClick(evt);
						}
					});
				}
				{
					product = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
					product.setText("producto");
					FormData productLData = new FormData();
					productLData.width = 315;
					productLData.height = 21;
					productLData.left =  new FormAttachment(0, 1000, 63);
					productLData.top =  new FormAttachment(0, 1000, 84);
					product.setLayoutData(productLData);
					product.addMouseListener(new MouseAdapter() {
						public void mouseDoubleClick(MouseEvent evt) {
							productMouseDoubleClick(evt);
						}
					});
				}
				{
					category = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
					category.setText("categoria");
					FormData categoryLData = new FormData();
					categoryLData.width = 315;
					categoryLData.height = 21;
					categoryLData.left =  new FormAttachment(0, 1000, 63);
					categoryLData.top =  new FormAttachment(0, 1000, 42);
					category.setLayoutData(categoryLData);
					category.addMouseListener(new MouseAdapter() {
						public void mouseDoubleClick(MouseEvent evt) {
							categoryMouseDoubleClick(evt);
						}
					});
				}
				// The event loop runs until a handler's close or the window frame disposes the
				// shell.
				dialogShell.open();

				Display display = dialogShell.getDisplay();

				while (!dialogShell.isDisposed()) {
					if (!display.readAndDispatch())
						display.sleep();
				}
			} catch (Exception e) {
				// Any failure while building or running prints the trace, and open still returns
				// the current array value.
				e.printStackTrace();
			}
			return array;
		}

		final void categoryMouseDoubleClick(MouseEvent evt) {

			array = "categoria";
			dialogShell.close();
			System.gc();

		}

		final void productMouseDoubleClick(MouseEvent evt) {

			array = "producto";
			dialogShell.close();
			System.gc();

		}

		final void atributsMouseDoubleClick(MouseEvent evt) {

			array = "atributos";
			dialogShell.close();
			System.gc();

		}

	}
