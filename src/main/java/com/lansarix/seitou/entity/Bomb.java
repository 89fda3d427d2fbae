/*
 * Plays a one-shot frame animation inside its actor bounds, advancing it on every draw, and
 * detaches itself from its parent once the last frame has been shown.
 */
package com.lansarix.seitou.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 爆炸动画
 */
public class Bomb extends Group {
    private float stateTime;
    private Animation<TextureRegion> aniBomb;

    public Bomb(TextureRegion[] regCoins) {
        // Each frame lasts 0.15 s in NORMAL mode, so with four regions the animation counts as
        // finished once 0.6 s of frame time has accumulated, and the next draw removes the actor.
        aniBomb = new Animation<TextureRegion>(0.15f, regCoins);
        aniBomb.setPlayMode(Animation.PlayMode.NORMAL);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, 1);
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(aniBomb.getKeyFrame(stateTime),
                getX(), getY(), getWidth(), getHeight());
        if (aniBomb.isAnimationFinished(stateTime)) {
            remove();
        }
    }
}
