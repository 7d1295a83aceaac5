package com.sg.cyvidex.gameLogic.flyer.item;

import com.sg.cyvidex.gameLogic.flyer.base.Flyer;

/** A crystal (type 0) or a power item (1): falls, and flies to the plane once near it. */
public class Item extends Flyer {
	public int type;

	/** false once gone */
	public boolean update(float dt, float x, float y) {
		x -= cx();
		y -= cy();
		float d = (float) Math.sqrt(x * x + y * y);
		if (d < 160) {
			vx = x / d * 400;
			vy = y / d * 400;
		}
		return move(dt);
	}
}
