/*
 * Switches the game from one screen to another when the button is clicked, using a source and a
 * destination screen stored through setters. The click handler passes both to the static
 * changeStage, which can also be called directly.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.screen.MainScreen;

public class ChangeStageButton extends CButton {
    /**
     * where 哪里去的意思，src 出发的屏幕，切换屏幕时用到
     */
    private BaseScreen srcScreen;
    private BaseScreen whereScreen;
    //background 背景  textImage 文本图像
    public ChangeStageButton(Image background, Image textImage) {
        super(background, textImage);
    }

    public ChangeStageButton(Image background) {
        super(background);
    }

    public ChangeStageButton(Image background, String text, Color color) {
        super(background, text, color);
    }

    /**
     * Both screens must be set through setSrcScreen and setWhereScreen before the first click,
     * because changeStage calls methods on the source screen.
     */
    @Override
    public void onClick(InputEvent event, float x, float y) {
        changeStage(srcScreen, whereScreen);
    }

    /**
     * The old screen is disposed before the switch unless it is a MainScreen, so a MainScreen can
     * be shown again later. The new screen is installed through the game owned by the source
     * screen.
     */
    public static void changeStage(BaseScreen srcScreen, BaseScreen newScreen) {
        if (!(srcScreen instanceof MainScreen)) {
        srcScreen.dispose();//MainScreen 不释放
        }
        srcScreen.getGame().setScreen(newScreen);
    }

    public void setWhereScreen(BaseScreen whereScreen) {
        this.whereScreen = whereScreen;
    }
    public void setSrcScreen(BaseScreen srcScreen) {
        this.srcScreen = srcScreen;
    }


}
