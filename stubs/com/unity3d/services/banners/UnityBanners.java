// Stand-in for the Unity Ads SDK (an ad service is not rebuilt here): the banners that loaded.
package com.unity3d.services.banners;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class UnityBanners {
    static final List<BannerView> loaded = new ArrayList<>();

    private UnityBanners() {
    }

    /** Takes every loaded banner out of the view that holds it. */
    public static void destroy() {
        for (BannerView banner : loaded) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }
        loaded.clear();
    }
}
