/*
 * Global UI state: size constants scaled to the screen, plus static font and texture-region
 * holders that stay null until other code fills them.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class UIManager
{
    public static FreeTypeFontGenerator generator;

    /**
     * These sizes are computed once, when the class loads, so `Gdx.graphics` must already exist by
     * then; at a height of 1280, `BUTTON_SIZE` is 120 and `LABEL_HEIGHT` is 64.
     */
    public static final float MARGIN = Gdx.graphics.getWidth() * 0.055f;

    public static final float BUTTON_SIZE = Gdx.graphics.getHeight() * 0.09375f;

    public static final float LABEL_HEIGHT = Gdx.graphics.getHeight() * 0.05f;

    public static TextureRegion DIALOG_BACK;

    public static TextureRegion PROGRESSBAR_BACK;

    public static TextureRegion WINJOB_TOP;

    public static TextureRegion[][] REGS_COMMON;

    public static TextureRegion[][] REGS_EVENT;

    public static TextureRegion[][] REGS_PRESENTS;

    public static TextureRegion[][] REGS_FRUITS;

    public static TextureRegion[][] REGS_COLORS;
}
