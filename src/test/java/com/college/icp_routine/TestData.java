/*
 * Setup helpers for the Robolectric tests: they start Firebase, write the preferences and
 * Firestore documents that the app reads, fake the network state through the shadow
 * ConnectivityManager, and look for text on screen. All of them act on the one Robolectric
 * application, so a test calls them before building the activity that should see their effect.
 */
package com.college.icp_routine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the tests set up: Firebase started as at launch, a saved group, routine data, no network. */
class TestData {
    /**
     * The day keys that putRoutine writes, one map of slots per day.
     */
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts Firebase as the launch does and saves the group and course that FormFill would. */
    static void saveGroup(String group, String course) {
        // Runs Firebase's init provider as app launch would, so Firebase is initialised before any
        // code asks for it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.college.icp_routine.firebaseinitprovider");
        // commit rather than apply, so the values are written before this call returns and before
        // an activity reads them.
        app().getSharedPreferences("text", Context.MODE_PRIVATE).edit().putString("text", group).commit();
        app().getSharedPreferences("course", Context.MODE_PRIVATE).edit().putString("course", course).commit();
    }

    /** Puts a routine document in Firestore: each day's class, first module and third room name the day. */
    static void putRoutine(String course, String document, String suffix) {
        Map<String, Object> routine = new HashMap<>();
        for (String day : DAYS) {
            Map<String, Object> slots = new HashMap<>();
            slots.put("clas", day + " class" + suffix);
            slots.put("m1", day + " module");
            slots.put("r3", day + " room");
            routine.put(day, slots);
        }
        // A top-level field besides the day maps; with suffix " A", Monday's clas reads "Monday
        // class A", and with "" it reads "Monday class".
        routine.put("d", "routine");
        // Goes through the in-memory store's set, replacing any document with that id and
        // notifying listeners on the course collection.
        FirebaseFirestore.getInstance().collection(course).document(document).set(routine);
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both types get a disconnected NetworkInfo rather than none, so a lookup by type
            // finds a network that reports not connected.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** A device with no mobile radio, on wifi. */
    static void wifiOnly() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null makes the mobile lookup return no NetworkInfo, as on a device without that radio.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Whether a view of the activity's window shows the text. */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match is a case-insensitive containment, so shows(activity, "monday class") is true
        // for a view reading "Monday class A".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
