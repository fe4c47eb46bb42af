/*
 * Shows one registered product in a modal dialog and returns whether the user chose to finish.
 * open builds every widget from its three arguments and then blocks in an event loop until the
 * shell is disposed. It then returns booleano. The two double-click handlers set booleano and
 * close the shell, which ends that loop. array fills the header labels by fixed index, while
 * atributos and valores fill two side-by-side lists.
 */
package com.obdenor.ventanas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class MostrarMisRegistros extends Dialog {

	private Shell dialogShell;
	private Label label1;
	private Button button2;
	private Button button1;
	private Label label6;
	private Label label5;
	private List list2;
	private List list1;
	private Label label4;
	private Label label3;
	private Label label2;
	
	/**
	 * Result of the dialog. It starts false, so closing the window from its title bar on a fresh
	 * instance yields false.
	 */
	public boolean booleano=false;
	private Label label7;
	
	public static void main(String[] args) {
			
	}
	

	public MostrarMisRegistros(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * array needs at least five entries, because indices 0, 1, 2 and 4 are read and index 3 is
	 * not. A shorter array throws inside the try, the stack trace is printed, and the current
	 * booleano is returned before the dialog is ever opened.
	 */
	public boolean open(String[] array, String[] atributos, String[] valores) {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);

			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// setSize runs after pack, so the window is fixed at 624 by 377 pixels whatever size
			// pack computed.
			dialogShell.setSize(624, 377);
			dialogShell.setText("Catalogo v1.0");

			label7 = new Label(dialogShell, SWT.NONE);
			label7.setText("Categoria:   "+array[1]);
			FormData label7LData = new FormData();
			label7LData.width = 175;
			label7LData.height = 14;
			// A fraction of 0/1000 of the shell width plus an offset of 77 puts this edge at a
			// fixed 77 pixels from the left, independent of window size. Every widget here is
			// placed the same way.
			label7LData.left =  new FormAttachment(0, 1000, 77);
			label7LData.top =  new FormAttachment(0, 1000, 161);
			label7.setLayoutData(label7LData);

			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button2.setText("Siguiente");
				FormData button2LData = new FormData();
				button2LData.width = 56;
				button2LData.height = 21;
				button2LData.left =  new FormAttachment(0, 1000, 378);
				button2LData.top =  new FormAttachment(0, 1000, 287);
				button2.setLayoutData(button2LData);
				// Only a double click reaches the handler. A single click presses the button
				// without changing booleano or closing the dialog.
				button2.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button2MouseDoubleClick(evt);
					}
				});
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				button1.setText("Terminar");
				FormData button1LData = new FormData();
				button1LData.width = 56;
				button1LData.height = 21;
				button1LData.left =  new FormAttachment(0, 1000, 196);
				button1LData.top =  new FormAttachment(0, 1000, 287);
				button1.setLayoutData(button1LData);
				button1.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent evt) {
						button1MouseDoubleClick(evt);
					}
				});
			}
			{
				label6 = new Label(dialogShell, SWT.NONE);
				label6.setText("Valores:");
				FormData label6LData = new FormData();
				label6LData.width = 42;
				label6LData.height = 14;
				label6LData.left =  new FormAttachment(0, 1000, 497);
				label6LData.top =  new FormAttachment(0, 1000, 70);
				label6.setLayoutData(label6LData);
			}
			{
				label5 = new Label(dialogShell, SWT.NONE);
				label5.setText("Atributos:");
				FormData label5LData = new FormData();
				label5LData.width = 49;
				label5LData.height = 14;
				label5LData.left =  new FormAttachment(0, 1000, 301);
				label5LData.top =  new FormAttachment(0, 1000, 70);
				label5.setLayoutData(label5LData);
			}
			{
				// The two lists are filled independently, so a value lines up with its attribute
				// only by position. Nothing ties the lengths of valores and atributos together.
				// SWT.MULTI allows several rows to be selected, but no selection is read.
				list2 = new List(dialogShell, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
				int i=0;
				for(i=0;i<valores.length;i++){
				list2.add(valores[i]);				
				}
				FormData list2LData = new FormData();
				list2LData.width = 116;
				list2LData.height = 129;
				list2LData.left =  new FormAttachment(0, 1000, 455);
				list2LData.top =  new FormAttachment(0, 1000, 105);
				list2.setLayoutData(list2LData);
			}
			{
				list1 = new List(dialogShell, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
				int i=0;
				for(i=0;i<atributos.length;i++){
					list1.add(atributos[i]);				
					}
				FormData list1LData = new FormData();
				list1LData.width = 130;
				list1LData.height = 129;
				list1LData.left =  new FormAttachment(0, 1000, 259);
				list1LData.top =  new FormAttachment(0, 1000, 105);
				list1.setLayoutData(list1LData);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Estos son tus productos registrados:");
				FormData label4LData = new FormData();
				label4LData.width = 224;
				label4LData.height = 14;
				label4LData.left =  new FormAttachment(0, 1000, 203);
				label4LData.top =  new FormAttachment(0, 1000, 28);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Producto:   "+array[2]);
				FormData label3LData = new FormData();
				label3LData.width = 245;
				label3LData.height = 14;
				label3LData.left =  new FormAttachment(0, 1000, 77);
				label3LData.top =  new FormAttachment(0, 1000, 210);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Identificador:   "+array[0]);
				FormData label2LData = new FormData();
				label2LData.width = 231;
				label2LData.height = 14;
				label2LData.left =  new FormAttachment(0, 1000, 77);
				label2LData.top =  new FormAttachment(0, 1000, 119);
				label2.setLayoutData(label2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Propietario:   "+array[4]);
				FormData label1LData = new FormData();
				label1LData.width = 252;
				label1LData.height = 14;
				label1LData.left =  new FormAttachment(0, 1000, 77);
				label1LData.top =  new FormAttachment(0, 1000, 77);
				label1.setLayoutData(label1LData);
			}
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// The caller is held here while events are dispatched, with a sleep whenever the queue
			// is empty. The loop ends once a handler's close() or the title bar disposes the
			// shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return booleano;
	}

	
	/**
	 * "Siguiente" clears booleano, so open returns false once the closed shell ends its loop.
	 */
	final void button2MouseDoubleClick(MouseEvent evt) {
		booleano=false;
		dialogShell.close();
		System.gc();
	}

	
	/**
	 * "Terminar" sets booleano, so open returns true.
	 */
	final void button1MouseDoubleClick(MouseEvent evt) {
		booleano=true;
		dialogShell.close();
		System.gc();
	}

	
}
