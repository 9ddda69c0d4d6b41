/*
 * Contract that pairs a message with a builder whose build returns a message.
 */
package app.proto.wire;

/** A message: toBuilder gives a builder that starts from its fields. */
public interface MessageLite extends MessageLiteOrBuilder {
    MessageLite.Builder toBuilder();

    interface Builder extends MessageLiteOrBuilder {
        MessageLite build();
    }
}
