package app.proto.wire;

/** Marks a message type or its builder (implemented by IntValueMessage and IntValueMessage.Builder). */
public interface MessageLiteOrBuilder {
}
