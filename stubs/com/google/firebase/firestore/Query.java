/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collection;
    private final String field;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String collection, String field, Direction direction) {
        this.firestore = firestore;
        this.collection = collection;
        this.field = field;
        this.direction = direction;
    }

    /** Only the documents that hold the field, sorted by it. */
    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the first here, where the real query sorts by both in turn.
        return new Query(firestore, collection, field, direction);
    }

    /**
     * Called with every document found as ADDED, then, after each write that changes the result,
     * with the changes that turn the last result into the new one.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    final EventListener<QuerySnapshot> listener) {
        return firestore.listen(collection, new Runnable() {
            private List<QueryDocumentSnapshot> last;

            @Override
            public void run() {
                List<QueryDocumentSnapshot> now = documents();
                List<DocumentChange> changes = changes(last == null ? Collections.<QueryDocumentSnapshot>emptyList() : last, now);
                if (last == null || !changes.isEmpty()) {
                    last = now;
                    listener.onEvent(new QuerySnapshot(changes), null);
                }
            }
        });
    }

    private List<QueryDocumentSnapshot> documents() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(collection).entrySet()) {
                if (field == null || entry.getValue().containsKey(field)) {
                    documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
                }
            }
        }
        if (field != null) {
            Comparator<QueryDocumentSnapshot> byField = new Comparator<QueryDocumentSnapshot>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    Object x = a.data.get(field);
                    Object y = b.data.get(field);
                    if (x instanceof Number && y instanceof Number) {
                        return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                    }
                    return ((Comparable<Object>) x).compareTo(y);
                }
            };
            // Ties keep ascending id order even when descending, as the sort is stable; the real
            // query breaks ties by id in the last ordering's direction.
            Collections.sort(documents, direction == Direction.DESCENDING ? byField.reversed() : byField);
        }
        return documents;
    }

    /** Removals first, then additions and moves or modifications, each index as the list stands then. */
    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        List<QueryDocumentSnapshot> list = new ArrayList<>(before);
        for (QueryDocumentSnapshot old : before) {
            if (indexOf(after, old.getId()) < 0) {
                int index = indexOf(list, old.getId());
                list.remove(index);
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, old, index, -1));
            }
        }
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot document = after.get(i);
            int old = indexOf(list, document.getId());
            if (old < 0) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document, -1, i));
            } else if (old != i || !document.sameData(list.get(old))) {
                list.remove(old);
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document, old, i));
            } else {
                continue;
            }
            list.add(i, document);
        }
        return changes;
    }

    private static int indexOf(List<QueryDocumentSnapshot> documents, String id) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
