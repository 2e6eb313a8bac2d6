// Part of the stand-in for the app's server: the reference lists a real server holds (areas, grades, subjects,
// textbooks, job types, banks, pay ways, version...), read from data.json beside this class.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;

final class Data {
    final JsonObject root;

    Data() {
        InputStream resource = Data.class.getResourceAsStream("/server/data.json");
        try (Reader in = resource != null ? new InputStreamReader(resource, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name).deepCopy();
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name).deepCopy();
    }

    /** The item of a list whose field equals the value, or null. */
    JsonObject item(String list, String key, String value) {
        for (JsonElement item : root.getAsJsonArray(list)) {
            if (Store.s(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The text of a {value, text} list for a value ("" when none matches). */
    String text(String list, String value) {
        JsonObject item = item(list, "value", value);
        return item == null ? "" : Store.s(item, "text");
    }

    /** The name of an {id, name} list for an id, one level of "children" deep. */
    String name(String list, String id) {
        for (JsonElement item : root.getAsJsonArray(list)) {
            JsonObject object = item.getAsJsonObject();
            if (Store.s(object, "id").equals(id)) {
                return Store.s(object, "name");
            }
            for (JsonElement child : object.has("children") ? object.getAsJsonArray("children") : new JsonArray()) {
                if (Store.s(child.getAsJsonObject(), "id").equals(id)) {
                    return Store.s(child.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /**
     * A list with each item marked under the given name as chosen or not (by its field "key" being among the
     * chosen values): "1"/"0" for the beans' isSelect strings, true/false for their checked/flag booleans.
     */
    JsonArray marked(String list, String key, Collection<String> chosen, String mark, boolean asBoolean) {
        JsonArray items = list(list);
        for (JsonElement item : items) {
            boolean on = chosen.contains(Store.s(item.getAsJsonObject(), key));
            if (asBoolean) {
                item.getAsJsonObject().addProperty(mark, on);
            } else {
                item.getAsJsonObject().addProperty(mark, on ? "1" : "0");
            }
        }
        return items;
    }
}
