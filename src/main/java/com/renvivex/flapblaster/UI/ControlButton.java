package com.renvivex.flapblaster.UI;

import com.badlogic.gdx.Gdx;

/**
 * Acts on press instead of release. The click handler passed to the base class does nothing, and
 * checkTouchUp is overridden, so the base click path never runs.
 */
public class ControlButton extends SimpleButton {
    protected Runnable holdHandler;
    protected Runnable downHandler;
    protected Runnable upHandler;

    protected boolean downHandlerHasRun = false;

    public ControlButton(){
        super(new Runnable(){
            @Override
            public void run() {

            }
        });

    }

    public void setDownHandler(Runnable handler){
        downHandler = handler;
    }

    public void setUpHandler(Runnable handler){
        upHandler = handler;
    }

    public void setHoldHandler(Runnable handler){
        holdHandler = handler;
    }

    protected void doHoldHandler(){
        if (holdHandler != null){
            holdHandler.run();
        }
    }

    protected void doDownHandler(){
        if (downHandler != null){
            downHandler.run();
        }
    }

    protected void doUpHandler(){
        if (upHandler != null){
            upHandler.run();
        }
    }

    @Override
    public void checkTouchDown(float clickX, float clickY) {
        if(isVisible) {
            if (isEnabled && status == ButtonStatus.NORMAL) {
                if (hitbox.contains(clickX, clickY)) {
                    frame = 1;
                    status = ButtonStatus.DOWN;
                    // The flag keeps down and hold handlers from firing again before a release.
                    // The hold handler runs once at press, not every frame.
                    if(!downHandlerHasRun){
                        doDownHandler();
                        doHoldHandler();
                        downHandlerHasRun = true;
                    }
                }
            }
        }
    }

    @Override
    public void checkTouchUp(float clickX, float clickY) {
        // A release inside the hitbox counts, and so does one elsewhere once no finger is left on
        // the screen; while another finger holds a control, a release elsewhere leaves the button
        // DOWN. Visibility and the enabled state are not checked here.
        if(status == ButtonStatus.DOWN) {
            if (hitbox.contains(clickX, clickY) || !Gdx.input.isTouched()) {
                frame = 0;
                status = ButtonStatus.NORMAL;

                doUpHandler();
                downHandlerHasRun = false;
            }
        }
    }

}
