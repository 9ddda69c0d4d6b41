/*
 * Its only member is a mutable static int with no initializer, so it starts at 0.
 */
package mathsupport;

/**
 * Holder whose static field callers read so the class is initialised before the math runs.
 */
public final class MathSupport {

    public static int flag;
}
