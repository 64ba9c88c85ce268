/*
 * Fills the header of an order's details screen: the order number, creation and delivery times,
 * delivery fee and total, plus one status button whose text, background and action depend on the
 * order status. The layout is inflated and the child views are found in onFinishInflate, so
 * initData works only after that has run. initData keeps the order and a callback. For orders
 * still waiting for payment or delivery, the button opens a dialog of three cancel reasons, and
 * choosing one posts a cancel request with the order id and that reason. A zero error number in
 * the reply makes the view call the callback so the host can reload the order.
 */
package com.belnevia.vbuy.order.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.Time;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.scc.api.center.open.ecom.order.TOrderStatus;
import com.belnevia.vbuy.buy.dialog.CommonDialog;
import com.belnevia.vbuy.utils.VbuyUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class OrderDetailsHeadView extends RelativeLayout {
	public TextView orderDetailsNo;
	public TextView orderDetailsTime;
	public TextView orderDetailsAmount;
	public TextView orderDetailsTicket;
	public TextView orderDetailsPrice;
	public Button orderDetailsStatus;
	public TextView orderDetailsHint;
	/**
	 * 配送时间
	 */
	public TextView orderDeliveryTime;
	/**
	 * Set only by initData; cancleOrder reads its id, so a cancel request needs initData to have
	 * run first.
	 */
	private TOrder tOrder;
	/**
	 * Replaced on every tap of the cancel button; the dialog's listeners dismiss whichever dialog
	 * this field holds.
	 */
	private CommonDialog commonDialog;
	/**
	 * The index order ties the dialog buttons to reasons: button1 to 0, button2 to 1 and button3
	 * to 2, both for the label shown and for the memo sent.
	 */
	private String[] cancelOrderReasonArr = new String[] { "不想买了", "信息填写错误，重新下单", "其它原因" };
	/**
	 * Called after the server confirms a cancel, so the host can refetch and redraw the order.
	 */
	public IUpdateOrderDetails iUpdateOrderDetails;

	public interface IUpdateOrderDetails {
		public void updateOrderDetails();
	}

	public OrderDetailsHeadView(Context context) {
		super(context);
		// Built in code, the view gets no onFinishInflate from an inflater, so this constructor
		// calls it itself and the layout is inflated and the child views are found.
		onFinishInflate();
	}

	/**
	 * Used when the view comes from XML; the inflater then calls onFinishInflate itself once
	 * inflation is done.
	 */
	public OrderDetailsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflating with this as the root adds the layout's children to this RelativeLayout, which
		// lets init find them by id.
		LayoutInflater.from(getContext()).inflate(
				R.layout.vbuy_order_details_head_view, this);
		init();
	}

	/**
	 * 初始化View
	 */
	private void init() {
		orderDetailsNo = (TextView) findViewById(R.id.orderDetailsNo);
		orderDetailsTime = (TextView) findViewById(R.id.orderDetailsTime);
		orderDetailsAmount = (TextView) findViewById(R.id.orderDetailsAmount);
		orderDetailsTicket = (TextView) findViewById(R.id.orderDetailsTicket);
		orderDetailsPrice = (TextView) findViewById(R.id.orderDetailsPrice);
		orderDetailsStatus = (Button) findViewById(R.id.orderDetailsStatus);
		orderDetailsHint = (TextView) findViewById(R.id.orderDetailsHint);
		orderDeliveryTime = (TextView) findViewById(R.id.orderDeliveryTime);
	}

	/**
	 * 初始化数据
	 */
	public void initData(TOrder t, IUpdateOrderDetails iUpdateOrderDetails) {
		this.iUpdateOrderDetails = iUpdateOrderDetails;
		this.tOrder = t;
		orderDetailsNo.setText(Html.fromHtml(getResources().getString(
				R.string.vbuy_order_list_no, tOrder.getNo())));
		orderDetailsTime
				.setText("下单时间："
						+ Time.compareTimeForData(tOrder.getBase()
								.getCreateTime()));
		orderDeliveryTime.setText("配送时间："
				+ Time.compareTimeForData(tOrder.getDelivery()
						.getPredictedArrivedTime()));
		orderDetailsAmount.setText(Html.fromHtml(getResources().getString(
				R.string.vbuy_order_details_amount, VbuyUtils.getNumFormat(tOrder.getBase()
						.getDeliveryAmount()))));
		// The ticket line is hidden for every order.
		orderDetailsTicket.setVisibility(View.GONE);
		orderDetailsPrice.setText(Html.fromHtml(getResources().getString(
				R.string.vbuy_order_details_price, VbuyUtils.getNumFormat(tOrder.getBase()
						.getOrderAmount()))));
		orderDetailsHint.setText("");
		// Only the button's look and action change here; the fields above are filled the same way
		// for every status.
		switch (tOrder.getBase().getStatus()) {
		// ABORT has no break, so it runs the REFUND branch and both show a grey "closed" button
		// with no click action.
		case ABORT:
			/*
			 * 用户取消
			 */
		case REFUND:
			/*
			 * 退款
			 */
			orderDetailsStatus.setText("交易关闭");
			orderDetailsStatus
					.setBackgroundResource(R.drawable.com_bt_gray_pressed);
			break;
		// WAITING_FOR_PAYMENT and WAITING_FOR_DELIVERY fall through to PAID_FOR_DELIVERY, and only
		// these three statuses get the cancel click listener.
		case WAITING_FOR_PAYMENT:
			/*
			 * 等待付款
			 */
		case WAITING_FOR_DELIVERY:
		case PAID_FOR_DELIVERY:
			/*
			 * 等待配送
			 */
			orderDetailsStatus.setText("取消订单");
			orderDetailsStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog();
				}
			});
			orderDetailsStatus.setTextColor(Color.WHITE);
			orderDetailsStatus.setBackgroundResource(R.drawable.com_bt_addbuy);
			break;
		case SHIPPED:
			/*
			 * 配送中
			 */
			orderDetailsStatus.setText("配送中…");
			orderDetailsStatus
					.setBackgroundResource(R.drawable.com_bt_gray_pressed);
			break;
		case COMPLETED:
			/*
			 * 交易完成
			 */
			orderDetailsStatus.setText("交易完成");
			orderDetailsStatus
					.setBackgroundResource(R.drawable.com_bt_gray_pressed);
			break;
		// Any other status leaves the button's text, colour and background as they were before
		// this call.
		default:
			break;
		}
	}

	/**
	 * 显示退单原因
	 */
	private void showDialog() {
		// A new dialog is built for each tap, so listeners and labels are set again every time.
		commonDialog = new CommonDialog(getContext());
		commonDialog.show();
		// The close button is hidden, which leaves button8 ("取消") as the dialog's own way out
		// without sending a reason.
		commonDialog.closedBtn.setVisibility(View.INVISIBLE);
		commonDialog.closedBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonDialog.dismiss();
			}
		});
		commonDialog.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed right after the request is sent, without waiting for the
				// server's reply.
				cancleOrder(cancelOrderReasonArr[0]);
				commonDialog.dismiss();
			}
		});
		commonDialog.button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancleOrder(cancelOrderReasonArr[1]);
				commonDialog.dismiss();
			}
		});
		commonDialog.button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancleOrder(cancelOrderReasonArr[2]);
				commonDialog.dismiss();
			}
		});
		commonDialog.titleHint.setText("请选择一个取消原因");
		commonDialog.button1.setText(cancelOrderReasonArr[0]);
		commonDialog.button2.setText(cancelOrderReasonArr[1]);
		commonDialog.button3.setText(cancelOrderReasonArr[2]);
		// Buttons 4 to 7 are hidden so that only the three reasons and the cancel button show.
		commonDialog.button4.setVisibility(View.GONE);
		commonDialog.button5.setVisibility(View.GONE);
		commonDialog.button6.setVisibility(View.GONE);
		commonDialog.button7.setVisibility(View.GONE);
		commonDialog.button8.setVisibility(View.VISIBLE);
		commonDialog.button8.setText("取消");
		commonDialog.button8.setTextColor(Color.BLACK);
		commonDialog.button8.setBackgroundResource(R.drawable.com_bt_tip);
		commonDialog.button8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonDialog.dismiss();
			}
		});
	}

	/**
	 * 订单取消
	 */
	private void cancleOrder(String memo) {
		// Without a network a toast is shown and no request is sent.
		if (!ManyUtils.checkNetwork(getContext()))
			Constants.showLongToast(getContext(), getContext()
					.getString(R.string.vbuy_str_list_network_connection));
		else {
			if (ManyUtils.isNotEmpty(memo)) {
				LogUtil.getLogger().d("memo-------------" + memo);
				// This relative service name begins with "oOrderService", a prefix that
				// VbuyUtils.isVbuyRequestUrl accepts.
				String url = "oOrderService?_m=cancelOrder";
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("orderId", tOrder.getId());
				params.put("memo", memo);
				FinalHttp finalHttp = FinalHttp.create(BaseApplication
						.getInstance().getVbuyHttpConfig());
				finalHttp.postService(url, params, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t, String url,
							String errorNo, String status, String data,
							String strMsg) {
						super.onSuccess(t, url, errorNo, status, data,
								strMsg);
						// Any exception raised while handling the reply is only printed and is not
						// passed on from the callback.
						try {
							// An error number of "0" means the cancel was accepted; anything else
							// shows the server's message text.
							if (errorNo.equals("0")) {
								// 更新订单状态
								iUpdateOrderDetails.updateOrderDetails();
								Constants.showShortToast(getContext(),
										"您已成功取消订单");
							} else {
								Constants.showShortToast(getContext(), strMsg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				Constants.showShortToast(getContext(), "请输入退单原因");
			}
		}
	}
}
