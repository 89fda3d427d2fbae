package com.lansarix.seitou.screen;

import static com.lansarix.seitou.Player.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansarix.seitou.Player;
import com.lansarix.seitou.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /** Starts on this save and plays until the game over screen has shown its restart button. */
    private static Device overScreen(Object... save) {
        Device device = startMain(save);
        // Right after startMain on such a save, the main screen is expected to be paused already;
        // the first test checks that a restart clears this flag.
        assertTrue(MainScreen.pause);
        // 3.5 s is 210 frames of 1/60 s each.
        device.seconds(3.5f);
        assertTrue(device.screen() instanceof OverScreen);
        device.seconds(8);
        return device;
    }

    private static void restart(Device device) {
        device.tap("重新开始");
        device.seconds(1);
    }

    @Test
    public void aStatBelowZeroEndsTheGameAndRestartStartsAFreshOne() {
        Device device = overScreen("soul", 10, "dollar", 100000, "currentDays", 40);
        assertTrue(device.text().contains("心力耗竭，行尸走肉......"));

        restart(device);
        assertTrue(device.screen() instanceof MainScreen);
        assertFalse(MainScreen.pause);
        // Restart writes a fresh save: day 1, 250000 money and soul back at 1000. After 3.5 s of
        // play, one day has passed.
        assertEquals(1, Player.save().getInt("currentDays", 0));
        assertEquals(250000, Player.save().getInt("dollar", 0));
        assertEquals(1000, UserManager.soul);
        device.seconds(3.5f);
        assertEquals(2, UserManager.currentDays);
    }

    @Test
    public void eachCauseHasItsOwnText() {
        Object[][] saves = {{"blood", 5}, {"dollar", 100}, {"currentDays", 535}};
        String[] texts = {"体力耗竭，走投无路......", "饭都吃不上了，还摇什么号啊？", "19年11月1日摇不上号"};
        for (int i = 0; i < saves.length; i++) {
            // Each case starts from these values, so only the key in saves[i] should end the game.
            Player.save("blood", 1000, "dollar", 200000, "currentDays", 1);
            Device device = overScreen(saves[i]);
            // The expected text doubles as the failure message, so a failure names its case.
            assertTrue(texts[i], device.text().contains(texts[i]));
            restart(device);
        }
    }

    @Test
    public void backOnTheGameOverScreenResetsTheSave() {
        Device device = overScreen("dollar", 100, "yaohaoCishu", 70);

        // Back on OverScreen resets the save (draw count 60, money 250000) but leaves OverScreen
        // showing.
        device.back();
        assertEquals(60, Player.save().getInt("yaohaoCishu", 0));
        assertEquals(250000, Player.save().getInt("dollar", 0));
        assertTrue(device.screen() instanceof OverScreen);
        restart(device);
    }
}
