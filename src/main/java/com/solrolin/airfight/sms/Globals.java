/*
 * Holds shared string constants: an SMS send action name, its extra key and a service name.
 */
package com.solrolin.airfight.sms;

/**
 * 全局参数管理器：仅用于存储全局过程中要使用的相关常量
 */
public interface Globals {

	public static final String ACTION_SEND_SMS = "ACTION_SEND_SMS";
	public static final String EXTRA_SMS_DATA = "EXTRA_SMS_DATA";
	public static final String IMICHAT_SERVICE = "com.solrolin.airfight.sms.IMICHAT";
}
