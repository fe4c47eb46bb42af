/*
 * Modal SWT form that collects a category, product, catalog and attribute count for a new element
 * and hands them back as a five-slot String array. open builds the widgets, runs its own event
 * loop until the shell is disposed, and only then returns the array. A double click on Aceptar
 * runs button1MouseDoubleClick, which validates the four fields, fills resultado and closes the
 * shell, and closing the shell ends that loop. The static String fields serve only as scratch
 * space inside that handler and are emptied again before it closes the shell.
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ElementosRegistro extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Text numero_atributos;
	private Text text1;
	private Text text2;
	/**
	 * Static, so every instance shares it; button1MouseDoubleClick writes it and resets it to ""
	 * before closing, so between dialogs it holds the empty string.
	 */
	static String categoria = new String(); 
	static String producto =  new String(); 
	private Button button1;
	private Label label5;
	private Label label4;
	private Label label3;
	private Label label2;
	private Label label1;
	private Text catalogos;
	static String atributos =  new String();
	static String catalogo =  new String();

	/**
	 * Created once per instance and never cleared: if the shell is closed from its frame without
	 * accepting, open returns it as it stands, with five nulls on a first open or the previously
	 * accepted values on a reused instance.
	 */
	String[] resultado=new String[5];
	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// Standalone launcher: the parent shell is never opened and only owns the modal dialog,
		// whose returned array is discarded here.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ElementosRegistro inst = new ElementosRegistro(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ElementosRegistro(Shell parent, int style) {
		super(parent, style);
	}

	public String[] open() {
		try 
		{
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other shells while this one is
			// open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			{
				//register as a resource user - SWTResourceManager will
				//handle the obtaining and disposing of resources
				SWTResourceManager.registerResourceUser(dialogShell);
			}

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			// pack computes a preferred size, which setSize then replaces with a fixed 435 by 321.
			dialogShell.pack();
			dialogShell.setSize(435, 321);
			dialogShell.setFont(SWTResourceManager.getFont("Times New Roman", 8, 0, false, false));
			dialogShell.setText("Catalogo v1.0");
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Aceptar");
				FormData button1LData = new FormData();
				button1LData.width = 49;
				button1LData.height = 21;
				// Numerator 0 attaches to the left or top edge of the client area, so each offset
				// is an absolute pixel position and resizing the shell does not move the widgets.
				button1LData.left =  new FormAttachment(0, 1000, 336);
				button1LData.top =  new FormAttachment(0, 1000, 252);
				button1.setLayoutData(button1LData);
				// Only a double click reaches the handler; a single click or keyboard activation
				// of the button does not run it.
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label5 = new Label(dialogShell, SWT.NONE);
				label5.setText("Introduzca los campos del elemento que desea registrar:");
				FormData label5LData = new FormData();
				label5LData.width = 280;
				label5LData.height = 14;
				label5LData.left =  new FormAttachment(0, 1000, 70);
				label5LData.top =  new FormAttachment(0, 1000, 21);
				label5.setLayoutData(label5LData);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Numero de atributos:");
				FormData label4LData = new FormData();
				label4LData.width = 105;
				label4LData.height = 14;
				label4LData.left =  new FormAttachment(0, 1000, 49);
				label4LData.top =  new FormAttachment(0, 1000, 238);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Catalogo:");
				FormData label3LData = new FormData();
				label3LData.width = 49;
				label3LData.height = 14;
				label3LData.left =  new FormAttachment(0, 1000, 49);
				label3LData.top =  new FormAttachment(0, 1000, 182);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Producto:");
				FormData label2LData = new FormData();
				label2LData.width = 49;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 49);
				label2LData.top =  new FormAttachment(0, 1000, 126);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Categoria:");
				FormData label1LData = new FormData();
				label1LData.width = 49;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 49);
				label1LData.top =  new FormAttachment(0, 1000, 70);
				label1.setLayoutData(label1LData);
			}
			{
				catalogos = new Text(dialogShell, SWT.BORDER);
				FormData catalogosLData = new FormData();
				catalogosLData.width = 191;
				catalogosLData.height = 15;
				catalogosLData.left = new FormAttachment(0, 1000, 168);
				catalogosLData.top = new FormAttachment(0, 1000, 175);
				catalogos.setLayoutData(catalogosLData);
			}
			{
				numero_atributos = new Text(dialogShell, SWT.BORDER);
				FormData numero_atributosLData = new FormData();
				numero_atributosLData.width = 30;
				numero_atributosLData.height = 15;
				numero_atributosLData.left = new FormAttachment(0, 1000, 168);
				numero_atributosLData.top = new FormAttachment(0, 1000, 231);
				numero_atributos.setLayoutData(numero_atributosLData);
			}
			{
				// MULTI lets the field hold line breaks, but its 15-pixel height shows a single
				// line.
				text1 = new Text(dialogShell,  SWT.MULTI | SWT.BORDER);
				FormData text1LData = new FormData();
				text1LData.width = 191;
				text1LData.height = 15;
				text1LData.left = new FormAttachment(0, 1000, 168);
				text1LData.top = new FormAttachment(0, 1000, 63);
				text1.setLayoutData(text1LData);
			}
			{
				text2 = new Text(dialogShell,  SWT.MULTI | SWT.BORDER);
				// Each widget is set up in its own block, which is why this variable name can be
				// reused for text2's layout data.
				FormData text1LData = new FormData();
				text1LData.width = 191;
				text1LData.height = 15;
				text1LData.left = new FormAttachment(0, 1000, 168);
				text1LData.top = new FormAttachment(0, 1000, 119);
				text2.setLayoutData(text1LData);
			}

			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// The caller stays blocked here, dispatching events until the handler or the window
			// frame disposes the shell; resultado is read only after that.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Devolver un array de 5 elementos
		//[0] categoria
		//[1] producto
		//[2] catalogo
		//[3] atributos
		//[4] numero de atributos
		return resultado;
		
	}

	final void button1MouseDoubleClick(MouseEvent evt) {
		//SE COMPRUEBA QUE NO HAY ERRORES AL INTRODUCIR LOS DATOS
		int atributo = -1;
		// All four fields must be non-empty; if any is empty the handler returns silently and the
		// dialog stays open with no message.
		if(((!text1.getText().equals("") && !text2.getText().equals("")) && !catalogos.getText().equals("")) && !numero_atributos.getText().equals("")){
			
			//Intentamos convertir el texto numerico del campo en un dato entero
			try{
				// parseInt accepts no surrounding spaces, so " 3" fails just as "abc" does; "3"
				// gives 3 and "-2" gives -2.
				atributo = Integer.parseInt(numero_atributos.getText());
			}	
			catch (Exception e) {
				// -1 marks an unparsable count; it is rejected like every negative count.
				atributo = -1;
			}
			// Zero is accepted; a negative or unparsable count leaves the fields, the statics and
			// resultado untouched.
			if(atributo>=0){
				categoria = text1.getText();
				producto = text2.getText();
				catalogo = catalogos.getText();
				// The raw text is stored rather than the parsed int, so "007" is returned as "007"
				// even though it parsed to 7.
				atributos = numero_atributos.getText();
				//Actualiza el nuevo vector para devolver los datos
				resultado[0]=categoria;
				resultado[1]=producto;
				resultado[2]=catalogo;
				resultado[3]="atributos";
				resultado[4]=atributos;
				categoria = "";
				producto = "";
				catalogo = "";
				atributos = "";
				// Closing disposes the shell, which ends the loop in open and lets open return the
				// filled array.
				dialogShell.close();
				
				// Llamar al recolector de basura
				System.gc();
			}
		}
	}

}
