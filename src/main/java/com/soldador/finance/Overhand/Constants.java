package com.soldador.finance.Overhand;

/**
 * Point states for the gesture lock, compared as plain int values.
 */
public class Constants {
	/** 手势状态 初始状态 */
	public final static int POINT_STATE_NORMAL = 0;
	/** 手势状态 选中状态 */
	public final static int POINT_STATE_SELECTED = 1;
	/** 手势状态 错误状态 */
	public final static int POINT_STATE_WRONG = 2;

}
