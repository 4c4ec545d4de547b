// Stand-in backend (not the real server): one request as a handler sees it (query, form and multipart fields merged).
package net.quavaro.hosting.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();

    public Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** The parameter, "" when absent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int i(String name, int dflt) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The first file part posted under that name, or null. */
    public Part file(String name) {
        for (Part f : files) if (f.name.equals(name)) return f;
        return null;
    }

    @Override
    public String toString() {
        return path + " " + params + (files.isEmpty() ? "" : " files=" + files);
    }

    public static class Part {
        public final String name, filename;
        public final byte[] bytes;

        public Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            return name + "=" + filename + "(" + bytes.length + " bytes)";
        }
    }
}
