/*
 * Replaces reflection Type objects with small private implementations whose equals and hashCode
 * compare by structure, so types from different sources compare equal when they describe the same
 * thing. canonicalize and the three Impl constructors call each other recursively, so a canonical
 * type is canonical all the way down. equal is the one comparison every Impl's equals relies on.
 * getRawType and typeToString read any of these forms.
 */
package types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

/**
 * Static helpers for java.lang.reflect.Type, used by reflect.token.TypeToken: canonical copies that
 * compare by structure, the raw class of a type, and a readable name.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** Returns an equal type whose parameterized, array and wildcard parts are this class's own. */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            Class<?> c = (Class<?>) type;
            // Array classes become generic array types, so String[].class and a GenericArrayType
            // of String end up as equal objects; plain classes are returned as they are.
            return c.isArray() ? new GenericArrayTypeImpl(canonicalize(c.getComponentType())) : c;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            return new ParameterizedTypeImpl(p.getOwnerType(), p.getRawType(), p.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            return new GenericArrayTypeImpl(((GenericArrayType) type).getGenericComponentType());
        } else if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
        }
        return type;
    }

    public static Class<?> getRawType(Type type) {
        // Arrays are rebuilt from the raw component through a zero-length array, so List<String>[]
        // gives List[].class. Type variables map to Object, and wildcards map to their first upper
        // bound, which for ? super X is Object. null or any other Type throws
        // IllegalArgumentException.
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return java.lang.reflect.Array.newInstance(getRawType(component), 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <"
                + type + "> is of type " + (type == null ? "null" : type.getClass().getName()));
    }

    /** True when a and b describe the same type, whichever classes implement them. */
    public static boolean equal(Type a, Type b) {
        // Identical references, including two nulls, are equal at once; a null a with a non-null b
        // falls through to false.
        if (a == b) {
            return true;
        } else if (a instanceof Class) {
            // A Class uses Class.equals, so it never equals a GenericArrayType of the same
            // component unless canonicalize was applied first.
            return a.equals(b);
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // Owner types may be null, hence Objects.equals; arguments are compared in order using
            // each element's own equals.
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        } else if (a instanceof GenericArrayType) {
            return b instanceof GenericArrayType
                    && equal(((GenericArrayType) a).getGenericComponentType(),
                    ((GenericArrayType) b).getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            // Two variables match when the same class, method or constructor declares them under
            // the same name.
            return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
        }
        return false;
    }

    public static String typeToString(Type type) {
        // Classes print their binary name, so String[].class prints as [Ljava.lang.String;. Other
        // types use their own toString, and a null type throws NullPointerException.
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * The constructor canonicalizes the owner, the raw type and every argument. It clones the
     * argument array first, so later changes to the caller's array do not reach this object.
     */
    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Type ownerType;
        private final Type rawType;
        private final Type[] typeArguments;

        ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
            this.ownerType = ownerType == null ? null : canonicalize(ownerType);
            this.rawType = canonicalize(rawType);
            this.typeArguments = typeArguments.clone();
            for (int i = 0; i < this.typeArguments.length; i++) {
                this.typeArguments[i] = canonicalize(this.typeArguments[i]);
            }
        }

        /**
         * Returns a copy, so callers cannot change the stored arguments.
         */
        @Override public Type[] getActualTypeArguments() { return typeArguments.clone(); }
        @Override public Type getRawType() { return rawType; }
        @Override public Type getOwnerType() { return ownerType; }
        @Override public boolean equals(Object other) { return other instanceof ParameterizedType && equal(this, (ParameterizedType) other); }
        // Same formula as the JDK's own ParameterizedType, so the two hash alike.
        @Override public int hashCode() { return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType); }

        @Override
        public String toString() {
            // java.util.Map with arguments String and Integer prints as
            // java.util.Map<java.lang.String, java.lang.Integer>; with no arguments, only the raw
            // name is printed.
            StringBuilder result = new StringBuilder(typeToString(rawType));
            if (typeArguments.length == 0) {
                return result.toString();
            }
            result.append("<").append(typeToString(typeArguments[0]));
            for (int i = 1; i < typeArguments.length; i++) {
                result.append(", ").append(typeToString(typeArguments[i]));
            }
            return result.append(">").toString();
        }
    }

    /**
     * The canonical array form; its hash is simply the component's hash, so equal components give
     * equal array hashes.
     */
    private static final class GenericArrayTypeImpl implements GenericArrayType {
        private final Type componentType;

        GenericArrayTypeImpl(Type componentType) {
            this.componentType = canonicalize(componentType);
        }

        @Override public Type getGenericComponentType() { return componentType; }
        @Override public boolean equals(Object o) { return o instanceof GenericArrayType && equal(this, (GenericArrayType) o); }
        @Override public int hashCode() { return componentType.hashCode(); }
        @Override public String toString() { return typeToString(componentType) + "[]"; }
    }

    private static final class WildcardTypeImpl implements WildcardType {
        private final Type[] upperBounds;
        private final Type[] lowerBounds;

        /**
         * Only the first upper bound and at most one lower bound are kept; a lower-bounds array of
         * any length other than 1 becomes empty. An empty upperBounds array throws
         * ArrayIndexOutOfBoundsException.
         */
        WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
            this.upperBounds = new Type[] { canonicalize(upperBounds[0]) };
            this.lowerBounds = lowerBounds.length == 1 ? new Type[] { canonicalize(lowerBounds[0]) } : new Type[0];
        }

        @Override public Type[] getUpperBounds() { return upperBounds.clone(); }
        @Override public Type[] getLowerBounds() { return lowerBounds.clone(); }
        @Override public boolean equals(Object other) { return other instanceof WildcardType && equal(this, (WildcardType) other); }
        @Override public int hashCode() { return Arrays.hashCode(lowerBounds) ^ Arrays.hashCode(upperBounds); }

        @Override
        public String toString() {
            // It prints ? super X when a lower bound exists, ? when the only bound is Object, and
            // ? extends X otherwise.
            if (lowerBounds.length == 1) {
                return "? super " + typeToString(lowerBounds[0]);
            } else if (upperBounds[0] == Object.class) {
                return "?";
            }
            return "? extends " + typeToString(upperBounds[0]);
        }
    }
}
