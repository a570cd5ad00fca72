/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, 0);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * A new child whose key sorts after every key pushed before it. Nothing is written yet.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public void setValue(Object value) {
        database.write(Collections.singletonMap(path, FirebaseDatabase.toPlain(value)));
    }

    /**
     * Each key is a path below this location, such as "/text/".
     */
    public void updateChildren(Map<String, Object> update) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(path + "/" + entry.getKey(), FirebaseDatabase.toPlain(entry.getValue()));
        }
        database.write(writes);
    }

    public void removeValue() {
        setValue(null);
    }
}
