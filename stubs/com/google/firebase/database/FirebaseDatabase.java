/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no
 * registry here serves: one small in-memory database, started from database.json beside this
 * file. Values are kept as plain data (maps, strings, numbers, booleans) and listeners are called
 * later on the main thread, as Firebase calls them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private long pushCount;

    private FirebaseDatabase() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("database.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            root.putAll((Map<String, Object>) fromJson(new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()))));
        } catch (Exception e) {
            throw new IllegalStateException("database.json can't be read", e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * Every URL names the app's one database, so each gives its root.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        // The URL is ignored here, unlike Firebase, which returns the reference at the URL's path
        // and throws for another database's URL.
        return getReference();
    }

    /**
     * A key that sorts after every earlier one: the time in milliseconds, then a running count.
     */
    synchronized String nextPushKey() {
        // Firebase fills the last twelve characters randomly; here they are a running count, so
        // keys in one process differ only by time and that count.
        return encode(System.currentTimeMillis(), 8) + encode(pushCount++, 12);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }

    /**
     * A copy of the plain data at path, or null where there is none.
     */
    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /**
     * Writes each path's plain value (null removes it) as one change, then tells the listeners.
     */
    synchronized void write(Map<String, Object> updates) {
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            String[] keys = segments(update.getKey());
            // Writing the root throws here, whereas Firebase lets the root be set like any other
            // location.
            if (keys.length == 0) throw new IllegalArgumentException("the root can't be replaced");
            put(root, keys, 0, update.getValue());
        }
        for (Query.Registration registration : registrations) registration.update();
    }

    private static void put(Map<String, Object> node, String[] keys, int index, Object value) {
        String key = keys[index];
        if (index == keys.length - 1) {
            if (value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) node.remove(key);
            else node.put(key, value);
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) return;
            child = new TreeMap<String, Object>();
            node.put(key, child);
        }
        put((Map<String, Object>) child, keys, index + 1, value);
        if (((Map<?, ?>) child).isEmpty()) node.remove(key);
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        registration.update();
    }

    synchronized void unregister(ChildEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) copy.put((String) entry.getKey(), copy(entry.getValue()));
        return copy;
    }

    private static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            TreeMap<String, Object> map = new TreeMap<>();
            Iterator<String> keys = ((JSONObject) json).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).opt(key)));
            }
            return map;
        }
        return toPlain(json);
    }

    /**
     * An object as the database keeps it: numbers as Long or Double, objects as maps of their
     * public fields (static and transient ones left out), null fields dropped.
     */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object plain = toPlain(entry.getValue());
                    if (plain != null) map.put(String.valueOf(entry.getKey()), plain);
                }
                return map;
            }
            for (Field field : value.getClass().getFields()) {
                if (!stored(field)) continue;
                Object plain = toPlain(field.get(value));
                if (plain != null) map.put(field.getName(), plain);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }

    /**
     * Plain data as an instance of type: a field is filled from the entry of its name.
     */
    static <T> T fromPlain(Object value, Class<T> type) {
        if (value == null) return null;
        // Any value becomes a String here through String.valueOf, where Firebase throws for a
        // value that is not a string.
        if (type == String.class) return (T) String.valueOf(value);
        if (type == Boolean.class || type == boolean.class) return (T) value;
        if (type == Long.class || type == long.class) return (T) Long.valueOf(((Number) value).longValue());
        if (type == Integer.class || type == int.class) return (T) Integer.valueOf(((Number) value).intValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(((Number) value).doubleValue());
        if (type == Object.class || type == Map.class) return (T) copy(value);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = type.getField((String) entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                // Setters are not used here, unlike Firebase, which also fills an object through
                // its setters.
                if (stored(field)) field.set(object, fromPlain(entry.getValue(), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make a " + type.getName(), e);
        }
    }

    private static boolean stored(Field field) {
        return (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0;
    }
}
