// Part of the stand-in for the app's server: the in-memory store. Records are JSON objects kept by kind, each
// with an "id" counted per kind (courses and questions share one count: the app collects both by courseId) and
// its "createTime"; a relation (like, follow, collect...) is a record of kind "rel:<name>" holding userId and objId.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    JsonObject add(String kind, JsonObject record) {
        int id = lastIds.merge("question".equals(kind) ? "course" : kind, 1, Integer::sum);
        if (!record.has("id")) {
            record.addProperty("id", String.valueOf(id));
        }
        record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        all(kind).add(record);
        return record;
    }

    List<JsonObject> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Records of a kind whose fields equal the given name, value pairs, newest first. */
    List<JsonObject> where(String kind, String... pairs) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(kind)) {
            if (matches(record, pairs)) {
                found.add(0, record);
            }
        }
        return found;
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(kind)) {
            if (test.test(record)) {
                found.add(0, record);
            }
        }
        return found;
    }

    JsonObject first(String kind, String... pairs) {
        List<JsonObject> found = where(kind, pairs);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    JsonObject get(String kind, String id) {
        return first(kind, "id", id);
    }

    /** The record, or an error reply naming what is missing. */
    JsonObject need(String kind, String id) {
        JsonObject record = get(kind, id);
        if (record == null) {
            throw new StubServer.Fail("该内容不存在或已删除");
        }
        return record;
    }

    void remove(String kind, JsonObject record) {
        all(kind).remove(record);
    }

    private static boolean matches(JsonObject record, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (!s(record, pairs[i]).equals(pairs[i + 1])) {
                return false;
            }
        }
        return true;
    }

    // relations

    boolean has(String relation, String userId, String objId) {
        return first("rel:" + relation, "userId", userId, "objId", objId) != null;
    }

    /** Sets or clears the relation and answers its new state, "1" or "0". */
    String set(String relation, String userId, String objId, boolean on) {
        JsonObject found = first("rel:" + relation, "userId", userId, "objId", objId);
        if (on && found == null) {
            add("rel:" + relation, Json.obj("userId", userId, "objId", objId));
        } else if (!on && found != null) {
            remove("rel:" + relation, found);
        }
        return on ? "1" : "0";
    }

    String flag(String relation, String userId, String objId) {
        return has(relation, userId, objId) ? "1" : "0";
    }

    int count(String relation, String objId) {
        return where("rel:" + relation, "objId", objId).size();
    }

    /** Ids of what the user holds in a relation, newest first. */
    List<String> objIds(String relation, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject rel : where("rel:" + relation, "userId", userId)) {
            ids.add(s(rel, "objId"));
        }
        return ids;
    }

    // field helpers

    static String s(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double num(JsonObject record, String key) {
        String value = s(record, key);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(JsonObject record, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(s(record, "createTime"))));
    }

    /** A page of rows: {"nextPageIndex": next page or "-1", "rows": [...]}, ten to a page. */
    static JsonObject page(List<JsonObject> rows, int pageIndex) {
        JsonArray page = new JsonArray();
        int from = (pageIndex - 1) * 10;
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) {
            page.add(rows.get(i));
        }
        return Json.obj("nextPageIndex", rows.size() > from + 10 ? String.valueOf(pageIndex + 1) : "-1", "rows", page);
    }
}
