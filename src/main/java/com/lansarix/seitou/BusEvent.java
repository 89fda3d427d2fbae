/*
 * Platform hooks that game code calls for payment, ad display and ad-receipt checks;
 * AndroidLauncher supplies the Android side.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 平台接口类
 */

public abstract class BusEvent {
    public abstract void pay(float money,Group pop);

    public abstract void showAD(Object src, Object target);

    public abstract void checkAdReceive(Stage stage);
}
