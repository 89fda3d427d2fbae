/*
 * Draws a looping frame animation inside its actor bounds and removes itself from its parent once
 * it has moved entirely outside the stage to the right or below the bottom.
 */
package com.lansarix.seitou.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class Coin extends Group {
    private float stateTime;
    private Animation<TextureRegion> aniCoins;

    public Coin(TextureRegion[] regCoins) {
        // At 0.025 s per frame in ping-pong mode, the frames play forward and then backward
        // endlessly, so the animation never finishes on its own.
        aniCoins = new Animation<TextureRegion>(0.025f, regCoins);
        aniCoins.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, 1);
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(aniCoins.getKeyFrame(stateTime),
                getX(), getY(), getWidth(), getHeight());
        // The left x is compared with the stage width and the top edge with 0, so the coin is
        // removed only when it is wholly off-screen rather than partly.
        if (getX() > getStage().getWidth()|| getY(Align.top) < 0) {
            remove();
        }
    }
}
