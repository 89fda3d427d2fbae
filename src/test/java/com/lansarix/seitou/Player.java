package com.lansarix.seitou;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.MathUtils;
import com.lansarix.seitou.screen.MainScreen;

import org.robolectric.RuntimeEnvironment;

import device.Device;

/**
 * Starts the game as a player does, on a save written beforehand to the "IWANTCAR" preferences.
 */
public final class Player {
    private Player() {
    }

    public static SharedPreferences save() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("IWANTCAR", Context.MODE_PRIVATE);
    }

    /** Writes the save: key, value pairs of Integer, Long, Float or Boolean. */
    public static void save(Object... keyValues) {
        SharedPreferences.Editor editor = save().edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    /**
     * Launches with this save (the tutorial already seen unless it says otherwise), taps the title
     * and plays until the big countdown is gone (a day passes meanwhile). The dice are seeded
     * first, so that a run plays the same way every time.
     */
    public static Device startMain(Object... keyValues) {
        save("needTraining", false);
        save(keyValues);
        Device device = Device.launch();
        device.seconds(1);
        MathUtils.random.setSeed(7);
        device.tap(Device.WIDTH / 2f, Device.HEIGHT / 2f);
        device.seconds(3.1f);
        return device;
    }

    public static MainScreen main(Device device) {
        return (MainScreen) device.screen();
    }

    public static int[] stats() {
        return new int[]{UserManager.dollar, UserManager.blood, UserManager.soul};
    }

    /** What dollar, blood and soul have moved by since these stats. */
    public static int[] since(int[] before) {
        return new int[]{UserManager.dollar - before[0], UserManager.blood - before[1], UserManager.soul - before[2]};
    }

    /** Plays until the day changes; gives what that day's settlement did to dollar, blood, soul. */
    public static int[] nextDay(Device device) {
        int day = UserManager.currentDays;
        int[] before = stats();
        for (int frames = 0; UserManager.currentDays == day; frames++) {
            if (frames > 36000) {
                throw new AssertionError("no day passed in 10 minutes of play");
            }
            before = stats();
            device.frame();
        }
        return since(before);
    }

    public static void tapGear(Device device) {
        device.tap(main(device).getMenuBar().getBtnShowMenu());
        device.seconds(1);
    }
}
