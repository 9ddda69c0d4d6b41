/*
 * Groups shared list interfaces, charsets, empty byte constants and small helpers for merging
 * messages and hashing. Static setup runs on first use, which IntArrayList.addAll triggers by
 * reading US_ASCII.
 */
package app.proto.wire;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class ProtoInternal {

    public interface IntList extends ProtoList<Integer> {
    }

    public interface Initializable {
        boolean isInitialized();
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isMutable();

        ProtoList<E> mutableCopyWithCapacity(int capacity);
    }

    public interface SerializedSized {
        int getSerializedSize();
    }

    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Wraps the same zero-length array as EMPTY_BYTES.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(ProtoInternal.EMPTY_BYTES);

    static {
        Charset.forName("ISO-8859-1");
        Utf8.validate(ProtoInternal.EMPTY_BYTES, 0, ProtoInternal.EMPTY_BYTES.length, false);
    }

    /**
     * Turns currentMessage into a builder, merges newMessage into it and builds the result;
     * newMessage must be an instance of the builder's default instance class, or
     * IllegalArgumentException is thrown.
     */
    public static Object mergeMessage(Object currentMessage, Object newMessage) {
        MessageLite.Builder builder = ((MessageLite)currentMessage).toBuilder();
        MessageLite other = (MessageLite)newMessage;
        BaseMessage.BaseBuilder baseBuilder = (BaseMessage.BaseBuilder)builder;
        Objects.requireNonNull(baseBuilder);
        ProtoMessage.ProtoBuilder protoBuilder = (ProtoMessage.ProtoBuilder)baseBuilder;
        if (!protoBuilder.defaultInstance.getClass().isInstance(other)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        protoBuilder.mergeFrom((ProtoMessage)other);
        return protoBuilder.build();
    }

    /**
     * Folds the high 32 bits into the low ones, e.g. 1L << 32 hashes to 1.
     */
    public static int hashLong(long l) {
        return (int) (l ^ (l >>> 32));
    }

    /**
     * Uses the same two values as Boolean.hashCode.
     */
    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }
}
