// Stand-in for Firebase Realtime Database: a failed read; the in-process database never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
