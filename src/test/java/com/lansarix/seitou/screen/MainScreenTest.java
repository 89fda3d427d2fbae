package com.lansarix.seitou.screen;

import static com.lansarix.seitou.Player.main;
import static com.lansarix.seitou.Player.nextDay;
import static com.lansarix.seitou.Player.tapGear;
import static com.lansarix.seitou.Player.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.Player;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.entity.Coin;
import com.lansarix.seitou.teisuu.Work;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The banner text the deficit tests look for.
     */
    private static final String RED_BANNER = "您正处于财政赤字，请尽快找新工作";

    @Test
    public void aDayPassesEverySecondPerDayWithItsCostsFigureAndCountdown() {
        Device device = startMain();

        // startMain has already played one day, so a new game stands on day 2.
        assertEquals(2, UserManager.currentDays);
        // With no car and no job, a day costs 200 money, 20 blood and 40 soul.
        assertArrayEquals(new int[]{-200, -20, -40}, nextDay(device));
        assertEquals(3, UserManager.currentDays);
        // The countdown is 535 minus the current day: 535-3=532.
        assertTrue(device.text().contains("倒计时:532"));
        assertTrue(device.text().contains("-200"));
    }

    @Test
    public void dailyCostsAndBarDriftFollowTheCarAndTheJob() {
        // One row per car level, 1 to 3: dearer cars cost more money each day but drain less blood
        // and soul.
        int[][] costsByCar = {{-300, -10, -32}, {-320, -4, -20}, {-340, 0, -8}};
        for (int car = 1; car <= 3; car++) {
            Device device = startMain("car", car);
            assertArrayEquals("car " + car, costsByCar[car - 1], nextDay(device));
            // A day lasts 180 frames (3 s at 1/60 s), so the blood bar should move by the day's
            // blood change over 180 per frame. For car 1 that is -10/180, about -0.056.
            assertEquals("car " + car, costsByCar[car - 1][1] / 180f, bloodBarDriftPerFrame(device), 0.01f);
        }
        Device device = startMain("car", 2, "jobId", 0, "jobDollar", 400, "jobBlood", -10, "jobSoul", -20);
        // A job's figures add to the car's: money 400-320=80, blood -10+8-4=-6, soul
        // -20+10-20=-30.
        assertArrayEquals(new int[]{400 - 320, -10 + 8 - 4, -20 + 10 - 20}, nextDay(device));

        // Car -1 with the XIUJIA job gives exactly the job's own figures, with no daily costs on
        // top.
        device = startMain("car", -1, "jobId", Work.XIUJIA.getId(), "jobDollar", 0, "jobBlood", 30, "jobSoul", 50);
        assertArrayEquals(new int[]{0, 30, 50}, nextDay(device));
    }

    /** The blood bar's usual change in one frame (1/180 day): the median of nine frames. */
    private static float bloodBarDriftPerFrame(Device device) {
        // The median of nine samples (index 4 after sorting) ignores the odd frame in which the
        // bar jumps, such as a day change.
        float[] drift = new float[9];
        for (int i = 0; i < drift.length; i++) {
            float bar = main(device).barBlood.getCurrentValue();
            device.frame();
            drift[i] = main(device).barBlood.getCurrentValue() - bar;
        }
        Arrays.sort(drift);
        return drift[drift.length / 2];
    }

    @Test
    public void theRedBannerShowsOnceOnTheThirdLosingDayInARow() {
        Device device = startMain();
        nextDay(device);
        // startMain's day was the first losing day and this is the second, so the banner has not
        // shown yet.
        assertFalse(device.text().contains(RED_BANNER));
        nextDay(device);
        assertTrue(device.text().contains(RED_BANNER));
        // After 5.5 s (330 frames) the banner has gone. The next two losing days must not bring it
        // back, since it shows only once.
        device.seconds(5.5f);
        nextDay(device);
        nextDay(device);
        assertFalse(device.text().contains(RED_BANNER));

        // A wage of 500 against the 200 daily cost keeps money rising, so no day counts as losing.
        device = startMain("jobId", 0, "jobDollar", 500, "jobBlood", -15, "jobSoul", -20);
        for (int day = 0; day < 4; day++) {
            nextDay(device);
            assertFalse(device.text().contains(RED_BANNER));
        }
    }

    @Test
    public void theHouseShowsTheStatusPanelAndPausesUntilTapped() {
        Device device = startMain("car", 2, "currentDays", 34, "baseCode", 777);

        device.tap(main(device).getBtnHome());
        device.seconds(1);
        String text = device.text();
        // Day 35 comes from the saved 34 plus startMain's day, and 535-35 leaves 500. Car 2 shows
        // as 小合资; the draw count of 60 and multiplier of 10 are the defaults.
        for (String row : new String[]{"从事职业  无", "月薪  0", "汽车  小合资", "当前天数  35", "剩余天数  500",
                "摇号基数  777", "摇号次数  60", "中签倍数  10"}) {
            assertTrue(row, text.contains(row));
        }
        assertTrue(MainScreen.pause);
        // Opening and closing the gear menu while paused must not unpause, and no day may pass
        // during the next 2 s.
        tapGear(device);
        tapGear(device);
        assertFalse(main(device).getMenuBar().isShowMenu());
        device.seconds(2);
        assertEquals(35, UserManager.currentDays);

        // A tap at the screen's centre, (360, 640), closes the panel and resumes play.
        device.tap(Device.WIDTH / 2f, Device.HEIGHT / 2f);
        device.seconds(1);
        assertFalse(device.text().contains("从事职业  无"));
        assertFalse(MainScreen.pause);
    }

    @Test
    public void aPostingTakenBecomesTheSavedJobAndResignLetsItGo() {
        Device device = startMain();
        tapGear(device);
        device.tap("求职");
        device.seconds(1);
        assertTrue(device.text().contains("今日招聘信息"));
        Work work = null;
        for (Work posting : Work.values()) {
            // A name counts only when it stands on its own line of the screen text. If several
            // postings match, the last one in Work.values() wins.
            if (device.text().contains("\n" + posting.getName() + "\n")) {
                work = posting;
            }
        }
        device.tap(work.getName());
        device.seconds(3);

        assertEquals(work.getName(), main(device).getCurrentJob().getName());
        assertEquals(work.getId(), Player.save().getInt("jobId", -1));
        int wage = Player.save().getInt("jobDollar", -1);
        assertTrue(wage >= work.getDollarMin() && wage <= work.getDollarMax());
        assertEquals(work.getBlood(), Player.save().getInt("jobBlood", 0));
        // With a job a day lasts 2 s; resigning restores the 3 s checked below.
        assertEquals(2f, Player.save().getFloat("secondPerDay", 0), 0);
        assertNotNull(main(device).imgWork.getStage());
        assertNotNull(main(device).imgPath);

        tapGear(device);
        // While employed, the menu offers 离职 instead of 求职.
        assertFalse(device.text().contains("求职"));
        device.tap("离职");
        device.seconds(1.5f);
        assertEquals(-1, Player.save().getInt("jobId", 0));
        assertNull(main(device).getCurrentJob());
        assertEquals(3f, UserManager.secondPerDay, 0);
        assertNull(main(device).imgWork);
        tapGear(device);
        assertTrue(device.text().contains("求职"));
        tapGear(device);
    }

    @Test
    public void noGoodPostingClosesTheJobWindowUnchanged() {
        Device device = startMain();
        tapGear(device);
        device.tap("求职");
        device.seconds(1);

        device.tap("没好路子，下次再来");
        device.seconds(1);

        assertFalse(device.text().contains("今日招聘信息"));
        assertEquals(-1, UserManager.jobId);
        // Declining keeps the 3 s day and the jobId of -1.
        assertEquals(3f, UserManager.secondPerDay, 0);
        tapGear(device);
    }

    @Test
    public void theDoctorHealsForMoneyUntilBothAreFull() {
        Device device = startMain("blood", 870, "soul", 990, "dollar", 100000);
        tapGear(device);
        device.tap("就医");
        device.seconds(0.5f);
        boolean coins = false;
        // Choosing the doctor should put Coin actors on the stage.
        for (Actor actor : main(device).getStage().getActors()) {
            coins |= actor instanceof Coin;
        }
        assertTrue(coins);

        while (main(device).seeDoctor) {
            int[] day = nextDay(device);
            // Subtracting the day's change recovers blood and soul as they stood before the day.
            // Each one below 1000 costs a fee (2000 blood, 3000 soul) and heals at most 100,
            // capped at 1000. For blood 950 and soul 1000, that is {-2000, 50, 0}; a day that
            // starts with both full must change nothing.
            int blood = UserManager.blood - day[1];
            int soul = UserManager.soul - day[2];
            if (blood == 1000 && soul == 1000) {
                assertArrayEquals(new int[]{0, 0, 0}, day);
            } else {
                int fee = (blood < 1000 ? 2000 : 0) + (soul < 1000 ? 3000 : 0);
                assertArrayEquals(new int[]{-fee, Math.min(100, 1000 - blood), Math.min(100, 1000 - soul)}, day);
            }
        }
        assertEquals(1000, UserManager.blood);
        // Once the doctor is done, the default daily costs return.
        assertArrayEquals(new int[]{-200, -20, -40}, nextDay(device));
    }

    @Test
    public void theDoctorStopsWhenMoneyIsAtMost5000() {
        Device device = startMain("blood", 500, "dollar", 5000);
        tapGear(device);
        device.tap("就医");

        // With money at 5000 or less (at most 5000 once startMain's day has cost its 200), the
        // doctor day changes nothing, ends the visit and removes its group.
        assertArrayEquals(new int[]{0, 0, 0}, nextDay(device));
        assertFalse(main(device).seeDoctor);
        assertNull(main(device).doctorGroup);
    }
}
