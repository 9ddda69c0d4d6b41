/*
 * Copies the values of reflected fields into the shared `collected` map as strings. It is passed
 * as the visitor to `FieldReflector.visitFields` over `Build`.
 */
package app.ui;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;

import app.reflect.FieldReflector;

/**
 * Used by <code>collectDeviceInfo()</code>
 */
public final class BuildFieldCollector implements FieldReflector.FieldVisitor {
    /**
     * The caller owns this map, so entries land directly in the map the caller returns.
     */
    public final HashMap collected;

    public BuildFieldCollector(HashMap collected) {
        this.collected = collected;
    }

    @Override
    public boolean visit(Object o, Field field) {
        // A field whose value cannot be read throws and is skipped, without stopping the visit.
        try {
            final Object value = field.get(o);

            if (value instanceof String[]) {
                final String[] tmp = (String[])value;

                // Each element gets its own key, as in a two-element field `X` giving `X.0` and
                // `X.1`. A null element is stored as the string "null".
                for (int i = 0; i != tmp.length; ++i) {
                    collected.put(field.getName() + "." + i, "" + tmp[i]); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } else if (value instanceof Serializable){
                collected.put(field.getName(), "" + value); //$NON-NLS-1$
            }
        } catch (Exception ignored) { // $codepro.audit.disable
            // ignore
        }

        return false;
    }

}
