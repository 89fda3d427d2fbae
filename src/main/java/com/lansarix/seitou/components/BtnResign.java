/*
 * On click, calls the screen's changeBtnWorkToBtnResign with null, then resign, and only after
 * both adds one to secondPerDay.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;

public class BtnResign extends CButton {
    MainScreen screen;

    public BtnResign(Image background, MainScreen screen) {
        super(background);
        this.screen = screen;
    }

    @Override
    public void onClick (InputEvent event, float x, float y) {
        super.onClick(event, x, y);

        screen.changeBtnWorkToBtnResign(null);

        screen.resign();
        UserManager.secondPerDay+=1.0f;
    }

}
