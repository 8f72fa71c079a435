/*
 * A two-state toggle built on SimpleButton's press and release logic. It keeps four regions, one
 * for each combination of checked state and press state, and draw picks one from frame and
 * checked. A completed click flips checked before the change handler runs, so the handler can read
 * the new value through isChecked. check and uncheck set the value without running the handler.
 */
package com.renvivex.flapblaster.UI;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SimpleCheckbox extends SimpleButton {
    private boolean checked = false;
    protected TextureRegion regionUncheckedDown, regionUncheckedNormal;
    protected TextureRegion regionCheckedDown, regionCheckedNormal;

    public SimpleCheckbox(Runnable onChangeHandler){
        super(onChangeHandler);
    }

    /**
     * The hitbox takes its size from the unchecked normal region, so regions of other sizes draw
     * larger or smaller than the touch area.
     */
    public void setTexture(TextureRegion regionUncheckedNormal, TextureRegion regionUncheckedDown,
                               TextureRegion regionCheckedNormal, TextureRegion regionCheckedDown){
        this.regionUncheckedNormal = regionUncheckedNormal;
        this.regionUncheckedDown = regionUncheckedDown;
        this.regionCheckedNormal = regionCheckedNormal;
        this.regionCheckedDown = regionCheckedDown;
        hitbox.width = this.regionUncheckedNormal.getRegionWidth();
        hitbox.height = this.regionUncheckedNormal.getRegionHeight();
        updateHitboxPos();
    }

    /**
     * This overload has the same signature as SimpleButton's (normal, down) version and overrides
     * it. Here the two regions mean unchecked and checked, each used for both press frames, so
     * pressing shows no visual change.
     */
    public void setTexture(TextureRegion regionUnchecked, TextureRegion regionChecked){
        this.setTexture(regionUnchecked,regionUnchecked,regionChecked,regionChecked);
    }

    public void setTexture(TextureRegion regionCheckboxAll){
        this.setTexture(regionCheckboxAll,regionCheckboxAll,regionCheckboxAll,regionCheckboxAll);
    }

    public void setTexture(Texture textureUncheckedNormal, Texture textureUncheckedDown,
                               Texture textureCheckedNormal, Texture textureCheckedDown){

        TextureRegion un = new TextureRegion(textureUncheckedNormal);
        TextureRegion ud = new TextureRegion(textureUncheckedDown);
        TextureRegion cn = new TextureRegion(textureCheckedNormal);
        TextureRegion cd = new TextureRegion(textureCheckedDown);

        this.setTexture(un,ud,cn,cd);
    }

    public void setTexture(Texture textureUnchecked, Texture textureChecked){
        this.setTexture(textureUnchecked,textureUnchecked,textureChecked,textureChecked);
    }

    public void setTexture(Texture textureCheckboxAll){
        this.setTexture(textureCheckboxAll,textureCheckboxAll,textureCheckboxAll,textureCheckboxAll);
    }

    /**
     * A release inside the hitbox after a press flips the state: unchecked becomes checked and
     * checked becomes unchecked.
     */
    protected void clickHappen(){
        status = ButtonStatus.NORMAL;

        if(checked){
            checked = false;
        } else {
            checked = true;
        }
        onClickHandler();
    }

    public boolean isChecked(){
        return this.checked;
    }

    /**
     * Visibility is not checked here, so hide() blocks touches but not drawing. The null check
     * throws if no setTexture overload has run.
     */
    public void draw(SpriteBatch batch){
        if(regionUncheckedNormal == null || regionUncheckedDown == null
                || regionCheckedNormal == null || regionCheckedDown ==  null) {
            throw new IllegalArgumentException("graphic textures cannot be null.");
        }

        // frame 0 is the released look and frame 1 the pressed look; checked then chooses between
        // the two regions for that frame.
        TextureRegion tr = regionUncheckedNormal;
        if(frame == 0){
            if(checked){
                tr = regionCheckedNormal;
            } else {
                tr = regionUncheckedNormal;
            }
        } else {
            if(checked){
                tr = regionCheckedDown;
            } else {
                tr = regionUncheckedDown;
            }
        }

        float w = tr.getRegionWidth();
        float h = tr.getRegionHeight();
        float oX = w * 0.5f; // Origin X
        float oY = h * 0.5f; // Origin Y
        float posX = x - oX; // Position X
        float posY = y - oY; // Position Y

        batch.draw(tr, posX, posY, oX, oY, w, h, 1f, 1f, rotation);
    }

    public void check(){
        this.checked = true;
    }

    public void uncheck(){
        this.checked = false;
    }

}
