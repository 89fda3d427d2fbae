/*
 * Stand-in for the ad SDK's spot request callback.
 */
package ad.core.sdk.nm.sp;

public interface SpotRequestListener {
    void onRequestSuccess();

    void onRequestFailed(int errorCode);
}
