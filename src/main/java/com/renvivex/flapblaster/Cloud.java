/*
 * A scrolling band of cloud, drawn as three side-by-side copies of one texture. update moves it
 * left and wraps it back to the start.
 */
package com.renvivex.flapblaster;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Cloud extends Rectangle {
    private GameApp game;
    private Texture graphic;
    private float textureWidth;
    private float speed = 0.5f;

    public Cloud(GameApp game){
        this.game = game;
        graphic = game.getGameTexture("cloud");
        // Each copy is placed 4 pixels less than the texture width after the previous one, so
        // neighbouring copies overlap; a 100-wide texture steps by 96.
        textureWidth = graphic.getWidth()-4;
    }

    public void draw(SpriteBatch batch){
        float x = this.x;
        for(int i=0; i<3; i++){
            x = this.x + (i * textureWidth);
            batch.draw(graphic,x, y-4);
        }
    }

    public void update(float delta){
        x -= speed;
        // Copies repeat every textureWidth, so jumping back to 0 after one tile keeps the picture
        // in place. delta is not read, so each call moves the band 0.5.
        if(x < -textureWidth){
            x = 0;
        }
    }

}
