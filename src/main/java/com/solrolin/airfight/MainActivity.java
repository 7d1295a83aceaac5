/*
 * libGDX host activity: it initializes the EgamePay payment SDK, starts the GMain game, reports a
 * login to a remote endpoint and starts BootService. getDialog(int) posts a code to the static
 * diloghandler, which builds the about, help, send-confirm and toast dialogs or runs the exit path
 * through the static me reference. sendMsg sends device and app details to a server, and a reply
 * of exactly "false" clears allowPayment. Pay passes purchases to EgamePay and reports each
 * outcome back to the game through GMessage or GPlayUI.
 */
package com.solrolin.airfight;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.solrolin.airfight.sms.BootService;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AndroidApplication {
	/**
	 * Set in onCreate; the static dialog helpers depend on it, so they only work after onCreate
	 * has run.
	 */
	public static MainActivity me;
	public static TextView price;
	/**
	 * Starts true and is only cleared by a "false" reply in sendMsg; nothing here sets it back.
	 */
	public static boolean allowPayment = true;
	/**
	 * When false, onResume reports a failure through GMessage.sendFail; nothing in this class
	 * changes it.
	 */
	static boolean isClickBlack = true;
	
	/**
	 * Codes: 0 and 3 about, 1 help then about, 2 send confirmation, 4 exit, 5 toast; any other
	 * code is ignored.
	 */
	static Handler diloghandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				about();
			}
			if(msg.what==1){
				help();
				about();
			}
			if(msg.what==2){
				send();
			}
			if(msg.what==3){
				about();
			}
			if(msg.what==4){
				exitDialog();
			}
			if(msg.what==5){
				Toast();	
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before initialize starts the game.
		GMain.dialog = new NoticeDilog();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		me = this;
		price = new TextView(this);
		
		EgamePay.init(this);// 支付接口初始化 
		initialize(new GMain(), cfg);
		
		
		// sendMsg uses Gdx.net, which initialize sets up, so this call has to come after
		// initialize.
		sendMsg(MessageType.LOGIN_WITHOUT_NOTIFY);
		
		Intent intent = new Intent(this, BootService.class);
		this.startService(intent);
		
	}
	
	/**
	 * Falls back to the ANDROID_ID setting when telephony returns a null id.
	 */
	public String getDeviceId_2() {
		TelephonyManager mTm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
		String id = mTm.getDeviceId();
		if (id == null) {
			id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id;
	}
	
	/**
	 * Returns "" when the version name is empty or the lookup throws.
	 */
	private String getAppVersionName() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
			if (TextUtils.isEmpty(versionName)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public void sendMsg(MessageType type){
		String deviceId = getDeviceId_2();// 手机的IMEI信息
		String mtype = Build.MODEL; // 厂商手机型号
		
		String appId = "YOUR_APP_ID";

		String vsersion = getAppVersionName();
		
		String channelId = "001";
		String partnerId = "tianyi";

		// For example, LOGIN_WITHOUT_NOTIFY yields type=-3 in the query.
		int _type = type.getValue();
		
		String content = "devid=YOUR_DEV_ID&hid=#{devid}&htype=#{mtype}&hsys=android#{hsys}&appid=#{appid}&v=#{version}&type=#{type}&partnerId=#{partnerId}&channelId=#{channelId}";
		content = content.replace("#{devid}", String.valueOf(deviceId)).replace("#{mtype}", mtype).replace("#{hsys}", Build.VERSION.RELEASE)
				.replace("#{appid}", appId).replace("#{version}", vsersion).replace("#{type}", String.valueOf(_type)).replace("#{channelId}", channelId).replace("#{partnerId}", partnerId);
		
		// Only spaces are encoded; for example, a model "Nexus 5" becomes "Nexus%205", and other
		// characters pass unchanged.
		content = content.replaceAll(" ","%20");
		
		
		
		// For a GET request, libGDX appends the content to the URL as a query string.
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("accept", "*/*");
		httpRequest.setHeader("user-agent", "android");
		httpRequest.setTimeOut(10000);
		// The URL can be overridden with the "sendmsg.url" system property; otherwise a fixed
		// default is used.
		httpRequest.setUrl(System.getProperty("sendmsg.url", "http://203.0.113.10:8080/fj2015/sendmsg"));
		httpRequest.setContent(content);

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpresponse) {

				System.out.println(httpresponse.getStatus().getStatusCode());
				
				String str = httpresponse.getResultAsString();
				
				// Only the exact body "false" disables payment; any other reply, a failure or a
				// cancellation leaves allowPayment as it was.
				if (str != null && str.equals("false")) {
					allowPayment = false;
				}
			}

			@Override
			public void failed(Throwable t) {
				System.out.println(t.toString());
			}

			@Override
			public void cancelled() {
			}
		});
	}
	
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!isClickBlack) {
			GMessage.sendFail();
		}
		super.onResume();
	}
	
	public Vibrator getVibrator() {
		return (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}
	
	/**
	 * Does nothing; dialogs go through getDialog(int).
	 */
	public static void getDialog(int what, String Message){
		
	}
	
	static Toast toast = null;
	
	/**
	 * Toast提示
	 */
	public static void Toast(){
		// The previous toast is cancelled so repeated calls replace it instead of queueing.
		if(toast != null){
        	toast.cancel();    //关闭
        	toast = null;
        }
		// Text and duration come from static fields on NoticeDilog.
		toast = Toast.makeText(me, NoticeDilog.toastInfo, NoticeDilog.time);  
        toast.show();
	}
	
	/**
	 * 发送确认对话框
	 */
	protected static void send(){
		AlertDialog.Builder builder = new AlertDialog.Builder(me);
		builder.setMessage("确定发送？");
		builder.setTitle("发送框");
		// Only the confirm button reports to the game; the back button just closes the dialog.
		builder.setPositiveButton("确定",new OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 模拟发送成功
				GMessage.sendSuccess();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("返回", new OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		// The result of create is discarded; show builds and shows its own dialog.
		builder.create();
		builder.show();
	}
	
	/**
	 * 帮助对话框
	 */
	protected static void help(){
		AlertDialog.Builder builder = new AlertDialog.Builder(me);
		builder.setMessage(GStrRes.help.get());
		builder.setTitle("帮助");
		builder.setNegativeButton("返回", new OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}
	
	public static void getDialog(int Dialog){
	
		// obtainMessage puts the code in msg.what, and diloghandler dispatches on it.
		MainActivity.diloghandler.sendMessage(MainActivity.diloghandler.obtainMessage(Dialog));
		
	}
	
	/**
	 * 关于
	 */
	public static void about(){
		AlertDialog.Builder builder = new AlertDialog.Builder(me);
		builder.setMessage("开发商:示例软件工作室\n客服电话:\n000-0000000\n客服邮箱：\nservice@mail.example\n免责声明\n本游戏版权归示例软件工作室（合作伙伴名称）所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，炫彩互动（中国电信）对此不承担任何法律责任。");
		builder.setTitle("关于");
		builder.setNegativeButton("返回", new OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * 退出对话框
	 */
	public static void exitDialog() {
		// Reports LOGOUT, then finishes and kills the process without waiting for that request.
		me.sendMsg(MessageType.LOGOUT);
		me.finish();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}
	
	@Override
	public void exit() {
		// The process is killed only if the user confirms in the SDK's exit flow; cancel leaves
		// the game running.
		EgamePay.exit(me, new EgameExitListener() {
			@Override
			public void exit() {
				MainActivity.this.finish();
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
			
			@Override
			public void cancel() {}
		});
	}
	
	/**
	 * 支付唤起接口
	 */
	public static void Pay(HashMap<String, String> payParams) {
		// One builder is shared by all three outcomes, each setting its own message before
		// showing.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(me);
		dialog.setTitle("支付SDK测试");
		EgamePay.pay(me, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				// 道具支付成功
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付成功");
				dialog.show();
				GMessage.success();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付失败"
						+ " 错误代码:" + errorInt);
				dialog.show();
				// A failed or cancelled TOOL4 purchase reopens the reborn offer instead of
				// reporting a failure through GMessage.fail.
				if (params.get("toolsAlias").equals("TOOL4")){
					GPlayUI.showBuyReborn();
				}else{
					GMessage.fail();
				}
			}

			@Override
			public void payCancel(Map<String, String> params) {
				// 用户支付过程中取消
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付取消");
				dialog.show();
				if (params.get("toolsAlias").equals("TOOL4")){
					GPlayUI.showBuyReborn();
				}else{
					GMessage.fail();
				}
			}
		});
	}
}
