/*
 * Startup screen: fades the logo, feeds the splash bitmap into BitmapSweepView, and posts two
 * runnables on that view. One starts the sweep after one second and the other moves on after five.
 * The destroyed flag set in onDestroy lets both runnables skip their work once the activity is
 * gone. Lifecycle hooks report to two analytics services and tell the application about
 * backgrounding and exit.
 */
package com.midevo.divination.splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
    private View logoView;
    BitmapSweepView bitmapView;
    boolean destroyed = false; 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = findViewById(R.id.logo);
        bitmapView = (BitmapSweepView) findViewById(R.id.bitmap_view);
        // Comes after setContentView, because setBitmap reads the view's layout params.
        bitmapView.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash_bitmap));
        // A failure to start the stat service is only printed, so the splash still runs.
        try {
            // 基础统计API
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "1.6.2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startSplash();
    }

    private void startSplash() {
        playStartupAnimation();
        startDrawAnimation();
    }

    private void startDrawAnimation() {
        // -255 hides the whole bitmap, including its fading edge, until the sweep starts.
        bitmapView.setDrawWidth(-255);
        bitmapView.postDelayed(new SplashAnimRunnable(this), 1000);
        // The sweep runs from one second to six, so the screen moves on four seconds into it.
        bitmapView.postDelayed(new SplashDelayRunnable(this), 5000);
    }

    private void playStartupAnimation() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this,
                R.anim.startup_dark);
        // Keeps the logo in the animation's final state.
        alphaAnimation.setFillAfter(true);
        logoView.startAnimation(alphaAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		// A pause counts as entering the background only when the app is not switching activities.
		if(!DivinationApplication.getInstance().isSwitchingActivity()){
		    DivinationApplication.getInstance().onEnterBackground();
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DivinationApplication.getInstance().onExit();
    }
}
