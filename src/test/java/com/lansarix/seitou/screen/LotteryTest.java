/*
 * Drives the lottery screen (YaoHaoScreen), reached either by the rocket button on day 60 or by
 * the forced draw in the gear menu. Each test seeds MathUtils.random just before tapping 开始, so
 * the draw always ends the same way. The helpers find an actor on the stage, capture what the
 * share button prints, and read numbers out of the screen text.
 */
package com.lansarix.seitou.screen;

import static com.lansarix.seitou.Player.nextDay;
import static com.lansarix.seitou.Player.startMain;
import static com.lansarix.seitou.Player.tapGear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.Player;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.BtnShared;
import com.lansarix.seitou.components.BtnYaohao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /**
     * Looks only at the root's children and their direct children, and returns the first instance
     * of the type in stage order, or null if it finds none.
     */
    private static Actor find(Device device, Class<?> type) {
        for (Actor actor : ((com.lansarix.seitou.BaseScreen) device.screen()).getStage().getRoot().getChildren()) {
            if (type.isInstance(actor)) {
                return actor;
            }
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
                for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
                    if (type.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /** What a tap on the share button prints. */
    private static String share(Device device) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Redirects System.out into a buffer for the tap only. The finally block restores the real
        // stream even if the tap throws, and trim drops println's line end.
        System.setOut(new PrintStream(printed));
        try {
            device.tap(find(device, BtnShared.class));
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim();
    }

    /**
     * Takes group 1 of the pattern's first match. A missing match fails the test, with the pattern
     * as the message.
     */
    private static int number(String text, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        assertTrue(pattern, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void everySixtiethDayARocketLeadsToTheDrawAndAMissIsCounted() {
        // startMain plays one day, so day 58 becomes 59, and nextDay then reaches day 60, the day
        // the rocket should appear.
        Device device = startMain("currentDays", 58, "baseCode", 1234);
        nextDay(device);
        assertEquals(60, UserManager.currentDays);
        device.tap(find(device, BtnYaohao.class));
        device.seconds(1);
        assertTrue(device.screen() instanceof YaoHaoScreen);
        // The draw screen shows the player's code, the saved base code and the starting multiplier
        // of 10.
        assertTrue(device.text().contains("申请编码：  " + UserManager.code));
        assertTrue(device.text().contains("摇号基数：  1234"));
        assertTrue(device.text().contains("准中签率的 10 倍"));

        // Seeding just before 开始 fixes the numbers the draw uses; with seed 7 it misses.
        MathUtils.random.setSeed(7);
        device.tap("开始");
        device.seconds(9);
        assertTrue(device.text().contains("未中签"));
        // A miss adds one to the draw count (60 to 61) and raises the multiplier from 10 to 11.
        assertEquals(61, Player.save().getInt("yaohaoCishu", 0));
        assertEquals(11, Player.save().getInt("yaohaoBeishu", 0));
        assertTrue(device.text().contains("按照当前倍数，我多久能中？"));

        device.tap("返回");
        device.seconds(1);
        assertTrue(device.screen() instanceof MainScreen);
    }

    @Test
    public void theEstimateAfterAMissGivesCountMultiplierYearAndYearsLeft() {
        Device device = startMain("currentDays", 58);
        nextDay(device);
        device.tap(find(device, BtnYaohao.class));
        device.seconds(1);
        MathUtils.random.setSeed(7);
        device.tap("开始");
        device.seconds(9);

        device.tap("按照当前倍数，我多久能中？");
        device.seconds(5);
        String text = device.text();
        // The count the screen reports is split into periods whose sizes start at 11 and grow by
        // one. For count 25: 25-11=14 (multiplier 12, periods 2), 14-12=2 (multiplier 13, periods
        // 3), and 2-13 is not above 0, so it stops. That expects multiplier 13, year
        // 2018+3/6+1=2019 (integer division) and "尚需0.5年".
        int count = number(text, "测试您在第(\\d+)次时中签");
        int draws = count;
        int multiplier = 11;
        int periods = 1;
        while (draws - multiplier > 0) {
            draws -= multiplier++;
            periods++;
        }
        assertEquals(multiplier, number(text, "当期基准中签率的(\\d+)倍"));
        assertEquals(2018 + periods / 6 + 1, number(text, "那可能会发生在(\\d+)年"));
        assertTrue(text.contains("尚需" + String.format("%.1f", periods / 6f) + "年，祝您一切顺利！"));
        // After the estimate, the share button prints this exact line.
        assertEquals("share preview", share(device));
    }

    @Test
    public void theForcedDrawTakes5000AndOpensTheLottery() {
        Device device = startMain();
        tapGear(device);
        device.tap("摇号");
        device.seconds(0.5f);
        // The first 摇号 tap only opens the confirm dialog; 先不摇了 closes it without a draw.
        assertTrue(device.text().contains("强制摇号"));
        device.tap("先不摇了");
        device.seconds(0.5f);
        assertFalse(device.text().contains("强制摇号"));

        device.tap("摇号");
        device.seconds(0.5f);
        assertTrue(device.text().contains("消耗5000财力"));
        int savings = UserManager.dollar;
        device.tap("摇！必须摇！！");
        device.seconds(1);
        // Confirming takes 5000 from the saved money before the lottery screen opens.
        assertEquals(savings - 5000, Player.save().getInt("dollar", 0));
        assertTrue(device.screen() instanceof YaoHaoScreen);
    }

    @Test
    public void aWinShowsTheWinImageShareAndEndsTheGame() {
        // RandomXS128(99) matches MathUtils.random after setSeed(99), so this is the first value a
        // 0..2500 draw gives. Saving it as baseCode makes the seeded draw below a win.
        int winningCode = new RandomXS128(99).nextInt(2501);
        Device device = startMain("baseCode", winningCode, "dollar", 100000);
        tapGear(device);
        device.tap("摇号");
        device.seconds(0.5f);
        device.tap("摇！必须摇！！");
        device.seconds(1);

        MathUtils.random.setSeed(99);
        device.tap("开始");
        device.seconds(2);
        assertTrue(device.text().contains("结束游戏"));
        // A win counts as a draw too, so the count goes from 60 to 61.
        assertEquals(61, UserManager.yaohaoCishu);
        device.seconds(3);
        // Three more seconds let the win's particle effect run to its end.
        assertTrue(((YaoHaoScreen) device.screen()).particleEffect.isComplete());
        assertEquals("share win", share(device));

        device.tap("结束游戏");
        device.seconds(0.5f);
        // Ending the game after a win resets the saved money to 250000 and finishes the activity.
        assertEquals(250000, Player.save().getInt("dollar", 0));
        assertTrue(device.activity().isFinishing());
    }
}
