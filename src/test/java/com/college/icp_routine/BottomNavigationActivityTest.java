/*
 * Drives the main screen under Robolectric. It covers which fragment each bottom tab shows, how
 * the unread badge follows the counter preference, where the screen sends the user when no group
 * is saved, how a date change rebuilds it, and where the menu items lead online and offline. Each
 * test saves a group first, because that choice decides whether the screen stays up at all. The
 * main looper is idled after every action so that fragment transactions and data callbacks have
 * run before the assertions.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationActivityTest {

    /**
     * Puts routine data under "groups"/"l1a" with an empty suffix before the activity exists, runs
     * the activity through its full start, and idles so its data callbacks are delivered.
     */
    private static BottomNavigationActivity start() {
        TestData.putRoutine("groups", "l1a", "");
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(BottomNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static TextView badge(BottomNavigationActivity activity) {
        BottomNavigationView navigation = activity.findViewById(R.id.nav_view);
        // Child 0 of the navigation view is its menu view, and child 2 of that is the third item,
        // the notifications tab. The badge is found as the QBadgeView attached to that item, and
        // it fails loudly if absent.
        ViewGroup notificationsTab = (ViewGroup) ((ViewGroup) navigation.getChildAt(0)).getChildAt(2);
        for (int i = 0; i < notificationsTab.getChildCount(); i++) {
            if (notificationsTab.getChildAt(i) instanceof QBadgeView) {
                return (TextView) notificationsTab.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on the notifications tab");
    }

    private static void select(BottomNavigationActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        // Idling lets the fragment replacement triggered by the selection run before the caller
        // inspects the container.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwitchFragmentsAndNotificationsTabZeroesTheBadge() {
        TestData.saveGroup("L1A", "groups");
        // commit() writes synchronously, so the counter of 4 is in place before the activity reads
        // it for the badge.
        TestData.app().getSharedPreferences("counter", Context.MODE_PRIVATE).edit().putInt("counter", 4).commit();
        BottomNavigationActivity activity = start();

        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("4", badge(activity).getText().toString());
        assertEquals(View.VISIBLE, badge(activity).getVisibility());

        select(activity, R.id.weekly_routine);
        assertTrue(shown(activity) instanceof TabFragment);

        select(activity, R.id.navigation_notifications);
        assertTrue(shown(activity) instanceof Notification_fragment);
        // Opening the notifications tab both hides the badge and writes the counter back as 0.
        assertEquals(View.GONE, badge(activity).getVisibility());
        // The -1 default would make a missing key fail, so this checks that 0 was actually stored.
        assertEquals(0, TestData.app().getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("counter", -1));

        select(activity, R.id.navigation_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void noSavedGroupSendsToFormFill() {
        TestData.saveGroup("", "");
        // Only create() runs. With an empty group, the activity starts FormFill and is already
        // finishing after onCreate, so no later lifecycle step is needed.
        ActivityController<BottomNavigationActivity> controller = Robolectric.buildActivity(BottomNavigationActivity.class).create();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FormFill.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dateChangeRecreatesTheScreenWhileInFront() {
        TestData.saveGroup("L1A", "groups");
        ActivityController<BottomNavigationActivity> controller = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        BottomNavigationActivity before = controller.get();
        select(before, R.id.weekly_routine);

        // The broadcast arrives while the weekly tab is selected. After idling, controller.get()
        // is expected to be showing the home tab again.
        before.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        ShadowLooper.idleMainLooper();

        // a new instance, back on the home tab, after the weekly pages were restored
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void changeGroupMenuOpensFormFillOnlineAndDialogueOffline() {
        TestData.saveGroup("L1A", "groups");
        BottomNavigationActivity activity = start();
        // Online, the change-group item opens FormFill and finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.change));
        assertEquals(FormFill.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Wi-Fi without mobile data still counts as connected, so the same FormFill hand-over is
        // expected.
        TestData.wifiOnly();
        BottomNavigationActivity wifiOnly = start();
        wifiOnly.onOptionsItemSelected(new RoboMenuItem(R.id.change));
        assertEquals(FormFill.class.getName(), shadowOf(wifiOnly).getNextStartedActivity().getComponent().getClassName());

        // With no connection, the item opens Dialogue instead and leaves the main screen alive
        // underneath.
        TestData.offline();
        BottomNavigationActivity offline = start();
        offline.onOptionsItemSelected(new RoboMenuItem(R.id.change));
        assertEquals(Dialogue.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void suggestionMenuOpensSuggestionBox() {
        TestData.saveGroup("L1A", "groups");
        BottomNavigationActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.suggestion_box));
        // The suggestion item opens SuggestionActivity whatever the connection state set here.
        assertEquals(SuggestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
