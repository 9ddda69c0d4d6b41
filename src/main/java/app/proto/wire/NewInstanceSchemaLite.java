/*
 * Makes a fresh message by asking the given default instance's dispatch for a new mutable
 * instance.
 */
package app.proto.wire;

public final class NewInstanceSchemaLite implements Schema {
    public NewInstanceSchemaLite() {
        super();
    }

    @Override
    public final Object newInstance(Object defaultInstance) {
        return ((ProtoMessage)defaultInstance).dispatch(ProtoMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }
}
