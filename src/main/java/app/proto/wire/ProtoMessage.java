/*
 * Base for message types that describe themselves through dispatch, where a subclass answers each
 * MethodToInvoke with the object requested. createBuilder asks for NEW_BUILDER. A ProtoBuilder
 * asks for NEW_MUTABLE_INSTANCE to start from and for BUILD_MESSAGE_INFO to learn which fields to
 * copy. toBuilder combines both to give a builder preloaded with this message. Default instances
 * are kept in one static map keyed by class.
 */
package app.proto.wire;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class of the generated message types. Each type answers the MethodToInvoke requests in
 * dispatch; builders and parsers are built on those answers.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessage.ProtoBuilder<M, B>> extends BaseMessage {

    /** The requests dispatch answers, in the order of the case numbers the message types switch on. */
    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    /**
     * Shared by all message types and thread safe; registering a class again replaces its earlier
     * instance.
     */
    private static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    /**
     * For each request it must return the type its callers cast to: a builder, a mutable instance
     * or a RawMessageInfo.
     */
    public abstract Object dispatch(MethodToInvoke method);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dispatch(MethodToInvoke.NEW_BUILDER);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final B toBuilder() {
        // The fresh builder holds a mutable instance, and merging copies every field of this
        // message that differs from the default.
        B builder = createBuilder();
        builder.mergeFrom((M) this);
        return builder;
    }

    /** Builds one message: starts from a new mutable instance and merges other messages into it. */
    public abstract static class ProtoBuilder<M extends ProtoMessage<M, B>, B extends ProtoBuilder<M, B>> extends BaseMessage.BaseBuilder {
        public final M defaultInstance;
        public M instance;

        @SuppressWarnings("unchecked")
        protected ProtoBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            // The builder owns this instance, and build hands it out.
            this.instance = (M) defaultInstance.dispatch(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }

        /**
         * Copies each field named in the type's RawMessageInfo from message; a field that still
         * holds its default value leaves the builder's value as it is.
         */
        @SuppressWarnings("unchecked")
        public B mergeFrom(M message) {
            // Its objects must all be names of fields declared on the message class; anything else
            // fails the cast or the lookup.
            RawMessageInfo info = (RawMessageInfo) defaultInstance.dispatch(MethodToInvoke.BUILD_MESSAGE_INFO);
            try {
                for (Object name : info.objects) {
                    // getDeclaredField finds only fields the class itself declares, not inherited
                    // ones; setAccessible opens private fields to the copy.
                    Field field = defaultInstance.getClass().getDeclaredField((String) name);
                    field.setAccessible(true);
                    Object value = field.get(message);
                    // A field equal to its default is skipped: merging a message whose int field
                    // is 0, when 0 is the default, leaves the builder's value unchanged.
                    if (!Objects.equals(value, field.get(defaultInstance))) {
                        field.set(instance, value);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A missing or unreadable field becomes an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
            return (B) this;
        }

        @Override
        public M build() {
            // Returns the builder's instance itself, so a later mergeFrom on this builder also
            // changes the built message.
            return instance;
        }
    }

    /** The parser handed out for GET_PARSER; it holds the type's default instance. */
    public static final class ProtoParser<M extends ProtoMessage<M, ?>> implements Parser<M> {
        public final M defaultInstance;

        public ProtoParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
