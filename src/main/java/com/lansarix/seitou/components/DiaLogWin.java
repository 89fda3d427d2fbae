/*
 * The base for modal dialogs on MainScreen. The constructor calls init(), which builds the dialog
 * from bottom to top: a full-screen backdrop at 70% alpha that closes the dialog when tapped, an
 * optional title bar and title, a centre background, an optional bottom group, and a content
 * group. The subclass hooks are called from the superclass constructor, so a subclass's field
 * initializers have not yet run when the hooks execute.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.screen.MainScreen;

public abstract class DiaLogWin extends Group {
    private Image imgBack;
    private MainScreen screen;

    public DiaLogWin(float width, float height, MainScreen screen) {
        setSize(width,height);
        this.screen = screen;
        init();
    }

    public void init() {
        // Any earlier children are cleared first, so calling init() again rebuilds the dialog
        // rather than stacking a second copy.
        clear();

        imgBack = new Image(UIManager.REGS_COLORS[0][0]);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        imgBack.setScaling(Scaling.stretch);
        imgBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                remove();
            }
        });
        imgBack.addAction(Actions.alpha(.7f));
        addActor(imgBack);

        Image imgBackTop = setImgTopBack(this);
        if(imgBackTop != null){
            addActor(imgBackTop);
            CLabel lblTitle = setTopLabel(imgBackTop);
            addActor(lblTitle);
        }

        Image imgBackCenter = setImgCenterBack();
        // The centre background runs from y = 0 up to the bottom of the title bar.
        imgBackCenter.setSize(getWidth(), imgBackTop.getY());
        addActor(imgBackCenter);

        Group grpBottom = createBottomGroup();
        if(grpBottom != null){
            addActor(grpBottom);
        }

        Group grpContent = new Group();
        // The content group fills the space between the bottom group and the title bar. For
        // example, if the bar's y is 510 and the bottom group is 100 high, the content group is
        // 410 high and placed at y = 100.
        grpContent.setSize(getWidth(), imgBackTop.getY() - (grpBottom == null ? 0 : grpBottom.getHeight()));
        grpContent.setPosition(0, grpBottom == null ? 0 : grpBottom.getHeight());
        addActor(grpContent);

        createContent(grpContent);
    }

    public Group createBottomGroup(){
        return null;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null)
        {
            // Stage point (0,0) is converted to local coordinates, so the full-screen backdrop
            // covers the screen wherever the dialog has been placed.
            imgBack.setPosition(stageToLocalCoordinates(new Vector2(0, 0)).x, stageToLocalCoordinates(new Vector2(0, 0)).y);
        }
    }

    public void setAutoRemove(boolean autoRemove){
        if(autoRemove){
            // A removal listener is added only when the backdrop has no listeners, so repeated
            // true calls do not stack duplicate listeners.
            if(imgBack.getListeners().size == 0){
                imgBack.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        remove();
                    }
                });
            }
        }else{
            // This removes every listener on the backdrop, including the one added in init().
            imgBack.clearListeners();
        }
    }

    public MainScreen getScreen() {
        return screen;
    }

    public abstract Image setImgTopBack(Group parent); //顶部背景图
    public abstract CLabel setTopLabel(Image imgBackTop); //顶部标题
    public abstract Image setImgCenterBack(); //中间背景图
    public abstract void createContent(Group grpContent); //填充内容区域
}
