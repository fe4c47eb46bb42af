/*
 * Stand-in for the GUI builder's SWTResourceManager (com.cloudgarden.resource), which no package
 * registry serves. Only the members the dialogs call: fonts are cached per set of arguments on the
 * default Display and disposed when the last registered widget is disposed; cursors are the
 * Display's system cursors.
 */
package com.cloudgarden.resource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class SWTResourceManager {

	private static final Map<String, Font> fuentes = new HashMap<String, Font>();
	private static int usuarios = 0;

	public static void registerResourceUser(Widget widget) {
		usuarios++;
		widget.addDisposeListener(e -> {
			if (--usuarios == 0) {
				for (Iterator<Font> i = fuentes.values().iterator(); i.hasNext();)
					i.next().dispose();
				fuentes.clear();
			}
		});
	}

	public static Font getFont(String name, int size, int style, boolean strikeout, boolean underline) {
		String clave = name + "|" + size + "|" + style + "|" + strikeout + "|" + underline;
		Font fuente = fuentes.get(clave);
		if (fuente == null) {
			fuente = new Font(Display.getDefault(), name, size, style);
			fuentes.put(clave, fuente);
		}
		return fuente;
	}

	public static Cursor getCursor(int id) {
		return Display.getDefault().getSystemCursor(id);
	}
}
