/*
 * Runs a ready interstitial through show, close and reload, then shows again to check that each
 * show calls only its own close callback.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial after the start's initialize and load; holds whatever ran before it. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdManagerTest {
    @Test
    public void readyInterstitialIsShownClosedAndRequestedAgain() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UnityAdManager manager = UnityAdManager.Instance();
        assertTrue(manager.isInterstialLoad());

        final int[] closed = {0};
        manager.showInterstial(activity, () -> closed[0]++);
        // The ready flag drops at once on show, before any event is delivered.
        assertFalse(manager.isInterstialLoad());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
        // After the close, the manager has requested and received a fresh ad.
        assertTrue(manager.isInterstialLoad());

        final int[] closedLater = {0};
        manager.showInterstial(activity, () -> closedLater[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closedLater[0]);
        // The first callback stays at 1, so a later show does not call earlier callbacks.
        assertEquals(1, closed[0]);
    }
}
