/*
 * Checks that with no initialize and no load, showing the interstitial never calls back and both
 * banner calls take their failure path.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Before the SDK is started; surefire gives each test class a JVM of its own (pom.xml), so no
 * other test has started it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdManagerNotStartedTest {
    @Test
    public void nothingIsShownAndBannersFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityAdManager manager = UnityAdManager.Instance();

        final int[] closed = {0};
        assertFalse(manager.isInterstialLoad());
        manager.showInterstial(activity, () -> closed[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, the close callback must not run when no ad was ready.
        assertEquals(0, closed[0]);

        LinearLayout container = new LinearLayout(activity);
        TextView textView = new TextView(activity);
        // Starts hidden so that VISIBLE afterwards proves the failure made it visible.
        textView.setVisibility(View.GONE);
        manager.showBannerAdPre(activity, container, textView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, textView.getVisibility());
        // Nothing is added to the container when the banner fails.
        assertEquals(0, container.getChildCount());

        // The overload without a text view is expected to hide the container itself on failure.
        manager.showBannerAdPre(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }
}
