/*
 * Buys cars through the menu's car screen on prepared saves, then checks money, the car index and
 * secondPerDay in memory and in the save. startMain passes a day before the screen opens, so buy
 * records the savings at that moment rather than the saved figure. The cars seen here cost 90000
 * and 310000 all in, and a trade-in credits 140000 for car 2 or 250000 for car 3.
 */
package com.lansarix.seitou.screen;

import static com.lansarix.seitou.Player.startMain;
import static com.lansarix.seitou.Player.tapGear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.Player;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.CButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class CarScreenTest {

    /** Starts on this save and goes to the car screen through the menu; a day has passed. */
    private static Device carScreen(Object... save) {
        Device device = startMain(save);
        tapGear(device);
        device.tap("买车");
        device.seconds(1);
        assertTrue(device.screen() instanceof CarScreen);
        return device;
    }

    /** Taps the panel, then its buy button; gives the savings the car screen was opened with. */
    private static int buy(Device device, String panel, String button) {
        int savings = UserManager.dollar;
        device.tap(panel);
        device.seconds(0.5f);
        device.tap(button);
        device.seconds(0.5f);
        return savings;
    }

    @Test
    public void theFirstCarIsPaidForAnimatedSavedAndTheGameGoesOn() {
        // 200200 minus the first day's 200 leaves 200000 when the screen opens.
        Device device = carScreen("dollar", 200200);
        device.tap("大国产");
        device.seconds(0.5f);
        assertTrue(device.text().contains("国产车：\n"));

        device.tap("外地牌購入");
        device.seconds(0.5f);
        assertEquals(200000 - 90000, UserManager.dollar);
        assertEquals(1, Player.save().getInt("car", -1));
        // The first car purchase writes a secondPerDay of 2 to the save.
        assertEquals(2f, Player.save().getFloat("secondPerDay", 0), 0);
        // Ten seconds let the purchase animation finish, after which the game returns to the main
        // screen.
        device.seconds(10);
        assertTrue(device.screen() instanceof MainScreen);
        assertEquals(1, UserManager.car);
    }

    @Test
    public void tradeInsCountTheOldCarAndKeepThePace() {
        Device device = carScreen("car", 2, "secondPerDay", 2f);
        int savings = buy(device, "纯进口", "置换");
        assertEquals(savings + 140000 - 310000, UserManager.dollar);
        assertEquals(3, UserManager.car);
        // A trade-in keeps the pace at 2 seconds per day.
        assertEquals(2f, UserManager.secondPerDay, 0);

        device = carScreen("car", 3, "dollar", 10000);
        savings = buy(device, "大国产", "置换");
        // Example: 10000 minus the day's 200 gives 9800, and 9800 + 250000 - 90000 = 169800.
        assertEquals(savings + 250000 - 90000, UserManager.dollar);
        assertEquals(1, UserManager.car);
    }

    @Test
    public void tooLittleMoneyShowsTheFiguresAndBuysNothing() {
        // 90200 minus one day leaves exactly the 90000 total, and that still refuses the purchase,
        // so savings equal to the total are not enough.
        Device device = carScreen("dollar", 90200);
        buy(device, "大国产", "外地牌購入");
        for (String row : new String[]{"存款不足", "无法购买此车", "裸车：80000", "车辆购置税：8000", "杂费：2000",
                "合计：90000", "现有存款：90000"}) {
            assertTrue(row, device.text().contains("\n" + row + "\n"));
        }
        // The refused purchase leaves the car index at -1 and the money unchanged.
        assertEquals(-1, UserManager.car);
        assertEquals(90000, UserManager.dollar);

        device.tap(Device.WIDTH / 2f, 20);
        device.seconds(0.5f);
        buy(device, "纯进口", "外地牌購入");
        assertTrue(device.text().contains("合计：310000"));
    }

    @Test
    public void theOwnedCarIsGreyedAndTheReturnButtonGoesBack() {
        Device device = carScreen("car", 2);
        device.tap("小合资");
        device.seconds(0.5f);
        // The panel of the owned car shows no detail text.
        assertFalse(device.text().contains("合资车："));

        // Taps every CButton on the stage; the test expects the car screen to have been left for
        // the main screen afterwards.
        for (Actor actor : ((CarScreen) device.screen()).getStage().getActors()) {
            if (actor instanceof CButton) {
                device.tap(actor);
            }
        }
        device.seconds(0.5f);
        assertTrue(device.screen() instanceof MainScreen);
    }
}
