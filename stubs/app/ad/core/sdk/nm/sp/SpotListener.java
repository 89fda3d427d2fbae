/*
 * Stand-in for the ad SDK's spot (interstitial and splash) callback.
 */
package ad.core.sdk.nm.sp;

public interface SpotListener {
    void onShowSuccess();

    void onShowFailed(int errorCode);

    void onSpotClosed();

    void onSpotClicked(boolean isWebPage);
}
