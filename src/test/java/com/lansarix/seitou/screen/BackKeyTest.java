/*
 * Checks the back key. From the car screen, back returns to the main screen. On the main screen,
 * back opens a quit dialog that pauses the game; 接着玩儿 closes it and resumes, and 不玩儿了 finishes the
 * activity.
 */
package com.lansarix.seitou.screen;

import static com.lansarix.seitou.Player.startMain;
import static com.lansarix.seitou.Player.tapGear;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backLeavesOtherScreensAndAsksBeforeLeavingTheGame() {
        Device device = startMain();
        tapGear(device);
        device.tap("买车");
        device.seconds(1);
        device.back();
        device.seconds(0.5f);
        assertTrue(device.screen() instanceof MainScreen);

        device.back();
        assertTrue(device.text().contains("您是要退出摇号程序么？"));
        assertTrue(MainScreen.pause);
        // No time is advanced here: the dialog closes and the pause flag clears within the tap
        // itself.
        device.tap("接着玩儿");
        assertFalse(device.text().contains("您是要退出摇号程序么？"));
        assertFalse(MainScreen.pause);

        device.back();
        device.tap("不玩儿了");
        device.seconds(0.5f);
        assertTrue(device.activity().isFinishing());
    }
}
