/*
 * Wraps the Unity Ads SDK behind one lazily created instance obtained through Instance(). It
 * initializes the SDK, loads 320x50 banners into a caller's LinearLayout, and loads and shows
 * interstitials. When the SDK is not ready, the banner calls initialize it and retry after three
 * seconds. bannerView is shared across calls: if it is already set, a show call discards it,
 * empties the container and builds a new banner. When an interstitial finishes, the listeners
 * request the next load and run the caller's callback.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.banners.UnityBanners;

public class UnityAdManager {

    private String unityGameId="YOUR_UNITY_GAME_ID";
    private boolean testMode=false;
    private String BannerId="Banner_Android";
    private String InterstitialId="Interstitial_Android";

    private static String TAG="UnityTest";
    private static UnityAdManager instance;
    public boolean bannerLoad=true;
    private Activity mContext;
    private UnityAdManager(){
    }

    private BannerView bannerView;
    private IUnityAdsListener interstitialListener;



    /**
     * Added on each unityAdInitialize call. When any placement finishes, it requests a new
     * interstitial so one is loading before the next show.
     */
    IUnityAdsListener unityAdsListener =new IUnityAdsListener() {

        @Override
        public void onUnityAdsReady(String s) {
            Log.d(TAG, "onUnityAdsReady: "+s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.d(TAG, "onUnityAdsStart: "+s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.d(TAG, "onUnityAdsFinish: "+s);
            loadInterstitialAd();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d(TAG, "onUnityAdsError: "+s+"   "+unityAdsError);

        }
    };

    public void unityAdInitialize(Activity context) {
        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(context, unityGameId, testMode, true);
    }
    /**
     * Creates the instance on the first call and returns the same object afterwards, so all
     * callers share bannerView and the interstitial listener.
     */
    public static UnityAdManager Instance(){
        if (instance==null){
            instance=new UnityAdManager();

        }
        return instance;
    }

    /**
     * If bannerView is null, builds and loads a new banner. Otherwise it clears the field and the
     * container and calls the two-argument overload, which then takes the null branch, so the
     * recursion is one level deep and textView is not updated on that path.
     */
    public void showBannerAdPre(Activity context,LinearLayout bannerContainer , TextView textView){
        Log.d(TAG, "showBannerAd: outside");
        if (bannerView==null){

            Log.d(TAG, "showBannerAd: banner is null");

            bannerView=new BannerView(context,BannerId,new UnityBannerSize(320, 50));
            bannerView.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerAdView) {
                    Log.d(TAG, "onBannerLoaded: ");
                    // A loaded banner replaces whatever the container holds, so only one banner
                    // view sits in it.
                    if (bannerContainer.getChildCount()<=0)
                    {
                        bannerContainer.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        bannerContainer.addView(bannerAdView);
                    }else{
                        bannerContainer.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(bannerAdView);
                    }
                }

                @Override
                public void onBannerClick(BannerView bannerAdView) {
                    Log.d(TAG, "onBannerClick: ");
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                    Log.d(TAG, "onBannerFailedToLoad: ");
                    // On failure the text view is shown in place of the banner, and the container
                    // keeps its visibility.
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerView) {
                    Log.d(TAG, "onBannerLeftApplication: ");
                }
            });
            bannerView.load();

        }else{
            bannerView=null;
            if (bannerContainer.getChildCount()>0) {
                bannerContainer.removeAllViews();
            }
            showBannerAdPre(context,bannerContainer);

        }

    }
    public void showBannerAdPre(Activity context,LinearLayout bannerContainer){
        Log.d(TAG, "showBannerAd: outside");
        if (bannerView==null){

            Log.d(TAG, "showBannerAd: banner is null");

            bannerView=new BannerView(context,BannerId,new UnityBannerSize(320, 50));
            bannerView.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerAdView) {
                    Log.d(TAG, "onBannerLoaded: ");
                    if (bannerContainer.getChildCount()<=0)
                    {
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.addView(bannerAdView);
                    }else{
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(bannerAdView);
                    }
                }

                @Override
                public void onBannerClick(BannerView bannerAdView) {
                    Log.d(TAG, "onBannerClick: ");
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                    Log.d(TAG, "onBannerFailedToLoad: ");
                    // This overload hides the whole container when loading fails.
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerView) {
                    Log.d(TAG, "onBannerLeftApplication: ");
                }
            });
            bannerView.load();

        }else{
            bannerView=null;
            if (bannerContainer.getChildCount()>0) {
                bannerContainer.removeAllViews();
            }
            showBannerAdPre(context,bannerContainer);

        }

    }


    public void showBannerAd(Activity context,LinearLayout bannerContainer , TextView textView){
        // When the SDK reports ready, the two-argument path shows the banner at once and leaves
        // textView untouched. Otherwise the SDK is initialized and the three-argument show runs
        // once after 3000 ms, without checking readiness again.
        if(UnityAds.isReady()){
            showBannerAdPre(context,bannerContainer);
        }else{
            unityAdInitialize(context);
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBannerAdPre(context,bannerContainer , textView);
                }
            }, 3000);
        }
    }

    public void showBannerAd(Activity context,LinearLayout bannerContainer){
        if(UnityAds.isReady()){
            showBannerAdPre(context,bannerContainer);
        }else{
            unityAdInitialize(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBannerAdPre(context,bannerContainer);
                }
            }, 3000);
        }
    }

    public void destroyBanner(){
        // bannerView is not reset here, so the next show call still discards the old banner before
        // building a new one.
        UnityBanners.destroy();
    }


    public void loadInterstitialAd(){
        Log.d(TAG, "loadInterstitialAd: in unity");

        UnityAds.load(InterstitialId);
    }


    /**
     * Shows the interstitial only if its placement is ready; otherwise nothing is shown and
     * onAdClosed is not called now. Each call's listener replaces the one the previous call added,
     * so a later finish event runs only the latest callback.
     */
    public void showInterstial(Activity context,onInterstitialAdsClose onInterstitialAdsClose){

        if (UnityAds.isReady(InterstitialId)){
            Log.d(TAG, "showInterstial: ready");

            UnityAds.show(context,InterstitialId);
            mContext=context;

        }else{

            Log.d(TAG, "showInterstial: not ready");
        }
        UnityAds.removeListener(interstitialListener);
        interstitialListener = new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String s) {
                Log.d(TAG, "onUnityAdsReady: "+s);
            }

            @Override
            public void onUnityAdsStart(String s) {
                Log.d(TAG, "onUnityAdsStart: "+s);

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Finish events are not filtered by placement id, so any placement finishing
                // triggers both the reload and the caller's callback.
                Log.d(TAG, "onUnityAdsFinish: "+s);
                loadInterstitialAd();
                onInterstitialAdsClose.onAdClosed();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Log.d(TAG, "onUnityAdsError: "+s+"   "+unityAdsError);            }
        };
        UnityAds.addListener(interstitialListener);


    }

    /**
     * Lets callers check readiness first, since showInterstial shows nothing when the placement is
     * not ready.
     */
    public boolean isInterstialLoad(){
        return UnityAds.isReady(InterstitialId);
    }
}
