// Stand-in for Firebase Realtime Database: the in-process tree of values (maps of String, Long, Double, Boolean, lists) and its listeners; every event is posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class MemoryStore {

    static final Gson GSON = new Gson();

    /** Firebase's key order: keys that are 32-bit integers first, by number, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandomChars = new int[12];
    private static long lastPushTime;

    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root;

    private MemoryStore() {
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, Object last) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.last = last;
        }
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(id);
    }

    static synchronized void set(List<String> path, Object value) {
        // Objects become values through Gson, which reads their fields, unlike Firebase, which
        // maps public getters and fields and honours @PropertyName.
        Object plain = value == null ? null : toPlain(GSON.toJsonTree(value));
        root = replace(root, path, 0, plain);
        for (Registration registration : new ArrayList<>(registrations)) {
            Object now = view(registration.query);
            Object before = registration.last;
            if (now == null ? before == null : now.equals(before)) {
                continue;
            }
            registration.last = now;
            if (registration.valueListener != null) {
                postValue(registration.query, registration.valueListener, now);
            } else {
                postChildChanges(registration.childListener, children(before), children(now));
            }
        }
    }

    static synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Object now = view(query);
        if (!once) {
            registrations.add(new Registration(query, listener, null, now));
        }
        postValue(query, listener, now);
    }

    static synchronized void addChildListener(Query query, ChildEventListener listener) {
        Object now = view(query);
        registrations.add(new Registration(query, null, listener, now));
        postChildChanges(listener, Collections.<String, Object>emptyMap(), children(now));
    }

    static synchronized void removeListener(Object listener) {
        registrations.removeIf(registration -> registration.valueListener == listener || registration.childListener == listener);
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    private static void postValue(Query query, ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(query.getKeyOfPath(), value);
        post(() -> listener.onDataChange(snapshot));
    }

    /**
     * onChildMoved is never called here, unlike Firebase, which reports a child whose position in
     * the query order changes.
     */
    private static void postChildChanges(ChildEventListener listener, Map<String, Object> before, Map<String, Object> now) {
        String previous = null;
        for (Map.Entry<String, Object> entry : now.entrySet()) {
            String key = entry.getKey();
            DataSnapshot snapshot = new DataSnapshot(key, entry.getValue());
            String previousKey = previous;
            if (!before.containsKey(key)) {
                post(() -> listener.onChildAdded(snapshot, previousKey));
            } else if (!entry.getValue().equals(before.get(key))) {
                post(() -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = key;
        }
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                post(() -> listener.onChildRemoved(snapshot));
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object value) {
        if (value instanceof Map) {
            return (Map<String, Object>) value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), list.get(i));
                }
            }
        }
        return map;
    }

    /** A copy of the value at the query's location, keeping only the children that match its equalTo filter. */
    private static Object view(Query query) {
        Object value = copy(get(root, query.path));
        // A location holding a list comes back unfiltered, unlike Firebase, which filters
        // array-like values by index keys too. Matches keep key order even after orderByChild,
        // whereas Firebase orders them by the child's value.
        if (query.equalToValue == null || !(value instanceof Map)) {
            return value;
        }
        Map<String, Object> matching = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : children(value).entrySet()) {
            Object childValue = get(entry.getValue(), query.orderByPath == null ? Collections.<String>emptyList() : query.orderByPath);
            if (query.equalToValue.equals(childValue)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        return matching.isEmpty() ? null : matching;
    }

    private static Object get(Object node, List<String> path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** Returns the node with the value at path replaced; empty maps disappear, as in Firebase. */
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll(children(node));
        }
        String key = path.get(depth);
        Object child = replace(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** JSON to plain values: whole numbers become Long, ServerValue.TIMESTAMP the current time, empty objects null. */
    private static Object toPlain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toPlain(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.size() == 1 && object.has(".sv") && "timestamp".equals(getString(object, ".sv"))) {
            return System.currentTimeMillis();
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            Object child = toPlain(entry.getValue());
            if (child != null) {
                map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static Integer asInt(String key) {
        try {
            Integer value = Integer.valueOf(key);
            return value.toString().equals(key) ? value : null;
        } catch (NumberFormatException notInteger) {
            return null;
        }
    }
}
