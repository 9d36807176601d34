/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    DocumentChange(Type type, QueryDocumentSnapshot document, int oldIndex, int newIndex) {
        this.type = type;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    /** The index before this change, or -1 for an added document. */
    public int getOldIndex() {
        return oldIndex;
    }

    /** The index after this change, or -1 for a removed document. */
    public int getNewIndex() {
        return newIndex;
    }
}
