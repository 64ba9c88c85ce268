/*
 * One goods row of the order detail list: product name, subtotal, quantity with unit, and the
 * recipient's address, name and phone from the order's delivery. Building the view inflates the
 * layout and binds the child views; initData then fills them and sets click handlers that open the
 * product's detail screen or its comment screen. The adapter calls initData again on recycled
 * rows, so each call replaces the earlier text and listeners.
 */
package com.belnevia.vbuy.order.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.scc.api.center.open.ecom.order.TOrderDelivery;
import com.belnevia.scc.api.center.open.ecom.order.TOrderItem;
import com.belnevia.vbuy.goods.GoodsCommentActivity;
import com.belnevia.vbuy.goods.GoodsDetailsActivity;
import com.belnevia.vbuy.utils.VbuyContants;
import com.belnevia.vbuy.utils.VbuyUtils;

public class OrderDetailsGoodsView extends RelativeLayout {

	public TextView orderGoodsName, orderGoodsPrice, orderGoodsCount,
			orderGoodsAddress, orderGoodsPerson;
	public RelativeLayout orderLayout;
	private TOrderItem tOrderItem;
	/**
	 * Read from the order on each initData, so every goods row of one order shows the same
	 * recipient.
	 */
	private TOrderDelivery tOrderDelivery;
	public Button toCommendBtn;

	public OrderDetailsGoodsView(Context context) {
		super(context);
		onFinishInflate();
	}

	public OrderDetailsGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onFinishInflate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(
				R.layout.order_details_goods_content, this);
		init();
	}

	private void init() {
		orderGoodsName = (TextView) findViewById(R.id.order_list_foot_goods_name);
		orderGoodsPrice = (TextView) findViewById(R.id.order_list_foot_goods_price);
		orderGoodsCount = (TextView) findViewById(R.id.order_list_foot_goods_count);
		orderGoodsAddress = (TextView) findViewById(R.id.order_list_foot_goods_add);
		orderGoodsPerson = (TextView) findViewById(R.id.order_list_foot_goods_username);
		orderLayout = (RelativeLayout) findViewById(R.id.order_list_goods_layout);
		toCommendBtn = (Button) findViewById(R.id.order_list_goods_commend);
	}

	/**
	 * The listeners capture the final tOrderItem parameter, so a tap acts on the item from the
	 * latest bind.
	 */
	public void initData(final TOrderItem tOrderItem, TOrder tOrder) {
		this.tOrderItem = tOrderItem;
		this.tOrderDelivery = tOrder.getDelivery();
		// goods name
		orderGoodsName.setText(tOrderItem.getProduct().getBase().getName());
		// price
		orderGoodsPrice.setText(Html.fromHtml(getResources().getString(
				R.string.order_list_foot_goodsprice,
				VbuyUtils.getNumFormat(tOrderItem.getSubTotal().doubleValue()))));
		// count
		orderGoodsCount.setText(Html.fromHtml(getResources().getString(
				R.string.order_list_foot_goodscount,
				String.valueOf(tOrderItem.getQuantity()), tOrderItem
						.getProduct().getBase().getUnit())));
		orderGoodsAddress.setText(tOrderDelivery.getRecipientAddress());
		// Name and phone share one line, separated by five spaces.
		orderGoodsPerson.setText(tOrderDelivery.getRecipientName()+"     "+tOrderDelivery.getRecipientTel());

		// set underline
		orderGoodsName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		orderLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Both screens get the product's id, under GOODS_ID here and under PRODUCT_ID for
				// the comment screen.
				intent.putExtra(VbuyContants.getInstance().GOODS_ID,
						tOrderItem.getProduct().getId());
				intent.setClass(getContext(), GoodsDetailsActivity.class);
				getContext().startActivity(intent);
			}
		});

		toCommendBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra(VbuyContants.getInstance().PRODUCT_ID,
						tOrderItem.getProduct().getId());
				intent.setClass(getContext(), GoodsCommentActivity.class);
				getContext().startActivity(intent);
			}
		});

		// The comment button shows for refunded, completed and aborted orders and hides while
		// payment, delivery or shipping is pending; for any other status it keeps whatever
		// visibility the view last had.
		switch (tOrder.getBase().getStatus()) {
		case REFUND:
		case COMPLETED:
		case ABORT:
			toCommendBtn.setVisibility(View.VISIBLE);
			break;
		case WAITING_FOR_PAYMENT:
		case WAITING_FOR_DELIVERY:
		case PAID_FOR_DELIVERY:
		case SHIPPED:
			toCommendBtn.setVisibility(View.GONE);
			break;
		}
	}
}
