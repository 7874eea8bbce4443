/*
 * Built with the counter and the activity at hand, it does nothing until getAds is called. getAds
 * then asks UnityAdManager to show the interstitial over that activity, and the close callback
 * only writes a log line.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor.utils;

import android.app.Activity;
import android.util.Log;

import com.bridato.facemakeup.makeupcamera.photoeditor.UnityAdManager;
import com.bridato.facemakeup.makeupcamera.photoeditor.onInterstitialAdsClose;

/**
 * Shows the interstitial on the first of every number_of_ads saved images, that is when the
 * counter handed in is 1.
 */
public class ShowAds {
    private int adsNumber;
    private Activity activity;

    public ShowAds(int adsNumber, Activity activity) {
        this.adsNumber = adsNumber;
        this.activity = activity;
    }

    public void getAds() {
        // Any other counter value returns without contacting the ad manager.
        if (adsNumber == 1) {
            UnityAdManager.Instance().showInterstial(activity, new onInterstitialAdsClose() {
                @Override
                public void onAdClosed() {
                    Log.e("XXX", "onAdClosed");
                }
            });
        }
    }
}
