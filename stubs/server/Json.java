// Part of the stand-in for the app's server: building the JSON of replies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {
    private Json() {
    }

    /** An object from name, value pairs; values become JSON as Gson writes them. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : StubServer.gson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    /** Adds the pairs to a copy of the record, so views never change what is stored. */
    static JsonObject with(JsonObject record, Object... pairs) {
        JsonObject view = record.deepCopy();
        for (java.util.Map.Entry<String, JsonElement> entry : obj(pairs).entrySet()) {
            view.add(entry.getKey(), entry.getValue());
        }
        return view;
    }

    static JsonArray arr(Collection<?> items) {
        return StubServer.gson.toJsonTree(items).getAsJsonArray();
    }

    /** Splits a comma list ("" gives none). */
    static JsonArray split(String list) {
        JsonArray items = new JsonArray();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }
}
