/*
 * A confirmation dialog for quitting the draw program. The first button exits the application
 * through Gdx.app.exit. The second clears the screen's pause and exit flags and removes the
 * dialog, so play resumes. Auto-remove is turned off, so tapping the dim backdrop does nothing and
 * only these two buttons close the dialog.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.screen.MainScreen;

public class DialogReturnMessage extends DiaLogWin {

    /**
     * Assigned during the superclass constructor by createBottomGroup. Because the field has no
     * initializer, that value is kept afterwards.
     */
    private CButton btnOK;

    public DialogReturnMessage(float width, float height, MainScreen screen) {
        super(width, height, screen);
        // This clears the backdrop's tap-to-close listener that DiaLogWin added, so the dialog
        // cannot be dismissed without choosing a button.
        setAutoRemove(false);
    }

    @Override
    public Image setImgTopBack(Group parent) {
        Image imgBackTop = new Image(UIManager.REGS_COMMON[1][0]);
        imgBackTop.setSize(getWidth(),Gdx.graphics.getHeight() * 0.09f);
        imgBackTop.setPosition(0,getHeight(),Align.topLeft);
        imgBackTop.setScaling(Scaling.stretch);
        return imgBackTop;
    }

    @Override
    public CLabel setTopLabel(Image imgBackTop) {
        CLabel lblTop = new CLabel("退出摇号");
        lblTop.setColor(Color.WHITE);
        lblTop.setSize(imgBackTop.getWidth() * 0.95f,imgBackTop.getHeight());
        // The title is right-aligned to the bar's right edge and uses 95% of its width, which
        // leaves the remaining margin on the left.
        lblTop.setPosition(imgBackTop.getWidth(),imgBackTop.getY(Align.center),Align.right);
        return lblTop;
    }

    @Override
    public Image setImgCenterBack() {
        return new Image(UIManager.REGS_COLORS[0][1]);
    }

    @Override
    public void createContent(Group grpContent) {
        String strings =
                "[BLACK]您是要退出摇号程序么？[]";
            CLabel label = new CLabel(strings);
            label.setSize(grpContent.getWidth() * 0.9f, UIManager.LABEL_HEIGHT);
            // The single line is placed one label height below MARGIN from the top of the content
            // area. Its top is therefore at content height minus MARGIN minus LABEL_HEIGHT.
            label.setPosition(grpContent.getWidth() / 2f, grpContent.getHeight() - UIManager.MARGIN  - label.getHeight(), Align.top);
            grpContent.addActor(label);
    }


    @Override
    public Group createBottomGroup() {
        Group grpBottom = new Group();
        grpBottom.setSize(getWidth(),UIManager.BUTTON_SIZE);

        btnOK = new CButton(new Image(UIManager.REGS_COMMON[1][1]),"不玩儿了",Color.WHITE){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                Gdx.app.exit();
            }
        };
        btnOK.setEnable(true);
        // Both buttons are 40% of the group's width and 60% of BUTTON_SIZE tall. They are centred
        // vertically at 25% and 75% of the width, so they do not overlap.
        btnOK.setSize(grpBottom.getWidth() * 0.4f,UIManager.BUTTON_SIZE * 0.6f);
        btnOK.setPosition(grpBottom.getWidth() * 0.25f,grpBottom.getHeight() / 2,Align.center);
        grpBottom.addActor(btnOK);

        CButton btnCancel = new CButton(new Image(UIManager.REGS_COMMON[1][1]),"接着玩儿",Color.WHITE){
            @Override
            public void onClick(InputEvent event, float x, float y) {
               // Both flags are cleared before the dialog is removed, so the MainScreen returns to
               // its normal running state.
               DialogReturnMessage.this.getScreen().setPause(false);
               DialogReturnMessage.this.getScreen().setExit(false);
               DialogReturnMessage.this.remove();
            }
        };
        btnCancel.setEnable(true);
        btnCancel.setSize(grpBottom.getWidth() * 0.4f,UIManager.BUTTON_SIZE * 0.6f);
        btnCancel.setPosition(grpBottom.getWidth() * 0.75f,grpBottom.getHeight() / 2,Align.center);
        grpBottom.addActor(btnOK);
        grpBottom.addActor(btnCancel);
        return grpBottom;
    }

}
