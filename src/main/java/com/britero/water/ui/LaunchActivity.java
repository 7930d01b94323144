/*
 * Splash screen that plays a frame animation and then hands off to CityWaterStartActivity. Once
 * the window gains focus, it waits 800 ms and then swaps a layout's background through a fixed
 * list of drawables, one every ANIM_TIME ms. After the last frame it starts the home screen and
 * finishes itself. The back key is intercepted so it cannot close the splash early.
 */
package com.britero.water.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LaunchActivity extends Activity {
	protected Handler handler = new Handler();
	private RelativeLayout imageLayout;
	private TextView version;
	/**
	 * The list holds 36 frames, so at 20 ms each the animation runs about 720 ms after the 800 ms
	 * wait, roughly 1.5 s in all.
	 */
	private final int ANIM_TIME = 20;
	/**
	 * Never reset, so a chain restarted by regained focus continues from the current frame instead
	 * of starting over.
	 */
	private int frame = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		imageLayout = (RelativeLayout) findViewById(R.id.image);
		version = (TextView) findViewById(R.id.text_version);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {// 当屏幕转换时，它会被重新调用，并在显示时调用里面的代码
			// The first frame appears 800 ms after focus is gained. Later frames follow every
			// ANIM_TIME ms. Focus gained again restarts the wait, so only one chain runs.
			handler.removeCallbacks(task);
			handler.postDelayed(task, 800);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * The last entry repeats, so the final image stays on screen for one extra step before the
	 * hand-off.
	 */
	private Integer[] resources = { R.drawable.anim0, R.drawable.anim5,
			R.drawable.anim7, R.drawable.anim10, R.drawable.anim12,
			R.drawable.anim15, R.drawable.anim16, R.drawable.anim18,
			R.drawable.anim20, R.drawable.anim22, R.drawable.anim24,
			R.drawable.anim25, R.drawable.anim27, R.drawable.anim29,
			R.drawable.anim32, R.drawable.anim34, R.drawable.anim38,
			R.drawable.anim40, R.drawable.anim42, R.drawable.anim44,
			R.drawable.anim46, R.drawable.anim48, R.drawable.anim52,
			R.drawable.anim56, R.drawable.anim58, R.drawable.anim60,
			R.drawable.anim64, R.drawable.anim66, R.drawable.anim68,
			R.drawable.anim70, R.drawable.anim74, R.drawable.anim76,
			R.drawable.anim78, R.drawable.anim80, R.drawable.anim81,
			R.drawable.anim81 };
	private Runnable task = new Runnable() {
		public void run() {
			if (frame < resources.length) {
				// The next step is queued before this frame is drawn; on the 37th run frame equals
				// 36 and the else branch ends the chain.
				handler.postDelayed(this, ANIM_TIME);
				imageLayout.setBackgroundResource(resources[frame]);
				frame++;
			} else {
				startActivity(new Intent(LaunchActivity.this,
						CityWaterStartActivity.class));
				finish();
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super.onKeyDown skips the default back handling
			// there.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
