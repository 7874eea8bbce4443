/*
 * Runs at launch without a layout of its own: it hands itself to the ad manager, then moves
 * straight on to My Photos.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts the ad manager, requests the first interstitial and opens My Photos.
 */
public class SplashActivity extends Activity {

    /** The bytes of the image that SavedImageActivity shows; the screen before it fills them. */
    public static byte[] byteArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityAdManager.Instance().unityAdInitialize(this);
        UnityAdManager.Instance().loadInterstitialAd();
        startActivity(new Intent(this, Activity_MyPhotosactivity.class));
        // Finishing takes the splash off the back stack, so Back from My Photos leaves the app
        // instead of returning here.
        finish();
    }
}
