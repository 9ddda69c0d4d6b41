/*
 * Value type that holds only a name; equality, hash code and text form all come from that name.
 */
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"" + "}";
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Encoding)) return false;
        // A null name on this instance makes both equals and hashCode throw NullPointerException,
        // because each dereferences name.
        return this.name.equals(((Encoding) other).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, because the constant is the same for every instance.
        return 0xf4243 // 1 000 003
            ^ this.name.hashCode();
    }
}
