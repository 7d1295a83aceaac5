/* The start command's runner (see README): starts the game under Robolectric from its launcher activity
 * and plays the steps given in the system property "steps", printing the screen after each one.
 * Steps, separated by ';': tap X Y | drag X1 Y1 X2 Y2 | back | wait SECONDS | dialog ok|cancel.
 * Property "splash=tap" taps the splash countdown instead of letting it run out. */
package device;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() throws Exception {
		Phone phone = Phone.launch("tap".equals(System.getProperty("splash")));
		phone.run(2);
		System.out.print(phone.show());
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				phone.back();
				break;
			case "wait":
				phone.run(Float.parseFloat(w[1]));
				break;
			case "dialog":
				phone.dialog("ok".equals(w[1]) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
				break;
			default:
				continue;
			}
			phone.run(1);
			System.out.print("> " + step.trim() + "\n" + phone.show());
		}
	}
}
