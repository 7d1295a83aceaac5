/*
 * Holds the game's display strings as enum constants, each starting with a built-in Chinese text
 * that loadStrRes can overwrite from a script file chosen by Decode. Callers read the current text
 * with get(), and because set changes the shared constant, one load updates that text everywhere
 * it is read afterwards.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.cyvidex.core.util.GRes;
import com.sg.cyvidex.core.util.GTools;

import java.io.BufferedReader;
import java.io.IOException;

public enum GStrRes {
	/**通用字符串**/
	get("获得"),
	/**cg**/
	cg1("公元3014年，"),
	cg2("“审判日”2点14分,"),
	cg3(" 外星人邪恶的魔爪终于伸向蔚蓝地球...."),
	cg4("“审判日”3：17分，"),
	cg5(" 地球联盟开始迎击外星科技的挑战 ，"),
	cg6(" 魔装机神马上组装完毕，"),
	cg7(" 是末日还是胜利...."),
	cg8("“审判日”最终还是没到来。。。"),
	cg9("魔装机神粉碎了敌人的核心星球。"),
	cg10("公元3015年，这是人类史上最伟大的胜利。"),
	cg11("所有人都等待着英雄们的凯旋归来。。。"),
	/**teach**/
	teach1("雷电二号已研发成功！"),
	teach2("“战机强化”开启！"),
	teach3("你好，我是助手丽娜。"),
	teach4("魔神机甲是由三部分组成。"),
	teach5("目前只研发出雷电一号,"),
	teach6("请立刻前往战场，"),
	teach7("为联盟争取研发时间。"),
	teach8("恭喜你，魔装机神成功开启！"),
	teach9("“Boss挑战”开启！"),
	teach10("战机的中心是支持飞机的动力源,"),
	teach11("只要不被击中就可以继续战斗！"),
	teach12("点击左下图标，释放机甲风暴"),
	teach13("点击右下图标，释放量子护盾。"),
	teach14("恭喜你通过一关，别高兴的太早，"),
	teach15("这仅仅是个开始。"),
	teach16("不停地吃道具就可以发动战"),
	teach17("机的魔装机甲！"),
	teach18("强化自己的战机，使其变得更为"),
	teach19("强力！"),
	teach20("强化战机，使自己的"),
	teach21("飞机更给力！"),
	/**lock**/
	locked("暂未开启！"),
	shield1("量子护盾X1"),
	bomb1("机甲风暴X1"),
	life1("生命X1"),
	crystal("宝石X"),
	gift1("恭喜你获得宝石"),
	gift2("恭喜你获得新手礼包，"),
	gift3("量子护盾X1，机甲风暴X1"),
	gift4("恭喜你获得豪华礼包！"),
	gift5("恭喜你获得"),
	rank1("第一关后开启"),
	rank2("第二关后开启"),
	rank3("第三关后开启"),
	rank5("第五关后开启"),
	getShield1("获得量子护盾X1"),
	help("拖动战机:控制战机上下左右移动;\n点击左下核弹图标:召唤自爆炸弹\n机甲编队;\n点击右下护盾图标:使用护盾，将\n屏幕中的敌机子弹转化成资源；\n点击右上暂停图标:暂停游戏\n进入系统选择菜单。"),//help
	/**about**/
	about(""),
	;
	/**
	 * Mutable text for this constant, shared by every caller.
	 */
	String value;
	
	GStrRes(String value) {
		this.value = value;
	}
	
	void set(String value) {
		this.value = value;
	}
	
	public String get() {
		return value;
	}
	
	/**
	 * The constant's name becomes the file name, so gbk loads "gbk.txt".
	 */
	public enum Decode {
		gbk,
		big5;
	}
	
	public static void saveToGbk() {
		
		
	}
	
	public static void loadStrRes(Decode decode) {
		FileHandle file = GRes.openFileHandle(GRes.getScriptPath(decode.toString() + ".txt"));
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(file.reader(), 512);
			String line = null;
			// Each line is read as key=text, and lines that split into fewer than two parts are
			// skipped. The key must match a constant name exactly, or valueOf throws
			// IllegalArgumentException, which this method does not catch.
			while((line = reader.readLine()) != null) {
				String[] strings = GTools.splitString(line, "=");
				if (strings.length >= 2) {
					GStrRes.valueOf(strings[0]).set(strings[1].replace("\\n", "\n")); // 执行换行，修改为换行效果
				}
			}
		} catch (IOException e) {
			// Read failures become an unchecked exception that names the encoding.
			throw new GdxRuntimeException("Error loading loadStrRes: " + decode, e);
		} finally {
			// Runs on success and on failure; reader may still be null if file.reader() threw.
			StreamUtils.closeQuietly(reader);
		}
	}
	
}
