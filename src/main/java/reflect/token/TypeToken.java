/*
 * Captures a generic type at runtime: the no-argument constructor reads the type argument of an
 * anonymous subclass, and the other takes a Type directly. Both canonicalize the type, derive its
 * raw class and cache its hash. Equality compares the canonical types, so tokens for the same type
 * match however they were built.
 */
package reflect.token;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

/** Represents a generic type {@code T}. */
public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A plain Class superclass means no type argument was given; for example, a raw new
        // TypeToken() has Object as its superclass and throws, while new TypeToken<List<String>>()
        // {} passes.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        type = TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeUtils.getRawType(type);
        hash = type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && TypeUtils.equal(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
