/*
 * An Android Service with no work of its own; onBind returns null, refusing every bind.
 */
package com.solrolin.airfight.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BootService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
