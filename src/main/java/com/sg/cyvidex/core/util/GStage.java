/*
 * Owns the single stage, its batch and the three layer groups, and drives each frame:
 * GDirectedGame runs the named update services, then render clears the screen, acts and draws the
 * stage, and draws optional borders on top. init must run before render or resize.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.LinkedHashMap;

public class GStage {
	private static Stage stage;
	private static SpriteBatch batch;
	private static StageBorder border;
	private static float width, height, offX, offY;
	private static final LinkedHashMap<String, GUpdateService> services = new LinkedHashMap<String, GUpdateService>();

	public interface GUpdateService {
		boolean update(float dt);
	}

	public interface StageBorder {
		void drawVerticalBorder(SpriteBatch batch, float height, float x);

		void drawHorizontalBorder(SpriteBatch batch, float width, float y);
	}

	public static void init(float w, float h, float x, float y, StageBorder b) {
		width = w;
		height = h;
		offX = x;
		offY = y;
		border = b;
		OrthographicCamera cam = new OrthographicCamera();
		// y points down and the world is w by h units; the StretchViewport stretches that to any
		// window.
		cam.setToOrtho(true, w, h);
		stage = new Stage(new StretchViewport(w, h, cam), batch = new SpriteBatch());
		for (GLayer l : GLayer.values())
			stage.addActor(l.getGroup());
		// Key releases go to GDevice, which may take Back and Menu.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				return GDevice.keyUp(keycode);
			}
		});
		Gdx.input.setInputProcessor(stage);
	}

	public static Stage getStage() {
		return stage;
	}

	public static void addToLayer(GLayer l, Actor a) {
		l.getGroup().addActor(a);
	}

	public static void removeActor(GLayer l, Actor a) {
		l.getGroup().removeActor(a);
	}

	public static void clearLayer(GLayer l) {
		l.getGroup().clearChildren();
	}

	/**
	 * An existing name is replaced in place and keeps its turn.
	 */
	public static void registerUpdateService(String name, GUpdateService s) {
		services.put(name, s);
	}

	public static void runUpdateServices(float dt) {
		// Keys are copied first so services can be removed during the loop; a service returning
		// true is done and dropped.
		for (String k : services.keySet().toArray(new String[0]))
			if (services.get(k).update(dt))
				services.remove(k);
	}

	public static void render(float dt) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(dt);
		stage.draw();
		if (border != null) {
			// Borders use the stage camera and draw after the stage: the vertical one at x offX,
			// the horizontal one at y offY.
			batch.setProjectionMatrix(stage.getCamera().combined);
			batch.begin();
			border.drawVerticalBorder(batch, height, offX);
			border.drawHorizontalBorder(batch, width, offY);
			batch.end();
		}
	}

	public static void resize(int w, int h) {
		stage.getViewport().update(w, h, true);
	}
}
