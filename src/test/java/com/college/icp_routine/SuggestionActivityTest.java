/*
 * Robolectric tests of SuggestionActivity's send button: send types into the box and clicks, then
 * storedSuggestions reads back the "suggestion" collection of the in-memory Firestore store. Each
 * test gets a freshly built activity, since JUnit makes a new test instance per test method, but
 * the store is a static singleton shared by every test.
 */
package com.college.icp_routine;

import android.widget.EditText;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    private final SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();

    /**
     * Reads the whole collection: a new listener's first event lists every document as ADDED, so
     * copying each change's data yields all stored suggestions.
     */
    private static List<Map<String, Object>> storedSuggestions() {
        final List<Map<String, Object>> stored = new ArrayList<>();
        ListenerRegistration registration = FirebaseFirestore.getInstance().collection("suggestion")
                .addSnapshotListener(MetadataChanges.EXCLUDE, new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                        for (DocumentChange change : value.getDocumentChanges(MetadataChanges.EXCLUDE)) {
                            stored.add(change.getDocument().getData());
                        }
                    }
                });
        // The first event is posted to the main looper, so without idling here the list would come
        // back empty.
        ShadowLooper.idleMainLooper();
        // Removed before returning so later writes don't add to a list already handed back.
        registration.remove();
        return stored;
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.tv)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        // Lets anything the click posted to the main looper run before the test reads results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendStoresSuggestionClearsBoxAndConfirms() {
        send("More lab hours");

        List<Map<String, Object>> stored = storedSuggestions();
        assertEquals(1, stored.size());
        Map<String, Object> suggestion = stored.get(0);
        assertEquals("More lab hours", suggestion.get("suggestions"));
        assertTrue(suggestion.get("timeStamp") instanceof Long);
        assertTrue(suggestion.containsKey("time") && suggestion.containsKey("date"));
        assertEquals("", ((EditText) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals("Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySuggestionIsRefused() {
        // Counts before and after instead of expecting none, as the shared store may already hold
        // documents.
        int before = storedSuggestions().size();
        send("");
        assertEquals(before, storedSuggestions().size());
        assertEquals("Cannot send empty suggestion. Please write some suggestion and try to resend!",
                ShadowToast.getTextOfLatestToast());
    }
}
