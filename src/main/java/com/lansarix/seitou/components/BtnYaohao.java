/*
 * A one-shot button: a click cancels its actions, fades it out over 0.2 s, removes it and then
 * calls click, an empty hook for subclasses.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BtnYaohao extends CButton {

    public BtnYaohao(Image background) {
        super(background);
        setEnable(true);
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        super.onClick(event, x, y);

        // The actions are copied to an array first so removing them does not disturb the
        // iteration.
        for (Action action : getActions().toArray(Action.class)) {
            removeAction(action);
        }
        addAction(Actions.sequence(Actions.fadeOut(.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
                click();
            }
        })));
    }

    public void click() {
    }
}
