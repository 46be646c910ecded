package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The stand-in's data: the seed file loaded at start, plus what users change, kept in memory. */
public class Store {
    private final JsonObject seed;
    /** Uploaded or served files by key. */
    final Map<String, byte[]> files = new HashMap<>();

    Store(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The rows of one table of the seed (created empty when absent). */
    public synchronized JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized void add(String name, JsonObject row) {
        table(name).add(row);
    }

    public synchronized boolean remove(String name, Predicate<JsonObject> filter) {
        JsonArray t = table(name);
        boolean removed = false;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (filter.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** A reply's data of one key. */
    public static Map<String, Object> data(String key, Object value) {
        Map<String, Object> d = new HashMap<>();
        d.put(key, value);
        return d;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page of rows: startRow is the page index, counted from 0 or 1 as the app sends it, of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int startRow, int pageSize) {
        int from = Math.max(0, startRow) * pageSize;
        if (from >= rows.size() || pageSize <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
