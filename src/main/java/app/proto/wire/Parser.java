package app.proto.wire;

/** The parser a message type hands out for GET_PARSER (see ProtoMessage.ProtoParser). */
public interface Parser<M> {
}
