// Stand-in for the Unity Ads SDK (an ad service is not rebuilt here): an empty view of the banner's
// size that loads once the SDK is initialized and fails before; the answer comes on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds whenever initialized and shows nothing; the SDK's banner fetches and shows an ad,
     * and can fail for other reasons too.
     */
    public void load() {
        UnityAds.post(() -> {
            if (UnityAds.isInitialized()) {
                UnityBanners.loaded.add(this);
                listener.onBannerLoaded(this);
            } else {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("not initialized: " + placementId));
            }
        });
    }
}
