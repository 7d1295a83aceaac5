/*
 * Keeps one record per achievement, indexed like the parallel NAMES, INFOS and AWARDS arrays, each
 * holding whether it is completed and whether its reward has been claimed. check() reads progress
 * counters from GPlayData and calls complete() for each met condition, which flags the entry and
 * shows the popup through GUITools. addAward() later pays the reward into GPlayData. write() and
 * read() store the two flags per entry in array order, so both sides must see the same number of
 * entries.
 */
package com.sg.cyvidex.gameLogic.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GAchieveData {
	static final String[] NAMES = { "百战精英", "财源滚滚", "高分达人", "初露锋芒", "Boss克星", "爆破专家", "救世英雄", "不死之身",
			"魔装降临" };
	static final String[] INFOS = { "累计击落敌机100架", "累计获得宝石5000个", "累计得分达到50000", "通过第一关", "赢得一次Boss挑战",
			"累计使用机甲风暴10次", "通过第五关", "购买一次复活", "拥有魔装机神" };
	/** crystals; -1 one bomb, -2 one shield */
	static final int[] AWARDS = { 500, -2, 1000, -1, 2000, -1, 5000, -2, 3000 };
	/**
	 * Filled eagerly in the static block, so getData(i) never returns null for i from 0 to
	 * NAMES.length - 1; an index outside that range throws.
	 */
	static final GAchieveData[] datas = new GAchieveData[NAMES.length];
	static {
		for (int i = 0; i < datas.length; i++) {
			datas[i] = new GAchieveData(i);
		}
	}
	final int id;
	boolean completed, award;

	GAchieveData(int id) {
		this.id = id;
	}

	public static GAchieveData getData(int i) {
		return datas[i];
	}

	public String getName() {
		return NAMES[id];
	}

	public String getInfo() {
		return INFOS[id];
	}

	public String getAwardInfo() {
		int a = AWARDS[id];
		// A positive award shows the crystal label followed by the count, e.g. 500 gives the
		// crystal text plus "500"; -1 shows the bomb text, and any other non-positive value shows
		// the shield text.
		return a > 0 ? GStrRes.crystal.get() + a : (a == -1 ? GStrRes.bomb1 : GStrRes.shield1).get();
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isAward() {
		return award;
	}

	public void addAward() {
		// Only a completed, unclaimed entry pays out, so a second call gives nothing.
		if (!completed || award) {
			return;
		}
		award = true;
		int a = AWARDS[id];
		if (a > 0) {
			GPlayData.addCrystal(a);
		} else if (a == -1) {
			GPlayData.addBomb();
		} else {
			GPlayData.addShield();
		}
	}

	/** Marks achievement i completed and shows the popup, once. */
	public static void complete(int i) {
		if (!datas[i].completed) {
			datas[i].completed = true;
			GUITools.showAch(datas[i].getName());
		}
	}

	/** Completes every achievement (0..6) whose condition now holds. */
	public static void check() {
		// Seven conditions for ids 0 to 6, in id order; ids 7 and 8 are not reached by this loop.
		// The stage condition also holds when the current rank has moved past 1.
		boolean[] c = { GPlayData.getKillNum() >= 100, GPlayData.getTotalCrystal() >= 5000, GPlayData.getScore() >= 50000,
				GPlayData.getPassRank() >= 1 || GPlayData.getRank() > 1, GPlayData.getBossWin() > 0,
				GPlayData.getBombUse() >= 10, GPlayData.getPassRank() >= 5 };
		for (int i = 0; i < c.length; i++) {
			if (c[i]) {
				complete(i);
			}
		}
	}

	public static int getAwardCount() {
		int n = 0;
		for (GAchieveData d : datas) {
			// Counts rewards still waiting to be claimed: completed but not yet awarded.
			if (d.completed && !d.award) {
				n++;
			}
		}
		return n;
	}

	public static int getCompletedCount() {
		int n = 0;
		for (GAchieveData d : datas) {
			if (d.completed) {
				n++;
			}
		}
		return n;
	}

	public static int getDataLength() {
		return datas.length;
	}

	public static void write(DataOutputStream out) throws IOException {
		// Two booleans per entry in id order; read() must consume exactly this layout.
		for (GAchieveData d : datas) {
			out.writeBoolean(d.completed);
			out.writeBoolean(d.award);
		}
	}

	public static void read(DataInputStream in) throws IOException {
		for (GAchieveData d : datas) {
			d.completed = in.readBoolean();
			d.award = in.readBoolean();
		}
	}
}
