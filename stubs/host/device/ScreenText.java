/*
 * What the current libGDX screen shows, as text: the screen's class and the texts of its visible
 * labels (CLabel, markup left out) in order from the top of the screen.
 */
package device;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.components.CLabel;

import java.util.ArrayList;
import java.util.List;

public final class ScreenText {
    private ScreenText() {
    }

    public static String of(Screen screen) {
        StringBuilder text = new StringBuilder(screen == null ? "none" : screen.getClass().getSimpleName());
        for (CLabel label : labels(screen)) {
            text.append('\n').append(plain(label.getText()));
        }
        return text.toString();
    }

    public static CLabel find(Screen screen, String text) {
        for (CLabel label : labels(screen)) {
            if (plain(label.getText()).equals(text)) {
                return label;
            }
        }
        return null;
    }

    static String plain(String text) {
        return text.replaceAll("\\[[^\\]]*\\]", "");
    }

    private static List<CLabel> labels(Screen screen) {
        final List<CLabel> labels = new ArrayList<>();
        if (!(screen instanceof BaseScreen)) {
            return labels;
        }
        Stage stage = ((BaseScreen) screen).getStage();
        collect(stage.getRoot(), new Rectangle(0, 0, stage.getWidth(), stage.getHeight()), labels);
        labels.sort((a, b) -> Float.compare(top(b), top(a)));
        return labels;
    }

    private static void collect(Group group, Rectangle view, List<CLabel> labels) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible() || actor.getColor().a == 0 || actor.getScaleX() == 0 || actor.getScaleY() == 0) {
                continue;
            }
            if (actor instanceof CLabel) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                if (view.contains(centre) && !plain(((CLabel) actor).getText()).trim().isEmpty()) {
                    labels.add((CLabel) actor);
                }
            } else if (actor instanceof Group) {
                collect((Group) actor, view, labels);
            }
        }
    }

    private static float top(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(0, actor.getHeight())).y;
    }
}
