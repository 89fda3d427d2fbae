/*
 * Starts a fresh game with no save and works through the tutorial overlay. It pages with 接着看,
 * scrolls the last page, and closes with 我会玩 either at the end or from the first page. The checks
 * cover the pause flag, the needTraining save flag, the 50000 bonus and the day counter.
 */
package com.lansarix.seitou.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansarix.seitou.Player;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * No save is written, so this is a first run and the tutorial shows over the main screen.
     */
    private static Device newGame() {
        Device device = Device.launch();
        device.seconds(1);
        device.tap(Device.WIDTH / 2f, Device.HEIGHT / 2f);
        device.seconds(1);
        return device;
    }

    @Test
    public void theTutorialWalksEveryPageAndTheEndPagePaysOnClosing() {
        Device device = newGame();
        assertTrue(device.text().contains("您好，欢迎您加入摇号大军..."));
        assertTrue(MainScreen.pause);

        device.tap("接着看");
        device.seconds(1);
        assertTrue(device.text().contains("点击房子，可以看到您目前的状态"));
        device.tap("接着看");
        device.seconds(1);
        assertTrue(device.text().contains("别当护士呦!"));
        device.tap("接着看");
        device.seconds(1);
        assertTrue(device.text().contains("体力为0，GameOver"));
        device.tap("接着看");
        device.seconds(1);
        assertTrue(device.text().contains("心力为0，GameOver"));
        device.tap("接着看");
        device.seconds(1);
        assertTrue(device.text().contains("关于摇号"));

        String seen = "";
        // Drags upward up to 8 times, gathering all the text seen along the way, until the close
        // button comes into view.
        for (int i = 0; i < 8 && !device.text().contains("我会玩"); i++) {
            device.drag(Device.WIDTH / 2f, Device.HEIGHT * 0.8f, Device.WIDTH / 2f, Device.HEIGHT * 0.2f);
            device.seconds(1);
            seen += device.text();
        }
        assertTrue(seen.contains("点击“宝宝”气球，事件气球爆炸后\n体力-20\n心力+60\n财力-1000\n如果没有处理事件 心力-40"));
        assertTrue(seen.contains("罚单 拥有汽车才会有这种事件"));
        assertTrue(device.text().contains("奉上资金5万 祝君摇号成功！"));
        device.tap("我会玩");
        device.seconds(0.5f);

        // The 200000 starting money plus the 50000 bonus paid only from the end page.
        assertEquals(250000, UserManager.dollar);
        assertFalse(MainScreen.pause);
        assertFalse(Player.save().getBoolean("needTraining", true));
        // The countdown shows the days left to 535.
        assertTrue(device.text().contains((535 - UserManager.currentDays) + "天"));
    }

    @Test
    public void iCanPlayClosesTheTutorialFromTheFirstPageWithoutTheBonus() {
        Device device = newGame();

        device.tap("我会玩");
        device.seconds(0.5f);

        assertFalse(device.text().contains("您好，欢迎您加入摇号大军..."));
        assertFalse(MainScreen.pause);
        // Closing from the first page keeps the starting 200000 with no bonus.
        assertEquals(200000, UserManager.dollar);
        assertFalse(UserManager.needTraining);
        // Closing starts the big countdown; once it has run, the first day passes and the game
        // reaches day 2.
        device.seconds(3.5f);
        assertEquals(2, UserManager.currentDays);
    }
}
