/*
 * Lets the game code ask the platform to show a full-screen ad; AndroidLauncher implements it.
 */
package com.renvivex.flapblaster;

public interface IAdController {
    public void showInterstitial();
}
