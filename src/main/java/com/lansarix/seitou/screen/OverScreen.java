/*
 * Builds the game-over screen. Red message lines are chosen from the player's stats, then a
 * randomly picked set of si lines slides in one by one, and a restart button appears when the last
 * line lands. All content lives in mainGroup, which firstShow clears and refills. Restarting goes
 * through restartGame and run on the render thread: they reset user data, flag the main and car
 * screens as over, dispose this screen and show the main screen again.
 */
package com.lansarix.seitou.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.IWantCar;
import com.lansarix.seitou.TeiSuu;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.CButton;
import com.lansarix.seitou.components.CLabel;

import java.util.List;

public class OverScreen extends BaseScreen implements Runnable {
    Group mainGroup;
    String[] overMessage;
    String[] si;

    public OverScreen(Game game) {
        super(game);
    }

    @Override
    protected void putResource(Group grpContent) {
        mainGroup = new Group();
        mainGroup.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(mainGroup);
        firstShow();
    }

    public void firstShow() {
        mainGroup.clear();
        // The checks run in priority order (soul, blood, dollar, then day count), so only the
        // first failing stat picks the message; if none applies, both exhaustion lines are shown.
        if (UserManager.soul < 0) {
            overMessage = new String[]{"心力耗竭，行尸走肉......",};
        } else if (UserManager.blood < 0) {
            overMessage = new String[]{"体力耗竭，走投无路......",};
        } else if (UserManager.dollar < 0) {
            overMessage = new String[]{"饭都吃不上了，还摇什么号啊？",};
        }  else if (UserManager.currentDays > TeiSuu.OVER_DAYS) {
            overMessage = new String[]{
                    "[#8f0004]我知道让您这样失败[]",
                    "[#8f0004]或许有些心有不甘[]",
                    "然而没办法",
                    "19年11月1日摇不上号",
                    "您就永远与汽车无缘了！",
                    "真正的汽车！电动玩具不算"};
        } else {
            overMessage = new String[]{
                    "心力耗竭，行尸走肉......", "体力耗竭，走投无路......"};
        }
        // random(0, 3) includes both ends, giving four equally likely sets; 3 falls through to
        // default.
        switch (MathUtils.random(0, 3)) {
            case 0:
                si = new String[]{"一年生死两茫茫", "想开车", "已无望", "六环以内，无处话凄凉...", "君卖文武于帝王", "留恋处，话沧桑", "京城四处奔波忙"};
                break;
            case 1:
                si = new String[]{"坟茔墓土已没膝", "摇号茫茫无绝期", "纵驭名车千万辆", "难取京牌一铁皮"};
                break;
            case 2:
                si = new String[]{"此恨摇号无绝期", "座驾爱车如爱妻", "惟愿此生长相守", "天涯海角不分离"};
                break;
            default:
                si = new String[]{"汽车焉能不烧油", "摇号艰难鬼见愁", "跑车已自思千里", "六环之外把名留"};
                break;
        }
        // row is shared by both loops, so the si lines continue below the message lines; for
        // example, one message line puts the first si line at row 1.
        int row = 0;
        for (int i = 0; i < overMessage.length; i++) {
            CLabel lbl = new CLabel(overMessage[i], Align.center);
            lbl.setColor(Color.RED);
            lbl.setSize(mainGroup.getWidth() * 0.8f, UIManager.LABEL_HEIGHT * 1.5f);
            lbl.setPosition(mainGroup.getWidth() / 2f, mainGroup.getHeight() * 0.95f - row * lbl.getHeight(), Align.top);
            mainGroup.addActor(lbl);
            row++;
        }
        for (int i = 0; i < si.length; i++) {
            CLabel lbl = new CLabel(si[i], Align.center);
            lbl.setColor(Color.YELLOW);
            lbl.setSize(mainGroup.getWidth() * 0.8f, UIManager.LABEL_HEIGHT * 1.5f);
            // Even lines start with their top-right corner at x = 0 and odd lines with their
            // top-left at the right edge, so each begins just outside the group on alternating
            // sides.
            if (i % 2 == 0) {
                lbl.setPosition(0, mainGroup.getHeight() * 0.98f - row * lbl.getHeight(), Align.topRight);
            } else {
                lbl.setPosition(mainGroup.getWidth(), mainGroup.getHeight() * 0.98f - row * lbl.getHeight(), Align.topLeft);
            }
            mainGroup.addActor(lbl);
            // Line i waits i seconds, then slides over 1.5 s to the centre and 0.08 of the height
            // lower. Only the last line carries the run step, so with four lines the button
            // appears after 3 + 1.5 = 4.5 s.
            if (i == si.length - 1) {
                lbl.addAction(Actions.sequence(Actions.delay(i),
                        Actions.moveToAligned(mainGroup.getWidth() / 2f,
                                mainGroup.getHeight() * 0.9f - row * lbl.getHeight(), Align.top, 1.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                showRestartBtn();
                            }
                        })));
            } else {
                lbl.addAction(Actions.sequence(Actions.delay(i),
                        Actions.moveToAligned(mainGroup.getWidth() / 2f,
                                mainGroup.getHeight() * 0.9f - row * lbl.getHeight(), Align.top, 1.5f)));
            }
            row++;
        }
    }

    @Override
    protected String setImageStageBackgroundPath() {
        return "mainstage/overback.jpg";
    }

    @Override
    protected List<String> setResourcePathList() {
        return null;
    }

    private void showRestartBtn() {
        // The button image comes from REGS_COLORS, which PostScreen fills, and a click passes this
        // screen to IWantCar.busEvent.showAD.
        CButton btnRestart = new CButton(new Image(UIManager.REGS_COLORS[0][8]), "重新开始", Color.WHITE) {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                super.onClick(event, x, y);
                IWantCar.busEvent.showAD(OverScreen.this, null);
            }
        };
        btnRestart.setEnable(true);
        btnRestart.setDuration(1f);
        btnRestart.setSize(stage.getWidth() * 0.25f, UIManager.LABEL_HEIGHT);
        btnRestart.setPosition(mainGroup.getWidth() / 2, UIManager.MARGIN, Align.bottom);
        mainGroup.addActor(btnRestart);
    }

    @Override
    public void onPressBack() {
        // Back only resets user data and flags the main screen as over; it does not switch screens
        // itself.
        GameManager.userInit();
        MainScreen mainScreen = (MainScreen) GameManager.mainScreen;
        mainScreen.gameOver = true;
    }

    @Override
    protected void addStageBackground(Group grpBack) {
        super.addStageBackground(grpBack);
        setBackFill();
    }

    public void restartGame() {
        // postRunnable runs this screen's run() on the render thread before the next frame, so a
        // restart may be requested from any thread.
        Gdx.app.postRunnable(this);
    }

    @Override
    public void run() {
        GameManager.userInit();
        MainScreen mainScreen = (MainScreen) GameManager.mainScreen;
        mainScreen.gameOver = true;
        // The main screen's instance flag and CarScreen's static flag are both set before
        // firstShow rebuilds the main screen.
        CarScreen.gameOver = true;
        // This screen is disposed before the switch, and the existing main screen from GameManager
        // is reused rather than recreated.
        dispose();
        mainScreen.firstShow();
        game.setScreen(GameManager.mainScreen);
    }

}
