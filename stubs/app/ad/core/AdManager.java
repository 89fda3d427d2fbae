/*
 * Stand-in for the ad SDK's AdManager (the real SDK can't be had here). init only remembers the
 * context; no ad server is contacted.
 */
package ad.core;

import android.content.Context;

public class AdManager {
    private static AdManager instance;
    private final Context context;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
