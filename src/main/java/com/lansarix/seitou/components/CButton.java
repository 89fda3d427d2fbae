/*
 * Base button: a Group with a stretched background, an optional fitted text image or centred
 * label, and an optional red dot for new messages. Its ClickListener forwards taps to clicked,
 * which calls onClick only while enable is true and then blocks taps for duration seconds.
 * Subclasses override onClick, or override clicked to bypass the gate. Label and red-dot layout
 * are fixed when the button is first attached, so its size should be set before it is added to a
 * parent.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class CButton extends Group {

	/**
	 * Starts false. A button that is not enabled ignores its clicks until setEnable(true).
	 */
	private boolean enable;
	/**
	 * Cooldown in seconds after each accepted click.
	 */
	private float duration = 0;
	private Image imgRedPoint;
	private boolean newMessage = false;
	private Image background, textImage;

	public CButton(Image background) {
		super();
		this.background = background;
		textImage = null;
		init();
	}

	public CButton(Image background, Image textImage) {
		super();
		this.background = background;
		this.textImage = textImage;
		init();
	}

	private String textString;
	private Color color;
	private CLabel label;

	public CButton(Image background, String textString, Color color) {
		super();
		this.textString = textString;
		this.background = background;

		this.color = color;
		init();
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null) {
			// Built only on the first attach and sized to the button at that moment; later resizes
			// leave it as it was.
			if (textString != null && label == null) {
				label = new CLabel(textString, Align.center);
				label.setSize(getWidth(), getHeight());
				label.setPosition(getWidth() / 2.f, getHeight() / 2.f, Align.center);
				label.setColor(color);
				addActor(label);
			}
			
			// Sized to 30% of the button width and pinned to the top-right corner; act decides
			// whether it is shown. A dot set after attaching is not sized here.
			if(imgRedPoint!=null){
			    imgRedPoint.setSize(getWidth()*0.3f, getWidth()*0.3f);
			    imgRedPoint.setPosition(getWidth(), getHeight(), Align.topRight);
			}
		}
	}

	/**
	 * Background and text image fill the button, so they follow later resizes; the background
	 * stretches while the text image keeps its aspect ratio.
	 */
	private void init() {
		background.setFillParent(true);
		background.setScaling(Scaling.stretch);
		addActor(background);

		if (textImage != null) {
			textImage.setFillParent(true);
			textImage.setScaling(Scaling.fit);
			addActor(textImage);
		}

		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CButton.this.clicked(event, x, y);
			}
		});
	}

	/**
	 * Every tap from the listener comes here; subclasses that override this skip the enable check
	 * and the cooldown.
	 */
	protected void clicked(InputEvent event, float x, float y) {
	    if(enable){
	        // Cleared before onClick, so clicks during the handler are ignored. With duration 0,
	        // re-enabling runs on the next act.
	        enable=false;
	        onClick(event, x, y);
        // re-enable after the configured delay
        addAction(Actions.sequence(Actions.delay(duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                enable=true;
            }
        })));
		}        
	}

	public void onClick(InputEvent event, float x, float y) {
	}

    @Override
    public void act(float delta) {
        super.act(delta);

        // Syncs the red dot with newMessage each frame, comparing by identity; imgRedPoint must be
        // set before newMessage becomes true.
        if(newMessage){
            if(!getChildren().contains(imgRedPoint, true)){
                addActor(imgRedPoint);
            }            
        }
        else{
            if(getChildren().contains(imgRedPoint, true)){
                imgRedPoint.remove();
            }            
        }
    }

    public Image getBackground() {
        return background;
    }

    /**
     * Only replaces the field; the image init already added stays the drawn child, and
     * setTextImage behaves the same.
     */
    public void setBackground(Image background) {
        this.background = background;
    }

    public Image getTextImage() {
        return textImage;
    }

    public void setTextImage(Image textImage) {
        this.textImage = textImage;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public boolean isNewMessage() {
        return newMessage;
    }

    public void setNewMessage(boolean newMessage) {
        this.newMessage = newMessage;
    }

    public void setImgRedPoint(Image imgRedPoint) {        
        this.imgRedPoint = imgRedPoint;        
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
