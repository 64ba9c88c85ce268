/*
 * Turns one order into list rows: a head row, one goods row per order item, then a foot row.
 * getCount works out the row count and stores the last position, and getView uses that stored
 * position to pick the foot, so getView relies on getCount having run for the current order. Head
 * and foot views are built fresh on every call, while goods rows reuse a recycled goods view when
 * one is offered.
 */
package com.belnevia.vbuy.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.scc.api.center.open.ecom.order.TOrderItem;
import com.belnevia.vbuy.order.view.OrderDetailsFootView;
import com.belnevia.vbuy.order.view.OrderDetailsGoodsView;
import com.belnevia.vbuy.order.view.OrderDetailsHeadView;

public class OrderDetailsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Item count plus two, refreshed by each getCount call.
	 */
	private int listSize = 0;
	/**
	 * Position of the foot row; for example 3 items give 5 rows and endPosition 4.
	 */
	private int endPosition = 0;
	private TOrder tOrder;
	/**
	 * Passed to the head view on every bind of row 0.
	 */
	public OrderDetailsHeadView.IUpdateOrderDetails iUpdateOrderDetails;

	public OrderDetailsAdapter(Context context, TOrder tOrder,OrderDetailsHeadView.IUpdateOrderDetails iUpdateOrderDetails) {
		this.mContext = context;
		this.tOrder = tOrder;
		this.iUpdateOrderDetails = iUpdateOrderDetails;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (tOrder != null) {
			// 2表示头尾（非订单详细）
			listSize = tOrder.getOrderItems().size() + 2;
			// 倒数第一条
			endPosition = listSize - 1;
			count = listSize;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (position == 0) {
			// 加载自定模块（headView）
			OrderDetailsHeadView headView = new OrderDetailsHeadView(mContext);
			view = headView;
			// 初始化数据
			headView.initData(tOrder,iUpdateOrderDetails);
		} else if (position == endPosition) {
			// 加载自定模块(footView)
			OrderDetailsFootView footView = new OrderDetailsFootView(mContext);
			view = footView;
			// 初始化数据
			footView.initData(tOrder);
		} else {
			if (convertView == null
					|| !(convertView instanceof OrderDetailsGoodsView)) {
				OrderDetailsGoodsView goodsView = new OrderDetailsGoodsView(
						mContext);
				view = goodsView;
				// Position 1 maps to item 0, so subtracting one skips the head row.
				goodsView.initData(tOrder.getOrderItems().get(position - 1),tOrder);
			} else {
				view = convertView;
				((OrderDetailsGoodsView) convertView).initData(tOrder
						.getOrderItems().get(position - 1),tOrder);
			}
		}
		return view;
	}
}
