// Stub server (stubs/server): a minimal JSON reader and writer for the seed file, cartstr and answers.
// Objects read as LinkedHashMap, arrays as ArrayList, numbers as Long or Double.

import java.util.*;

final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        if (j.ws() < j.s.length()) throw j.err("trailing text");
        return v;
    }

    private RuntimeException err(String what) { return new IllegalArgumentException("JSON: " + what + " at " + i); }

    private int ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private char next() {
        if (ws() >= s.length()) throw err("unexpected end");
        return s.charAt(i++);
    }

    private Object value() {
        char c = next();
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            char close = c == '{' ? '}' : ']';
            if (next() == close) return c == '{' ? m : l;
            i--;
            while (true) {
                if (c == '{') {
                    if (next() != '"') throw err("key expected");
                    String k = str();
                    if (next() != ':') throw err("':' expected");
                    m.put(k, value());
                } else {
                    l.add(value());
                }
                char d = next();
                if (d == close) return c == '{' ? m : l;
                if (d != ',') throw err("',' expected");
            }
        }
        if (c == '"') return str();
        i--;
        for (Object[] w : new Object[][]{{"true", true}, {"false", false}, {"null", null}})
            if (s.startsWith((String) w[0], i)) { i += ((String) w[0]).length(); return w[1]; }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String t = s.substring(st, i);
        if (t.isEmpty()) throw err("value expected");
        return t.matches("-?\\d+") ? (Object) Long.parseLong(t) : (Object) Double.parseDouble(t);
    }

    /** Reads a string whose opening quote has been consumed. */
    private String str() {
        StringBuilder b = new StringBuilder();
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(i++);
            int k = "ntrbf".indexOf(e);
            if (k >= 0) b.append("\n\t\r\b\f".charAt(k));
            else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
            else b.append(e);
        }
        return b.toString();
    }

    static String write(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else if (o instanceof Map || o instanceof Collection) {
            boolean map = o instanceof Map, first = true;
            b.append(map ? '{' : '[');
            for (Object v : map ? ((Map<?, ?>) o).entrySet() : (Collection<?>) o) {
                if (!first) b.append(',');
                first = false;
                if (map) {
                    quote(b, String.valueOf(((Map.Entry<?, ?>) v).getKey()));
                    b.append(':');
                    v = ((Map.Entry<?, ?>) v).getValue();
                }
                write(b, v);
            }
            b.append(map ? '}' : ']');
        } else {
            quote(b, o.toString());
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
