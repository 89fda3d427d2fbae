/*
 * Plays seeded games and waits for random event actors to appear on the main stage. It then taps
 * each event or lets it escape, and compares that frame's change in dollar, blood and soul with
 * the Event table. events rescans the stage's actors every frame; waitFor polls it; effect keeps
 * only frames in which the watched event left by itself.
 */
package com.lansarix.seitou.components;

import static com.lansarix.seitou.Player.main;
import static com.lansarix.seitou.Player.since;
import static com.lansarix.seitou.Player.stats;
import static com.lansarix.seitou.Player.startMain;
import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.teisuu.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Device;

/**
 * Random events on a save whose days never end (secondPerDay 1000), so that only the events move
 * money, blood and soul.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private static Device start(int car) {
        // Blood and soul start at 500 so that most changes are not hidden by clamping. A car value
        // of -1 is the no-car save.
        return startMain("car", car, "secondPerDay", 1000f, "soul", 500, "blood", 500);
    }

    private static BtnEvent waitFor(Device device, Event... types) {
        // Gives up after 36000 frames, the same budget Player treats as ten minutes of play.
        for (int frame = 0; frame < 36000; frame++) {
            for (BtnEvent event : events(device)) {
                if (Arrays.asList(types).contains(event.eventType)) {
                    return event;
                }
            }
            device.frame();
        }
        throw new AssertionError("no " + Arrays.toString(types) + " came");
    }

    private static List<BtnEvent> events(Device device) {
        List<BtnEvent> events = new ArrayList<>();
        for (Actor actor : main(device).getStage().getActors()) {
            if (actor instanceof BtnEvent) {
                events.add((BtnEvent) actor);
            }
        }
        return events;
    }

    /**
     * Waits for an event of these types and gives its type and what the frame in which it was
     * tapped (or escaped) did to dollar, blood and soul. A frame in which another event also went
     * is not counted: the next such event is taken instead.
     */
    private static Object[] effect(Device device, boolean tap, Event... types) {
        // Tries up to 20 events before failing, because a frame shared with another leaving event
        // is thrown away.
        for (int tries = 0; tries < 20; tries++) {
            BtnEvent event = waitFor(device, types);
            while (event.getStage() != null) {
                // When tapping, frames pass until Device.reachable says the event can be hit;
                // events that are not yet reachable are not tapped.
                if (tap && !Device.reachable(event)) {
                    device.frame();
                    continue;
                }
                List<BtnEvent> others = events(device);
                others.remove(event);
                int[] before = stats();
                if (tap) {
                    device.tap(event);
                } else {
                    device.frame();
                }
                // True when every other event present before the frame is still on the stage.
                boolean alone = events(device).containsAll(others);
                // The change is credited only when the watched event has left and no other event
                // left with it.
                if (event.getStage() == null && alone) {
                    return new Object[]{event.eventType, since(before)};
                }
                // If another event left in the same frame, the numbers are mixed, so the loop
                // waits for a new event of these types.
                if (!alone) {
                    break;
                }
            }
        }
        throw new AssertionError("no " + Arrays.toString(types) + " went alone");
    }

    @Test
    public void aTappedBalloonCostsMoneyAndBloodAndGivesSoul() {
        Device device = start(-1);
        Object[] balloon = effect(device, true, Event.BAO, Event.LAO, Event.YOU);
        Event type = (Event) balloon[0];

        assertArrayEquals(new int[]{type.getDollar(), type.getBlood(), type.getSoul()}, (int[]) balloon[1]);
    }

    @Test
    public void theCarScalesTheBloodATappedBalloonOrHolidayMoves() {
        // Shares are indexed by car, with index 0 meaning no car. Example: BAO's -20 blood becomes
        // (int)(-20 * 0.5) = -10 with car 1, and (int)(-3.9999998) = -3 with car 2, since the cast
        // truncates toward zero. Holiday blood is 100/5 = 20 with no car.
        float[] balloonShare = {1f, 0.5f, 0.19999999f, 0f};
        int[] holidayBlood = {Event.KYUUKA.getBlood() / 5, 20, 80, 0};
        for (int car = 0; car <= 3; car++) {
            // Loop index 0 stands for the no-car save value -1.
            Device device = start(car == 0 ? -1 : car);
            // The no-car balloon case is already covered by the first test.
            if (car > 0) {
                Object[] balloon = effect(device, true, Event.BAO, Event.LAO, Event.YOU);
                Event type = (Event) balloon[0];
                assertArrayEquals("car " + car, new int[]{type.getDollar(), (int) (type.getBlood() * balloonShare[car]), type.getSoul()},
                        (int[]) balloon[1]);
            }

            assertArrayEquals("car " + car, new int[]{0, holidayBlood[car], 0}, (int[]) effect(device, true, Event.KYUUKA)[1]);
        }
    }

    @Test
    public void anEscapedBalloonCostsSoulAndAnEscapedCarEventCostsAllThree() {
        Device device = start(1);
        Object[] balloon = effect(device, false, Event.BAO, Event.LAO, Event.YOU);
        // An escaped balloon changes only soul, by its sunshi.
        assertArrayEquals(new int[]{0, 0, ((Event) balloon[0]).getSunshi()}, (int[]) balloon[1]);

        Object[] car = effect(device, false, Event.FA, Event.OIL, Event.XIU);
        Event type = (Event) car[0];
        // An escaped car event applies the event's full money, blood and soul values.
        assertArrayEquals(new int[]{type.getDollar(), type.getBlood(), type.getSoul()}, (int[]) car[1]);

        // A tapped car event is handled at no cost.
        assertArrayEquals(new int[]{0, 0, 0}, (int[]) effect(device, true, Event.FA, Event.OIL, Event.XIU)[1]);
    }

    @Test
    public void aTappedBombCostsAndAnEscapedOneDoesNothing() {
        Device device = start(-1);
        int[] bomb = (int[]) effect(device, true, Event.BOMB)[1];
        // Recovers the soul value before the tap by subtracting the change from the current soul.
        int soul = UserManager.soul - bomb[2];
        // The expected change respects the 0 to 1000 clamp. Example: at soul 30, BOMB's -50 clamps
        // to 0, so the change is -30.
        int soulAfter = MathUtils.clamp(soul + Event.BOMB.getSoul(), 0, 1000);
        assertArrayEquals(new int[]{Event.BOMB.getDollar(), Event.BOMB.getBlood(), soulAfter - soul}, bomb);

        assertArrayEquals(new int[]{0, 0, 0}, (int[]) effect(device, false, Event.BOMB)[1]);
    }
}
