/*
 * Keeps a growable list of primitive ints in a backing array plus a size count, so list calls
 * avoid one boxed object per stored element. Boxed entry points such as get and add(Integer) unbox
 * or box around the int paths getInt and addInt. Every mutating call checks ensureIsMutable first.
 * Index errors share one message format from makeOutOfBoundsMessage.
 */
package app.proto.wire;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractProtoList<Integer> implements ProtoInternal.IntList, RandomAccess, ProtoCollection {

    /**
     * Shared empty instance over a zero-length array, marked not mutable in the static block
     * below.
     */
    public static final IntArrayList EMPTY_LIST;
    /**
     * Elements occupy positions 0 to size minus 1; slots from size up to array.length are spare
     * capacity and may hold leftover values.
     */
    public int[] array;
    public int size;

    static {
        IntArrayList emptyList = new IntArrayList(new int[0], 0);
        EMPTY_LIST = emptyList;
        emptyList.mutable = false;
    }

    /**
     * Inserts at index, where index equal to size appends. Unboxing runs first, so a null element
     * throws before any check. When the array is full, capacity becomes size*3/2+1 (10 gives 16, 0
     * gives 1), and the two copies leave a gap at index.
     */
    @Override
    public final void add(int index, Integer object) {
        int value = object;
        this.ensureIsMutable();
        if(index >= 0) {
            int currentSize = this.size;
            if(index <= currentSize) {
                if(currentSize < this.array.length) {
                    System.arraycopy(this.array, index, this.array, index + 1, currentSize - index);
                }
                else {
                    int[] grown = new int[currentSize * 3 / 2 + 1];
                    System.arraycopy(this.array, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }
                this.array[index] = value;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(this.makeOutOfBoundsMessage(index));
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureIsMutable();
        // touches ProtoInternal so its static setup has run
        Charset ascii = ProtoInternal.US_ASCII;
        Objects.requireNonNull(collection);
        if(!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList)collection;
        int otherSize = other.size;
        if(otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Stops int overflow of the new size, e.g. size 2147483640 plus 10 would wrap negative.
        if(2147483647 - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        int[] currentArray = this.array;
        // Grows to exactly the combined size, with no slack.
        if(newSize > currentArray.length) {
            this.array = Arrays.copyOf(currentArray, newSize);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        ++this.modCount;
        return true;
    }

    /**
     * Shifts the tail left one place; removing the last element needs no copy, and the old last
     * slot keeps its value outside size.
     */
    @Override
    public final Integer remove(int index) {
        this.ensureIsMutable();
        this.ensureIndexInRange(index);
        int[] currentArray = this.array;
        int removed = currentArray[index];
        int currentSize = this.size;
        if(index < currentSize - 1) {
            System.arraycopy(currentArray, index + 1, currentArray, index, currentSize - index - 1);
        }
        --this.size;
        ++this.modCount;
        return removed;
    }

    /**
     * Drops fromIndex up to but excluding toIndex by copying the tail down, e.g. size 5 with range
     * 1 to 3 moves elements 3 and 4 to positions 1 and 2, leaving size 3.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.ensureIsMutable();
        if(toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        int[] currentArray = this.array;
        System.arraycopy(currentArray, toIndex, currentArray, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        ++this.modCount;
    }

    /**
     * Replaces in place and returns the old value; modCount is untouched because the size stays
     * the same.
     */
    @Override
    public final Integer set(int index, Integer object) {
        int value = object;
        this.ensureIsMutable();
        this.ensureIndexInRange(index);
        int[] currentArray = this.array;
        int previous = currentArray[index];
        currentArray[index] = value;
        return previous;
    }

    @Override
    public final boolean add(Integer object) {
        this.addInt(object);
        return true;
    }

    public final void addInt(int value) {
        this.ensureIsMutable();
        int currentSize = this.size;
        int[] currentArray = this.array;
        if(currentSize == currentArray.length) {
            int[] grown = new int[currentSize * 3 / 2 + 1];
            System.arraycopy(currentArray, 0, grown, 0, currentSize);
            this.array = grown;
        }
        this.array[this.size++] = value;
    }

    public IntArrayList() {
        this(new int[10], 0);
    }

    /**
     * Adopts the given array as storage without copying; its first size slots are the contents.
     */
    public IntArrayList(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final void ensureIndexInRange(int index) {
        if(index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(this.makeOutOfBoundsMessage(index));
        }
    }

    @Override
    public final boolean contains(Object object) {
        return this.indexOf(object) != -1;
    }

    /**
     * Two IntArrayLists compare element by element up to size, ignoring spare capacity; other
     * lists use the inherited comparison.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof IntArrayList)) {
            return super.equals(object);
        }
        IntArrayList other = (IntArrayList)object;
        if(this.size != other.size) {
            return false;
        }
        int[] otherArray = other.array;
        for(int i = 0; i < this.size; i++) {
            if(this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Integer get(int index) {
        return this.getInt(index);
    }

    public final int getInt(int index) {
        this.ensureIndexInRange(index);
        return this.array[index];
    }

    /**
     * Starts at 1 and folds each element as hash*31 plus the element, so [1, 2] gives 32 and then
     * 32*31+2 = 994.
     */
    @Override
    public final int hashCode() {
        int hash = 1;
        for(int i = 0; true; i++) {
            if(i >= this.size) {
                return hash;
            }
            hash = hash * 0x1F + this.array[i];
        }
    }

    /**
     * Any non-Integer, null included, gives -1; otherwise the first matching position.
     */
    @Override
    public final int indexOf(Object object) {
        if(!(object instanceof Integer)) {
            return -1;
        }
        int value = ((Integer)object);
        int currentSize = this.size;
        for(int i = 0; i < currentSize; ++i) {
            if(this.array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Capacity must be at least size; extra slots in the new array are zero.
     */
    @Override
    public final ProtoInternal.ProtoList mutableCopyWithCapacity(int capacity) {
        if(capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.array, capacity), this.size);
    }

    /**
     * Index 5 on a three-element list gives "Index:5, Size:3".
     */
    public final String makeOutOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
