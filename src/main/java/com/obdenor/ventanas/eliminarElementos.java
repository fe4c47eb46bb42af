/*
 * Shows a modal dialog that asks how many elements to delete and returns the typed count as a
 * string. open lays out a label, a bordered text field and an Aceptar button, then blocks in the
 * SWT event loop until the shell is disposed. Double-clicking Aceptar runs
 * button1MouseDoubleClick, which accepts only an integer other than -1, stores it in resultado and
 * closes the shell. Closing the window any other way makes open return null.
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
import org.eclipse.swt.widgets.Text;

public class eliminarElementos extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text elemento1;
	
	/**
	 * Static, so every instance shares it. The handler uses it only to pass the text into
	 * resultado and then resets it to an empty string.
	 */
	static String categoria=new String();  
	   
	  
	static String anterior_categoria=new String(); 
    /**
     * Stays null unless the handler accepts a number, so a null return means no valid entry was
     * given.
     */
    String resultado=null;
    private Button button1;
    private Label label1;
	 

	

	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			eliminarElementos inst = new eliminarElementos(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	 

	/**
	* Auto-generated constructor
	*/
	public eliminarElementos(Shell parent, int style) {
		super(parent, style);
	}	

	

	/**
	* Auto-generated method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public String open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
			| SWT.APPLICATION_MODAL);
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(428, 160);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				// With numerator 0 over denominator 1000, the attachment is a fixed offset. The
				// button therefore sits 182 pixels from the left and 84 from the top at any shell
				// size.
				button1LData.left =  new FormAttachment(0, 1000, 182);
				button1LData.top =  new FormAttachment(0, 1000, 84);
				button1.setLayoutData(button1LData);
				// Only a double-click is handled. A single click or pressing Enter on the button
				// does not accept the entry.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca el número de elementos que desea eliminar:");
				FormData label1LData = new FormData();
				label1LData.width = 266;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 42);
				label1LData.top =  new FormAttachment(0, 1000, 42);
				label1.setLayoutData(label1LData);
			}
			{
				elemento1 = new Text(dialogShell, SWT.BORDER);
				FormData elemento1LData = new FormData();
				elemento1LData.width = 23;
				elemento1LData.height = 22;
				elemento1LData.left =  new FormAttachment(0, 1000, 329);
				elemento1LData.top =  new FormAttachment(0, 1000, 28);
				elemento1.setLayoutData(elemento1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks here until the handler's close call, or the window's own close box, disposes
			// the shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultado;
	}
	
	
	
	final void button1MouseDoubleClick(MouseEvent evt) {
    
        // Solo se acepta un numero entero; -1 indica entrada no valida
        int atributo=-1;
        if(elemento1.getText()!="")
            {
        	try
			{
			// Empty or non-numeric text throws NumberFormatException and leaves atributo at -1.
			// For example "12" is accepted, while typing "-1" is rejected because it equals the
			// sentinel.
			atributo=Integer.parseInt(elemento1.getText());
			}
        	catch (Exception e)
			{
        	atributo=-1;	
			}
        	
            if(atributo!=-1)
                {
            	categoria=elemento1.getText();  
                resultado=categoria;
                categoria="";
                dialogShell.close();
              
                System.gc();
                }	
           
            System.gc();
          
            }
    
    }

}
