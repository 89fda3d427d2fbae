/*
 * Robolectric tests of startup. They cover the splash activity's permission request, the detour to
 * settings after a refusal, the title screen reading the save, the ad path without a network, and
 * saving on pause. Device and Player drive the app the way a user would, with launches, taps and
 * simulated seconds.
 */
package com.lansarix.seitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.components.WinJob;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.screen.PostScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * These are the two permissions the app is expected to ask for when none are held.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void launchAsksForPermissionsThenTheSplashMovesOnToTheGame() {
        Device device = Device.launch();

        // Uses containsAll, so the test still passes if the app asks for extra permissions.
        assertTrue(Arrays.asList(device.requestedPermissions).containsAll(Arrays.asList(PERMISSIONS)));
        assertTrue(device.splash.get().isFinishing());
        assertNotNull(device.launcher());
        assertTrue(device.screen() instanceof PostScreen);
    }

    @Test
    public void launchWithThePermissionsGrantedAsksForNone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        Device device = Device.launch();

        // With both permissions granted beforehand, the launch requests an empty list and goes
        // straight on to the game.
        assertEquals(0, device.requestedPermissions.length);
        assertTrue(device.screen() instanceof PostScreen);
    }

    @Test
    public void aRefusedPermissionSendsThePlayerToSettingsAndTheGameStartsOnceGranted() {
        // setup() drives the splash through create, start and resume, after which its permission
        // request has been recorded.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Every requested permission is refused, using an array the same length as the request.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);

        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // After idling, no started intent names a component, which shows the game activity has not
        // been started while permissions are missing.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Grants are set first, so when the settings result comes back the re-check passes and the
        // launcher starts.
        shadow.receiveResult(settings.intent, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTitleLoadsTheArtReadsTheSaveAndATapOpensTheMainScreen() {
        // needTraining false skips the tutorial, so the tap leads straight to the main screen
        // showing the saved 123456.
        Player.save("dollar", 123456, "needTraining", false);
        Device device = Device.launch();
        device.seconds(1);
        assertNotNull(UIManager.REGS_EVENT);

        device.tap(100, 100);
        device.seconds(1);

        assertTrue(device.screen() instanceof MainScreen);
        assertTrue(device.text().contains("123456"));
    }

    @Test
    public void withoutANetworkTheAdShowsAToastAndHoldsTheAction() {
        Device device = Player.startMain();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Player.tapGear(device);
        device.tap("求职");
        device.seconds(1);

        assertEquals("您的网络无法使用，请您调整网络再试。", ShadowToast.getTextOfLatestToast());
        // The job window must not be on the stage, because the action waits for an ad that could
        // not load.
        for (Actor actor : Player.main(device).getStage().getActors()) {
            assertFalse(actor instanceof WinJob);
        }
        Player.tapGear(device);
    }

    @Test
    public void progressIsSavedOnPauseAndReadBackOnTheNextStart() {
        Device device = Player.startMain("dollar", 150000);
        Player.nextDay(device);
        // Pausing and stopping the launcher is what writes the save checked below.
        device.launcher().pause().stop();
        // startMain passes one day and nextDay passes another, reaching day 3. The two settlements
        // cost 400 in total, which is 200 per day on this save.
        assertEquals(3, Player.save().getInt("currentDays", 0));
        assertEquals(150000 - 400, Player.save().getInt("dollar", 0));

        // Relaunching passes one more day: day 4 and 150000 - 600, which shows the paused save was
        // read back.
        device = Player.startMain();
        assertEquals(4, UserManager.currentDays);
        assertTrue(device.text().contains(String.valueOf(150000 - 600)));
    }
}
