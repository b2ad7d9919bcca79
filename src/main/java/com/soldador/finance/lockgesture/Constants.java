/*
 * Integer codes for the three states a gesture-lock point can be in.
 */
package com.soldador.finance.lockgesture;

public class	Constants
{
	// 点的状态：正常状态
	public static final int	POINT_STATE_NORMAL		= 0;

	// 点的状态：选中
	public static final int	POINT_STATE_SELECTED	= 1;

	// 点的状态：错误
	public static final int	POINT_STATE_WRONG		= 2;
}
