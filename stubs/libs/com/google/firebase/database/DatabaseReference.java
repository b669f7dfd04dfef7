// Stand-in for Firebase Realtime Database: a location in the in-process database (MemoryStore); writes are applied at once.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    public DatabaseReference child(String childPath) {
        List<String> childSegments = new ArrayList<>(path);
        childSegments.addAll(MemoryStore.split(childPath));
        return new DatabaseReference(childSegments);
    }

    public DatabaseReference push() {
        return child(MemoryStore.nextPushId());
    }

    public String getKey() {
        return getKeyOfPath();
    }

    /** Objects are stored as plain maps (through Gson); ServerValue.TIMESTAMP becomes the current time; null removes the value. */
    public void setValue(Object value) {
        // Returns nothing here, whereas Firebase returns a Task that completes once the write is
        // done.
        MemoryStore.set(path, value);
    }
}
