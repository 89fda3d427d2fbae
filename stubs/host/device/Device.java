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
import com.badlogic.gdx.scenes.scene2d.Stage;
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

    private static final Field LAST_FRAME_TIME = field(AndroidGraphics.class, "lastFrameTime");
    private static final Field PUT_RESOURCE_DONE = field(BaseScreen.class, "putResourceDone");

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
    private void start(Intent intent) {
        launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        Gdx.gl = (GL20) gl;
        Gdx.gl20 = (GL20) gl;
        graphics().onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
        frame();
    }

    /**
     * One frame of STEP seconds. While the screen is still loading its assets (on the
     * AssetManager's thread), frames go on in real time until it has placed them.
     */
    public void frame() {
        try {
            long giveUp = System.nanoTime() + 20_000_000_000L;
            do {
                LAST_FRAME_TIME.setLong(graphics(), System.nanoTime() - (long) (STEP * 1e9));
                graphics().onDrawFrame(null);
                shadowOf(Looper.getMainLooper()).idle();
                if (System.nanoTime() > giveUp) {
                    throw new IllegalStateException("the screen never finished loading");
                }
            } while (!loaded() && sleep());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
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

    /** A finger drawn from one point to another over a quarter second, then lifted. */
    public void drag(float fromX, float fromY, float toX, float toY) {
        View view = graphics().getView();
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        frame();
        int steps = 15;
        for (int i = 1; i <= steps; i++) {
            float x = fromX + (toX - fromX) * i / steps;
            float y = fromY + (toY - fromY) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            frame();
        }
        // held still before lifting, so that the drag ends without a fling
        for (int i = 0; i < 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_MOVE, toX, toY, 0));
            frame();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + steps * 16, MotionEvent.ACTION_UP, toX, toY, 0));
        frame();
    }

    /** Taps the actor's centre, once nothing else (a passing balloon, say) is in the way. */
    public void tap(Actor actor) {
        for (int i = 0; i < 600 && !reachable(actor); i++) {
            frame();
        }
        Vector2 point = centre(actor);
        if (point == null) {
            throw new IllegalStateException(actor + " is not on screen");
        }
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, point.y);
    }

    /** Whether a tap at the visible centre of the actor would reach it. */
    public static boolean reachable(Actor actor) {
        Vector2 point = centre(actor);
        Actor hit = point == null ? null : actor.getStage().hit(point.x, point.y, true);
        return hit != null && hit.isDescendantOf(actor);
    }

    /** The centre of the part of the actor that is on screen, or null when too little of it is. */
    private static Vector2 centre(Actor actor) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            Vector2 point = actor.localToStageCoordinates(
                    new Vector2(corner % 2 * actor.getWidth(), corner / 2 * actor.getHeight()));
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        Stage stage = actor.getStage();
        minX = Math.max(minX, 0);
        minY = Math.max(minY, 0);
        maxX = Math.min(maxX, stage.getWidth());
        maxY = Math.min(maxY, stage.getHeight());
        // a finger needs more than a sliver of it
        return maxX - minX > 16 && maxY - minY > 16 ? new Vector2((minX + maxX) / 2, (minY + maxY) / 2) : null;
    }

    /** Taps what holds the visible label showing this text: a button, a menu item, a card. */
    public void tap(String text) {
        Actor label = ScreenText.find(screen(), text);
        if (label == null) {
            throw new IllegalArgumentException("no visible \"" + text + "\" on " + ScreenText.of(screen()));
        }
        tap(label.getParent());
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

    private boolean loaded() throws IllegalAccessException {
        Screen screen = screen();
        return !(screen instanceof BaseScreen) || PUT_RESOURCE_DONE.getBoolean(screen);
    }
}
