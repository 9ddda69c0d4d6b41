// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: typed reads and writes on a JsonMap.
package json;

import ads.JsonMap;

public final class JsonStorage {

    private JsonStorage() {
    }

    public static void putString(JsonMap map, String key, String value) {
        map.put(key, value);
    }

    public static void putInt(JsonMap map, String key, int value) {
        map.put(key, value);
    }

    /** A missing or non-numeric value reads as 0. */
    public static int getInt(JsonMap map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(map.getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
