/*
 * Shows a modal dialog that asks for a name and a password and returns both to the caller. open
 * builds the widgets, then blocks in its own event loop until the dialog shell is disposed. The
 * Aceptar handler fills the two-slot result array and closes the shell, which ends that loop so
 * open can return the array. If the user closes the window instead, open returns the array with
 * both slots still null.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;

public class nombrePar extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text text2;
	private Label label2;
	private Button button1;
	private Label label3;
	private Label label1;
	private Label label4;
	private Slider slider1;
	private CLabel cLabel1;
	private StyledText styledText1;
	private Combo combo1;
	private Text text1;
	/**
	 * Slot 0 receives the name and slot 1 the password; both stay null unless the accept handler
	 * succeeds.
	 */
	String [] resultado = new String[2];
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// main runs the dialog on its own, on a fresh parent shell, and ignores the returned pair.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			nombrePar inst = new nombrePar(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public nombrePar(Shell parent, int style) {
		super(parent, style);
	}
	
	/**
	 * Blocks the caller until the dialog is gone, so the returned array is filled only when accept
	 * was used.
	 */
	public String [] open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size overrides the packed size, and every child below is placed at
			// absolute pixel offsets from the shell's top-left corner.
			dialogShell.setSize(414, 321);
			dialogShell.setText("Catalogo v1.0");
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Bienvenido a Catalogo v1.0");
				FormData label4LData = new FormData();
				label4LData.width = 133;
				label4LData.height = 14;
				// FormAttachment(0, 1000, 133) is 0/1000 of the parent's width plus 133 pixels, so
				// the position does not scale when the shell is resized.
				label4LData.left =  new FormAttachment(0, 1000, 133);
				label4LData.top =  new FormAttachment(0, 1000, 28);
				label4.setLayoutData(label4LData);
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 329);
				button1LData.top =  new FormAttachment(0, 1000, 252);
				button1.setLayoutData(button1LData);
				button1.setText("Aceptar");
				// Only a double click triggers the handler; a single click or a key press on the
				// button does nothing.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				FormData label3LData = new FormData();
				label3LData.width = 280;
				label3LData.height = 14;
				label3LData.left =  new FormAttachment(0, 1000, 63);
				label3LData.top =  new FormAttachment(0, 1000, 77);
				label3.setLayoutData(label3LData);
				label3.setText("Introduzca el nombre de su peer y el password que desea:");
				label3.setToolTipText("Catalogo v1.0");
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				FormData label2LData = new FormData();
				label2LData.width = 49;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 42);
				label2LData.top =  new FormAttachment(0, 1000, 203);
				label2.setLayoutData(label2LData);
				label2.setText("Password:");
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 63;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 42);
				label1LData.top =  new FormAttachment(0, 1000, 140);
				label1.setLayoutData(label1LData);
				label1.setText("Nombre:");
			}
			{
				FormData text2LData = new FormData();
				text2LData.width = 212;
				text2LData.height = 22;
				text2LData.left =  new FormAttachment(0, 1000, 133);
				text2LData.top =  new FormAttachment(0, 1000, 189);
				// SWT.PASSWORD masks the typed characters on screen.
				text2 = new Text(dialogShell, SWT.PASSWORD | SWT.BORDER | SWT.SINGLE);
				text2.setLayoutData(text2LData);
			}
			{
				FormData text1LData = new FormData();
				text1LData.width = 212;
				text1LData.height = 22;
				text1LData.left =  new FormAttachment(0, 1000, 133);
				text1LData.top =  new FormAttachment(0, 1000, 126);
				text1 = new Text(dialogShell, SWT.SINGLE | SWT.BORDER );
				text1.setLayoutData(text1LData);
			}
			dialogShell.open();
			
			Display display = dialogShell.getDisplay();
			// Pumps events until a handler closes the shell; sleep yields when the queue is empty.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns the same array instance that the handler wrote into.
			return resultado;
		}
		
		final void button1MouseDoubleClick(MouseEvent evt) {
		// Both fields must be non-empty; otherwise the dialog stays open and the result is left
		// untouched.
		if (!text1.getText().equals("") && !text2.getText().equals("")){
		String nombre = text1.getText();
		String password = text2.getText();
			
		resultado[0] = nombre;
		resultado[1] = password;
		
		nombre = "";
		password = "";
		
		// Closing disposes the shell, which ends the loop in open.
		dialogShell.close();
		System.gc();		
		}
	}
}
