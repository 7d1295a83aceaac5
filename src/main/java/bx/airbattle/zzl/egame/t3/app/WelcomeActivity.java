/*
 * Inflates the main layout with no parent, shows it as the content, then passes that root to
 * CountDownView.add2Layout to add its view.
 */
package bx.airbattle.zzl.egame.t3.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import bx.airbattle.zzl.egame.R;
import bx.airbattle.zzl.egame.t3.view.CountDownView;

public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.main, null);
		setContentView(root);
		CountDownView.add2Layout(this, root);
	}
}
