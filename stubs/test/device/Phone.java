/* Stand-in for the phone's GL thread and touch screen (test class path only). Under Robolectric no GL
 * thread ever gets a surface, so this drives libGDX's renderer by hand: it walks the launch chain
 * StartActivity -> WelcomeActivity -> MainActivity, creates the surface at 720x1280, draws frames with a
 * chosen game time, sends taps, drags and the back key to the GL view (in the game's 480-wide
 * coordinates), and prints what is on screen. Tests and the start command (device.Start) both use it. */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.cyvidex.core.util.GDirectedGame;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GOpenScreen;
import com.solrolin.airfight.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import bx.airbattle.zzl.egame.t3.app.StartActivity;

public class Phone {
	public static final int WIDTH = 720, HEIGHT = 1280;
	public static final float FRAME = 1 / 30f;
	static final float SCALE = WIDTH / 480f;
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == String.class
					? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	AndroidGraphics graphics;
	long downTime;

	/** StartActivity, then the splash (its countdown runs out, or a tap on it), then MainActivity with its
	 * surface and first frame; each step is printed. */
	public static Phone launch(boolean tapCountDown) throws Exception {
		startServer();
		Robolectric.buildActivity(StartActivity.class).setup();
		System.out.println("activity: StartActivity");
		Activity welcome = Robolectric.buildActivity(nextActivity(), nextIntent()).setup().get();
		ViewGroup splash = (ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
		TextView countDown = (TextView) splash.getChildAt(splash.getChildCount() - 1);
		idle(0);
		System.out.println("activity: WelcomeActivity, countdown " + countDown.getText());
		while (!welcome.isFinishing()) {
			if (tapCountDown) {
				countDown.performClick();
				System.out.println("tap on the countdown");
			} else {
				idle(1);
				System.out.println("countdown " + countDown.getText());
			}
		}
		Phone phone = new Phone(Robolectric.buildActivity(nextActivity().asSubclass(MainActivity.class), nextIntent()));
		System.out.println("activity: MainActivity");
		return phone;
	}

	public static Phone launch() throws Exception {
		return launch(false);
	}

	/** Launches and taps the title screen: the menu shows. */
	public static Phone menu() throws Exception {
		return launch().toMenu();
	}

	/** From the start (loading or title screen), a tap on the title: the menu shows. */
	public Phone toMenu() {
		until(GOpenScreen.class);
		run(1);
		tap(240, 600);
		until(GMenu.class);
		run(1);
		return this;
	}

	/** Frames until that screen shows (loading runs on real threads), for at most a minute of game time. */
	public <T extends GScreen> T until(Class<T> screen) {
		for (int i = 0; i < 1800 && !screen.isInstance(screen()); i++) frame();
		if (!screen.isInstance(screen())) throw new AssertionError("no " + screen.getSimpleName() + " but\n" + show());
		return screen.cast(screen());
	}

	/** Pauses, stops and destroys MainActivity (the GL thread answers libGDX's pause), then starts a new one. */
	public Phone restart() throws Exception {
		controller.pause().stop().destroy();
		return new Phone(Robolectric.buildActivity(MainActivity.class));
	}

	/** Finishes MainActivity: libGDX's destroy waits for a frame, which a stand-in GL thread draws. */
	public void finish() throws Exception {
		Thread glThread = new Thread(() -> {
			try {
				Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
				destroy.setAccessible(true);
				while (!destroy.getBoolean(graphics)) Thread.sleep(10);
				graphics.onDrawFrame(GL);
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		glThread.start();
		activity.finish();
		controller.pause();
		glThread.join();
	}

	/** Runs the code and tells whether it called System.exit (which is stopped here). */
	@SuppressWarnings("removal")
	public static boolean exits(Runnable code) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			code.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}

	/** The visible button whose up image is the atlas region of that name, or null. */
	public Button button(String region) {
		for (Actor actor : GStage.getStage().getRoot().getChildren()) {
			Button b = button(actor, region);
			if (b != null) return b;
		}
		return null;
	}

	static Button button(Actor actor, String region) {
		if (!actor.isVisible()) return null;
		if (actor instanceof Button && region.equals(name((Button) actor))) return (Button) actor;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Button b = button(child, region);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** A tap on the centre of the visible button of that region. */
	public void tap(String region) {
		Actor b = button(region);
		if (b == null) throw new AssertionError("no button " + region + " on\n" + show());
		Vector2 p = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
		tap(p.x, p.y);
	}

	static String name(Button b) {
		Drawable up = b.getStyle().up;
		return up instanceof TextureRegionDrawable ? ((AtlasRegion) ((TextureRegionDrawable) up).getRegion()).name : "";
	}

	public static void startServer() throws Exception {
		String port = System.getProperty("sendmsg.port");
		if (port != null) SendMsgServer.start(Integer.parseInt(port));
	}

	public Phone(ActivityController<MainActivity> controller) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		this.controller = controller.setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, new EGLConfig() {
		});
		graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		frame();
	}

	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> nextActivity() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/** Lets the main looper (and its clock) run for the given seconds. */
	public static void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** One frame that lasts dt seconds of game time. */
	public void frame(float dt) {
		try {
			Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			last.setAccessible(true);
			last.setLong(graphics, System.nanoTime() - (long) (dt * 1e9));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		graphics.onDrawFrame(GL);
		idle(dt);
	}

	public void frame() {
		frame(FRAME);
	}

	/** Frames for the given seconds of game time. */
	public void run(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x * SCALE, y * SCALE, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** A tap at (x, y) in the game's coordinates (480 wide, y down). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE) of the newest dialog that is showing. */
	public void dialog(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		frame();
	}

	public GScreen screen() {
		return ((GDirectedGame) Gdx.app.getApplicationListener()).getScreen();
	}

	/** The current screen, the visible labels' text and the buttons, in the game's coordinates. */
	public String show() {
		StringBuilder out = new StringBuilder("screen: " + screen().getClass().getSimpleName() + "\n");
		show(GStage.getStage().getRoot(), out);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog: ").append(shadowOf(dialog).getMessage()).append('\n');
		}
		return out.toString();
	}

	static void show(Actor actor, StringBuilder out) {
		if (!actor.isVisible()) return;
		Vector2 p = actor.localToStageCoordinates(new Vector2());
		if (actor instanceof Label) {
			out.append(String.format("label \"%s\" at (%.0f, %.0f)%n", ((Label) actor).getText(), p.x, p.y));
		} else if (actor instanceof Button) {
			out.append(String.format("button \"%s\" at (%.0f, %.0f) %.0fx%.0f%s%n", name((Button) actor), p.x, p.y, actor.getWidth(),
					actor.getHeight(), ((Button) actor).isChecked() ? " checked" : ""));
			return;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) show(child, out);
		}
	}
}
