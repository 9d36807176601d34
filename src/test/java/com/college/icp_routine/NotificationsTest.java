/*
 * Checks the notifications tab against Firestore. The app reads the collection named notification_
 * plus the saved group, and lists only documents that carry a timestamp, newest first. It keeps
 * listening, so a later post shows up without reopening the tab.
 */
package com.college.icp_routine;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Writes a document with the four fields a row shows. A null timestamp leaves that field out
     * of the document entirely.
     */
    private static void post(String title, Long timestamp) {
        Map<String, Object> notification = new HashMap<>();
        notification.put("title", title);
        notification.put("message", title + " message");
        notification.put("time", "10.30 AM");
        notification.put("date", "Mon Mar 04");
        if (timestamp != null) {
            notification.put("timestamp", timestamp);
        }
        FirebaseFirestore.getInstance().collection("notification_L2C").add(notification);
    }

    private static String title(RecyclerView list, int position) {
        return ((Notifications_Adapter) list.getAdapter()).getItem(position).getTitle();
    }

    @Test
    public void listsTimestampedNotificationsNewestFirstAndShowsLaterOnes() {
        TestData.saveGroup("L2C", "groups");
        post("Exam", 100L);
        post("Holiday", 200L);
        // Draft has no timestamp, so of these three documents only Exam and Holiday are expected
        // in the list.
        post("Draft", null);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recycle1);
        assertEquals(2, list.getAdapter().getItemCount());
        // Ordering is by descending timestamp, so Holiday at 200 comes before Exam at 100.
        assertEquals("Holiday", title(list, 0));
        assertEquals("Exam", title(list, 1));
        Notifications_Adapter.ListHolder row = (Notifications_Adapter.ListHolder) list.findViewHolderForAdapterPosition(0);
        // The row's output view holds the title, and the message, time and date are shown exactly
        // as stored.
        assertEquals("Holiday", row.output.getText().toString());
        assertEquals("Holiday message", row.message.getText().toString());
        assertEquals("10.30 AM", row.time.getText().toString());
        assertEquals("Mon Mar 04", row.date.getText().toString());

        // Trip at 300 arrives through the open listener and goes to the top, bringing the count to
        // 3.
        post("Trip", 300L);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Trip", title(list, 0));
    }
}
