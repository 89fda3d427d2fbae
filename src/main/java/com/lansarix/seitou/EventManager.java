/*
 * Spawns floating event buttons on the main stage and switches to the yaohao screen. Each call to
 * defaultEvent or allEvent makes one random roll, so the caller sets how often events appear by
 * how often it calls them. Every spawned BtnEvent carries an Event type and moves under scene2d
 * actions.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.components.BtnEvent;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.screen.YaoHaoScreen;
import com.lansarix.seitou.teisuu.Event;

/**
 * 事件管理器
 */

public class EventManager {
    MainScreen screen;
    public EventManager(MainScreen screen){
        this.screen = screen;
    }
    public void yaohao(final Stage stage){
        stage.addAction(Actions.sequence(Actions.moveBy(-stage.getWidth(), 0, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                GameManager.currentStage = TeiSuu.STAGE_YAOHAO;
                screen.game.setScreen(new YaoHaoScreen(screen.game));
                stage.addAction(Actions.moveBy(stage.getWidth(), 0, 0.3f));
            }
        })));
    }
    public void defaultEvent(final Stage stage){
        boolean needEvent =false;
       if(UserManager.secondPerDay == 1f){
           // Each check hits one value of a uniform range. The chance per call is therefore 1 in
           // 100, 1 in 150 or 1 in 200 for one, two or any other number of seconds per day.
           needEvent = 50 == MathUtils.random(1, 100);
       }else if(UserManager.secondPerDay == 2f){
           needEvent = 75 == MathUtils.random(1, 150);
       }else{
           needEvent = 100 == MathUtils.random(1, 200);
       }
        if(needEvent){
            BtnEvent btnEvent ;
            // One event in ten is a bomb. The rest use columns 1 to 3 of row 0, and Event.values()
            // must keep those same indices in step with the sprite sheet.
            if(5 == MathUtils.random(1, 10)){
                btnEvent = new BtnEvent(new Image(UIManager.REGS_EVENT[1][3]),screen);
                btnEvent.setEventType(Event.BOMB);
            }else{
                int type = MathUtils.random(1, 3);
                btnEvent = new BtnEvent(new Image(UIManager.REGS_EVENT[0][type]),screen);
                btnEvent.setEventType(Event.values()[type]);
            }
            btnEvent.setEnable(true);
            btnEvent.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
            float initX = MathUtils.random(0, stage.getWidth() - btnEvent.getWidth());
            btnEvent.setPosition(initX,0, Align.topLeft);
            btnEvent.setOrigin(Align.center);
            btnEvent.addAction(Actions.forever(Actions.sequence(
                    Actions.rotateTo(-30,1f),
                    Actions.rotateTo(30,1f)
            )));
            int i = MathUtils.random(0, 2);
            // The button starts with its top at y 0, just below the stage, and rises to the top. A
            // larger i widens the target x and lengthens the trip: i 0 gives x 0 and 3 to 4 s,
            // while i 2 gives x within two stage widths either way and 7 to 8 s.
            btnEvent.addAction(Actions.moveTo(MathUtils.random(-stage.getWidth()*i, stage.getWidth()*i) , stage.getHeight(),MathUtils.random((i+1.5f) * 2, (i+2)*2)));
            stage.addActor(btnEvent);

            // Half of the spawned events also drop a KYUUKA button from the top edge to just below
            // the bottom over 3 s.
            if(1 == MathUtils.random(1, 2)){
                BtnEvent bonus = new BtnEvent(new Image(UIManager.REGS_EVENT[Event.KYUUKA.getRowIndex()][Event.KYUUKA.getColIndex()]),screen);
                bonus.setEventType(Event.KYUUKA);
                bonus.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
                bonus.setLifeDuration(3);
                bonus.setPosition(MathUtils.random(0, stage.getWidth() - bonus.getWidth()), stage.getHeight());
                bonus.addAction(Actions.moveTo(bonus.getX(), -bonus.getHeight() - 10,3));
                stage.addActor(bonus);
            }
        }
    }
    public void allEvent(Stage mainStage) {
        defaultEvent(mainStage);
        int carEvent;
        // Car 1 gives a chance of 1 in 120 per call, car 2 gives 1 in 170, and any other value
        // gives 1 in 230.
        if(UserManager.car == 1){
            carEvent = MathUtils.random(1,120);
        }else if(UserManager.car ==2){
            carEvent = MathUtils.random(1,170);
        }else{
            carEvent = MathUtils.random(1,230);
        }
        if(50 == carEvent ){
            int i = MathUtils.random(0, 2);
            BtnEvent btnEventCar = new BtnEvent(new Image(UIManager.REGS_EVENT[1][i]),screen);
            btnEventCar.setEnable(true);
            btnEventCar.setLifeDuration(1);
            btnEventCar.setEventType(Event.values()[i + 4]);
            btnEventCar.setSize(UIManager.BUTTON_SIZE * 0.7f, UIManager.BUTTON_SIZE * 1.5f);
            // With its right edge at x 0 it starts just off the left side, with its top between
            // 35% and 100% of the height. It crosses to the right edge in 1.5 to 2 s and maps to
            // Event indices 4 to 6.
            btnEventCar.setPosition(0,MathUtils.random(mainStage.getHeight() * 0.35f,mainStage.getHeight()),Align.topRight);
            btnEventCar.setOrigin(Align.center);
            btnEventCar.setRotation(-90);
            btnEventCar.addAction(Actions.moveTo(mainStage.getWidth(), btnEventCar.getY(),MathUtils.random(1.5f,2f)));
            mainStage.addActor(btnEventCar);
        }
    }

}
