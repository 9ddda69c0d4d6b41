/*
 * Converts a value of type P into a result of type R.
 */
package app.core;

public interface Transformer<R,P> {
    R apply(P value);
}
