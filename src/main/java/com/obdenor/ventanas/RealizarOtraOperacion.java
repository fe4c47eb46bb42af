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

/**
 * Clase usada para preguntar al usuario, si quiere realizar otra operacion.
 */
public class RealizarOtraOperacion extends Dialog {

	private Shell dialogShell;
	private Button no;
	private Label label1;
	private Button si;
	/**
	 * Stays empty if the dialog is closed from the title bar, so callers then get "" instead of
	 * "si" or "no".
	 */
	String array = new String();

	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			RealizarOtraOperacion inst = new RealizarOtraOperacion(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RealizarOtraOperacion(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Muestra la ventana, para preguntar al usuario, si quiere realizar otra operacion.
	 * 
	 * @return devuelve una cadena con "si" o "no."
	 */
	public String  open() {
		try {
			Shell parent = getParent();
			// Application modal: no other window of the application receives input until this
			// shell closes.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(309, 160);
			dialogShell.setText("Catalogo v1.0");
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("¿Quieres realizar otra operación?");
				FormData label1LData = new FormData();
				label1LData.width = 161;
				label1LData.height = 14;
				label1LData.left = new FormAttachment(0, 1000, 70);
				label1LData.top = new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			{
				no = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				no.setText("No");
				FormData noLData = new FormData();
				noLData.width = 63;
				noLData.height = 21;
				noLData.left = new FormAttachment(0, 1000, 175);
				noLData.top = new FormAttachment(0, 1000, 70);
				no.setLayoutData(noLData);
				// Only a double click gives an answer. A single click leaves the dialog open.
				no.addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						noMouseDoubleClick(evt);
					}
				});
			}
			{
				si = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				si.setText("Si");
				FormData siLData = new FormData();
				siLData.width = 70;
				siLData.height = 21;
				siLData.left = new FormAttachment(0, 1000, 63);
				siLData.top = new FormAttachment(0, 1000, 70);
				si.setLayoutData(siLData);
				si.addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						siMouseDoubleClick(evt);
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
		// Returned only after the shell is disposed. It holds whatever the last double-clicked
		// button set, or "" if no button was used.
		return array;
	}
	
	/**
	 * Si se pulsa que si, quiere decir que se desea realizar otra operacion.
	 * 
	 * @param evt Evento de aceptar el boton 'Si'.
	 */
	final void siMouseDoubleClick(MouseEvent evt) {
		array = "si";
		dialogShell.close();
		System.gc();
	}
	
	/**
	 * Si se pulsa que no, ya no se desea realizar otra operacion.
	 * 
	 * @param evt Evento de aceptar el boton 'No'.
	 */
	final void noMouseDoubleClick(MouseEvent evt) {
		// The answers are lowercase and unaccented, so callers must compare against exactly "si"
		// and "no".
		array = "no";
		dialogShell.close();
		System.gc();
	}

}
