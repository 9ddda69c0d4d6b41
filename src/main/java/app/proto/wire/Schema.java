/*
 * Single-method factory contract; each implementation decides how a default instance becomes a new
 * message.
 */
package app.proto.wire;

/** Creates the messages of one type: newInstance gives a new mutable message from the type's default instance. */
public interface Schema {
    Object newInstance(Object defaultInstance);
}
