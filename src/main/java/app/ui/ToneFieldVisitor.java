/*
 * Records each field of the visited class whose name starts with TONE_, read as an int, into the
 * given map. The key is the name with every TONE_ occurrence removed, and an unreadable field is
 * logged and skipped.
 */
package app.ui;

import app.log.Logger2;
import app.reflect.FieldReflector;

import java.lang.reflect.Field;
import java.util.Map;

public final class ToneFieldVisitor implements FieldReflector.FieldVisitor {
	public final Map toneFields;

	public ToneFieldVisitor(Map fields) {
		this.toneFields = fields;
	}

	@Override
	public final boolean visit(Object value, Field field) {
		try {
			field.setAccessible(true);
			if (field.isAccessible()) {
				if (field.getName().startsWith("TONE_")) {
					toneFields.put(field.getName().replace("TONE_", ""), field.getInt(value));
				}
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return false;
	}
}
