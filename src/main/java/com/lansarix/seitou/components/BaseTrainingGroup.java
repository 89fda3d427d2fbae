/*
 * Builds one page of a sliding tutorial. Each page starts one stage-width to the right and slides
 * to x 0 in 0.25 s, with two buttons placed at 40% of its height. The right-hand button ends the
 * whole tutorial. It removes the parent container and this page, clears the training flag and
 * unpauses the game. It then calls the screen's showDaojishi and updateBar and saves user info,
 * adding 50000 dollars first when isOver is set. The left-hand button slides this page out to the
 * left and adds the page set with setNextTrainingGroup to the same parent, doing nothing if none
 * is set.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;

public class BaseTrainingGroup extends Group {
    CButton btnKnow;
    CButton btnNext;
    Group nextTrainingGroup;
    /**
     * Only when true does the finish button add the 50000 bonus; nothing in this class sets it.
     */
    boolean isOver=false;
    MainScreen screen;

    public BaseTrainingGroup(MainScreen screen,float width, float height) {
        setSize(width, height);
        setPosition(screen.getStage().getWidth(), 0);
        this.screen=screen;
        init();
    }

    private void init() {
        clear();

        btnKnow = new CButton(new Image(UIManager.REGS_COMMON[2][0]), "我会玩", Color.WHITE) {
            public void onClick(InputEvent event, float x, float y) {
                super.onClick(event, x, y);
                if(isOver){
                    UserManager.dollar+=50000;
                }
                UserManager. needTraining=false;
                // Removing the parent takes every page with it; getParent has to be read before
                // this page's own remove, which would clear it.
                BaseTrainingGroup.this.getParent().remove();
                BaseTrainingGroup.this.remove();
                MainScreen.pause=false;
                screen.showDaojishi();
                screen.updateBar();
                GameManager.saveUserInfo();

            }

		};
		btnKnow.setEnable(true);
		btnKnow.setSize(getWidth() / 2 * 0.8f, UIManager.LABEL_HEIGHT * 1.5f);
		setBtnKnowPosition(btnKnow);

        addActor(btnKnow);

        btnNext = new CButton(new Image(UIManager.REGS_COMMON[2][0]), "接着看", Color.WHITE) {
            public void onClick(InputEvent event, float x, float y) {
                super.onClick(event, x, y);
            	if(nextTrainingGroup!=null){
            	    // The removal is queued behind the 0.25 s move, so getParent on the next line
            	    // still returns the container.
            	    BaseTrainingGroup.this.addAction(Actions.sequence(Actions.moveTo(-screen.getStage().getWidth(), 0, .25f),Actions.removeActor()));
            	    BaseTrainingGroup.this.getParent().addActor(nextTrainingGroup);
            	}
            };

        };
        btnNext.setEnable(true);
        btnNext.setSize(getWidth() / 2 * 0.8f, UIManager.LABEL_HEIGHT * 1.5f);
        setBtnNextPosition(btnNext);

        addActor(btnNext);

        addAction(Actions.moveTo(0, 0, .25f));
    }

    public void setBtnNextPosition(CButton btnNext) {
        btnNext.setPosition(getWidth() / 4.f, getHeight() * 0.4f, Align.center);
    }

    public void setBtnKnowPosition(CButton btnKnow) {
        btnKnow.setPosition(getWidth() / 4 * 3.f, getHeight() * 0.4f, Align.center);
    }

    public void setNextTrainingGroup(Group nextTrainingGroup) {
        this.nextTrainingGroup=nextTrainingGroup;
    }

    /**
     * Stacks one label per string downward from positionTopY, each LABEL_HEIGHT tall and as wide
     * as this page, and returns the bottom y of the last label, or 0 for an empty array. For
     * example, a top of 500 with LABEL_HEIGHT 40 and three strings gives label tops of 500, 460
     * and 420 and returns 380.
     */
    public float putStrings(Group parent,String[] strings,float positionX,float positionTopY, int align){
        float endY=0;
        for (int i = 0; i < strings.length; i++) {
            CLabel lbl = new CLabel(strings[i], align);
            lbl.setSize(getWidth(), UIManager.LABEL_HEIGHT);
            lbl.setPosition(positionX, positionTopY - i * lbl.getHeight(),Align.topLeft);
            parent.addActor(lbl);

            endY=lbl.getY();
        }
        return endY;
    }
}
