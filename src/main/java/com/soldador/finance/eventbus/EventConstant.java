/*
 * Holds string tags that mark event-bus messages.
 */
package com.soldador.finance.eventbus;

public class EventConstant {

	/** 标记 计息产品余额变动 */
	public final static String CHANGE_BALANCE = "001";

}
