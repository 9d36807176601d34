/*
 * Checks the splash screen. It shows the animated logo and waits about three seconds. It then
 * opens FormFill when no group is saved, or the main screen when one is, finishing itself either
 * way.
 */
package com.college.icp_routine;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartOpensFormFillAfterThreeSeconds() {
        // created only: drawing the window would play the fade and move the clock
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ImageView logo = splash.findViewById(R.id.img);
        assertNotNull(logo.getDrawable());
        // An animation is already attached to the logo right after create().
        assertFalse(shadowOf(logo).getAnimations().isEmpty());

        // After 2 seconds nothing has started, so the delay is longer than that.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more second, 3 in all, and FormFill is started while the splash finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FormFill.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedGroupOpensMainScreen() {
        TestData.saveGroup("L1A", "groups");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a saved group, the same 3-second wait leads to BottomNavigationActivity instead.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
