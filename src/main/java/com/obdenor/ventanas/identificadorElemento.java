/*
 * Shows a modal dialog that asks for the numeric identifier of a single element to delete and
 * returns it as text. open places a prompt label, a short bordered text field and an Aceptar
 * button at fixed pixel offsets, then runs the event loop until the shell is disposed. A
 * double-click on Aceptar calls button1MouseDoubleClick, which keeps the text only if it parses as
 * an int other than -1, saves it in resultado and closes the shell. Without that, open returns
 * null.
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

public class identificadorElemento extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text identificador;
	
	/**
	 * Shared by all instances because it is static. It holds the accepted text only until it is
	 * copied into resultado, then it is emptied.
	 */
	static String categoria=new String();  
	   
	  
	static String anterior_categoria=new String(); 
    /**
     * null until a valid identifier is accepted; open returns whatever this holds when the shell
     * is gone.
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
			identificadorElemento inst = new identificadorElemento(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	 

	/**
	* Auto-generated constructor
	*/
	public identificadorElemento(Shell parent, int style) {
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
			dialogShell.setSize(484, 174);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				// Denominator 1000 with numerator 0 leaves only the offset, placing the button at
				// x 182 and y 98 pixels.
				button1LData.left =  new FormAttachment(0, 1000, 182);
				button1LData.top =  new FormAttachment(0, 1000, 98);
				button1.setLayoutData(button1LData);
				// Acceptance is wired to a mouse double-click alone; a single click does nothing.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Introduzca el identificador del elemento que quiere eliminar:");
				FormData label1LData = new FormData();
				label1LData.width = 287;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 63);
				label1LData.top =  new FormAttachment(0, 1000, 49);
				label1.setLayoutData(label1LData);
			}
			{
				identificador = new Text(dialogShell, SWT.BORDER);
				FormData identificadorLData = new FormData();
				identificadorLData.width = 36;
				identificadorLData.height = 21;
				// The label spans 63 to 350 pixels, so the field at 364 sits just to its right.
				// The field is 36 pixels wide, which leaves room for only a few digits.
				identificadorLData.left =  new FormAttachment(0, 1000, 364);
				identificadorLData.top =  new FormAttachment(0, 1000, 35);
				identificador.setLayoutData(identificadorLData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// open does not return until the shell is disposed by the handler or by the user
			// closing it.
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
    
        // Solo se acepta un identificador numerico; -1 indica entrada no valida
        int atributo=-1;
        if(identificador.getText()!="")
            {
        	try
			{
			// Text such as "abc" or "" makes parseInt throw, so atributo stays -1. "7" gives 7 and
			// is accepted, while "-1" is refused because it matches the sentinel.
			atributo=Integer.parseInt(identificador.getText());
			}
        	catch (Exception e)
			{
        	atributo=-1;	
			}
        	
            if(atributo!=-1)
                {
            	categoria=identificador.getText();  
                resultado=categoria;
                categoria="";
                // Disposing the shell ends the loop in open, which then returns resultado.
                dialogShell.close();
              
                System.gc();
                }	
           
            
          
            }
    
    }

}
