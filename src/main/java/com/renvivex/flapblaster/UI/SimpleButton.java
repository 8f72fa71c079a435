/*
 * A touch button drawn from texture regions and centred on the x/y it inherits from Vector2. Every
 * position setter keeps a rectangular hitbox, sized from the normal region, centred on that point.
 * checkTouchDown moves a NORMAL button to DOWN and shows the down frame. A later checkTouchUp
 * inside the hitbox runs the click handler through clickHappen, while a release elsewhere just
 * returns the button to NORMAL. Subclasses change behaviour by overriding clickHappen or the touch
 * checks.
 */
package com.renvivex.flapblaster.UI;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SimpleButton extends Vector2{

    public enum ButtonStatus{
        DISABLED, WAITING, DOWN, NORMAL
    }

    protected Runnable clickHandler;
    protected boolean isEnabled = true, isVisible = true;
    protected TextureRegion regionDown, regionNormal;
    protected Rectangle hitbox;
    protected Sound clickSound;
    public float rotation = 0;
    public ButtonStatus status = ButtonStatus.NORMAL;
    protected int frame = 0;
    protected float drawWidth = 0;
    protected float drawHeight = 0;

    public SimpleButton(Runnable clickHandler){
        this.clickHandler = clickHandler;
        hitbox = new Rectangle();
    }

    public void enable(){
        this.isEnabled = true;
    }

    public void disable(){
        this.isEnabled = false;
    }

    public void show(){
        this.isVisible = true;
    }

    public void hide(){
        this.isVisible = false;
    }

    /**
     * The hitbox size is taken from the normal region, and any earlier expansion is discarded.
     * This must run before draw or the expand methods.
     */
    public void setTexture(TextureRegion regionNormal, TextureRegion regionDown){
        this.regionNormal = regionNormal;
        this.regionDown = regionDown;
        hitbox.width = this.regionNormal.getRegionWidth();
        hitbox.height = this.regionNormal.getRegionHeight();
        updateHitboxPos();
    }

    public void setTexture(TextureRegion regionAll){
        setTexture(regionAll, regionAll);
    }

    public void setTexture(Texture textureNormal, Texture textureDown){
        TextureRegion trNormal = new TextureRegion(textureNormal);
        TextureRegion trDown = new TextureRegion(textureDown);
        setTexture(trNormal,trDown);
    }

    public void setTexture(Texture textureAll){
        setTexture(textureAll,textureAll);
    }

    /**
     * The new width is the region width plus plusWidth, not the current width plus it. Calling
     * this with 10 twice leaves a 64-wide region's hitbox at 74.
     */
    public void expandHitboxWidth(float plusWidth){
        hitbox.width = this.regionNormal.getRegionWidth() + plusWidth;
        updateHitboxPos();
    }

    public void expandHitboxHeight(float plusHeight){
        hitbox.height = this.regionNormal.getRegionHeight() + plusHeight;
        updateHitboxPos();
    }

    public void setX(float x){
        this.x = x;
        updateHitboxPos();
    }

    public void setY(float y){
        this.y = y;
        updateHitboxPos();
    }

    public void setXY(float x, float y){
        this.x = x;
        this.y = y;
        updateHitboxPos();
    };

    /**
     * x and y are truncated to int before centring; x 100.7 with width 50 gives hitbox.x 75.
     */
    protected void updateHitboxPos(){
        hitbox.x = (int)x - (hitbox.width/2);
        hitbox.y = (int)y - (hitbox.height/2);
    }

    public void update(float delta) {

    }

    public void draw(SpriteBatch batch){
        if(isVisible) {
            if (regionNormal == null || regionDown == null) {
                throw new IllegalArgumentException("graphicNormal or graphicDown texture cannot be null.");
            }
            TextureRegion tr;
            tr = (frame == 0) ? regionNormal : regionDown;

            float w = tr.getRegionWidth();
            float h = tr.getRegionHeight();
            float oX = w * 0.5f; // Origin X
            float oY = h * 0.5f; // Origin Y
            float posX = x - oX; // Position X
            float posY = y - oY; // Position Y

            // Rotation turns the image around its centre, but the hitbox stays an unrotated
            // rectangle.
            batch.draw(tr, posX, posY, oX, oY, w, h, 1f, 1f, rotation);
        }
    }

    public void drawDebug(ShapeRenderer renderer){
        if(isVisible) {
            renderer.rect(hitbox.x, hitbox.y, hitbox.width, hitbox.height);
        }
    }

    public void checkTouchDown(float clickX, float clickY){
        if(isVisible) {
            if (isEnabled && status == ButtonStatus.NORMAL) {
                if (hitbox.contains(clickX, clickY)) {
                    frame = 1;
                    status = ButtonStatus.DOWN;
                }
            }
        }
    }

    /**
     * Any release while the button is visible and enabled clears the pressed frame, even one that
     * does not complete a click.
     */
    public void checkTouchUp(float clickX, float clickY){
        if(isVisible && isEnabled) {
            frame = 0;
            if (hitbox.contains(clickX, clickY) && status == ButtonStatus.DOWN) {
                // WAITING is set first, and clickHappen puts the status back to NORMAL before the
                // handler runs, so the handler sees a NORMAL button.
                status = ButtonStatus.WAITING;

                clickHappen();
            } else {
                status = ButtonStatus.NORMAL;
            }
        }
    }

    protected void clickHappen(){
        status = ButtonStatus.NORMAL;

        onClickHandler();
    }

    /**
     * The handler given to the constructor is run without a null check, so it must be set.
     */
    protected void onClickHandler(){
        clickHandler.run();
    }

}
