/*
 * Common root of messages and builders, with BaseBuilder as the root of the builders.
 */
package app.proto.wire;

/** Base class of the messages and of their builders (ProtoMessage and ProtoMessage.ProtoBuilder). */
public abstract class BaseMessage implements MessageLite {

    public abstract static class BaseBuilder implements MessageLite.Builder {
    }
}
