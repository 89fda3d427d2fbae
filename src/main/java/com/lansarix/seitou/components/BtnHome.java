/*
 * Toggles a stats panel over the main screen. Opening pauses the game, disables the menu button
 * and builds a centred group, 90% by 80% of the stage, holding a backdrop, an inset panel and
 * eleven lines that appear one after another. Clicking again, or clicking anywhere on the panel,
 * closes it. Closing goes through disable, which restores the menu button, clears the pause flag
 * and shrinks the panel away. The show flag records the state the next click toggles to.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.TeiSuu;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.teisuu.Work;

public class BtnHome extends CButton {

    /**
     * Holds the panel from the last open; disable dereferences it, and it is always set while show
     * is true.
     */
    Group group;
    boolean show = false;
    MainScreen screen;

    public BtnHome(Image background, MainScreen screen) {
        super(background);
        this.screen=screen;
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        super.onClick(event, x, y);
        show = !show;
        if (show) {
            screen.setPause(true);
            screen.getMenuBar().getBtnShowMenu().setEnable(false);

            group = new Group();
            screen.getStage().addActor(group);
            group.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disable();
                }
            });
            group.setSize(screen.getStage().getWidth() * 0.9f, screen.getStage().getHeight() * .8f);
            group.setPosition(screen.getStage().getWidth() / 2, screen.getStage().getHeight() / 2, Align.center);
            screen.getStage().addActor(group);

            Image imgBack = new Image(UIManager.REGS_COLORS[0][5]);
            imgBack.setFillParent(true);
            imgBack.setScaling(Scaling.stretch);
            group.addActor(imgBack);

            // Slightly smaller than the group and centred, so the backdrop shows as a border of
            // about 0.75% on each side.
            Image imgFont = new Image(UIManager.REGS_COLORS[0][2]);
            imgFont.setSize(group.getWidth() * 0.985f, group.getHeight() * 0.985f);
            imgFont.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
            imgFont.setScaling(Scaling.stretch);
            group.addActor(imgFont);

            String job = "";
            // A jobId of -1 means no job; any other value indexes Work.values().
            if (UserManager.jobId == -1) {
                job = "无";
            } else {
                job = Work.values()[UserManager.jobId].getName();
            }

            String car = "";
            if (UserManager.car == 1) {
                car = "大国产";
            } else if (UserManager.car == 2) {
                car = "小合资";
            } else if (UserManager.car == 3) {
                car = "纯进口";
            } else {
                car = "无";
            }

            // Each segment is wrapped in libGDX colour markup so it draws black, and the empty
            // strings leave blank rows. Pay shown is 30 times jobDollar, and remaining days are
            // OVER_DAYS minus currentDays.
            String[] strings = { "[BLACK]从事职业[]  [BLACK]" + job + "[]", "[BLACK]月薪[]  [BLACK]" + 30 * UserManager.jobDollar + "[]", "", "[BLACK]汽车[]  [BLACK]" + car + "[]", "",
                    "[BLACK]当前天数[]  [BLACK]" + UserManager.currentDays + "[]", "[BLACK]剩余天数[]  [BLACK]" + (TeiSuu.OVER_DAYS - UserManager.currentDays) + "[]", "",
                    "[BLACK]摇号基数[]  [BLACK]" + UserManager.baseCode + "[]",
                    "[BLACK]摇号次数[]  [BLACK]" + UserManager.yaohaoCishu + "[]",
                    "[BLACK]中签倍数[]  [BLACK]" + UserManager.yaohaoBeishu + "[]" };
            for (int i = 0; i < strings.length; i++) {
                final CLabel lbl = new CLabel(strings[i]);
                lbl.setSize(group.getWidth() - UIManager.MARGIN * 2, UIManager.LABEL_HEIGHT);
                // Lines stack down from the top margin one LABEL_HEIGHT apart; each starts hidden
                // and becomes visible after i × 0.08 s, so the eleventh appears at 0.8 s.
                lbl.setPosition(UIManager.MARGIN, group.getHeight() - UIManager.MARGIN - i * lbl.getHeight(), Align.topLeft);
                lbl.setVisible(false);

                group.addActor(lbl);
                lbl.addAction(Actions.delay(i * 0.08f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lbl.setVisible(true);
                    }
                })));
            }
        } else {
            // Closing via the button also calls setPause(false); disable itself only writes the
            // pause field.
            screen.setPause(false);
            disable();
        }

    }

    /**
     * The menu button and pause flag are restored at once, while the panel shrinks toward its
     * bottom-right corner over 0.5 s with circleOut easing and is then removed.
     */
    public void disable() {
        show = false;
        screen.getMenuBar().getBtnShowMenu().setEnable(true);
        screen.pause=false;
        group.setOrigin(Align.bottomRight);
        group.addAction(Actions.sequence(Actions.scaleTo(0, 0, .5f,Interpolation.circleOut), Actions.removeActor()));
    }

}
