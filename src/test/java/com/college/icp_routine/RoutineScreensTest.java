/*
 * Checks what the routine screens display from the fixture data and when they stop updating. It
 * covers the home fragment for today, each weekly page, the calendar page and the FromCalendar
 * screen it opens, and ParticularWeeklyRoutine, which is fed only by intent extras. As the
 * assertions read it, the fixture gives each weekday values made of the day name, a field word and
 * a suffix. Writing the data again with another suffix therefore shows whether a screen is still
 * listening. Every action is followed by idling the main looper so that data callbacks and
 * fragment changes have landed.
 */
package com.college.icp_routine;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutineScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Saves group L1A and its routine data before the activity exists, so the home fragment's
     * first read finds them.
     */
    private static BottomNavigationActivity mainScreen() {
        TestData.saveGroup("L1A", "groups");
        TestData.putRoutine("groups", "l1a", "");
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the weekly tab and its page at the index; gives the page's fragment. */
    private static Fragment weeklyPage(BottomNavigationActivity activity, int index) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.weekly_routine);
        ShadowLooper.idleMainLooper();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        ShadowLooper.idleMainLooper();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // The pager resumes only the page in front, so the one resumed child is the selected
            // tab's page.
            if (page.isResumed()) {
                return page;
            }
        }
        throw new AssertionError("no page in front");
    }

    @Test
    public void homeShowsTodaysRoutineAndRedrawsOnChange() {
        View home = mainScreen().findViewById(R.id.fragment_container);
        // The expected values use today's full weekday name with the same EEEE pattern, so the
        // test follows whatever day it runs on.
        String today = new SimpleDateFormat("EEEE").format(new Date());

        assertEquals(today + " class", text(home, R.id.clas));
        assertEquals(today + " module", text(home, R.id.m1));
        assertEquals(today + " room", text(home, R.id.r3));
        assertEquals("L1A", text(home, R.id.group));
        assertEquals(new SimpleDateFormat("EEEE, MMMM-dd, yyyy").format(new Date()), text(home, R.id.day));
        // A gone progress bar means the data arrived. The missing-group test below sees the bar
        // stay visible.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());

        // Rewriting the data with a new suffix while home is in front has to reach the screen
        // without reloading it.
        TestData.putRoutine("groups", "l1a", " moved");
        ShadowLooper.idleMainLooper();
        assertEquals(today + " class moved", text(home, R.id.clas));
    }

    @Test
    public void missingRoutineShowsMaintenanceToast() {
        // No routine is put for this group, so the home fragment shows the maintenance toast and
        // keeps its progress bar up.
        TestData.saveGroup("L3C", "groups");
        View home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get().findViewById(R.id.fragment_container);
        ShadowLooper.idleMainLooper();
        assertEquals("class On maintainance", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void weeklyTabsShowEachDayThenTheCalendar() {
        BottomNavigationActivity activity = mainScreen();
        // Tab 2 is Tuesday, because the pages count from Sunday at 0.
        Fragment tuesday = weeklyPage(activity, 2);
        assertEquals("Tuesday", text(tuesday.getView(), R.id.day));
        assertEquals("Tuesday class", text(tuesday.getView(), R.id.clas));
        assertEquals("L1A", text(tuesday.getView(), R.id.group));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("Sunday", pager.getAdapter().getPageTitle(0));
        assertEquals("Saturday", pager.getAdapter().getPageTitle(6));
        // Seven weekdays and the calendar page make 8.
        assertEquals(8, pager.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "fr")
    public void calendarDateOpensThatWeekdaysRoutine() {
        BottomNavigationActivity activity = mainScreen();
        // Index 7, one past Saturday, is the calendar page.
        View calendar = weeklyPage(activity, 7).getView();
        ((DatePicker) calendar.findViewById(R.id.datePicker)).updateDate(2024, Calendar.MARCH, 5);
        calendar.findViewById(R.id.showRoutine).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Under the fr qualifier, the date extra is expected as day, then the 1-based month (3,
        // while Calendar.MARCH is 2), then the year.
        assertEquals("5/3/2024", intent.getStringExtra("date"));
        // Index carries 3 for Tuesday, which matches Calendar.TUESDAY and is one more than
        // Tuesday's pager index 2.
        assertEquals("3", intent.getStringExtra("Index"));

        FromCalendar fromCalendar = Robolectric.buildActivity(FromCalendar.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = fromCalendar.getWindow().getDecorView();
        // FromCalendar joins the date extra and the weekday name, and shows that weekday's routine
        // for the saved group.
        assertEquals("5/3/2024 - Tuesday", text(root, R.id.day));
        assertEquals("Tuesday class", text(root, R.id.clas));
        assertEquals("L1A", text(root, R.id.group));
    }

    @Test
    public void leftScreensStopRedrawing() {
        BottomNavigationActivity activity = mainScreen();
        TextView home = activity.findViewById(R.id.clas);
        // Home, a weekly page and FromCalendar are each shown and then left, the last one
        // destroyed, before the data changes.
        TextView tuesday = weeklyPage(activity, 2).getView().findViewById(R.id.clas);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        ActivityController<FromCalendar> fromCalendar = Robolectric.buildActivity(FromCalendar.class,
                new Intent(TestData.app(), FromCalendar.class).putExtra("date", "5/3/2024").putExtra("Index", "3")).setup();
        ShadowLooper.idleMainLooper();
        fromCalendar.pause().stop().destroy();
        // Read only after leaving home, so any text set while switching is already included.
        String homeShown = home.getText().toString();

        TestData.putRoutine("groups", "l1a", " moved");
        ShadowLooper.idleMainLooper();
        // None of the left screens may pick up the moved suffix, whether it was only left or
        // destroyed.
        assertEquals(homeShown, home.getText().toString());
        assertEquals("Tuesday class", tuesday.getText().toString());
        assertEquals("Tuesday class", text(fromCalendar.get().getWindow().getDecorView(), R.id.clas));
    }

    @Test
    public void particularWeeklyRoutineShowsItsExtras() {
        // All five values arrive as extras, and nothing is read from stored data.
        Intent intent = new Intent(TestData.app(), ParticularWeeklyRoutine.class)
                .putExtra("text", "l2b").putExtra("day", "Friday").putExtra("clas", "Lab 4")
                .putExtra("m1", "Networks").putExtra("r3", "Room 9");
        ParticularWeeklyRoutine activity = Robolectric.buildActivity(ParticularWeeklyRoutine.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The group extra is shown upper-cased, so l2b becomes L2B.
        assertEquals("L2B", text(root, R.id.group));
        assertEquals("Friday", text(root, R.id.day));
        assertEquals("Lab 4", text(root, R.id.clas));
        assertEquals("Networks", text(root, R.id.m1));
        assertEquals("Room 9", text(root, R.id.r3));
        // The group label is given a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) root.findViewById(R.id.group)).getTypeface());
    }
}
