/*
 * Android side of the game's dialog interface: each call forwards a dialog id to MainActivity,
 * starts a payment, shows a toast or vibrates. Toast text and duration are kept in static fields
 * before the toast dialog is requested. Payments are gated by MainActivity.allowPayment, and the
 * pay call is posted to the main looper once the item alias is chosen on the caller's thread.
 */
package com.solrolin.airfight;

import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;

import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;

import java.util.HashMap;
import java.util.Random;

public class NoticeDilog implements DialogIntereface{

	/**
	 * Dialog ids passed to MainActivity.getDialog.
	 */
	final int DIALOG_ABOUT = 0;
	final int DIALOG_HELP = 1;
	final int DIALOG_SEND = 2;
	final int DIALOG_MUSIC = 3;
	final int DIALOG_EXIT= 4;
	final int DIALOG_TOAST=5;
	/**
	 * Static, so they are shared by every instance; each getToast call overwrites the previous
	 * text and time.
	 */
	static String sendInfo;
	static String toastInfo;
	static int time;
	
	public NoticeDilog(){
		
	}
	/**
	 * Builds a 20-character string, picking each character uniformly from the 62 letters and
	 * digits with a new Random on each call.
	 */
	public static final String generateOrder() {
		String allString="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random r=new Random();
		String order="";
		for(int i=0;i<20;i++){
			int index=r.nextInt(allString.length());
			order+=allString.charAt(index);
		}
		return order;
	}
	
	@Override
	public void exit() {
		MainActivity.getDialog(DIALOG_EXIT);
	}

	@Override
	public boolean isMusicEnable() {
		return false;
	}

	@Override
	public void about() {
		Log.i("zx", "about");
		MainActivity.getDialog(DIALOG_ABOUT);
		
	}

	@Override
	public void help() {
		MainActivity.getDialog(DIALOG_HELP);
	}

	@Override
	public void sendMessage(int id) {
		// With payments off, any pending GMessage pay handler is cancelled and nothing is sent.
		if(!MainActivity.allowPayment){
			if(GMessage.payHandler!=null){
				GMessage.payHandler.cancel();
			}
			return;
		}
		else{ 
			final String send;
			// Id 3 maps to TOOL1 and ids 6 to 16 map to TOOL2 to TOOL12; any other id, such as 4
			// or 5, also falls back to TOOL1.
			switch (id) {
			case 3:
				send = "TOOL1";
				break;
			case 6:
				send = "TOOL2";
				break;
			case 7:
				send = "TOOL3";
				break;
			case 8:
				send = "TOOL4";
				break;
			case 9:
				send = "TOOL5";
				break;
			case 10:
				send = "TOOL6";
				break;
			case 11:
				send = "TOOL7";
				break;
			case 12:
				send = "TOOL8";
				break;
			case 13:
				send = "TOOL9";
				break;
			case 14:
				send = "TOOL10";
				break;
			case 15:
				send = "TOOL11";
				break;
			case 16:
				send = "TOOL12";
				break;
			default:
				send = "TOOL1";
				break;
			}
			// Posting to the main looper makes the pay call run on the UI thread, whichever thread
			// sendMessage is called from.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					// A fresh map is built for each request; send is final so the Runnable can
					// capture it.
					HashMap<String, String> payParams_02 = new HashMap<String, String>();
					payParams_02.put("toolsAlias",send);
					payParams_02.put("priority", "other");
					MainActivity.Pay(payParams_02);
				}
				});
		}

		
	}
	/**
	 * Indexed by item number, with an empty slot at 0 so that index 1 is the first item.
	 */
	private static final String[] BUY_PRICE_CHS=new String[]{
		"",//0
		"2",//1
		"2",//2
		"2",//3
		"4",//4
		"2",//5
		"1",//6
		"1",//7
		"1",//8
		"1",//9
		"1",//10
		"1",//11
		"2",//12
		"3",//13
		"4",//14
		"6",//15
		"8",//16
		"2",//17
		"2"//18
	};
	/**
	 * Indexed like BUY_PRICE_CHS: 19 entries, with an empty slot at 0.
	 */
	private static final String[] PAY_ID = new String[] { 
		"", 
		"167FE471AEA16079E0530100007FD994",
		"167FE471AEA26079E0530100007FD994",
		"167FE471AEA36079E0530100007FD994",
		"167FE471AEA46079E0530100007FD994",
		"167FE471AEA56079E0530100007FD994",
		"167FE471AEA66079E0530100007FD994",
		"167FE471AEA76079E0530100007FD994",
		"167FE471AEA86079E0530100007FD994",
		"167FE471AEA96079E0530100007FD994",
		"167FE471AEAA6079E0530100007FD994",
		"167FE471AEAB6079E0530100007FD994",
		"167FE471AEAC6079E0530100007FD994",
		"167FE471AEAD6079E0530100007FD994",
		"167FE471AEAE6079E0530100007FD994",
		"167FE471AEAF6079E0530100007FD994",
		"167FE471AEB06079E0530100007FD994",
		"167FE471AEB16079E0530100007FD994",
		"167FE471AEB26079E0530100007FD994"
	};

	/**
	 * Converts dp to pixels with the activity's display metrics; for example, 10 dp at density 2.0
	 * gives 20 px.
	 */
	public static float applyDPFloat(float dipValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, MainActivity.me.getResources().getDisplayMetrics());
	}
	@Override
	public void getToast(String info,int time) {
		toastInfo=info;
		NoticeDilog.time=time;
		MainActivity.getDialog(DIALOG_TOAST);
	}
	@Override
	public void vibrator(long[] pattern, int repeat) {
		Vibrator vibrator = MainActivity.me.getVibrator();
		// In Android's pattern, entries alternate off and on durations in ms; a repeat of -1 plays
		// it once, and any other value is the index to loop from.
		vibrator.vibrate(pattern, repeat);
	}
	@Override
	public void getEventCount(String payCode) {
		
	}
}
