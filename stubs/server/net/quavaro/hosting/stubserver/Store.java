// Stand-in backend (not the real server): in-memory tables (name -> list of records) seeded from seed.json.
package net.quavaro.hosting.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long seq = 1000000;

    /** Seeds from system property "stub.seed", else stubs/server/seed.json, else /seed.json on the class path. */
    @SuppressWarnings("unchecked")
    public Store() {
        try (Reader in = new InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = (Map<String, Object>) plain(JsonParser.parseReader(in));
            for (Map.Entry<String, Object> t : seed.entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object r : (List<Object>) t.getValue()) rows.add((Map<String, Object>) r);
                tables.put(t.getKey(), rows);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream openSeed() throws IOException {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return new FileInputStream(prop);
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) return new FileInputStream(f);
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json not found");
        return in;
    }

    /** JSON to plain Java: objects to LinkedHashMap, arrays to ArrayList, numbers kept as written. */
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
    }

    /** A record's field as a String, "" when absent. */
    public static String s(Map<String, ?> record, String field) {
        Object v = record == null ? null : record.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    /** The table itself (created empty when missing). */
    public synchronized List<Map<String, Object>> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first record whose field equals value, or null. */
    public synchronized Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> r : all(table)) if (s(r, field).equals(value)) return r;
        return null;
    }

    public synchronized List<Map<String, Object>> filter(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** Adds the record (an "id" is assigned when missing) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        if (s(record, "id").isEmpty()) record.put("id", newId());
        all(table).add(record);
        return record;
    }

    /** Puts the fields into the record with that id; returns it, or null when there is none. */
    public synchronized Map<String, Object> update(String table, String id, Map<String, ?> fields) {
        Map<String, Object> r = find(table, "id", id);
        if (r != null) r.putAll(fields);
        return r;
    }

    public synchronized boolean delete(String table, String id) {
        for (Iterator<Map<String, Object>> it = all(table).iterator(); it.hasNext(); ) {
            if (s(it.next(), "id").equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** One page of the list; pages start at 1. */
    public static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    /** The number of pages of total records (at least 1). */
    public static int pages(int total, int rows) {
        return Math.max(1, (total + rows - 1) / rows);
    }

    public synchronized String newId() {
        return String.valueOf(++seq);
    }
}
