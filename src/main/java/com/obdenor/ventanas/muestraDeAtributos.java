/*
 * Displays attribute names from one array and values from another in two scrollable lists, and
 * asks the user to type an attribute and a value. open hides the parent shell, then fills the
 * atributos list from array and the valores list from tabla in index order. It places labels, two
 * text fields and an Aceptar button at fixed offsets, and blocks in the event loop until the shell
 * is disposed. Double-clicking Aceptar with both fields filled copies the typed text into
 * resultado and closes the shell. The list selections are never read; only the typed text is
 * returned.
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

public class muestraDeAtributos extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private List atributos;
	private Text eleccion_valor;
	private Text eleccion_atributo;
	private List valores;
	/**
	 * Static fields are shared by every instance of the dialog. atributo and valor only stage the
	 * typed text before it goes into resultado, and are then cleared.
	 */
	static String anterior_atributo= new String(); 
	private Button button1;
	private Label label4;
	private Label label3;
	private Label label2;
	private Label label1;
	
	 
	static String atributo=new String(); 
	static String anterior_valor=new String(); 
	static String valor=new String();  
	   
	
	/**
	 * Created per instance as two nulls. If the user closes the window without accepting, open
	 * returns {null, null} rather than null, so callers must test the elements.
	 */
	String resultado[]=new String[2];
	 

	/**
	* Auto-generated constructor
	*/
	public muestraDeAtributos(Shell parent, int style) {
		super(parent, style);
	}	

	

	/**
	* Auto-generated method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public String[] open(String[] array, String[] tabla) {
		try {
			Shell parent = getParent();
			// The parent shell is hidden before the dialog is built, and nothing in this class
			// makes it visible again.
			parent.setVisible(false);
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
			| SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// Width 512 and height 542 - 53 = 489 pixels; the button at y 420 plus its 21-pixel
			// height still fits inside.
			dialogShell.setSize(512, 542-53);
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 406);
				button1LData.top =  new FormAttachment(0, 1000, 420);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			
			{
				
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Eleccion:");
				FormData label4LData = new FormData();
				label4LData.width = 42;
				label4LData.height = 14;
				label4LData.left =  new FormAttachment(0, 1000, 287);
				label4LData.top =  new FormAttachment(0, 1000, 378);
				label4.setLayoutData(label4LData);
			}
			{
				
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Eleccion:");
				FormData label3LData = new FormData();
				label3LData.width = 42;
				label3LData.height = 14;
				label3LData.left =  new FormAttachment(0, 1000, 28);
				label3LData.top =  new FormAttachment(0, 1000, 378);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Valor:");
				FormData label2LData = new FormData();
				label2LData.width = 28;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 294);
				label2LData.top =  new FormAttachment(0, 1000, 28);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Atributos:");
				FormData label1LData = new FormData();
				label1LData.width = 49;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 28);
				label1LData.top =  new FormAttachment(0, 1000, 28);
				label1.setLayoutData(label1LData);
			}
			{
				eleccion_valor = new Text(dialogShell, SWT.BORDER);
				FormData eleccion_valorLData = new FormData();
				eleccion_valorLData.width = 128;
				eleccion_valorLData.height = 15;
				eleccion_valorLData.left =  new FormAttachment(0, 1000, 343);
				eleccion_valorLData.top =  new FormAttachment(0, 1000, 371);
				eleccion_valor.setLayoutData(eleccion_valorLData);
			}
			{
				eleccion_atributo = new Text(dialogShell, SWT.BORDER);
				FormData eleccion_atributoLData = new FormData();
				eleccion_atributoLData.width = 135;
				eleccion_atributoLData.height = 15;
				eleccion_atributoLData.left =  new FormAttachment(0, 1000, 91);
				eleccion_atributoLData.top =  new FormAttachment(0, 1000, 371);
				eleccion_atributo.setLayoutData(eleccion_atributoLData);
			}
			{
				// Row i shows tabla[i]. A null tabla throws before the shell opens; the catch
				// below prints it, and open returns the unfilled resultado. SWT.MULTI permits
				// several selected rows, but no selection is ever read.
				valores = new List(dialogShell, SWT.MULTI | SWT.H_SCROLL | SWT.BORDER| SWT.V_SCROLL);
				int i=0;
				for (i=0; i<tabla.length; i++ )
				{
					valores.add(tabla[i]);
				}
				FormData valoresLData = new FormData();
				valoresLData.width = 116;
				valoresLData.height = 315;
				valoresLData.left =  new FormAttachment(0, 1000, 343);
				valoresLData.top =  new FormAttachment(0, 1000, 28);
				valores.setLayoutData(valoresLData);
			}
			{
				// Filled after valores, from array in the same index order. A null array or a null
				// element makes this step throw, with the same outcome as for tabla.
				atributos = new List(dialogShell, SWT.MULTI | SWT.H_SCROLL | SWT.BORDER| SWT.V_SCROLL);
				int i=0;
				for (i=0; i<array.length; i++ )
				{
					atributos.add(array[i]);
				}
				FormData atributosLData = new FormData();
				atributosLData.width = 123;
				atributosLData.height = 315;
				atributosLData.left =  new FormAttachment(0, 1000, 91);
				atributosLData.top =  new FormAttachment(0, 1000, 28);
				atributos.setLayoutData(atributosLData);
				atributos.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks until the shell is disposed, either by the handler's close call or by the
			// window's close box.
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
       
        // Solo se cierra si se han rellenado el atributo y el valor
        if(!eleccion_atributo.getText().equals("") && !eleccion_valor.getText().equals(""))
            {
	            atributo=eleccion_atributo.getText();
	            valor=eleccion_valor.getText();
	        	// Index 0 always holds the attribute and index 1 the value; callers rely on this
	        	// order.
	        	resultado[0]=atributo;
	        	resultado[1]=valor;
	        	atributo="";
	        	valor="";
	        	// Disposing the shell ends the loop in open, which then returns the filled pair.
	        	dialogShell.close();
	            System.gc();	      
            }
   }
   
}
