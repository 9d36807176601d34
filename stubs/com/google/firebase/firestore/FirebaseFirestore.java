/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The store: collection path to documents in id order. Listeners are called on the main thread when
 * they are added and after each write to the collection they watch.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    /** Each listener with the collection path that it watches. */
    private final Map<Runnable, String> listeners = new LinkedHashMap<>();
    private FirebaseFirestoreSettings settings;

    public static synchronized FirebaseFirestore getInstance() {
        // Needs no initialised FirebaseApp here, while the real getInstance throws without one.
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // Kept but never read and accepted at any time; the real client throws if settings change
        // after first use.
        this.settings = settings;
    }

    synchronized TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    void write(String collection, String id, Map<String, Object> data) {
        synchronized (this) {
            documents(collection).put(id, new HashMap<>(data));
        }
        for (Map.Entry<Runnable, String> entry : new ArrayList<>(listeners.entrySet())) {
            if (entry.getValue().equals(collection)) {
                post(entry.getKey());
            }
        }
    }

    ListenerRegistration listen(String collection, final Runnable listener) {
        listeners.put(listener, collection);
        post(listener);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                listeners.remove(listener);
            }
        };
    }

    private void post(final Runnable listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(listener)) {
                    listener.run();
                }
            }
        });
    }
}
