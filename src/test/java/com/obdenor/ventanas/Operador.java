package com.obdenor.ventanas;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Answers the dialogs as a user would, one step for each dialog that opens, in order: types the
 * texts into the Text fields from top to bottom and left to right, then double-clicks the button.
 * What each dialog showed is kept in vistos; a dialog with no step left is closed and counted in
 * sobrantes. Only the newest Operador answers.
 */
public class Operador {

	private static Operador actual;

	private final Deque<String[]> pasos = new ArrayDeque<String[]>();
	private final Set<Shell> atendidas = new HashSet<Shell>();
	private final Map<Shell, Long> vistas = new HashMap<Shell, Long>();
	public final List<String> vistos = new ArrayList<String>();
	public int sobrantes = 0;

	public Operador(String[]... pasos) {
		this.pasos.addAll(Arrays.asList(pasos));
		actual = this;
		Display.getDefault().timerExec(20, this::revisar);
	}

	/** A step: the button to double-click, then the texts to type. */
	public static String[] paso(String boton, String... textos) {
		String[] paso = new String[textos.length + 1];
		paso[0] = boton;
		System.arraycopy(textos, 0, paso, 1, textos.length);
		return paso;
	}

	public boolean terminado() {
		return pasos.isEmpty();
	}

	private void revisar() {
		if (actual != this)
			return;
		Display display = Display.getDefault();
		for (Shell shell : display.getShells()) {
			// a dialog is answered once its own loop runs, some time after it became visible
			if (shell.isDisposed() || !shell.isVisible() || atendidas.contains(shell)
					|| System.currentTimeMillis() - vistas.computeIfAbsent(shell, s -> System.currentTimeMillis()) < 200)
				continue;
			atendidas.add(shell);
			StringBuilder visto = new StringBuilder();
			List<Text> textos = new ArrayList<Text>();
			for (Control control : shell.getChildren()) {
				if (control instanceof Label)
					visto.append(((Label) control).getText()).append('\n');
				else if (control instanceof Button)
					visto.append(((Button) control).getText()).append('\n');
				else if (control instanceof org.eclipse.swt.widgets.List)
					visto.append(String.join("\n", ((org.eclipse.swt.widgets.List) control).getItems())).append('\n');
				else if (control instanceof Text)
					textos.add((Text) control);
			}
			vistos.add(visto.toString());
			String[] paso = pasos.poll();
			if (paso == null) {
				sobrantes++;
				shell.close();
				continue;
			}
			shell.layout(true, true);
			textos.sort(Comparator.comparingInt((Text t) -> t.getBounds().y).thenComparingInt(t -> t.getBounds().x));
			for (int i = 1; i < paso.length; i++)
				textos.get(i - 1).setText(paso[i]);
			for (Control control : shell.getChildren()) {
				if (control instanceof Button && ((Button) control).getText().equals(paso[0])) {
					control.notifyListeners(SWT.MouseDoubleClick, new Event());
					break;
				}
			}
		}
		display.timerExec(20, this::revisar);
	}
}
