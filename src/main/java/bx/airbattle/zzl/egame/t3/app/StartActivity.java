package bx.airbattle.zzl.egame.t3.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


public class StartActivity extends Activity{
	
	private String fileName = "ccdata";
	private String key = "state";
	private String noticeTitle="游戏提示";
	private String noticeMsg = "第一次进入需要解压数据，请稍后...";
	private boolean once = false;
	private boolean failed = false;

	private ProgressDialog localProgressDialog;
	
	private String da = "$$Da";
	private String sd = "$$Sd";
	private String pack = "$$pack";
	private String assetsData = "data.cfbe";
	private String assetsObb = "obb.cfbe";
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SharedPreferences preferences = getSharedPreferences(fileName,Context.MODE_PRIVATE); 
			Editor editor = preferences.edit(); 
			editor.putBoolean(key, !failed).commit();
			startWelcome();
			}
	};
		
	private void startWelcome(){
		Intent it = new Intent(this, WelcomeActivity.class);
		startActivity(it);
		finish();
		}
	@SuppressLint("CommitPrefEdits") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			String[] list = getAssets().list(""); //获取资源文件列表
			List<String> fileList = Arrays.asList(list);
			if(!fileList.contains(assetsData) && !fileList.contains(assetsObb)){
				startWelcome();
				return;
				}
			} catch (IOException e) {e.printStackTrace();}
		

		
		SharedPreferences preferences = getSharedPreferences(fileName, Context.MODE_PRIVATE);  
		once = preferences.getBoolean(key, false);
		
		if(once){
			startWelcome();
		}else{
			localProgressDialog = new ProgressDialog(this);
			localProgressDialog.setProgress(0);
			localProgressDialog.setProgress(1);
			localProgressDialog.setTitle(noticeTitle);
			localProgressDialog.setMessage(noticeMsg);
			localProgressDialog.setCancelable(false);
			localProgressDialog.show();
			new Thread(){
				public void run() {
					super.run();
					ccplaydata();
					Message msg = new Message();
					mHandler.sendMessage(msg);}}.start();
			}}
	
public String getPath(String paramString) {
	String ggg = paramString.replace(da, "/data/data");
	ggg = ggg.replace(sd, Environment.getExternalStorageDirectory().toString());
	ggg = ggg.replace(pack, this.getPackageName());
	return ggg;
	}

private void ccplaydata() {
 	copyfile(da + "/" + pack+"/", assetsData);
 	copyfile(sd + "/", assetsObb);
 	}

private void copyfile(String paramString1, String paramString2) {
	AssetManager localAssetManager = getAssets();
	String str1 = getPath(paramString1);
	File path = new File(str1);
	if (!path.exists()){
		path.mkdirs();}
	File localFile = null;
	try{
		InputStream localInputStream = localAssetManager.open(paramString2);
		ZipInputStream localZipInputStream = new ZipInputStream(localInputStream);
		while (true){
			ZipEntry localZipEntry = localZipInputStream.getNextEntry();
			if (localZipEntry == null){
				localZipInputStream.close();
				break;}
			localFile = new File(str1 + localZipEntry.getName());
			if (localFile.exists()){continue;}
			if (localZipEntry.isDirectory()){
				localFile.mkdirs();
			}else{
				byte[] arrayOfByte = new byte[2048];
				String str2 = localFile.getParent();
				File files = new File(str2);
				if (!files.exists()){
					files.mkdirs();
					}
				BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile), 2048);
				while (true){
					int i = localZipInputStream.read(arrayOfByte, 0, 2048);
					if (i == -1){break;}
					localBufferedOutputStream.write(arrayOfByte, 0, i);}
				localBufferedOutputStream.flush();
				localBufferedOutputStream.close();
			}}
		}catch (Exception ex){ex.printStackTrace();
			// the state stays unset, so the next start unpacks again; the entry being written goes
			failed = true;
			if (localFile != null){localFile.delete();}
		}}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(localProgressDialog!=null) {
			localProgressDialog.dismiss();
			localProgressDialog = null;
		}
	}
}
