/*
 * Base for the game's scene2d screens. Each screen builds a Stage with a back group and a content
 * group, queues its asset paths into the shared AssetManager when shown, and polls that manager
 * once per frame in render. When loading finishes, both groups are attached to the stage and
 * putResource runs once so the subclass can build its content. Subclasses supply the background
 * path and the resource lists through hooks called from the constructor, and the back key returns
 * to the stored main screen.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.screen.MainScreen;

import java.util.List;

public abstract class BaseScreen implements Screen {
    protected boolean loadResourceDone = false;
    protected boolean putResourceDone = false;
    protected Stage stage;
    protected Group grpBack, grpContent;
    protected Image imgStageBackground;
    protected Game game;
    protected AssetManager assetManager;
    protected Texture texStageBackground;
    protected List<String> commonResourcePathList, resourcePathList;
    protected String stageBackgroundPath;

    public BaseScreen(Game game) {
        // Every key press is consumed by returning true. Back and C both go to onPressBack.
        stage = new Stage(){
            @Override
            public boolean keyDown(int keyCode) {
                if(keyCode==Input.Keys.BACK||keyCode==Input.Keys.C){
                    onPressBack();
                }
                return true;
            }
        };
        grpBack = new Group();
        grpContent = new Group();
        grpBack.setSize(stage.getWidth(), stage.getHeight());
        grpContent.setSize(stage.getWidth(), stage.getHeight());

        this.game = game;
        this.assetManager = ((IWantCar) game).assetManager;
        // Makes this screen's stage the input receiver as soon as it is built, replacing whichever
        // stage had input before.
        Gdx.input.setInputProcessor(stage);

        // These hooks run inside the superclass constructor, before any subclass field
        // initializers, so overrides must not depend on the subclass's own instance fields.
        commonResourcePathList = setCommonResourcePathList();
        resourcePathList = setResourcePathList();
        stageBackgroundPath = setImageStageBackgroundPath();

        addStageBackground(grpBack);
    }

    protected void onPressBack() {
        // Back on the main screen is ignored. On any other screen it returns to
        // GameManager.mainScreen and calls firstShow, and it does nothing if no main screen has
        // been stored yet.
        if(game.getScreen() instanceof MainScreen) {
            return;
        }
        if(GameManager.mainScreen!=null){
            game.setScreen(GameManager.mainScreen);
            ((MainScreen)GameManager.mainScreen).firstShow();
        }
    }

    protected void addStageBackground(Group grpBack) {
        if (stageBackgroundPath == null) {
            //如果背景图路径为空，那么默认设置背景为白色
            Pixmap pixBack = new Pixmap(1, 1, Pixmap.Format.RGBA4444);
            pixBack.setColor(Color.WHITE);
            pixBack.fill();
            texStageBackground = new Texture(pixBack);
            // The texture holds its own copy of the pixels, so the 1x1 pixmap can be freed right
            // away.
            pixBack.dispose();
        } else {
            texStageBackground = new Texture(stageBackgroundPath);
        }
        imgStageBackground = new Image(texStageBackground);
        // Subclass hook for sizing or placing the background image before it is added to grpBack.
        setImageStageBackground(imgStageBackground);
        grpBack.addActor(imgStageBackground);
    }

    protected void setBackFill() {
        imgStageBackground.setFillParent(true);
        imgStageBackground.setScaling(Scaling.stretch);
    }

    /**
     * @param delta：两次调动的时间距离,并不是渲染帧数
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();

        // Content is attached exactly once: putResourceDone stops both the polling and any second
        // putResource call on later frames.
        if (putResourceDone == true) {
            return;
        } else {
            if (loadResourceDone == true) {
                //如果所有资源加载完成,那么就把资源加入显示
                stage.addActor(grpBack);
                stage.addActor(grpContent);
                putResource(grpContent);
                putResourceDone = true;
            } else {
                //如果所有资源没有加载完成,那么就继续加载
                loadResourceDone = assetManager.update();
            }
        }
    }

    protected abstract void putResource(Group grpContent);

    protected void setImageStageBackground(Image imgStageBackground) {

    }

    protected void loadResource() {
        // With neither list set, loading counts as done at once, so the next render frame builds
        // the content.
        if (resourcePathList == null && commonResourcePathList == null) {
            loadResourceDone = true;
        } else {
            assetManagerLoad(resourcePathList);
            assetManagerLoad(commonResourcePathList);
        }
    }

    private void assetManagerLoad(List<String> pathList) {
        if (pathList != null) {
            for (String res : pathList) {
                // Each path's extension picks the asset type. Paths with any other extension are
                // never queued and so never load.
                if (res.endsWith(".jpg") || res.endsWith(".png")) {
                    assetManager.load(res, Texture.class);
                } else if (res.endsWith(".mp3") || res.endsWith(".ogg")) {
                    assetManager.load(res, Music.class);
                } else if (res.endsWith(".wav")) {
                    assetManager.load(res, Sound.class);
                } else if (res.endsWith(".fnt")) {
                    assetManager.load(res, BitmapFont.class);
                }
            }
        }
    }

    protected abstract String setImageStageBackgroundPath();

    protected abstract List<String> setResourcePathList();

    protected List<String> setCommonResourcePathList() {
        return null;
    }

    /**
     * 设置舞台透明度
     */
    public void setStageAlpha(float alpha) {
        // Keeps the root's RGB and replaces only its alpha, which scene2d multiplies into every
        // child it draws.
        stage.getRoot().setColor(stage.getRoot().getColor().r, stage.getRoot().getColor().g, stage.getRoot().getColor().b, alpha);
    }



    @Override
    public void dispose() {
        stage.dispose();
        // Only the screen's own resources are unloaded; the common list stays in the shared
        // AssetManager.
        if (resourcePathList != null) {
            for (String strResource : resourcePathList) {
                assetManager.unload(strResource);
            }
        }
        if (texStageBackground != null) {
            texStageBackground.dispose();
            texStageBackground = null;
        }
    }

    @Override
    public void show() {
        // Loading starts here rather than in the constructor, so assets are queued each time the
        // screen becomes the active one.
        loadResource();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        // Progress is written to preferences whenever the app is paused.
        GameManager.saveUserInfo();
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    public Game getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }
}
