/*
 * Stand-in for a phone: it launches the app from its launcher activity (granting the permissions
 * asked for, as a player would), follows the started intent to AndroidLauncher, gives libGDX's
 * AndroidGraphics a 720 x 1280 surface and then its frames, each one a fixed 1/60 s of game time,
 * with the main looper run between frames. It taps with MotionEvents on libGDX's view and presses
 * back with a KeyEvent. It holds nothing of the game's own logic.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.AndroidLauncher;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public final class Device {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    public static final float STEP = 1f / 60f;

    private final Object gl = GlStandIn.create();
    public final ActivityController<SplashActivity> splash;
    public final String[] requestedPermissions;
    private ActivityController<AndroidLauncher> launcher;

    private Device(ActivityController<SplashActivity> splash, String[] requestedPermissions) {
        this.splash = splash;
        this.requestedPermissions = requestedPermissions;
    }

    /** Taps the launcher icon: SplashActivity, its permission dialog, then the activity it starts. */
    public static Device launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        String[] asked = new String[0];
        if (request != null) {
            asked = request.requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] results = new int[asked.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, asked, results);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Device device = new Device(splash, asked);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next != null) {
            device.start(next);
        }
        return device;
    }

    /** Starts AndroidLauncher from the intent and gives the game its surface. */
    public void start(Intent intent) {
        launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        Gdx.gl = (GL20) gl;
        Gdx.gl20 = (GL20) gl;
        graphics().onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
        frame();
    }

    /** One frame of STEP seconds; while the screen is still loading, real time passes too. */
    public void frame() {
        try {
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            last.setLong(graphics(), System.nanoTime() - (long) (STEP * 1e9));
            graphics().onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idle();
            if (!loaded()) {
                Thread.sleep(2);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void seconds(float seconds) {
        for (int i = Math.round(seconds / STEP); i > 0; i--) {
            frame();
        }
    }

    /** A touch at screen coordinates (y down), handled on the next frame. */
    public void tap(float x, float y) {
        View view = graphics().getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, point.y);
    }

    /** Taps the visible label showing this text. */
    public void tap(String text) {
        Actor label = ScreenText.find(screen(), text);
        if (label == null) {
            throw new IllegalArgumentException("no visible \"" + text + "\" on " + ScreenText.of(screen()));
        }
        tap(label);
    }

    public void back() {
        View view = graphics().getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    public ActivityController<AndroidLauncher> launcher() {
        return launcher;
    }

    public Activity activity() {
        return launcher.get();
    }

    public Screen screen() {
        return ((Game) launcher.get().getApplicationListener()).getScreen();
    }

    public String text() {
        return ScreenText.of(screen());
    }

    private AndroidGraphics graphics() {
        return (AndroidGraphics) launcher.get().getGraphics();
    }

    private boolean loaded() throws ReflectiveOperationException {
        Screen screen = screen();
        if (!(screen instanceof BaseScreen)) {
            return true;
        }
        Field done = BaseScreen.class.getDeclaredField("putResourceDone");
        done.setAccessible(true);
        return done.getBoolean(screen);
    }
}
