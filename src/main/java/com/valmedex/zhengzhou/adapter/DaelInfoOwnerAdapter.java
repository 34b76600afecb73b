/*
 * Reuses the rows of HasDealAdapter unchanged and only adds a one-argument setList.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.DealInfo;

import java.util.List;

/**
 * 成交管理-委托列表，行与已成交列表相同(HasDealAdapter)
 */
public class DaelInfoOwnerAdapter extends HasDealAdapter {

	public DaelInfoOwnerAdapter(Context context, List<DealInfo.DealData> list) {
		super(context, list);
	}

	public void setList(List<DealInfo.DealData> list) {
		// Delegates to the inherited two-argument setList, passing null as the second argument.
		setList(list, null);
	}
}
