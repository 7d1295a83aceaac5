package com.sg.cyvidex.core.util;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;
import com.sg.cyvidex.gameLogic.scene.PayTip;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GMessage {

	public static final boolean GAME_STAGE_NEED_ACTIVE = false;

	public static final byte EVALUATE_SCREEN = 1;
	public static final byte BOSS_START_SCREEN = 2;
	public static final byte RANK_START_SCREEN = 3;
	public static final byte MAGIC_SCREEN = 0;

	public static final int SEED_ST_FAIL = 0;
	public static final int SEED_ST_SUCCESS = 1;
	public static final int SEED_ST_EMPTY = -1;
	static
	{
	    GStage.registerUpdateService("messageUpdate", new GStage.GUpdateService() {
			public boolean update(float dt) {
				switch ( sendST ) {
				case SEED_ST_SUCCESS:
					sendSuccess();
					break;
				case SEED_ST_FAIL:
					sendFail();
					break;
				}
				
				sendST = -1;
				return false;
			}
		});
	}
	
	public static int sendST = -1;
	public static int buyID;

	private static int cost;
	public static int getCost() {
		return cost;
	}
	private static int payIndex;
	public static final String[] BUY_INFO = {
		"",
		"新手发福利了，必杀10个，护盾10个，祝你驰骋战场。",
		"", 
		"",
		"获得性能更强外形更酷战机，开启乐趣无限的BOSS模式，更赠送必杀*3，量子护盾*3，宝石*2000。",
		"", 
		"同时拥有十枚必杀技，十次绝处逢生，给予BOSS致命一击。", 
		"同时拥有十套金钟罩，十次神功护体，防御敌机突袭。", 
		"死了还要爱，购买生命4次。",
		"多多益善，宝石10000个。",
		"还等待什么，购买宝石转换，升至满级。",
		"不必犹豫，增加僚机个数，小伙伴们永远在一起。",
		"好马配好鞍，好机配好炮，购买粒子光炮，增加威力。",
		"延长暴走时间，小伙伴们走起。",
		"量子护盾，升至满级以增加护盾个数。",
		"必杀攻击，增加必杀持续时间。",
		"谁说没有一劳永逸，限时抢购超值大礼包，附送宝石80000个，必杀技8枚，护盾8枚，生命3次，买到即赚到。",
		"多劳多得，限定超值礼包20000宝石，快去创造奇迹吧。",
		"辛苦啦，20000宝石送上，休整后再返回战场哦！"
	};
	public static final String[] BUY_NAME = {
		"",
		"福利礼包",
		"宝石宝箱",
		"魔神机甲",
		"正版激活",
		"魔神机甲2",
		"必杀",
		"护盾",
		"原地复活",
		"宝石",
		"宝石转换",
		"僚机威力",
		"粒子光炮",
		"暴走攻击",
		"量子护盾",
		"必杀攻击",
		"超值礼包",
		"战场红利",
		"幸运礼包",
	};
	public static final String[] BUY_ICON = {
		"",
		"fuli",
		"freebaoxiang",
		"moshen",
		"zhenpanjihuo",
		"moshen",
		"bisha",
		"hudun",
		"yuandifuhuo",
		"baoshi",
		"zhanchangzhuanhuan",
		"liaojiweili",
		"liziguangpao",
		"baozougongji",
		"liangzihudun",
		"bishagongji",
		"chaozhi",
		"zhanchang",
		"xingyun"
	};
	
	private static final String PAY_CODE_1 = "YOUR_PAY_CODE_1";
    private static final String PAY_CODE_2 = "YOUR_PAY_CODE_2";
    private static final String PAY_CODE_3 = "YOUR_PAY_CODE_3";
    private static final String PAY_CODE_4 = "YOUR_PAY_CODE_4";
    private static final String PAY_CODE_6 = "YOUR_PAY_CODE_6";
    private static final String PAY_CODE_8 = "YOUR_PAY_CODE_8";
    private static final String PAY_CODE_001 = "YOUR_PAY_CODE_001";
    public static final String[] PAY_CODE = {
    	"",
    	PAY_CODE_2, 
    	PAY_CODE_2,
    	PAY_CODE_2,
    	PAY_CODE_4,
    	PAY_CODE_2,
    	PAY_CODE_1,
    	PAY_CODE_1,
    	PAY_CODE_1, 
    	PAY_CODE_1, 
    	PAY_CODE_1, 
    	PAY_CODE_1, 
    	PAY_CODE_2, 
    	PAY_CODE_3,
    	PAY_CODE_4, 
    	PAY_CODE_6, 
    	PAY_CODE_001, 
    	PAY_CODE_2, 
    	PAY_CODE_2,
    };
	public static final String[] BUY_PRICE_CHS = {
		"","2", "2", "2", "4","2", "1", "1", "1", "1", "1", "1", "2", "3", "4", "6", "8","2", "2"};
	
	public static final boolean[] BUY_REPEAT;
	static
	{
		BUY_REPEAT = new boolean[BUY_INFO.length];
		BUY_REPEAT[1] = true;
		BUY_REPEAT[2] = true;
		BUY_REPEAT[6] = true;
		BUY_REPEAT[7] = true;
		BUY_REPEAT[8] = true;
		BUY_REPEAT[9] = true;
		BUY_REPEAT[16] = true;		
		BUY_REPEAT[17] = true;
		BUY_REPEAT[18] = true;
	}
	public static boolean enablePay = true;
	public static final String[] CHARGE_POINT = {
		"",
		"001",
		"002",
		"003",
		"004",
		"005",
		"006",
		"007",
		"008",
		"009",
		"010",
		"011",
		"012",
		"013",
		"014",
		"015",
		"016",
		"017",
		"018",
	};
	public static boolean showBuyFail = false;

	public interface AndroidMessage {
		abstract void send();
	}
	
	// message開始
	public static final int WELFARE_GIFT = 1;
	public static final int GEM_GIF = 2;
	public static final int MAGICPLANE = 3;   // 魔神、魔破
	public static final int GAME_UNLOCK = 4;    // 解锁游戏
	public static final int MAGICPLANE_2 = 5; // 魔破
	public static final int GET_BOMB = 6;
	public static final int GET_SHIERD = 7;
	public static final int GET_REBORN = 8;
	public static final int GEM = 9;

	/*
	 * ////////// 僚机强化 ///////////
	 */
	public static final int UPDATE_GEM = 10;
	public static final int UPDATE_POWER = 11;
	public static final int UPDATE_SHELL = 12;
	public static final int UPDATE_CRAZY_ATTACK = 13;
	public static final int UPDATE_SHEILD = 14;
	public static final int UPDATE_KILL_ATTACK = 15;
	/* ////////// 僚机强化END ///////// */

	public static final int SUPER_GIFT = 16;
	public static final int BATTLE_GIFT = 17;
	public static final int LUCK_GIFT = 18;

	// ///////message結束

	public final static boolean[] isBuyed = new boolean[BUY_INFO.length];
	public static boolean isShowPayCg = true;
	public static int[] isGetItems = new int[15];


	public final static boolean STAGE1_DAYGIFT = false; // 关卡一是否有每日礼包
	public static final boolean LUCK_GIFT_AFTER_DAYGIFT = true;
	public static PayTip.PayHandler payHandler;
	public static boolean isShowPay = false;

	public static void send(PayTip.PayHandler payHandler,int index){
		GStage.addToLayer(GLayer.ui, new PayTip(payHandler,index));
	}
	
	public static void send(int index) {
		payIndex = index;
		if (isBuyed[payIndex]&&!BUY_REPEAT[index]) {
			sendSuccess();
		} else {
			GMain.dialog.sendMessage( index );
		}
	}

	public static void success() {
		sendST = SEED_ST_SUCCESS;
	}

	public static void fail() {
		sendST = SEED_ST_FAIL;
	}

	public static void sendSuccess() {
		String msg = "";
		GMain.dialog.getEventCount( BUY_NAME[payIndex] );
		cost += 2;
		switch (payIndex) {
		case GEM_GIF: // 宝石宝箱
			msg = " 获得宝石X20000";
			GPlayData.addCrystal(20000);
			break;

		case GET_BOMB: // 必杀
			GPlayData.setBomb(GPlayData.getBomb() + 10);
			msg = "获得机甲风暴X10！";
			break;

		case GET_SHIERD: // 护盾
			GPlayData.setShield(GPlayData.getShield() + 10);
			msg = "获得量子护盾X10！";
			break;

		case GET_REBORN: // 复活
			msg = "成功获得生命X4";
			GPlayData.setLife(4);
			GPlayUI.drawPlaneLives();
			GScene.getUserPlane().reborn();
			GScene.getUserPlane().resetShield(); // 回复护盾
			GAchieveData.complete(7);
			GPlayUI.gShapeMask.setVisible(false); // 复活，去掉暂停防误点
			GSound.playMusic();		
			GPlayUI.isFirstReborn = 1;
			break;

		case GEM: // 宝石
			msg = "获得宝石X10000";
			GPlayData.addCrystal(10000);
			break;

		case WELFARE_GIFT: // 礼包
			GPlayData.setBomb(GPlayData.getBomb() + 10);
			GPlayData.setShield(GPlayData.getShield() + 10);
			msg = "获得必杀技10枚，护盾10枚！";
			break;

		case BATTLE_GIFT: // 战场红利
		case LUCK_GIFT: // 抽奖 20000宝石
			msg = "获得宝石X20000";
			GPlayData.addCrystal(20000);
			break;
			
		case SUPER_GIFT: // 超值
			msg = "获得宝石80000个，必杀技8枚，护盾8枚，生命3次";
			GPlayData.addCrystal(80000);
			GPlayData.setBomb(GPlayData.getBomb() + 8);
			GPlayData.setShield(GPlayData.getShield() + 8);
			GPlayData.setLife(GPlayData.getLife() + 3);
			break;

		case MAGICPLANE_2: // 魔破
			msg = "成功获得魔装机神！";
			GUITools.drawTishi("恭喜您，\n成功获得魔装机神!", (byte) 1);
			isBuyed[payIndex] = true;
			GMagicalPlane.isLocked[3] = false;
			GAchieveData.complete(8);
			break;

		case UPDATE_GEM: //////////////// 僚机强化 /////////////////////
		case UPDATE_POWER:
		case UPDATE_SHELL:
		case UPDATE_CRAZY_ATTACK:
		case UPDATE_SHEILD:
		case UPDATE_KILL_ATTACK:
			msg = "强化成功!";
			GStrengthenPlane.me.drawLevelMax(GStrengthenPlane.partId);
			break;

		case GAME_UNLOCK:
			cost += 2;
			if(GMain.screenId == 5){
				GEvaluation.isRank = false;
			}
			isBuyed[payIndex] = true;
			// 解锁奖励
			GPlayData.setBomb( GPlayData.getBomb( ) + 3 );
			GPlayData.setShield( GPlayData.getShield( ) + 3 );
			GPlayData.addCrystal( 2000 );
			msg = "激活成功！获得宝石2000个，必杀技3枚，护盾3枚！";
			getOpenRankSuccess();
			break;

		case MAGICPLANE: //////////////////////////////////////////////
			msg = "成功获得魔装机神！";
			isBuyed[payIndex] = true;
			GMagicalPlane.isLocked[3] = false;
			GAchieveData.complete(8);
			break;

		default:
			break;
		}
		
		GUITools.drawToast(msg);
		GRecord.writeRecord(0, null);

		if ( payHandler != null )
			payHandler.ok();
	}

	public static void sendFail() {
		String msg = null;
		switch ( payIndex ) {
		case GAME_UNLOCK:
			msg = "关卡开通失败！";
			GUITools.drawTishi(msg, (byte) 2);
			break;

		case GET_REBORN: {
			msg = "挑战关卡失败！";
			GUITools.drawTishi(msg, (byte) 3);
		}
			break;

		default:
			if ( showBuyFail )
				GUITools.drawToast("购买失败！");
			break;
		}
		if ( payHandler != null )
			payHandler.cancel();
	}

	public static void getOpenRankSuccess() {
		switch (GMain.screenId) {
		case 5:
			GEvaluation.isRank = false;
			GMagicalPlane.me.setScreen(GMain.evaluationScreen());
			break;

		default:
			break;
		}
	}

	public static void getOpenRankFailure() {
		switch (GMain.screenId) {
		case 3:
			GEvaluation.isRank = false;
			break;

		case 5:
			GEvaluation.isRank = false;
			GMagicalPlane.me.setScreen(GMain.evaluationScreen());
			break;

		case 8:
			GEvaluation.me.setScreen(GMain.menuScreen());
			break;

		default:
			break;
		}
	}

	public static void writeMessageData(DataOutputStream dos) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			dos.writeBoolean(isBuyed[i]);
		}
		dos.writeShort(cost);
	}

	public static void readMessageData(DataInputStream dis) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = dis.readBoolean();
		}
		cost = dis.readShort();
		isBuyed[ GAME_UNLOCK ] = true;
	}

	public static boolean isBuyed( int id )
	{
		if ( id == GMessage.GAME_UNLOCK )
			isBuyed[ id ] = true;
		return isBuyed[id];
	}
}
