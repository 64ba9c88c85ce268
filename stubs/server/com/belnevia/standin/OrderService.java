/*
 * Stand-in server, shop side: oOrderService. getOrder answers one order of the buyer whose shop token comes
 * with the call (data: the TOrder as JSON); cancelOrder aborts an order still waiting for payment or delivery,
 * keeping the reason (memo). State "0" is success.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class OrderService implements HttpHandler {
	private final Store store;

	public OrderService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = Http.params(ex);
		String owner = IdentityService.shopUser(store, ex);
		Store.Order order = store.orders.get(id(params.get("orderId")));
		if (owner == null) {
			reply(ex, "1", null, "请先登录");
		} else if (order == null || !order.owner.equals(owner)) {
			reply(ex, "1", null, "订单不存在");
		} else if ("getOrder".equals(params.get("_m"))) {
			reply(ex, "0", ShopJson.order(order), "");
		} else if ("cancelOrder".equals(params.get("_m"))) {
			synchronized (order) {
				if (Arrays.asList("WAITING_FOR_PAYMENT", "WAITING_FOR_DELIVERY", "PAID_FOR_DELIVERY").contains(order.status)) {
					order.status = "ABORT";
					order.cancelMemo = params.get("memo");
					reply(ex, "0", null, "");
				} else {
					reply(ex, "1", null, "订单已不能取消");
				}
			}
		} else {
			reply(ex, "1", null, "unknown method " + params.get("_m"));
		}
	}

	static Long id(String value) {
		try {
			return Long.valueOf(value);
		} catch (NumberFormatException e) {
			return -1L;
		}
	}

	/** The shop server's envelope; data is JSON (an object) or text. */
	static void reply(HttpExchange ex, String state, String data, String msg) throws IOException {
		Http.envelope(ex, state, null, data == null || data.startsWith("{") ? data : Http.quote(data), msg);
	}
}
