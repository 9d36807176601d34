/*
 * Exercises the group picker, which has three spinners chosen in course, year, section order. It
 * covers the button that saves the picked group and course to preferences and opens the main
 * screen, the toast that refuses incomplete picks, and the Dialogue that replaces the hand-over
 * when offline. Choosing a course swaps the year list and choosing a year swaps the section list,
 * so the tests pick in that order and idle after each pick.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormFillTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts from a freshly built
     * form with nothing selected.
     */
    private FormFill form = Robolectric.buildActivity(FormFill.class).setup().get();

    /**
     * Selects by visible label rather than by position because the option lists change with the
     * earlier choices. Idling lets the selection listener run, and that listener is what refills
     * the next spinner.
     */
    private Spinner pick(int spinnerId, String label) {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return spinner;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /**
     * Each preference file stores its value under a key with the same name. It is read with an
     * empty default, so an unsaved value compares as empty.
     */
    private static String saved(String file) {
        return TestData.app().getSharedPreferences(file, Context.MODE_PRIVATE).getString(file, "");
    }

    @Test
    public void submitSavesTopicAndCourseAndOpensMainScreen() {
        TestData.wifiOnly();
        pick(R.id.spinner3, "BIT");
        pick(R.id.spinner1, "Year 2");
        Spinner section = pick(R.id.spinner2, "B");
        // Year 2 of BIT offers the section3 list
        assertEquals(form.getResources().getStringArray(R.array.section3).length, section.getCount());

        form.findViewById(R.id.f_btn).performClick();

        // Year 2 and section B combine into L2B, and BIT is stored as course "groups".
        assertEquals("L2B", saved("text"));
        assertEquals("groups", saved("course"));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        // The form finishes after handing over to the main screen.
        assertTrue(form.isFinishing());
    }

    @Test
    public void bbaOffersItsOwnYearsAndSections() {
        Spinner year = pick(R.id.spinner3, "BBA");
        assertEquals(form.getResources().getStringArray(R.array.bbaYear).length, year.getCount());
        Spinner section = pick(R.id.spinner1, "Year 1");
        assertEquals(form.getResources().getStringArray(R.array.bbaSection).length, section.getCount());
        pick(R.id.spinner2, "E");

        form.findViewById(R.id.f_btn).performClick();

        // BBA saves the same L, year, section shape, L1E here, but under course "bba".
        assertEquals("L1E", saved("text"));
        assertEquals("bba", saved("course"));
    }

    @Test
    public void unselectedCourseYearOrSectionIsRefused() {
        form.findViewById(R.id.f_btn).performClick();
        assertEquals("Please select respective field in both Year and Section!", ShadowToast.getTextOfLatestToast());

        pick(R.id.spinner3, "BBA");
        pick(R.id.spinner1, "Year 1");
        pick(R.id.spinner2, "E");
        // Resetting the year to its placeholder after a complete pick must be refused. This shows
        // that the check reads the current selections rather than remembering that a section was
        // once chosen.
        pick(R.id.spinner1, "[SELECT YEAR]");
        form.findViewById(R.id.f_btn).performClick();
        assertEquals("Please select respective field in both Year and Section!", ShadowToast.getTextOfLatestToast());

        // Switching the course back to BIT rebuilds the year list, and the placeholder is picked
        // again so that this state is tested too.
        pick(R.id.spinner3, "BIT");
        pick(R.id.spinner1, "[SELECT YEAR]");
        form.findViewById(R.id.f_btn).performClick();
        assertEquals("Please select respective field in both Year and Section!", ShadowToast.getTextOfLatestToast());

        pick(R.id.spinner1, "Year 1");
        pick(R.id.spinner2, "[SELECT SECTION]");
        form.findViewById(R.id.f_btn).performClick();
        assertEquals("Please select respective field in both Year and Section!", ShadowToast.getTextOfLatestToast());

        // None of the refused attempts saved a group, and the form stays open.
        assertEquals("", saved("text"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void offlineSubmitOpensDialogueThatClosesBackToTheForm() {
        // The connection is cut before the picks, so a complete pick opens Dialogue and saves
        // nothing.
        TestData.offline();
        pick(R.id.spinner3, "BIT");
        pick(R.id.spinner1, "Year 1");
        pick(R.id.spinner2, "A");
        form.findViewById(R.id.f_btn).performClick();

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Dialogue.class.getName(), next.getComponent().getClassName());
        assertFalse(form.isFinishing());
        assertEquals("", saved("text"));

        // The Dialogue is built from the very intent the form sent. Its close button finishes only
        // the dialogue, leaving the form open beneath it.
        Dialogue dialogue = Robolectric.buildActivity(Dialogue.class, next).setup().get();
        assertTrue(TestData.shows(dialogue, "No internet connection"));
        dialogue.findViewById(R.id.close).performClick();
        assertTrue(dialogue.isFinishing());
    }
}
