/*
 * Robolectric tests of the saved-image screen, which takes its picture from
 * SplashActivity.byteArray. They cover the image shown under a rate dialog, the dialog's buttons,
 * sharing through the media store, back and home, and the ad counter kept in shared preferences.
 * Each test starts the activity fresh with setup(), and a @Before hands it an 8x6 PNG first, so
 * the screen always has bytes unless a test clears them.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedImageActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void leaveAnImage() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Set before every test because the screen reads the static array when it is created; the
        // 8x6 size lets the shown bitmap be checked.
        SplashActivity.byteArray = bytes.toByteArray();
    }

    private static SavedImageActivity start() {
        return Robolectric.buildActivity(SavedImageActivity.class).setup().get();
    }

    @Test
    public void showsTheImageUnderTheRateDialog() {
        SavedImageActivity activity = start();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStorePageAndTheOtherButtonOnlyCloses() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rate button must dismiss the dialog and start this store intent; the other button,
        // checked next, must dismiss it and start nothing.
        dialog.findViewById(R.id.dialog_rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + application.getPackageName(), store.getDataString());

        // A second start gives a new activity and dialog, and getLatestDialog then returns that
        // one.
        start();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ratedis).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheImageFromTheMediaStore() {
        SavedImageActivity activity = start();
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority media shows the image was inserted into MediaStore rather than shared from
        // a file; the query proves the row exists.
        assertEquals("media", image.getAuthority());
        try (Cursor cursor = application.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
        }
    }

    /** A media store that refuses every insert, as one without storage permission does. */
    public static class RefusingMediaStore extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Returning null from insert is what leaves the share path without a URI.
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void shareOpensNoChooserWhenTheMediaStoreRefusesTheImage() {
        // Registers the refusing provider under the media authority, so the share button's insert
        // gets null and no chooser may start.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        SavedImageActivity activity = start();
        activity.findViewById(R.id.share_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAndHomeCloseTheScreen() {
        SavedImageActivity activity = start();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        activity = start();
        activity.findViewById(R.id.homey_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adCounterCyclesAndTheInterstitialShowsOnTheFirstOfEach() {
        // The splash initializes the ads and requests the interstitial; idling delivers the load,
        // so one ad is ready before counting starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        final int[] shown = {0};
        // Added after the splash, so it counts only ad shows, through onUnityAdsStart.
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {
            }

            public void onUnityAdsStart(String placementId) {
                shown[0]++;
            }

            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            }

            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });
        // Traced per start, with ADS_NUMBER missing and so read as 1. Start 1 reads 1, shows an ad
        // and stores 2; start 2 reads 2 and stores 3; start 3 reads 3 and wraps to 1. Start 4
        // reads 1 and shows again, which needs the interstitial to have been requested anew after
        // the first one closed.
        int[] storedAfter = {2, 3, 1, 2};
        int[] shownAfter = {1, 1, 1, 2};
        for (int i = 0; i < storedAfter.length; i++) {
            start();
            // Idling runs the posted show events and any new load before the counts are read.
            shadowOf(Looper.getMainLooper()).idle();
            int stored = application.getSharedPreferences(application.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getInt("ADS_NUMBER", 1);
            assertEquals(storedAfter[i], stored);
            assertEquals(shownAfter[i], shown[0]);
        }
    }

    @Test
    public void withoutImageBytesTheScreenOpensWithoutTheDialog() {
        // Cleared here, so the screen must open without the dialog and without finishing.
        SplashActivity.byteArray = null;
        SavedImageActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
