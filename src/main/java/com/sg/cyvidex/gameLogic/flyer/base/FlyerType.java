package com.sg.cyvidex.gameLogic.flyer.base;

import com.sg.cyvidex.gameLogic.flyer.bullet.Bullet;
import com.sg.cyvidex.gameLogic.flyer.item.Item;
import com.sg.cyvidex.gameLogic.flyer.plane.EnemyPlane;

/** Pooled flyers: GPool keeps half the size ready, so the size is twice the peak in play. */
public enum FlyerType {
	enemy(EnemyPlane.class, 60), bullet(Bullet.class, 400), item(Item.class, 160);

	final Class type;
	final int max;

	FlyerType(Class type, int max) {
		this.type = type;
		this.max = max;
	}

	public Class getClassType() {
		return type;
	}

	public int getPoolMaxSize() {
		return max;
	}
}
