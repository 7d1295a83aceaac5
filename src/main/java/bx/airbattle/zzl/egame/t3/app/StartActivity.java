/*
 * Unpacks two zip archives bundled as assets on first launch, then hands off to WelcomeActivity.
 * onCreate goes straight to the welcome screen when neither archive is among the assets or when
 * the flag in the "ccdata" preferences is already true. Otherwise it shows a progress dialog that
 * cannot be cancelled and runs the extraction on a background thread. When that thread ends it
 * posts to mHandler, which stores whether extraction succeeded and then starts the welcome screen.
 * copyfile turns each directory template into a real path through getPath before writing entries.
 */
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
	
	/**
	 * Preferences file and key for the "unpacking done" flag; onCreate reads it and mHandler
	 * writes it.
	 */
	private String fileName = "ccdata";
	private String key = "state";
	private String noticeTitle="游戏提示";
	private String noticeMsg = "第一次进入需要解压数据，请稍后...";
	private boolean once = false;
	/**
	 * Written by copyfile on the worker thread and read by mHandler after that thread posts its
	 * message.
	 */
	private boolean failed = false;

	private ProgressDialog progressDialog;
	
	/**
	 * Placeholder tokens that getPath replaces with the app data root, the external storage root
	 * and the package name.
	 */
	private String da = "$$Da";
	private String sd = "$$Sd";
	private String pack = "$$pack";
	private String assetsData = "data.cfbe";
	private String assetsObb = "obb.cfbe";
	/**
	 * The worker thread sends an empty message only to signal completion. This handler then
	 * records the outcome and moves on, whether or not extraction succeeded.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SharedPreferences preferences = getSharedPreferences(fileName,Context.MODE_PRIVATE); 
			Editor editor = preferences.edit(); 
			// commit writes synchronously, so the flag is stored before the activity switches.
			editor.putBoolean(key, !failed).commit();
			startWelcome();
			}
	};
		
	private void startWelcome(){
		Intent it = new Intent(this, WelcomeActivity.class);
		startActivity(it);
		// Finishing this activity keeps Back from returning to the unpack screen.
		finish();
		}
	@SuppressLint("CommitPrefEdits") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// If listing the assets throws, the exception is only printed and startup falls
			// through to the preference check.
			String[] list = getAssets().list(""); //获取资源文件列表
			List<String> fileList = Arrays.asList(list);
			// Skipped only when both archives are absent. If just one exists, copyfile still runs
			// for both, and opening the missing one throws inside copyfile, which sets failed.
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
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgress(0);
			progressDialog.setProgress(1);
			progressDialog.setTitle(noticeTitle);
			progressDialog.setMessage(noticeMsg);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// Extraction runs off the UI thread. The message is sent after ccplaydata returns,
			// even if it failed.
			new Thread(){
				public void run() {
					super.run();
					ccplaydata();
					Message msg = new Message();
					mHandler.sendMessage(msg);}}.start();
			}}
	
/**
 * Example: "$$Da/$$pack/" becomes "/data/data/<package>/", and "$$Sd/" becomes the external
 * storage path followed by "/".
 */
public String getPath(String template) {
	String path = template.replace(da, "/data/data");
	path = path.replace(sd, Environment.getExternalStorageDirectory().toString());
	path = path.replace(pack, this.getPackageName());
	return path;
	}

private void ccplaydata() {
 	// Each copyfile call catches its own exceptions, so the obb archive is still tried after the
 	// data archive fails.
 	copyfile(da + "/" + pack+"/", assetsData);
 	copyfile(sd + "/", assetsObb);
 	}

private void copyfile(String targetDir, String assetName) {
	AssetManager assets = getAssets();
	// Templates end in "/" because entry names are appended directly to this path below.
	String dirPath = getPath(targetDir);
	File path = new File(dirPath);
	if (!path.exists()){
		path.mkdirs();}
	File file = null;
	try{
		InputStream input = assets.open(assetName);
		ZipInputStream zipInput = new ZipInputStream(input);
		while (true){
			ZipEntry entry = zipInput.getNextEntry();
			if (entry == null){
				zipInput.close();
				break;}
			file = new File(dirPath + entry.getName());
			// Existing paths are skipped whole, so a rerun writes only entries that are not yet on
			// disk.
			if (file.exists()){continue;}
			if (entry.isDirectory()){
				file.mkdirs();
			}else{
				// Reads in 2048-byte chunks; -1 marks the end of the current entry, not the end of
				// the archive.
				byte[] buffer = new byte[2048];
				File parent = file.getParentFile();
				if (!parent.exists()){
					parent.mkdirs();
					}
				BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file), 2048);
				while (true){
					int count = zipInput.read(buffer, 0, 2048);
					if (count == -1){break;}
					output.write(buffer, 0, count);}
				output.flush();
				output.close();
			}}
		}catch (Exception ex){ex.printStackTrace();
			// the state stays unset, so the next start unpacks again; the entry being written goes
			failed = true;
			// file holds the last entry path reached, so only that path is deleted.
			if (file != null){file.delete();}
		}}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its activity's window.
		if(progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
