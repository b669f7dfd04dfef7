// Stand-in for Firebase Realtime Database: a location, optionally filtered to the children whose value at a child path equals a given value; listeners are served by MemoryStore.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;
    final List<String> orderByPath;
    final Object equalToValue;

    Query(List<String> path, List<String> orderByPath, Object equalToValue) {
        this.path = path;
        this.orderByPath = orderByPath;
        this.equalToValue = equalToValue;
    }

    /**
     * Children stay in key order here, unlike Firebase, which orders them by this child's value.
     */
    public Query orderByChild(String childPath) {
        return new Query(path, MemoryStore.split(childPath), null);
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderByPath, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryStore.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryStore.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        MemoryStore.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        MemoryStore.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        MemoryStore.removeListener(listener);
    }

    String getKeyOfPath() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
