package com.sg.cyvidex.gameLogic.flyer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.sg.cyvidex.GMain;

/** A region drawn at its bounds, moving by (vx, vy) px/s; pooled ones leave the stage on free. */
public class Flyer extends Actor implements Pool.Poolable {
	public TextureRegion region;
	public float vx, vy, time;
	public int hp;

	public Flyer() {
		setTouchable(Touchable.disabled);
	}

	public int getHp() {
		return hp;
	}

	/** Shows r centred on (x, y). */
	public void init(TextureRegion r, float x, float y) {
		region = r;
		setSize(r.getRegionWidth(), r.getRegionHeight());
		setCenter(x, y);
		time = 0;
		getColor().a = 1;
	}

	public void setCenter(float x, float y) {
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	public float cx() {
		return getX() + getWidth() / 2;
	}

	public float cy() {
		return getY() + getHeight() / 2;
	}

	/** false once off the screen */
	public boolean move(float dt) {
		time += dt;
		moveBy(vx * dt, vy * dt);
		return getY() < GMain.screenHeight && getY() > -getHeight() - 300 && getRight() > 0 && getX() < GMain.GAME_WIDTH;
	}

	/** (x, y) within r of the bounds */
	public boolean hit(float x, float y, float r) {
		return Math.abs(x - cx()) < getWidth() / 2 + r && Math.abs(y - cy()) < getHeight() / 2 + r;
	}

	@Override
	public void draw(Batch b, float a) {
		Color c = getColor();
		b.setColor(c.r, c.g, c.b, c.a * a);
		b.draw(region, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void reset() {
		remove();
	}
}
