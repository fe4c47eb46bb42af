/*
 * Shows a modal dialog listing the strings passed to open and returns the text the user types into
 * the Eleccion field. A key listener also builds a copy of the typed keys in a static buffer
 * shared by all instances, but the accept handler takes the field's own text as the result. open
 * blocks in an event loop until the shell is disposed; closing the window directly returns an
 * empty string.
 */
package com.obdenor.ventanas;

import com.cloudgarden.resource.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class seleccion_busqueda extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text Eleccion;
	private List list1;
	/**
	 * Static, so both buffers persist between dialogs and are shared by every instance.
	 */
	static String anterior_eleccion     = new String(); 
	static String eleccion = new String();
	String resultado = new String();
	private Button button1;
	private Label label2;
	private Label label1;
	
	public seleccion_busqueda(Shell parent, int style) {
		super(parent, style);
	}
	
	/**
	 * Each element of array becomes one list row, in order; a null array throws inside the try,
	 * which prints the stack trace and returns "" without opening the dialog.
	 */
	public String open(String [] array) {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);
			{
				//Register as a resource user - SWTResourceManager will
				//handle the obtaining and disposing of resources
				SWTResourceManager.registerResourceUser(dialogShell);
			}

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(463, 237);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 364);
				button1LData.top =  new FormAttachment(0, 1000, 168);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Eleccion:");
				FormData label2LData = new FormData();
				label2LData.width = 42;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 70);
				label2LData.top =  new FormAttachment(0, 1000, 161);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Elementos:");
				FormData label1LData = new FormData();
				label1LData.width = 56;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 63);
				label1LData.top =  new FormAttachment(0, 1000, 21);
				label1.setLayoutData(label1LData);
			}
			{
				Eleccion = new Text(dialogShell, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.BORDER);
				FormData EleccionLData = new FormData();
				EleccionLData.width = 170;
				EleccionLData.height = 15;
				EleccionLData.top =  new FormAttachment(0, 1000, 154);
				EleccionLData.left =  new FormAttachment(0, 1000, 140);
				Eleccion.setLayoutData(EleccionLData);
				Eleccion.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_IBEAM));
				Eleccion.addKeyListener(new org.eclipse.swt.events.KeyAdapter() {
					public void keyPressed(org.eclipse.swt.events.KeyEvent ev) {
						int codigo 			= ev.keyCode;
	    				// Any key other than backspace appends its key code, cast to a char, to
	    				// the buffer, so non-printing keys append characters too.
	    				char caracter		= (char)codigo;
						// 8 is backspace: drop the last typed character
						if (codigo == 8){	    					
	    					// The length check keeps backspace on an empty buffer from calling
	    					// substring with an end index of -1.
	    					if (eleccion.length() > 0) {
		    				anterior_eleccion 	= eleccion.substring(0,eleccion.length()-1);   
		    				eleccion 		= anterior_eleccion; 
	    					}
	    				} else {
	    						eleccion			= eleccion+caracter;
	    				}
					}
				});
			}
			{
				int i=0;
				list1 = new List(dialogShell, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
				for(i=0;i<array.length;i++) {
					list1.add(array[i]);
				}
				FormData list1LData = new FormData();
				list1LData.width = 158;
				list1LData.height = 91;
				list1LData.left =  new FormAttachment(0, 1000, 140);
				list1LData.top =  new FormAttachment(0, 1000, 21);
				list1.setLayoutData(list1LData);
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
		 * Returns the list widget made by the latest open call: null before open runs, and
		 * disposed along with the shell once the dialog closes.
		 */
		public List getList1() {
			return list1;
		}
		
		final void button1MouseDoubleClick(MouseEvent evt) {
		// An empty field keeps the dialog open; any non-empty text is accepted, whether or not it
		// matches a list row.
		if (!Eleccion.getText().equals("")){
		// The buffer is overwritten with the widget text, so the keystrokes tracked by the
		// listener do not affect the result.
		eleccion = Eleccion.getText();
		resultado = eleccion;
		
		// Clears the static buffer so key tracking in the next dialog starts empty;
		// anterior_eleccion is left as it was.
		eleccion = "";
		
		dialogShell.close();
		System.gc();		
		}
	}
}
