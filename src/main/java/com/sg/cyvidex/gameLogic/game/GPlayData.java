/*
 * Holds the player's progress as static fields shared by the whole game: currency, lifetime
 * counters, consumables, stage progress, tutorial flags and part upgrade levels. Other classes
 * change it through small getters, setters and add methods, and GAchieveData reads its counters to
 * decide achievements. write() and read() serialise the saved fields in one fixed order, so a
 * field added to one must be added at the same place in the other.
 */
package com.sg.cyvidex.gameLogic.game;

import com.sg.cyvidex.gameLogic.flyer.plane.Boss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The player's data; everything but boss and curBurstTime is kept in the record. */
public class GPlayData {
	/** true = sound on */
	public static boolean isSilence = true;
	/**
	 * Defaults for a fresh start are three bombs, three shields, three lives, stage 1 and boss 1;
	 * read() overwrites all of them.
	 */
	static int crystal, totalCrystal, score, killNum, bomb = 3, shield = 3, life = 3, rank = 1, bossRank = 1, curPlane;
	static int bombUse, bossWin, passRank;
	/**
	 * One flag per tutorial id, 21 entries, saved and loaded as booleans in index order.
	 */
	static boolean[] teached = new boolean[21];
	/**
	 * Six upgradable parts; the level of index 3 also sets the burst length in getBurstTime().
	 */
	static int[] partLevel = new int[6];
	static Boss boss;
	static float curBurstTime;

	public static int getRank() { return rank; }
	public static void setRank(int r) { rank = r; }
	public static int getBossRank() { return bossRank; }
	public static void setBossRank(int r) { bossRank = r; }
	/** highest stage passed (0 none) */
	public static int getPassRank() { return passRank; }
	/**
	 * Only ever raises the value: setPassRank(2) when passRank is 4 keeps 4.
	 */
	public static void setPassRank(int r) { passRank = Math.max(passRank, r); }
	public static int getBossWin() { return bossWin; }
	public static void addBossWin() { bossWin++; }
	public static int getScore() { return score; }
	public static void addScore(int s) { score += s; }
	public static int getKillNum() { return killNum; }
	public static void addKill() { killNum++; }
	public static int getCrystal() { return crystal; }
	public static int getTotalCrystal() { return totalCrystal; }

	/** positive: gain (also the lifetime total); negative: spend */
	public static void addCrystal(int n) {
		// Spending lowers only the current balance, so totalCrystal counts everything ever earned;
		// e.g. +300 then -100 leaves crystal 200 and totalCrystal 300.
		crystal += n;
		if (n > 0) {
			totalCrystal += n;
		}
	}

	public static int getBomb() { return bomb; }
	public static void setBomb(int n) { bomb = n; }
	public static void addBomb() { bomb++; }
	public static int getShield() { return shield; }
	public static void setShield(int n) { shield = n; }
	public static void addShield() { shield++; }
	public static void reduceShield() { shield--; }
	public static int getLife() { return life; }
	public static void setLife(int n) { life = n; }
	public static void addLife() { life++; }
	public static boolean getIsTeached(int id) { return teached[id]; }
	public static void setIsTeached(int id, boolean b) { teached[id] = b; }
	public static int getCurPlane() { return curPlane; }
	public static void setCurPlane(int p) { curPlane = p; }
	public static int getPartLevel(int part) { return partLevel[part]; }
	public static void setPartLevel(int part, int level) { partLevel[part] = level; }
	public static void addBombUse() { bombUse++; }
	public static int getBombUse() { return bombUse; }
	public static Boss getBoss() { return boss; }
	public static void setBoss(Boss b) { boss = b; }
	public static float getCurBurstTime() { return curBurstTime; }
	public static void setCurBurstTime(float t) { curBurstTime = t; }
	/**
	 * 5 plus the level of part 3, e.g. level 2 gives 7.
	 */
	public static float getBurstTime() { return 5 + partLevel[3]; }

	public static void write(DataOutputStream out) throws IOException {
		// Thirteen ints in this exact order; read() takes them back in the same order.
		for (int v : new int[] { crystal, totalCrystal, score, killNum, bomb, shield, life, rank, bossRank, curPlane,
				bombUse, bossWin, passRank }) {
			out.writeInt(v);
		}
		// Then the sound flag, the 21 tutorial flags and the six part levels follow.
		out.writeBoolean(isSilence);
		for (boolean b : teached) {
			out.writeBoolean(b);
		}
		for (int v : partLevel) {
			out.writeInt(v);
		}
	}

	/**
	 * The array lengths are fixed by the field initialisers, so the stream must have been written
	 * with the same layout.
	 */
	public static void read(DataInputStream in) throws IOException {
		crystal = in.readInt();
		totalCrystal = in.readInt();
		score = in.readInt();
		killNum = in.readInt();
		bomb = in.readInt();
		shield = in.readInt();
		life = in.readInt();
		rank = in.readInt();
		bossRank = in.readInt();
		curPlane = in.readInt();
		bombUse = in.readInt();
		bossWin = in.readInt();
		passRank = in.readInt();
		isSilence = in.readBoolean();
		for (int i = 0; i < teached.length; i++) {
			teached[i] = in.readBoolean();
		}
		for (int i = 0; i < partLevel.length; i++) {
			partLevel[i] = in.readInt();
		}
	}
}
