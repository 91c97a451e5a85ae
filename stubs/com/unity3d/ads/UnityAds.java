// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only what MainActivity calls.
// initialize makes the ad ready and tells the listener; show tells it that the ad started and
// finished, and counts the ads shown, which is all a player of this stand-in sees.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED }

	static final String ZONE = "video";
	static IUnityAdsListener Listener;
	static boolean Ready;
	/** Number of ads shown since the process started. */
	public static int Shown;

	private UnityAds() {}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
		Listener = listener;
		Ready = true;
		// Ready at once; Unity Ads reports it after loading.
		listener.onUnityAdsReady(ZONE);
	}

	public static boolean isReady() {
		return Ready;
	}

	public static void show(Activity activity) {
		Shown++;
		Listener.onUnityAdsStart(ZONE);
		Listener.onUnityAdsFinish(ZONE, FinishState.COMPLETED);
	}
}
