/*
 * A round skip button that counts down from 3 seconds, then starts the activity named in the app's
 * "PSTART" manifest metadata and closes the hosting activity. add2Layout creates the button,
 * starts the timer at once and pins it, 35dp square, to the top-right of a RelativeLayout. Each
 * tick posts the next one a second later and keeps it in mTimer, so a tap can remove the pending
 * tick and finish immediately.
 */
package bx.airbattle.zzl.egame.t3.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bx.airbattle.zzl.egame.t3.utils.DisplayUtils;

public class CountDownView extends TextView {
	/**
	 * Seconds currently shown; set on each tick.
	 */
	private int mIndex;
	/**
	 * Always the most recently posted tick; each tick schedules the next, so removing this one
	 * ends the chain.
	 */
	private Runnable mTimer;
	private Paint mPaint = new Paint();

	public CountDownView(Context context) {
		super(context);
		
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.LTGRAY);
		
		setGravity(Gravity.CENTER);
		setTextSize(14);
		setTextColor(getResources().getColor(android.R.color.white));
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeCallbacks(mTimer);
				finish();
			}
		});
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The radius is half the width, so a square view gets a full disc. It is drawn before
		// super so the text sits on top.
		canvas.drawCircle((getWidth()/2), (getHeight()/2), (getWidth()/2), mPaint);
		canvas.restore();
		super.onDraw(canvas);
	}

	public final static CountDownView add2Layout(Context context, ViewGroup viewGroup){
		CountDownView closeView = new CountDownView(context);
		closeView.mIndex = 3;
		// A zero delay shows "3s" right away. Ticks then show 3, 2, 1 and 0, and finish runs on
		// the "0s" tick about 3 seconds later.
		closeView.runTimer(closeView.mIndex, 0);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 35), DisplayUtils.dip2px(context, 35));
		layoutParams.rightMargin = DisplayUtils.dip2px(context, 25);
		layoutParams.topMargin = DisplayUtils.dip2px(context, 25);
		
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		viewGroup.addView(closeView, layoutParams);
		return closeView;
	}
	
	private void runTimer(final int index, long delayTime) {
		postDelayed(mTimer = new Runnable() {
			@Override
			public void run() {
				mIndex = index;
				setText(""+index+"s");
				// Ticks stop at index 0, which shows "0s" and finishes in the same run.
				if(index>0) {
					runTimer(index-1, 1000);
				}else{
					CountDownView.this.finish();
				}
			}
		}, delayTime);
	}

	private void finish(){
		// If the package lookup throws, msg stays empty and the intent is built with that name.
		String msg = "";
		try {
			ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
			msg = appInfo.metaData.getString("PSTART");
		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
		// The final cast requires the view's context to be an Activity.
		Intent intent = new Intent();  
		intent.setClassName(getContext(), msg);   
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		getContext().startActivity(intent);
		((Activity)getContext()).finish();
	}
}
