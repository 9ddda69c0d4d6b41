/*
 * Defines a message with one int field, numbered 1, built on the ProtoMessage base. The base asks
 * dispatch for construction, builders, the shared default instance and parsing, choosing a result
 * by the ordinal of the requested operation. A static block creates the default instance and
 * registers it under this class.
 */
package app.proto.wire;

public final class IntValueMessage extends ProtoMessage<IntValueMessage, IntValueMessage.Builder> implements MessageLiteOrBuilder {

    private int value_;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final IntValueMessage DEFAULT_INSTANCE;
    /**
     * Created on first request in dispatch; volatile so a parser published by one thread is fully
     * visible to others.
     */
    private static volatile Parser<IntValueMessage> PARSER;

    static {
        DEFAULT_INSTANCE = new IntValueMessage();
        ProtoMessage.registerDefaultInstance(IntValueMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Case 2 lists the single stored field by its Java name; any ordinal outside 0 to 6 throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dispatch(ProtoMessage.MethodToInvoke method) {
        Parser<IntValueMessage> lockedParser;
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fields = {"value_"};
                return new RawMessageInfo(IntValueMessage.DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new IntValueMessage();
            }
            case 4: {
                return new IntValueMessage.Builder();
            }
            case 5: {
                return IntValueMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the unlocked read skips synchronizing once a parser
                // exists, and the re-read under the class lock stops two threads from both
                // creating one.
                Parser<IntValueMessage> parser = IntValueMessage.PARSER;
                if (parser == null) {
                    Class<IntValueMessage> lock = IntValueMessage.class;
                    synchronized (lock) {
                        lockedParser = IntValueMessage.PARSER;
                        if (lockedParser == null) {
                            lockedParser = new ProtoMessage.ProtoParser<>(IntValueMessage.DEFAULT_INSTANCE);
                            IntValueMessage.PARSER = lockedParser;
                        }
                    }
                    return lockedParser;
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public final int getValue() {
        return this.value_;
    }

    public static IntValueMessage getDefaultInstance() {
        return IntValueMessage.DEFAULT_INSTANCE;
    }

    /**
     * Writes the field directly into the given instance.
     */
    public static void setValue(IntValueMessage message, int value) {
        message.value_ = value;
    }

    public static IntValueMessage newDefaultInstance() {
        return IntValueMessage.DEFAULT_INSTANCE;
    }

    public static IntValueMessage.Builder newBuilder() {
        return (IntValueMessage.Builder) IntValueMessage.DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts from the shared default instance.
     */
    public static final class Builder extends ProtoMessage.ProtoBuilder<IntValueMessage, IntValueMessage.Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(IntValueMessage.getDefaultInstance());
        }
    }
}
