/*
 * Offers the system's operations as buttons and returns the chosen one as a string in array[0].
 * open builds the buttons, blocks in an event loop until the shell is disposed, and returns the
 * array field. Each double-click handler writes its operation name into array[0] and closes the
 * shell. The "eliminar" and "buscar" toggle buttons also write their name on a single click
 * without closing, so the last write before the shell closes decides the result. If the window is
 * closed from its title bar on a fresh instance, array[0] is still null.
 */
package com.obdenor.ventanas;

import com.cloudgarden.resource.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 *         Ventana con las operaciones que puede realizar el sistema.  
 */
public class NewDialog extends Dialog {
	
	private Shell dialogShell;
	private Button buscar;
	private Label label1;
	private Button button2;
	private Button button1;
	private Button eliminar;
	private Button registrar; 
	
	/**
	 * One-element array shared by open and every handler. It is created once per instance, so a
	 * second open on the same object starts with the previous choice still in slot 0.
	 */
	String[] array = new String[1];

	/**
	 * Runs the menu over a new parent shell that is disabled and never opened, then prints the
	 * chosen operation. It prints null if nothing was chosen.
	 */
	public static void main(String[] args) {
		try {
		    Display display = Display.getDefault();
		    Shell shell = new Shell(display);
		    shell.setEnabled(false);
			NewDialog inst = new NewDialog(shell, SWT.NULL);
			String[] peticion=inst.open();
			System.out.println(peticion[0]);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	public NewDialog(Shell parent, int style) {
		super(parent, style);
	}

	public String[] open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// pack is overridden by a fixed 470 by 279 pixel window.
			dialogShell.setSize(470, 279);
			dialogShell.setFont(SWTResourceManager.getFont("Webdings", 8, 0, false, false));
			dialogShell.setText("Catalogo v1.0");
			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button2.setText("Caracter\u00edsticas de los productos que interesan");
				FormData button2LData = new FormData();
				button2LData.width = 413;
				button2LData.height = 21;
				button2LData.left =  new FormAttachment(0, 1000, 21);
				button2LData.top =  new FormAttachment(0, 1000, 203);
				button2.setLayoutData(button2LData);
				// Only a double click records "buscados" and closes the dialog. A single click
				// does nothing.
				button2.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button2MouseDoubleClick(evt);
					}
				});
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Ver sus productos registrados");
				FormData button1LData = new FormData();
				button1LData.width = 413;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 21);
				button1LData.top =  new FormAttachment(0, 1000, 161);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Escoja una operaci\u00f3n:");
				FormData label1LData = new FormData();
				label1LData.width = 105;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 182);
				label1LData.top =  new FormAttachment(0, 1000, 14);
				label1.setLayoutData(label1LData);
			}
			{
				// SWT.TOGGLE keeps eliminar pressed after a click. The selection listener writes
				// "eliminar" on every toggle, including the click that releases it. A double click
				// additionally closes the dialog.
				eliminar = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				eliminar.setText("eliminar");
				FormData eliminarLData = new FormData();
				eliminarLData.width = 413;
				eliminarLData.height = 21;
				eliminarLData.left =  new FormAttachment(0, 1000, 21);
				eliminarLData.top =  new FormAttachment(0, 1000, 119);
				eliminar.setLayoutData(eliminarLData);
				eliminar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						eliminarMouseDoubleClick(evt);
					}
				});
				eliminar.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						array[0]="eliminar";
					}
				});
			}
			{
				buscar = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				buscar.setText("buscar");
				FormData buscarLData = new FormData();
				buscarLData.width = 413;
				buscarLData.height = 21;
				buscarLData.left =  new FormAttachment(0, 1000, 21);
				buscarLData.top =  new FormAttachment(0, 1000, 84);
				buscar.setLayoutData(buscarLData);
				buscar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						buscarMouseDoubleClick(evt);
					}
				});
				// As with eliminar, a single click on buscar overwrites any earlier choice without
				// closing.
				buscar.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						array[0]="buscar";
					}
				});
			}
			{
				// registrar has no selection listener, so a single click leaves array[0]
				// unchanged. Only a double click records "registrar".
				registrar = new Button(dialogShell, SWT.TOGGLE | SWT.CENTER);
				registrar.setText("registrar");
				FormData registrarLData = new FormData();
				registrarLData.width = 413;
				registrarLData.height = 21;
				registrarLData.left =  new FormAttachment(0, 1000, 21);
				registrarLData.top =  new FormAttachment(0, 1000, 49);
				registrar.setLayoutData(registrarLData);
				registrar.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						registrarMouseDoubleClick(evt);
					}
				});
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// The caller is held here until a handler's close() or the title bar disposes the
			// shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the field itself rather than a copy, so reusing the instance reuses this array.
		return array;
	}	
	final void registrarMouseDoubleClick(MouseEvent evt) {
		array[0]="registrar";
		dialogShell.close();  		
		System.gc();
	}

	final void buscarMouseDoubleClick(MouseEvent evt) {
		array[0]="buscar";
		dialogShell.close();  		
		System.gc();
	}
	
	final void eliminarMouseDoubleClick(MouseEvent evt) {
		array[0]="eliminar";
		dialogShell.close();  		
		System.gc();
	}
	
	/**
	 * "Ver sus productos registrados" is reported as "registros". Callers distinguish these two
	 * push-button choices only by the returned string.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		array[0]="registros";
		dialogShell.close();  
		System.gc();
	}

	/**
	 * The product-characteristics button is reported as "buscados".
	 */
	final void button2MouseDoubleClick(MouseEvent evt) {
		array[0]="buscados";
		dialogShell.close();  
		System.gc();
	}

}
