// Stand-in for Firebase Realtime Database: the server-time placeholder; MemoryStore writes System.currentTimeMillis() in its place.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
