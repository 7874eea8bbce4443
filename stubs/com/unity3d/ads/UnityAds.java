// Stand-in for the Unity Ads SDK (an ad service is not rebuilt here): no network and no ad content.
// Initializing starts it, a load makes a placement ready and a show uses it up; the events come
// later, on the main looper, as the SDK's do.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static boolean initialized;
    private static final Set<String> readyPlacements = new HashSet<>();
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();

    private UnityAds() {
    }

    /**
     * Sets the flag at once and ignores every argument, unlike the SDK, which starts
     * asynchronously with the game ID and test mode.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(String placementId) {
        post(() -> {
            if (!initialized) {
                error(UnityAdsError.NOT_INITIALIZED, "load before initialize: " + placementId);
                return;
            }
            readyPlacements.add(placementId);
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady() {
        return !readyPlacements.isEmpty();
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        boolean shown = readyPlacements.remove(placementId);
        post(() -> {
            if (!shown) {
                error(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
                return;
            }
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsStart(placementId);
            }
            for (IUnityAdsListener listener : listeners) {
                // Every show here finishes as COMPLETED, the only state this stub's FinishState
                // has; the SDK also reports skipped and errored ads.
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void error(UnityAdsError error, String message) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsError(error, message);
        }
    }

    /** Runs the SDK's answer later on the main looper. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
