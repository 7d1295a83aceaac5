package com.sg.cyvidex.gameLogic.flyer.bullet;

import com.sg.cyvidex.gameLogic.flyer.base.Flyer;

/** A shot of the player (power = damage) or of an enemy. */
public class Bullet extends Flyer {
	public boolean enemy;
	public int power;
}
