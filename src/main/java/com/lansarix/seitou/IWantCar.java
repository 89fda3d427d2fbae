/*
 * Game entry that owns the shared AssetManager, keeps the platform BusEvent in a static field for
 * game code, and opens PostScreen first. On dispose it saves progress before releasing assets.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.lansarix.seitou.screen.PostScreen;

public class IWantCar extends Game {
    AssetManager assetManager;
     PostScreen postScreen;
    public static BusEvent busEvent;
    public IWantCar(BusEvent busEvent) {
        IWantCar.busEvent = busEvent;

    }
    @Override
    public void create() {
        Gdx.input.setCatchBackKey(true);
        // Must exist before any screen is built, because BaseScreen's constructor reads this
        // field; Texture also registers it so managed textures can be reloaded.
        assetManager=new AssetManager();
        Texture.setAssetManager(assetManager);
        postScreen=new PostScreen(this);
        setScreen(postScreen);

        new Thread(new Runnable() {
             @Override
             public void run() {
                 UIManager.generator=new FreeTypeFontGenerator(Gdx.files.internal("common/simyou.ttf"));
             }
         }).run();
    }
    @Override
    public void dispose() {
        super.dispose();
        GameManager.saveUserInfo();
        assetManager.dispose();

    }




}
