// Stand-in for Firebase Realtime Database: an immutable copy of the value at a location, read back into model classes through Gson.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty()
                || value instanceof List && !((List<?>) value).isEmpty();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        // Gson matches Java field names, so @PropertyName and @Exclude are ignored and a class
        // needs no no-argument constructor, whereas Firebase honors those annotations and throws
        // without one.
        T result = MemoryStore.GSON.fromJson(MemoryStore.GSON.toJsonTree(value), valueType);
        if (result != null && value instanceof Map) {
            restoreUntypedFields(result, (Map<?, ?>) value);
        }
        return result;
    }

    // Gson reads fields declared as Object (e.g. a time stamp typed Any) as Double or a Gson map;
    // Firebase gives the stored value (whole numbers as Long), so those fields get it directly.
    private static void restoreUntypedFields(Object target, Map<?, ?> stored) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getType() != Object.class || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || !stored.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, MemoryStore.copy(stored.get(field.getName())));
                } catch (IllegalAccessException ignored) {
                    // the Gson value stays
                }
            }
        }
    }
}
