/*
 * Shows one order in a list whose adapter is rebuilt on each load. onCreate reads the order id and
 * loads. loadOrder checks the network, shows the progress dialog and posts the id to the order
 * service through the shared FinalHttp client; on state "0" it turns data into a TOrder for a new
 * OrderDetailsAdapter. The activity passes itself to the adapter as its IUpdateOrderDetails, so
 * updateOrderDetails runs the same load again.
 */
package com.belnevia.vbuy.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.belnevia.njue.R;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.vbuy.order.adapter.OrderDetailsAdapter;
import com.belnevia.vbuy.order.view.OrderDetailsHeadView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 订单详情：打开时带订单编号（orderId），从商城服务取回该订单，取消订单后重新加载。
 */
public class OrderDetailActivity extends Activity implements OrderDetailsHeadView.IUpdateOrderDetails {
	private ListView orderDetailsList;
	private long orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vbuy_order_detail);
		orderDetailsList = (ListView) findViewById(R.id.vbuy_order_detail_list);
		// A missing extra gives 0, and the request is still sent with 0.
		orderId = getIntent().getLongExtra("orderId", 0);
		loadOrder();
	}

	@Override
	public void updateOrderDetails() {
		// Called through the adapter, which got this activity when it was built; the new reply
		// replaces the whole adapter.
		loadOrder();
	}

	/**
	 * 取订单（data 为订单的 JSON），交给 OrderDetailsAdapter 显示
	 */
	private void loadOrder() {
		// Returns before the dialog is shown, so nothing has to be dismissed.
		if (!ManyUtils.checkNetwork(this)) {
			Constants.showLongToast(this, getString(R.string.vbuy_str_list_network_connection));
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// postService treats a Long as text, so 12345 goes out as "12345", not as JSON.
		params.put("orderId", orderId);
		BaseApplication.getInstance().showProgressDialog(this);
		FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig()).postService("oOrderService?_m=getOrder", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t, String url, String state, String ttl, String data, String msg) {
						BaseApplication.getInstance().dismissProgressDialog();
						if ("0".equals(state)) {
							TOrder order = new Gson().fromJson(data, TOrder.class);
							orderDetailsList.setAdapter(new OrderDetailsAdapter(OrderDetailActivity.this, order,
									OrderDetailActivity.this));
						} else {
							Constants.showShortToast(OrderDetailActivity.this, msg);
						}
					}

					@Override
					public void onFailure(Object t, String url, Throwable e, int errorNo, String strMsg) {
						BaseApplication.getInstance().dismissProgressDialog();
						Constants.showShortToast(OrderDetailActivity.this, getString(R.string.vbuy_str_list_network_connection));
					}
				});
	}
}
