// Stand-in for the Unity Ads SDK (an ad service is not rebuilt here): why a banner did not load.
package com.unity3d.services.banners;

/**
 * Only the message here; the SDK's class also carries an error code.
 */
public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
