/*
 * Builds a new JSONObject with four integer keys; for example, create(10, 20, 100, 50) gives
 * {"x":10,"y":20,"width":100,"height":50}.
 */
package viewstate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON description of a view's rectangle on screen.
 */
public final class ViewStateJson {

    private ViewStateJson() {
    }

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException e) {
            // put only throws for non-finite doubles and null keys, neither of which occurs here
            throw new IllegalStateException(e);
        }
        return state;
    }
}
