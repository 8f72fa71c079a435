/*
 * Runs the game on Android in a full-screen window and adds interstitial ads. onCreate builds a
 * layout that holds the libGDX game view and creates the GameApp with this activity as its
 * IAdController. It then loads one interstitial and installs a MyHandler. Game code calls
 * showInterstitial, which posts message 1 to that handler. The ad listener pauses the game while
 * an ad is open; when the ad closes, it resumes the game and loads the next ad.
 */
package com.lorbero.flapblaster;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.IAdController;

public class AndroidLauncher extends AndroidApplication implements IAdController {
	private AdView adView;
	private View gameView;
	public static Handler handler;
	public GameApp game;

	public AdRequest adRequest;
	public InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		runWithAds();
	}

	private void runWithAds(){
		String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
		String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView, which is the last step below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;

		game = new GameApp(this);
		gameView = initializeForView(game, config);
		layout.addView(gameView);

		MobileAds.initialize(this, ADMOB_APP_ID);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		// An interstitial can be shown only once per load, so closing one starts loading the next.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(adRequest);
				game.resume();
			}
			@Override
			public void onAdOpened() {
				game.pause();
			}
		});

		// The handler is created in onCreate on the main thread, so messages posted to it from any
		// thread are handled on the main thread.
		handler = new MyHandler(this);
		setContentView(layout);
	}

	@Override
	public void showInterstitial(){
		handler.sendEmptyMessage(1);
	}
}
