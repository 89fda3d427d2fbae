/*
 * Stand-in for the ad SDK's splash settings: what to start when the splash ends, and where it
 * would be shown.
 */
package ad.core.sdk.nm.sp;

import android.view.ViewGroup;

public class SplashViewSettings {
    private boolean autoJumpToTargetWhenShowFailed;
    private Class<?> targetClass;
    private ViewGroup splashViewContainer;

    public void setAutoJumpToTargetWhenShowFailed(boolean autoJump) {
        this.autoJumpToTargetWhenShowFailed = autoJump;
    }

    public boolean isAutoJumpToTargetWhenShowFailed() {
        return autoJumpToTargetWhenShowFailed;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setSplashViewContainer(ViewGroup splashViewContainer) {
        this.splashViewContainer = splashViewContainer;
    }
}
