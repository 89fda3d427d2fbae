/*
 * The start: launches the game on the device stand-in, prints each screen it reaches with its
 * visible texts, and plays the taps given in -Dtaps, separated by ';': a visible text, screen
 * coordinates "x,y", a drag "x1,y1>x2,y2" (a finger drawn from one point to the other and lifted),
 * or "back". Run it with: mvn -q test -Dtest=PlayGame -Dtaps="360,640;我会玩"
 */
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    /** Screen coordinates "x,y". */
    private static final String POINT = "\\d+(\\.\\d+)?,\\d+(\\.\\d+)?";

    @Test
    public void play() {
        Device device = Device.launch();
        device.seconds(3);
        print(device, "start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(";")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                device.back();
            } else if (tap.matches(POINT)) {
                String[] xy = tap.split(",");
                device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else if (tap.matches(POINT + ">" + POINT)) {
                String[] xy = tap.split("[,>]");
                device.drag(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]),
                        Float.parseFloat(xy[2]), Float.parseFloat(xy[3]));
            } else {
                try {
                    device.tap(tap);
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                    return;
                }
            }
            device.seconds(3);
            print(device, tap);
        }
    }

    private static void print(Device device, String after) {
        System.out.println("== after " + after + " ==\n" + device.text() + "\n");
    }
}
