/*
 * Models one date group of transaction records as a parent row in an expandable list, exposing its
 * DealDetail entries as the child rows.
 */
package com.soldador.finance.entity;

import com.soldador.finance.utils.DateFormatUtil;
import com.soldador.finance.xrecyclerview.expandable.Model.ParentListItem;

import java.util.List;

/**
 * 功能描述：{交易记录模型类}
 */
public class Deal implements ParentListItem {

	/** 日期*/
	private String title;

	/** 子模型类 */
	private List<DealDetail> mChildrenList;

	/**
	 * The list must be non-empty, because the title comes from the first detail's date formatted
	 * as year-month-day. The reference is stored rather than copied.
	 */
	public Deal(List<DealDetail> dealDetailList) {
		mChildrenList = dealDetailList;

		// 第一条拿时间
		DealDetail dealDetail = dealDetailList.get(0);
		this.title = DateFormatUtil.date2String(dealDetail.getDate(), "yyyy-MM-dd");
	}

	/**
	 * 获取日期标题
	 * 
	 * @return 日期标题
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * 获取子列表项目
	 * 
	 * @return 子列表
	 */
	@Override
	public List<DealDetail> getChildItemList() {
		return mChildrenList;
	}

	/**
	 * 是否初始展开子列表
	 *
	 * @return 子列表是否显示
	 */
	@Override
	public boolean isInitiallyExpanded() {
		// Each date group starts collapsed.
		return false;
	}
}
