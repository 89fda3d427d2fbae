/*
 * Acts as the startup screen. It reads user info on a background thread and slices the shared
 * sprite sheets into UIManager's static region grids, which later screens use. It then plays an
 * intro: a panel spins in from the bottom-right corner, and its reels scroll until each settles on
 * a final cell. startAnimation builds the reel image lists, and reelAnimation moves them once the
 * spin ends. A click anywhere creates the main screen, publishes it through GameManager and
 * disposes this one.
 */
package com.lansarix.seitou.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.UIManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 启动界面
 */
public class PostScreen extends BaseScreen {

    /**
     * Each list is one reel ordered top to bottom; imgShuziList holds five such reels.
     */
    List<Image> imgJiList, imgZiMuList;
    List<List<Image>> imgShuziList;

    TextureRegion[][] regResource;
    Texture texResource;
    Pixmap pixBack;
    Texture texBack;

    public PostScreen(Game game) {
        super(game);
        // User info is read on a separate thread so construction does not wait for it; nothing
        // here joins that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameManager.readUserInfo();
            }
        }).start();
    }

    @Override
    protected void putResource(Group grpContent) {
        Texture texCommon = assetManager.get("common/common.png");
        // common.png is cut into 4x4 cells, backgroundcolors into 10x10 and events into 4 rows of
        // 5 columns; split returns [row][column], so REGS_EVENT is 4 by 5.
        UIManager.REGS_COMMON = TextureRegion.split(texCommon, texCommon.getWidth() / 4, texCommon.getHeight() / 4);
        UIManager.PROGRESSBAR_BACK = UIManager.REGS_COMMON[0][0];
        UIManager.WINJOB_TOP = UIManager.REGS_COMMON[0][1];
        UIManager.DIALOG_BACK = UIManager.REGS_COMMON[0][2];
        Texture texColor = assetManager.get("common/backgroundcolors.png");
        UIManager.REGS_COLORS = TextureRegion.split(texColor, texColor.getWidth() / 10, texColor.getHeight() / 10);

        Texture texEvents = assetManager.get("common/events.png");
        UIManager.REGS_EVENT = TextureRegion.split(texEvents, texEvents.getWidth() / 5, texEvents.getHeight() / 4);

        // post.png is a 4x4 sheet. Cell [1][0] is the heading and [0][0] the panel; the first reel
        // draws from columns 0 and 1, the second from column 2 and the others from column 3.
        texResource = assetManager.get("poststage/post.png");
        regResource = TextureRegion.split(texResource, texResource.getWidth() / 4, texResource.getHeight() / 4);
        Image imgTop = new Image(regResource[1][0]);
        imgTop.setWidth(stage.getWidth() * 0.8f);
        imgTop.setHeight(imgTop.getWidth() / 2f);
        imgTop.setPosition(stage.getWidth() / 2, stage.getHeight() * 0.7f, Align.bottom);
        imgTop.setScaling(Scaling.fill);
        stage.addActor(imgTop);
        // The skip listener is attached right away, so the intro can be skipped at any moment.
        startAnimation();
        skipAnimation();
    }

    @Override
    protected void addStageBackground(Group grpBack) {
        super.addStageBackground(grpBack);
        setBackFill();
    }

    @Override
    protected String setImageStageBackgroundPath() {
        return null;
    }

    @Override
    protected List<String> setResourcePathList() {
        // These paths, together with the common list, must match the ones passed to
        // assetManager.get in putResource.
        List<String> pathList = new ArrayList<String>();
        pathList.add("poststage/post.png");
        return pathList;
    }

    @Override
    protected List<String> setCommonResourcePathList() {
        List<String> commonPathList = new ArrayList<String>();
        commonPathList.add("common/common.png");
        commonPathList.add("common/backgroundcolors.png");
        commonPathList.add("common/events.png");
        return commonPathList;
    }

    private void startAnimation() {
        Group animationGroup = new Group();
        // The panel is a square 0.8 of the stage width. Its top-left at (stage width, 0) places it
        // wholly beyond the bottom-right corner, and the centre origin makes the 720° turn spin it
        // about its middle while it moves to (w/2, 0.3h) in 1 s.
        animationGroup.setSize(stage.getWidth() * 0.8f, stage.getWidth() * 0.8f);
        animationGroup.setPosition(stage.getWidth(), 0, Align.topLeft);
        animationGroup.setOrigin(Align.center);
        Image imgLicensePlate = new Image(regResource[0][0]);
        imgLicensePlate.setFillParent(true);
        animationGroup.addActor(imgLicensePlate);
        animationGroup.addAction(Actions.sequence(Actions.parallel(Actions.moveToAligned(stage.getWidth() / 2f, stage.getHeight() * 0.3f, Align.center, 1), Actions.rotateBy(720, 1)), Actions.run(new Runnable() {
            @Override
            public void run() {
                reelAnimation(imgJiList);
                reelAnimation(imgZiMuList);
                for (List<Image> l : imgShuziList) {
                    reelAnimation(l);
                }
            }
        })));
        stage.addActor(animationGroup);
        Group jiGroup = new Group();
        jiGroup.setSize(animationGroup.getHeight() * 0.2f, animationGroup.getHeight() * 0.2f);
        jiGroup.setPosition(0, animationGroup.getHeight() / 2f, Align.left);
        animationGroup.addActor(jiGroup);
        List<int[]> jiArray = new ArrayList<int[]>();
        jiArray.add(new int[]{1, 1});
        jiArray.add(new int[]{2, 0});
        jiArray.add(new int[]{2, 1});
        jiArray.add(new int[]{3, 0});
        jiArray.add(new int[]{3, 1});
        Collections.shuffle(jiArray);
        List<int[]> zimuArray = new ArrayList<int[]>();
        zimuArray.add(new int[]{0, 2});
        zimuArray.add(new int[]{1, 2});
        zimuArray.add(new int[]{2, 2});
        zimuArray.add(new int[]{3, 2});
        Collections.shuffle(zimuArray);
        List<int[]> shuziArray = new ArrayList<int[]>();
        shuziArray.add(new int[]{0, 3});
        shuziArray.add(new int[]{1, 3});
        shuziArray.add(new int[]{2, 3});
        shuziArray.add(new int[]{3, 3});
        imgJiList = new ArrayList<Image>();
        int i;
        // The loop runs one past the list, so the fixed [0][1] cell is appended after the five
        // shuffled ones. Because reelAnimation stops the last image in view, the first reel always
        // ends on that cell.
        for (i = 0; i < jiArray.size() + 1; i++) {
            Image imgJi;
            if (i == jiArray.size()) {
                imgJi = new Image(regResource[0][1]);
            } else {
                imgJi = new Image(regResource[jiArray.get(i)[0]][jiArray.get(i)[1]]);
            }
            imgJi.setSize(jiGroup.getWidth(), jiGroup.getHeight());
            // Image i sits i steps below the reel origin, each step being the image height plus 6%
            // of the panel height; for a 400-unit panel, 80-unit images sit at 0, -104, -208 and
            // so on.
            imgJi.setPosition(0, -i * (imgJi.getHeight() + animationGroup.getHeight() * 0.06f));
            imgJi.setScaling(Scaling.fit);
            jiGroup.addActor(imgJi);
            imgJiList.add(imgJi);
        }

        imgZiMuList = new ArrayList<Image>();
        Group grpZiMu = new Group();
        grpZiMu.setSize(animationGroup.getHeight() * 0.2f, animationGroup.getHeight() * 0.2f);
        grpZiMu.setPosition(animationGroup.getWidth() * 0.12f, animationGroup.getHeight() / 2f, Align.left);
        animationGroup.addActor(grpZiMu);
        for (i = 0; i < zimuArray.size(); i++) {
            Image imgZiMu = new Image(regResource[zimuArray.get(i)[0]][zimuArray.get(i)[1]]);
            imgZiMu.setSize(grpZiMu.getWidth(), grpZiMu.getHeight());
            imgZiMu.setPosition(0, -i * (imgZiMu.getHeight() + animationGroup.getHeight() * 0.06f));
            imgZiMu.setScaling(Scaling.fit);
            grpZiMu.addActor(imgZiMu);
            imgZiMuList.add(imgZiMu);
        }

        imgShuziList = new ArrayList<List<Image>>();
        // The five reels start at 30% of the panel width and are spaced 0.6 of a reel width apart,
        // so neighbours overlap. Each reel reshuffles the shared list for its own order, which
        // makes its final cell random.
        for (int j = 0; j < 5; j++) {
            List<Image> imgSL = new ArrayList<Image>();
            Group grpShuzi = new Group();
            grpShuzi.setSize(animationGroup.getHeight() * 0.2f, animationGroup.getHeight() * 0.2f);
            grpShuzi.setPosition(animationGroup.getWidth() * 0.3f + j * (grpShuzi.getWidth() * 0.6f), animationGroup.getHeight() / 2f, Align.left);
            animationGroup.addActor(grpShuzi);
            Collections.shuffle(shuziArray);
            for (i = 0; i < shuziArray.size(); i++) {
                Image imgShuZi = new Image(regResource[shuziArray.get(i)[0]][shuziArray.get(i)[1]]);
                imgShuZi.setSize(grpShuzi.getWidth(), grpShuzi.getHeight());
                imgShuZi.setPosition(0, -i * (imgShuZi.getHeight() + animationGroup.getHeight() * 0.06f));
                grpShuzi.addActor(imgShuZi);
                imgSL.add(imgShuZi);
            }
            imgShuziList.add(imgSL);
        }
    }

    /**
     * Image 0 rises to 1.3 heights in 0.2 s, middle image i rises to the same height in (i+1)·0.2
     * s, and the last returns to y = 0 in i·0.2 s as the visible result; a six-image reel settles
     * after 1.0 s.
     */
    private void reelAnimation(List<Image> imgReelList) {
        for (int i = 0; i < imgReelList.size(); i++) {
            if (i == 0) {
                imgReelList.get(i).addAction(Actions.moveTo(0, imgReelList.get(i).getHeight() * 1.3f, 0.2f));
            } else if (i == imgReelList.size() - 1) {
                imgReelList.get(i).addAction(Actions.moveTo(0, 0, i * 0.2f));
            } else {
                imgReelList.get(i).addAction(Actions.moveTo(0, imgReelList.get(i).getHeight() * 1.3f, (i + 1) * 0.2f));
            }
        }
    }

    public void skipAnimation() {
        stage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                startGame();
            }
        });
    }

    public void startGame() {
        MainScreen mainScreen = new MainScreen(game);
        // The screen is stored in GameManager before switching, because OverScreen fetches and
        // casts the main screen from there.
        GameManager.mainScreen = mainScreen;
        game.setScreen(mainScreen);
        dispose();
    }
}
