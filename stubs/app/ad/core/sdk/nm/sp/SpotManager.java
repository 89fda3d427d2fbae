/*
 * Stand-in for the ad SDK's SpotManager. There is no ad server here, so every request and show
 * fails as the SDK reports it: code 0 when the device has no network connection, code 1 (no ad to
 * show) otherwise. Callbacks come on the main thread. A failed splash with auto-jump set starts the
 * target activity and finishes the splash activity. The lifecycle calls have nothing to release.
 */
package ad.core.sdk.nm.sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class SpotManager {
    private static final int ERROR_NETWORK = 0;
    private static final int ERROR_NO_AD = 1;

    private static SpotManager instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpotManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager(context);
        }
        return instance;
    }

    public void requestSpot(final SpotRequestListener listener) {
        final int errorCode = errorCode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(errorCode);
            }
        });
    }

    public void showSpot(Context context, SpotListener listener) {
        fail(listener);
    }

    public void showSplash(final Context context, final SplashViewSettings settings, final SpotListener listener) {
        final int errorCode = errorCode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowFailed(errorCode);
                if (settings.isAutoJumpToTargetWhenShowFailed() && settings.getTargetClass() != null) {
                    context.startActivity(new Intent(context, settings.getTargetClass()));
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    public boolean isSpotShowing() {
        return false;
    }

    public void hideSpot() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onAppExit() {
    }

    private void fail(final SpotListener listener) {
        final int errorCode = errorCode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowFailed(errorCode);
            }
        });
    }

    private int errorCode() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? ERROR_NO_AD : ERROR_NETWORK;
    }
}
