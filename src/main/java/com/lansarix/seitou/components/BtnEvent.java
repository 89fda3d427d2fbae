/*
 * Implements a floating event button that drifts under a MoveToAction and is either tapped or left
 * to expire. While its lifetime lasts, act keeps it on stage by swapping the current move for a
 * mirrored one at each side; addAction records the latest move so there is one to mirror. A tap
 * removes it at once: a bomb spawns a Bomb sprite, applies its stats and shakes the stage, while
 * other types burst into fragments. Once the lifetime is over, the button is removed after leaving
 * the stage, and its escape stats are applied.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.entity.Bomb;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.teisuu.Event;

public class BtnEvent extends CButton {
    MoveToAction currentMoveToAction;
    Event eventType;
    /**
     * Seconds of bouncing before the button may drift off; compared with elapsed, which sums frame
     * deltas.
     */
    int lifeDuration = 3;
    float elapsed = 0;
    MainScreen screen;

    public BtnEvent(Image background, MainScreen screen) {
        super(background);
        setEnable(true);
        this.screen = screen;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;

        if (elapsed <= lifeDuration) {
            // Snapping an overshoot back to 0 also makes the next test true, so the move is
            // mirrored in the same frame.
            if (getX() < 0) {
                setX(0);
            }
            // bounce back horizontally when hitting a stage edge
            if (getX() <= 0 || getX(Align.right) >= getStage().getWidth()) {
                // Needs a MoveToAction to have been added before the first edge is reached. The
                // replacement keeps the target y and duration and negates the target x, and
                // through the overridden addAction it becomes the move mirrored on the next
                // bounce.
                removeAction(currentMoveToAction);
                addAction(Actions.moveTo(-currentMoveToAction.getX(), currentMoveToAction.getY(), currentMoveToAction.getDuration()));
            }
        } else if (getX(Align.right) <= 0 || getX(Align.left) >= getStage().getWidth() || getY() >= getStage().getHeight()) {
            {
                // Reached only after the lifetime, once the button is wholly left of, wholly right
                // of, or above the stage; after remove, act is no longer called, so this runs
                // once.
                remove();
                if (eventType != Event.BOMB) {

                    if (eventType == Event.FA || eventType == Event.OIL || eventType == Event.XIU) {
                        UserManager.dollar += eventType.getDollar();
                        UserManager.blood += eventType.getBlood();
                        UserManager.soul += eventType.getSoul();
                    } else {
                        // Other non-bomb types only change soul on escape, clamped to 0..1000,
                        // whereas the three payout types above add dollar, blood and soul
                        // unclamped.
                        UserManager.soul = MathUtils.clamp(UserManager.soul + eventType.getSunshi(), 0, 1000);
                    }
                }
                screen.updateBar();
            }
        }
    }

    @Override
    public void addAction(Action action) {
        super.addAction(action);
        if (action != null && action instanceof MoveToAction) {
            currentMoveToAction = (MoveToAction) action;
        }
    }

    /**
     * Replaces CButton's clicked, so taps here skip the enable gate and cooldown and never reach
     * onClick.
     */
    @Override
    protected void clicked(InputEvent event, float x, float y) {
        // The stage is read before remove, since a removed actor no longer has one; the position
        // is still valid for placing the effects.
        Stage stage = getStage();
        remove();
        if (eventType == Event.BOMB) {
            TextureRegion[] regions = UIManager.REGS_EVENT[3];
            Bomb bomb = new Bomb(regions);
            bomb.setSize(getWidth(), getHeight());
            bomb.setPosition(getX(Align.center), getY(Align.center), Align.center);
            bomb.setOrigin(Align.center);
            stage.addActor(bomb);
            event(Event.BOMB, stage);
            // Shakes the stage root left 20, right 20 and back over 0.15 s, three times.
            stage.addAction(Actions.repeat(3, Actions.sequence(Actions.moveTo(-20, 0, .05f), Actions.moveTo(20, 0, .05f), Actions.moveTo(0, 0, .05f))));
        } else {
            // FA, OIL and XIU only burst when tapped; their stats are applied only when they
            // escape.
            if (eventType == Event.FA || eventType == Event.OIL || eventType == Event.XIU) {
                showBalloonBomb(stage);
            } else {
                showBalloonBomb(stage);
                event(eventType, stage);
            }
        }
    }

    /**
     * Adds the dollar value, sets blood by a car-dependent factor clamped to 0..1000, then adds
     * soul clamped to 0..1000. KYUUKA takes a fifth for other car values, 20% with car 1 and 80%
     * with car 2. Other types take the full value, half with car 1 and about a fifth with car 2.
     * Car 3 leaves blood as is. For a blood value of 50, car 1 adds 10 for KYUUKA and 25
     * otherwise; (int) truncates toward zero.
     */
    private void event(Event type, Stage stage) {

        UserManager.dollar += type.getDollar();
        switch (UserManager.car) {
            case 1:
                if (type == Event.KYUUKA) {
                    UserManager.blood = MathUtils.clamp(UserManager.blood - (int) (type.getBlood() * -.2f), 0, 1000);
                } else {
                    UserManager.blood = MathUtils.clamp(UserManager.blood + (int) (type.getBlood() * .5f), 0, 1000);
                }

                break;
            case 2:
                if (type == Event.KYUUKA) {
                    UserManager.blood = MathUtils.clamp(UserManager.blood - (int) (type.getBlood() * -.8f), 0, 1000);

                } else {
                    UserManager.blood = MathUtils.clamp(UserManager.blood + (int) (type.getBlood() * .19999999f), 0, 1000);
                }

                break;
            case 3:
                break;
            default:
                if (type == Event.KYUUKA) {
                    UserManager.blood = MathUtils.clamp(UserManager.blood + type.getBlood() / 5, 0, 1000);
                } else {
                    UserManager.blood = MathUtils.clamp(UserManager.blood + type.getBlood(), 0, 1000);
                }
                break;

        }
        UserManager.soul = MathUtils.clamp(UserManager.soul + type.getSoul(), 0, 1000);
        screen.updateBar();
    }

    /**
     * Chooses a fragment column of REGS_EVENT row 2 by type, with unlisted types using column 0.
     * It then spawns four half-width fragments at the button centre that fly up, down, right and
     * left by twice the button size. Each spins to 360 degrees and shrinks to nothing over 0.3 s,
     * then removes itself.
     */
    private void showBalloonBomb(Stage stage) {
        float duration = .3f;
        int colIndex = 0;
        switch (eventType) {
            case BAO:
                colIndex = 2;
                break;
            case LAO:
                colIndex = 3;
                break;
            case YOU:
                colIndex = 1;
                break;
            case FA:
            case OIL:
            case XIU:
                colIndex = 0;
                break;
            default:
                break;

        }
        for (int i = 0; i < 4; i++) {

            Image imgBalloonBomb = new Image(UIManager.REGS_EVENT[2][colIndex]);
            imgBalloonBomb.setSize(getWidth() * .5f, getWidth() * .5f);
            imgBalloonBomb.setPosition(getX(Align.center), getY(Align.center), Align.center);
            imgBalloonBomb.setOrigin(Align.center);
            stage.addActor(imgBalloonBomb);

            switch (i) {
                case 0:
                    imgBalloonBomb.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, getHeight() * 2, duration), Actions.rotateTo(360, duration), Actions
                            .scaleTo(0, 0, duration)), Actions.removeActor()));
                    break;
                case 1:
                    imgBalloonBomb.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -getHeight() * 2, duration), Actions.rotateTo(360, duration), Actions
                            .scaleTo(0, 0, duration)), Actions.removeActor()));
                    break;
                case 2:
                    imgBalloonBomb.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(getWidth() * 2, 0, duration), Actions.rotateTo(360, duration), Actions
                            .scaleTo(0, 0, duration)), Actions.removeActor()));
                    break;
                case 3:
                    imgBalloonBomb.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-getWidth() * 2, 0, duration), Actions.rotateTo(360, duration), Actions
                            .scaleTo(0, 0, duration)), Actions.removeActor()));
                    break;
            }

        }
    }

    public void setLifeDuration(int lifeDuration) {
        this.lifeDuration = lifeDuration;
    }

    public void setEventType(Event eventType) {
        this.eventType = eventType;
    }
}
