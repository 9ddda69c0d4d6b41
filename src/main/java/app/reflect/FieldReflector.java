/*
 * Uses reflection to list a class's fields, either only those it declares or its public ones
 * including inherited ones, and passes each field to a FieldVisitor. visitFields offers every
 * field and ignores the visitor's answer. dump reads each accepted field's value from the object
 * and builds an indented text listing.
 */
package app.reflect;

import java.lang.reflect.Field;

/** Walks the fields of a class or an object and hands each one to a visitor. */
public final class FieldReflector {

	/** Looks at one field; the owner is null for a class walk. */
	public interface FieldVisitor {
		/** Returns true when the field is wanted (dump lists only those). */
		boolean visit(Object owner, Field field);
	}

	/**
	 * Visits the fields of a class, with a null owner, so only static fields can be read.
	 * @param declared true for the fields the class itself declares (any access), false for its
	 *                 public fields including the inherited ones.
	 */
	public static void visitFields(boolean declared, Class<?> type, FieldVisitor visitor) {
		for (Field field : declared ? type.getDeclaredFields() : type.getFields()) {
			visitor.visit(null, field);
		}
	}

	/**
	 * Lists "name = value" lines for the fields of an object that the visitor wants.
	 * @param declared as in {@link #visitFields}.
	 */
	public static String dump(boolean declared, Object object, FieldVisitor visitor) {
		StringBuilder text = new StringBuilder();
		for (Field field : declared ? object.getClass().getDeclaredFields() : object.getClass().getFields()) {
			if (visitor.visit(object, field)) {
				String value;
				try {
					// setAccessible lets private fields be read. If it or get fails, the
					// exception's simple class name is written as the value, so one unreadable
					// field does not stop the listing.
					field.setAccessible(true);
					value = String.valueOf(field.get(object));
				} catch (Exception e) {
					value = e.getClass().getSimpleName();
				}
				// Each line is two spaces, the name, " = ", the value and a newline, e.g. "  count
				// = 3".
				text.append("  ").append(field.getName()).append(" = ").append(value).append('\n');
			}
		}
		return text.toString();
	}
}
