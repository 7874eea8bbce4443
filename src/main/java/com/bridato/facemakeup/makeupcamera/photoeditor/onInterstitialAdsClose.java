/*
 * Callback that UnityAdManager runs when a shown interstitial finishes.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

public interface onInterstitialAdsClose {
    void onAdClosed();
}
