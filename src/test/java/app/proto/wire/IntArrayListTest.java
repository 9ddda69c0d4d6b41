/*
 * Fills an IntArrayList with eleven squares to check its growth, size, indexed read and the
 * message of an out-of-range read, then checks that the shared EMPTY_LIST refuses additions.
 */
package app.proto.wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntArrayListTest {
    @Test
    public void theListGrowsByHalfAndChecksItsBounds() {
        IntArrayList list = new IntArrayList();
        for (int i = 0; i < 11; i++) {
            list.addInt(i * i);
        }
        // Ten slots to start with; the eleventh value grows them to 10 * 3 / 2 + 1.
        assertEquals(16, list.array.length);
        assertEquals(11, list.size());
        // Index 10 holds 10 * 10 = 100.
        assertEquals(100, list.getInt(10));
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.getInt(11));
        // Index 11 equals the size, the first invalid index.
        assertEquals("Index:11, Size:11", e.getMessage());
        assertThrows(UnsupportedOperationException.class, () -> IntArrayList.EMPTY_LIST.add(1));
    }
}
