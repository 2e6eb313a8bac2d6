// Part of the stand-in for the app's server: one call's fields (form or multipart, as loopj sends them), its
// uploaded files, and the signed-in user found by the token it carries.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class Call {
    final StubServer server;
    final Store store;
    final Data data;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by field name, sorted so that pic[0], pic[1]... come in index order. */
    final Map<String, JsonObject> files = new TreeMap<>((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));

    Call(StubServer server, String contentType, byte[] body, String query) {
        this.server = server;
        this.store = server.store;
        this.data = server.data;
        StubServer.parseForm(query, params);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else {
            StubServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    /** Bytes are read as ISO-8859-1 (one char per byte), so file parts keep their bytes and text parts are re-read as UTF-8. */
    private void multipart(String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (filename == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                files.put(name, store(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    /** Keeps an upload in the temp folder as a "file" record {id, allPath, width, height}. */
    private JsonObject store(String filename, byte[] bytes) {
        JsonObject file = store.add("file", new JsonObject());
        String name = file.get("id").getAsString() + (filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
        try {
            Files.write(server.uploads.resolve(name), bytes);
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(server.uploads.resolve(name).toFile());
            file.addProperty("width", image == null ? "0" : String.valueOf(image.getWidth()));
            file.addProperty("height", image == null ? "0" : String.valueOf(image.getHeight()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file.addProperty("allPath", server.baseUrl() + "/files/" + name);
        return file;
    }

    String p(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    boolean has(String key) {
        return !p(key).isEmpty();
    }

    /** The signed-in user, or an error reply when the token is missing or unknown. */
    JsonObject me() {
        JsonObject user = meOrNull();
        if (user == null) {
            throw new StubServer.Fail("请先登录");
        }
        return user;
    }

    JsonObject meOrNull() {
        return p("token").isEmpty() ? null : store.first("user", "token", p("token"));
    }

    String myId() {
        JsonObject user = meOrNull();
        return user == null ? "" : Store.s(user, "id");
    }

    int page() {
        return has("pageIndex") ? Math.max(1, Integer.parseInt(p("pageIndex"))) : 1;
    }

    /** Copies the named fields that were sent onto a record. */
    JsonObject copy(JsonObject into, String... keys) {
        for (String key : keys) {
            if (params.containsKey(key)) {
                into.addProperty(key, p(key));
            }
        }
        return into;
    }
}
