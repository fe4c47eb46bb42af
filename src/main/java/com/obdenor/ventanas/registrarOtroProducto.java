/*
 * Asks in a modal dialog whether to register another product and returns "si" or "no". open blocks
 * in an event loop until one of the two buttons closes the shell; closing the window instead
 * returns the initial empty string.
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

public class registrarOtroProducto extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button no;
	private Label label1;
	private Button si;
	/**
	 * Holds the answer text: empty until a handler stores "si" or "no".
	 */
	String  array = new String();
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			registrarOtroProducto inst = new registrarOtroProducto(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public registrarOtroProducto(Shell parent, int style) {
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
			// The fixed size overrides the size computed by pack, and the children are placed at
			// absolute pixel offsets.
			dialogShell.setSize(309, 160);
			dialogShell.setText("Catalogo v1.0");
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("¿Quieres registrar otro producto?");
				FormData label1LData = new FormData();
				label1LData.width = 161;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 70);
				label1LData.top =  new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			{
				no = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				no.setText("No");
				FormData noLData = new FormData();
				noLData.width = 63;
				noLData.height = 21;
				noLData.left =  new FormAttachment(0, 1000, 182);
				noLData.top =  new FormAttachment(0, 1000, 63);
				no.setLayoutData(noLData);
				// Only a double click answers; a single click on No leaves the dialog open.
				no.addMouseListener(new MouseAdapter() {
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
				siLData.left =  new FormAttachment(0, 1000, 56);
				siLData.top =  new FormAttachment(0, 1000, 63);
				si.setLayoutData(siLData);
				// The same double-click rule applies to Si; Si sits at left 56 and No at left 182,
				// on the same row at top 63.
				si.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						siMouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Each dispatched event may run a handler that disposes the shell, which ends this
			// loop.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return array;
		}
		
		/**
		 * Stores the answer before closing, because open reads the field only after the shell is
		 * disposed.
		 */
		final void siMouseDoubleClick(MouseEvent evt) {
		array = "si";
		
		dialogShell.close();
		System.gc();
	}
		
		final void noMouseDoubleClick(MouseEvent evt) {
		array = "no";
		
		dialogShell.close();
		System.gc();
	}
}
