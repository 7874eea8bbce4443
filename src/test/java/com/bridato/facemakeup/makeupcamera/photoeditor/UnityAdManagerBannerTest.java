/*
 * Drives the banner lifecycle on one container. A first call must start the SDK synchronously and,
 * after the load answer, fill the container and hide the text view; a second call must swap in a
 * new banner; destroyBanner must empty the container.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The first banner of a process that has not started the SDK; surefire gives each test class a
 * JVM of its own (pom.xml), so no other test has started it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdManagerBannerTest {
    @Test
    public void bannerStartsTheSdkFillsTheContainerIsReplacedAndDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        TextView textView = new TextView(activity);
        UnityAdManager manager = UnityAdManager.Instance();

        manager.showBannerAd(activity, container, textView);
        assertTrue(UnityAds.isInitialized());
        // Advancing the clock three seconds runs the posted load answer and anything the manager
        // schedules within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        assertTrue(first instanceof BannerView);
        // The text view is expected to hide once a banner has loaded.
        assertEquals(View.GONE, textView.getVisibility());

        manager.showBannerAd(activity, container, textView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Still one child but a different view: the old banner is replaced, not added to.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        manager.destroyBanner();
        assertEquals(0, container.getChildCount());
    }
}
