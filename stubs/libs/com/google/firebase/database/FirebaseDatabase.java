// Stand-in for Firebase Realtime Database: one in-process database (MemoryStore) shared by the whole process; nothing goes over the network.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(java.util.Collections.<String>emptyList());
    }
}
