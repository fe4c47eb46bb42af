/*
 * Shows a modal dialog that asks whether to register catalogs or loose products, and returns
 * "registrar_catalogos" or "registrar_productos" for the button double-clicked. open builds the
 * shell and lays out the label and buttons at fixed pixel offsets. It then runs the event loop
 * until the shell is disposed; the handlers set array and close the shell, which lets open return.
 * The buttons are toggle buttons, so a single click flips their pressed look without choosing
 * anything.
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

public class tipoRegistro extends org.eclipse.swt.widgets.Dialog {

		private Shell dialogShell;
		private Label label1;
		private Button registro_productos;
		private Button registro_catalogo;
		
		/**
		 * The choice of this dialog; empty when it is closed without choosing.
		 */
		String array = new String();
		
		/**
		 * Main method to display this 
		 * org.eclipse.swt.widgets.Dialog inside a new Shell.
		 */
		
		public static void main(String[] args) {
			// Standalone launcher on the default display; the parent shell is never opened and the
			// result is discarded.
			try {
				Display display = Display.getDefault();
				Shell shell = new Shell(display);
				tipoRegistro inst = new tipoRegistro(shell, SWT.NULL);
				
				inst.open();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public tipoRegistro(Shell parent, int style) {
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
				// setSize overrides the size pack computed. FormAttachment(0, 1000, n) reduces to
				// an absolute offset of n pixels from the left or top edge.
				dialogShell.setSize(393, 202);
				dialogShell.setText("Catalogo v1.0");
				
				{
					label1 = new Label(dialogShell, SWT.NONE);
					label1.setText("Seleccione el tipo de registro que desea realizar:");
					FormData label1LData = new FormData();
					label1LData.width = 231;
					label1LData.height = 14;
					label1LData.left =  new FormAttachment(0, 1000, 70);
					label1LData.top =  new FormAttachment(0, 1000, 28);
					label1.setLayoutData(label1LData);
				}
				{
					registro_productos = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
					registro_productos.setText("Registrar productos sueltos");
					FormData registro_productosLData = new FormData();
					registro_productosLData.width = 301;
					registro_productosLData.height = 21;
					registro_productosLData.left =  new FormAttachment(0, 1000, 35);
					registro_productosLData.top =  new FormAttachment(0, 1000, 105);
					registro_productos.setLayoutData(registro_productosLData);
					registro_productos.addMouseListener(new MouseAdapter() {
						public void mouseDoubleClick(MouseEvent evt) {
							registro_productosMouseDoubleClick(evt);
						}
					});
				}
				{
					// Placed at top 63 versus 105 for the products button, so catalogs appears
					// first even though it is created second.
					registro_catalogo = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
					registro_catalogo.setText("Registar catalogos");
					FormData registro_catalogoLData = new FormData();
					registro_catalogoLData.width = 301;
					registro_catalogoLData.height = 21;
					registro_catalogoLData.left =  new FormAttachment(0, 1000, 35);
					registro_catalogoLData.top =  new FormAttachment(0, 1000, 63);
					registro_catalogo.setLayoutData(registro_catalogoLData);
					// The toggle state is never read; only this double-click handler decides the
					// result.
					registro_catalogo.addMouseListener(new MouseAdapter() {
						public void mouseDoubleClick(MouseEvent evt) {
							registro_catalogoMouseDoubleClick(evt);
						}
					});
				}

				dialogShell.open();

				Display display = dialogShell.getDisplay();

				// Blocks until close disposes the shell, either from a handler or from the window
				// frame; closing by the frame leaves array empty.
				while (!dialogShell.isDisposed()) {
					if (!display.readAndDispatch())
						display.sleep();
				}
			} catch (Exception e) {
				// An exception while building or running is printed, and open returns whatever
				// array holds.
				e.printStackTrace();
			}
			return array;
		}

		final void registro_catalogoMouseDoubleClick(MouseEvent evt) {

			array = "registrar_catalogos";
			dialogShell.close();
			System.gc();

		}

		final void registro_productosMouseDoubleClick(MouseEvent evt) {

			array = "registrar_productos";
			dialogShell.close();
			System.gc();

		}

	}
