/*
 * Scales the background texture to cover the whole screen while keeping its aspect ratio, and
 * draws it from the origin. resize must run before draw, because the draw size starts at zero.
 */
package com.renvivex.flapblaster;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Background {
    private GameApp game;
    private Texture graphic;
    private float textureRatio;
    private int textureWidth, textureHeight;
    private int drawWidth, drawHeight;

    public Background(GameApp game){
        this.game = game;
        this.graphic = game.getGameTexture("background");
        textureWidth = graphic.getWidth();
        textureHeight = graphic.getHeight();
    }

    public void resize(){
        float worldRatio = game.getScreenBounds().getWidth() / game.getScreenBounds().getHeight();
        textureRatio = (float)textureWidth / textureHeight;
        // A texture that is narrower in ratio than the screen fits its width and overflows in
        // height. For example, a 512x1024 texture on a 480x800 screen has ratio 0.5, which is at
        // most 0.6, so it is drawn at 480x960.
        if(textureRatio <= worldRatio){
            drawWidth = (int)game.getScreenBounds().getWidth();
            drawHeight = (int)((float)drawWidth / textureRatio);
        } else {
            drawHeight = (int)game.getScreenBounds().getHeight();
            drawWidth = (int)((float)drawHeight * textureRatio);
        }
    }

    public void draw(SpriteBatch batch){
        batch.draw(this.graphic,0,0,drawWidth,drawHeight);
    }
}
