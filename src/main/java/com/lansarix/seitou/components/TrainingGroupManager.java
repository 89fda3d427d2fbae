/*
 * Group that resizes itself to fill whatever stage it is added to and holds a list of step groups
 * set from outside.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

public class TrainingGroupManager extends Group {

    /**
     * Stays null until setGroupChain is called.
     */
    List<BaseTrainingGroup> groupChain;

    @Override
    protected void setStage(Stage stage) {
        // Sizing only when stage is non-null skips the call scene2d makes with null when the actor
        // is removed.
        super.setStage(stage);
        if(stage != null){
            setSize(stage.getWidth(),stage.getHeight());
        }
    }

    public void startTraining(){
        for (int i = 0; i < groupChain.size(); i++) {
        }
    }

    public void setGroupChain(List<BaseTrainingGroup> groupChain) {
        this.groupChain = groupChain;
    }
}
