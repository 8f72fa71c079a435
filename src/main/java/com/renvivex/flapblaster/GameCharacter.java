/*
 * Data holder for a playable character: display name, texture name, price and position. It starts
 * locked, and unlock is the only way shown here to change that, one way, to unlocked.
 */
package com.renvivex.flapblaster;

public class GameCharacter {
    private GameApp game;
    private String name;
    private String graphicName;
    private int price;
    private boolean locked = true;
    /**
     * The position stays at the origin until setX and setY are called.
     */
    private float x = 0, y = 0;
    private float rotation = 0;

    public GameCharacter(String name, String graphicName, int price, GameApp game){
        this.game = game;
        this.name = name;
        this.graphicName = graphicName;
        this.price = price;
    }

    public String getName(){
        return this.name;
    }

    public String getGraphicName(){
        return this.graphicName;
    }

    public int getPrice(){
        return this.price;
    }

    public boolean isLocked(){
        return this.locked;
    }

    public void unlock(){
        this.locked = false;
    }

    public float getX(){
        return this.x;
    }

    public float getY(){
        return this.y;
    }

    public void setX(float x){
        this.x = x;
    }

    public void setY(float y){
        this.y = y;
    }

    public void setRotation(){

    }

}
