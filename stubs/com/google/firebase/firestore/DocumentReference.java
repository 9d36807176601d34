/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, collection);
    }

    public Task<DocumentSnapshot> get() {
        // Completes at once from memory, unlike the real get, which may wait on the server.
        return Tasks.forResult(snapshot());
    }

    /** Puts the document in, or replaces it. */
    public Task<Void> set(Map<String, Object> data) {
        firestore.write(collection, id, data);
        return Tasks.forResult(null);
    }

    /** Called with the document as it is now, and again whenever it changes. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.listen(collection, new Runnable() {
            private DocumentSnapshot last;

            @Override
            public void run() {
                DocumentSnapshot now = snapshot();
                if (last == null || !now.sameData(last)) {
                    last = now;
                    listener.onEvent(now, null);
                }
            }
        });
    }

    private DocumentSnapshot snapshot() {
        synchronized (firestore) {
            return new DocumentSnapshot(id, firestore.documents(collection).get(id));
        }
    }
}
