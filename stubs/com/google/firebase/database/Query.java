/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): children come in key
 * order; a child listener is first given the children already there, then each later change.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final String path;
    /**
     * How many of the last children the query shows; 0 shows all.
     */
    private final int limit;

    Query(FirebaseDatabase database, String path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /**
     * Children are always in key order.
     */
    public Query orderByKey() {
        return this;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(getKey(), value());
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(listener));
        return listener;
    }

    /**
     * Stops the listener wherever it was added; it hears of no later change.
     */
    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    public String getKey() {
        String[] keys = FirebaseDatabase.segments(path);
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    private Object value() {
        Object value = database.read(path);
        if (value instanceof TreeMap) {
            TreeMap<?, ?> children = (TreeMap<?, ?>) value;
            while (limit > 0 && children.size() > limit) children.pollFirstEntry();
        }
        return value;
    }

    /**
     * One child listener and the children it was last told of.
     */
    class Registration {
        final ChildEventListener listener;
        private Map<String, Object> shown = new TreeMap<>();

        Registration(ChildEventListener listener) {
            this.listener = listener;
        }

        void update() {
            Object value = value();
            Map<String, Object> now = value instanceof Map ? (Map<String, Object>) value : new TreeMap<>();
            for (Map.Entry<String, Object> entry : shown.entrySet()) {
                if (now.containsKey(entry.getKey())) continue;
                DataSnapshot removed = new DataSnapshot(entry.getKey(), entry.getValue());
                FirebaseDatabase.post(() -> listener.onChildRemoved(removed));
            }
            String previousKey = null;
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                DataSnapshot child = new DataSnapshot(entry.getKey(), entry.getValue());
                String previous = previousKey;
                if (!shown.containsKey(entry.getKey())) {
                    FirebaseDatabase.post(() -> listener.onChildAdded(child, previous));
                } else if (!shown.get(entry.getKey()).equals(entry.getValue())) {
                    FirebaseDatabase.post(() -> listener.onChildChanged(child, previous));
                }
                previousKey = entry.getKey();
            }
            shown = now;
        }
    }
}
