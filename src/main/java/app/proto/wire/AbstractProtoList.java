/*
 * List base that guards its changing operations with the mutable flag; once makeImmutable clears
 * it, add and addAll throw UnsupportedOperationException.
 */
package app.proto.wire;

import java.util.AbstractList;
import java.util.Collection;

/** A list that can be made immutable: every change first calls ensureIsMutable. */
public abstract class AbstractProtoList<E> extends AbstractList<E> implements ProtoInternal.ProtoList<E> {
    public boolean mutable = true;

    @Override
    public boolean add(E element) {
        ensureIsMutable();
        // AbstractList.add(E) calls add(size(), element), which throws unless a subclass overrides
        // it.
        return super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        ensureIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final boolean isMutable() {
        return mutable;
    }

    @Override
    public final void makeImmutable() {
        // Nothing here sets mutable back to true.
        mutable = false;
    }

    public final void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
