/*
 * Opens the job window. A click passes this button to busEvent.showAD, and showJob posts run to
 * the libGDX application thread, where a WinJob sized 85% by 90% of the stage is added at the
 * centre.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.IWantCar;
import com.lansarix.seitou.screen.MainScreen;

public class BtnJob extends CButton implements Runnable {
    MainScreen screen;

    public BtnJob(Image background, MainScreen screen) {
        super(background);
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        super.onClick(event, x, y);
        IWantCar.busEvent.showAD( this, null);
    }

    public void showJob() {
        // postRunnable queues run for the render thread, so showJob may be called from another
        // thread.
        Gdx.app.postRunnable(this);
    }

    @Override
    public void run() {
        WinJob winJob = new WinJob(screen.getStage().getWidth() * 0.85f, screen.getStage().getHeight() * .9f, this);
        winJob.setPosition(screen.getStage().getWidth() / 2, screen.getStage().getHeight() / 2, Align.center);
        screen.getStage().addActor(winJob);

    }
}
