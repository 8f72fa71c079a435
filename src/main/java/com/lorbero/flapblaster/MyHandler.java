/*
 * Handles messages posted by AndroidLauncher.showInterstitial. For what code 1, it shows the
 * interstitial only if one has finished loading; otherwise the request is dropped.
 */
package com.lorbero.flapblaster;

import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler {
    private AndroidLauncher app;
    public MyHandler(AndroidLauncher app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            case 1:
                if(app.mInterstitialAd.isLoaded()){
                    app.mInterstitialAd.show();
                }
        }

    }

}
