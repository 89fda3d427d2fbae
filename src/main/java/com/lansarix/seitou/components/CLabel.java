package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.UIManager;

/**
 * Group that wraps a Label. The label and its font are built only once the group gets a parent, so
 * size, color and font size set before adding take effect.
 */
public class CLabel extends Group {
    Label label;
    FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    // 可自行设置字体大小
    int fontSize=-1;
    // 默认左对齐
    int align = Align.left;
    String text;

    public CLabel(String text){
        this.text = text;
    }
    public CLabel(String text,int align){
        this.text = text;
        this.align = align;
    }

    /**
     * 手动设置大小与字体大小
     * @param width 宽
     * @param height 高
     * @param fontSize 字体大小
     */
    public void  setSize(float width,float height,int fontSize){
        super.setSize(width,height);
        this.fontSize = fontSize;
    }

    private Label createLabel() {
        // The generated font holds only the glyphs in this text, markup tags included, so every
        // text change needs a new font. The missing glyph '\0' is added so that an empty text
        // still gets a font: FreeTypeFontGenerator refuses one with no glyph images.
        freeTypeFontParameter.characters = text + '\0';
        if(fontSize == -1){
            // With no explicit font size, the size is half the height, e.g. height 80 gives size
            // 40. The height must be set before the label is added.
            freeTypeFontParameter.size = (int)(getHeight()*0.5f);
        }else{
            freeTypeFontParameter.size = fontSize;
        }
        BitmapFont font = UIManager.generator.generateFont(freeTypeFontParameter);
        font.getData().markupEnabled  = true; //启用颜色选择
        Label.LabelStyle style = new Label.LabelStyle(font,null);
        Label label = new Label(text,style);
        // Copies the group color at build time; later changes go through setColor.
        label.setColor(this.getColor());
        label.setSize(getWidth(),getHeight());
        label.setAlignment(align);
        return label;
    }
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if(parent != null && label == null){
            label = createLabel();
            addActor(label);
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        if(label != null){
            label.setColor(color);
        }
    }

    /**
     * Call only after the label has been added to a parent, since label is created there; a new
     * font is generated on every call.
     */
    public void setText(String text) {
        this.text = text;
        label.remove();
        label.getStyle().font.dispose();
        label = createLabel();
        addActor(label);
    }

    public  String getText(){
        return this.text;
    }
}
