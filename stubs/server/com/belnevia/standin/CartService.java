/*
 * Stand-in server, shop side: oCartService. addItem puts a quantity of a product into the cart of the buyer
 * whose shop token comes with the call; refused while the shop is not open or the product not published.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CartService implements HttpHandler {
	private final Store store;

	public CartService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = Http.params(ex);
		String owner = IdentityService.shopUser(store, ex);
		if (owner == null) {
			OrderService.reply(ex, "1", null, "请先登录");
		} else if (!"addItem".equals(params.get("_m"))) {
			OrderService.reply(ex, "1", null, "unknown method " + params.get("_m"));
		} else {
			Store.Product product = store.products.get(OrderService.id(params.get("productId")));
			int quantity = OrderService.id(params.get("quantity")).intValue();
			if (product == null || quantity < 1) {
				OrderService.reply(ex, "1", null, "商品不存在");
			} else if (!"OPEN".equals(product.shop.status)) {
				OrderService.reply(ex, "1", null, "【" + product.shop.name + "】已暂停营业");
			} else if (!"PUBLISH".equals(product.status)) {
				OrderService.reply(ex, "1", null, "【" + product.name + "】已下架");
			} else {
				Map<Long, Integer> cart = store.carts.computeIfAbsent(owner, k -> new ConcurrentHashMap<Long, Integer>());
				cart.merge(product.id, quantity, Integer::sum);
				OrderService.reply(ex, "0", String.valueOf(cart.values().stream().mapToInt(Integer::intValue).sum()), "");
			}
		}
	}
}
