/*
 * Shows a spinning share button that prints which screen it shares from. The constructor enables
 * it with a 3 s click cooldown. The what field selects PREVIEW or WIN, and the default 0 prints
 * nothing.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.UIManager;

public class BtnShared extends CButton {
    public static final int PREVIEW = 1;
    public static final int WIN = 2;
    int what = 0;

    public BtnShared() {
        super(new Image(UIManager.REGS_COMMON[2][1]));
        
		setEnable(true);
		setDuration(3);
    }

    public void setWhat(int what) {
        this.what = what;
    }

    /**
     * Each call adds another endless rotation of 360 degrees per 3 s about the centre, so spinning
     * starts only once a size is set and repeated calls stack.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setOrigin(Align.center);
        addAction(Actions.forever(Actions.rotateBy(360, 3)));
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        shared();
    }

    public void shared() {
        if (what == WIN) {
            System.out.println("share win");
        } else if (what == PREVIEW) {
            System.out.println("share preview");
        }
    }

}
