/*
 * Footer of the order detail list, showing the shop's address and, when present, the order memo.
 * The view inflates its own layout when it is built, and initData then fills the two text fields.
 */
package com.belnevia.vbuy.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;

/**
 * 订单尾部选项
 */
public class OrderDetailsFootView extends RelativeLayout {

	public TextView orderShopAdd, orderShopWebview;

	/**
	 * Calls onFinishInflate directly so the layout is inflated and the fields bound when the view
	 * is created in code.
	 */
	public OrderDetailsFootView(Context context) {
		super(context);
		onFinishInflate();
	}

	public OrderDetailsFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onFinishInflate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.order_details_foot,this);
		init();
	}

	private void init() {
		orderShopAdd = (TextView) findViewById(R.id.order_list_foot_add);
		orderShopWebview = (TextView) findViewById(R.id.order_list_foot_webview);
	}

	public void initData(TOrder tOrder) {
		orderShopAdd.setText(tOrder.getShop().getDetail().getAddress());
		try {
			if (ManyUtils.isNotEmpty(tOrder.getBase().getMemo())) {
				orderShopWebview.setText(tOrder.getBase().getMemo());
				orderShopWebview.setVisibility(VISIBLE);
			} else {
				// INVISIBLE keeps the memo's space in the layout, unlike GONE.
				orderShopWebview.setVisibility(INVISIBLE);
			}
		} catch (Exception e) {
			// A failure reading the memo is logged, and the memo view keeps its previous state.
			e.printStackTrace();
		}
	}
}
