/*
 * A ground strip drawn as two side-by-side copies of its texture, placed at the Rectangle's x and
 * 4 pixels below its y.
 */
package com.renvivex.flapblaster;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Ground extends Rectangle {
    private GameApp game;
    private Texture graphic;
    private float textureWidth;

    public Ground(GameApp game){
        this.game = game;
        graphic = game.getGameTexture("ground");
        // The step is the texture width less 4, so the two copies overlap by 4 pixels.
        textureWidth = graphic.getWidth()-4;
    }

    public void draw(SpriteBatch batch){
        batch.draw(graphic,x, y-4);
        batch.draw(graphic,x+textureWidth, y-4);
    }
}
