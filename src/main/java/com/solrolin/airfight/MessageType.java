/*
 * Numeric codes for the events sent as the type parameter by sendMsg: negative for login and
 * logout, 0 for unknown, 1 to 18 for pay items.
 */
package com.solrolin.airfight;

/**
 * 消息类型的枚举类
 * 
 */
public enum MessageType {
	UNKONW(0), 
	LOGIN(-1), 
	LOGIN_WITHOUT_NOTIFY(-3), 
	LOGOUT(-2), 
	PAY1(1), 
	PAY2(2), 
	PAY3(3), 
	PAY4(4), 
	PAY5(5), 
	PAY6(6), 
	PAY7(7), 
	PAY8(8), 
	PAY9(9), 
	PAY10(10), 
	PAY11(11), 
	PAY12(12), 
	PAY13(13), 
	PAY14(14), 
	PAY15(15),
	PAY16(16),
	PAY17(17),
	PAY18(18);
	

	private int value;

	private MessageType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Linear scan of all constants; an unmatched id such as 19 returns UNKONW.
	 */
	public static MessageType getPayType(int payId) {
		for (MessageType type : MessageType.values()) {
			if (type.value == payId)
				return type;
		}
		return MessageType.UNKONW;
	}
}
