/*
 * Immutable holder passed around as one unit; the constructor stores the three references as
 * given, so the objects array stays shared with whoever built it.
 */
package app.proto.wire;

/**
 * Describes a message type for BUILD_MESSAGE_INFO: its default instance, its encoded info string
 * and objects, which name the message's field members in field order.
 */
public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
