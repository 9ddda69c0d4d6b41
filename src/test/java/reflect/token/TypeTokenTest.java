/*
 * Checks that an anonymous TypeToken subclass captures its full generic type and matches, by
 * equals and hashCode, a token built from a field's reflected generic type.
 */
package reflect.token;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeTokenTest {
    /**
     * Must stay public: getField finds only public fields and throws NoSuchFieldException
     * otherwise.
     */
    public Map<String, List<Integer>> field;

    @Test
    public void aSubclassCapturesItsTypeArgument() throws Exception {
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {};
        assertEquals(Map.class, token.rawType);
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        TypeToken<Object> fromField = new TypeToken<>(TypeTokenTest.class.getField("field").getGenericType());
        assertEquals(fromField, token);
        assertEquals(fromField.hashCode(), token.hashCode());
    }
}
