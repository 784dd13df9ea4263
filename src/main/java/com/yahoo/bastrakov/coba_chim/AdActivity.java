/*
 * Shows a message passed in the launching intent, over an optional tiled background image, then
 * closes itself. Two handlers schedule the closing: after 3 seconds a tap listener is attached to
 * the message so that a tap finishes the activity, and after 20 seconds the activity finishes on
 * its own. Slide animations are applied on entry and on pause.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AdActivity extends ActionBarActivity {

	private final Handler closeHandler = new Handler();
	private final Handler reactHandler = new Handler();
	private String msg = "";
	private int bkg = 0;
	private TextView adMessageTextView;
	private ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry animation: the new screen slides in from the left while the previous one holds
		// still.
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.activity_ad);

		Intent intent = getIntent();
		msg = intent.getStringExtra("message");
		bkg = intent.getIntExtra("bkg", 0);
		adMessageTextView = (TextView) findViewById(R.id.adMessageTextView);
		adMessageTextView.setText(msg);
		// A bkg of 0 means the extra was absent, so the layout's own background is kept.
		if (bkg != 0) {
			adMessageTextView.setBackgroundResource(bkg);
			fixBackgroundRepeat(adMessageTextView);
		}


		// Taps do nothing for the first 3 seconds because mStop is only attached when watchClick
		// runs; doStop closes the screen at 20 seconds whether or not it was tapped.
		reactHandler.postDelayed(watchClick, 3000);
		closeHandler.postDelayed(doStop, 20000);
	}

	/**
	 * Makes a bitmap background tile in both directions instead of stretching; a null background
	 * or a non-bitmap drawable is left as it is.
	 */
	public static void fixBackgroundRepeat(View view) {
		Drawable bg = view.getBackground();

		if (bg != null) {
			if (bg instanceof BitmapDrawable) {
				BitmapDrawable bmp = (BitmapDrawable) bg;

				bmp.mutate(); // make sure that we aren't sharing state anymor
				bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
		}
	}

	@Override
	protected void onPause() {
		// The exit animation is set before super.onPause so that the screen slides out to the
		// left.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}

	private Runnable watchClick = new Runnable() {
		@Override
		public void run() {
			adMessageTextView.setOnClickListener(mStop);
		}
	};

	private Runnable doStop = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	View.OnClickListener mStop = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

}
