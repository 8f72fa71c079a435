/*
 * A single line of text drawn with a BitmapFont at the x/y it inherits from Vector2, aligned left,
 * centred or right of that point.
 */
package com.renvivex.flapblaster.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class SingleLineText extends Vector2{
    private BitmapFont font;
    private String text = "";
    public Alignment align = Alignment.LEFT;
    public boolean visible = true;
    private GlyphLayout glyphLayout;

    public enum Alignment {
        LEFT, CENTER, RIGHT
    }

    public SingleLineText(BitmapFont font){
        this.font = font;
        glyphLayout = new GlyphLayout(font,"");
    }

    /**
     * The layout is measured here once, so draw can align the text without measuring it again.
     */
    public void setText(String text){
        this.text = text;
        glyphLayout.setText(font,text);
    }

    public void draw(SpriteBatch batch){
        if(visible){
            float posX = x;
            // Alignment shifts the start by the measured width; text 120 wide, centred at x 200,
            // starts at 140.
            if(align == Alignment.CENTER){
                posX = x - glyphLayout.width * 0.5f;
            } else if(align == Alignment.RIGHT){
                posX = x - glyphLayout.width;
            }
            font.draw(batch,glyphLayout,posX,y);
        }
    }

}
