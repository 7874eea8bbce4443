/*
 * Checks the launch path end to end in one test: the manifest's launcher must resolve to
 * SplashActivity, the splash must finish after starting My Photos, and once the main looper runs
 * the interstitial must be ready.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as the launcher does it; the README's start command runs it and reads what it prints. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherOpensMyPhotosAndRequestsAnInterstitial() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Building with the real launch intent lets the splash run exactly as the launcher starts
        // it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_MyPhotosactivity.class.getName(), next.getComponent().getClassName());
        Activity_MyPhotosactivity photos = Robolectric.buildActivity(Activity_MyPhotosactivity.class, next).setup().get();
        // The ad load answers on the main looper, so the ready check only holds after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UnityAdManager.Instance().isInterstialLoad());

        GridView grid = photos.findViewById(R.id.grid_view);
        // The printed line names the two screens, the title, the photo count and the readiness,
        // all read from the running objects.
        System.out.println("Started " + launch.getComponent().getShortClassName() + "; reached "
                + next.getComponent().getShortClassName() + " (" + photos.getTitle() + "), showing "
                + grid.getCount() + " photos of the bucket '" + photos.getString(R.string.app_name)
                + "'; interstitial ready: " + UnityAdManager.Instance().isInterstialLoad());
    }
}
