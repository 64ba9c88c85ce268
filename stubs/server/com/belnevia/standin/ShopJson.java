/*
 * Stand-in server, shop side: the shop's products and orders as the JSON of the scc structs the app reads
 * (TProduct, TOrder and what they hold: field names of the structs, enums by name), the same form in which
 * the app sends a struct.
 */
package com.belnevia.standin;

import static com.belnevia.standin.Http.quote;

public final class ShopJson {

	private ShopJson() {
	}

	/** TShop {shopId, name, detail {shopId, address}, status}. */
	public static String shop(Store.Shop shop) {
		return "{\"shopId\":" + shop.id + ",\"name\":" + quote(shop.name) + ",\"detail\":{\"shopId\":" + shop.id
				+ ",\"address\":" + quote(shop.address) + "},\"status\":" + quote(shop.status) + "}";
	}

	/** TProduct {id, shop, base, status}. */
	public static String product(Store.Product p) {
		return "{\"id\":" + p.id + ",\"shop\":" + shop(p.shop) + ",\"base\":{\"name\":" + quote(p.name)
				+ ",\"title\":" + quote(p.title) + ",\"iconId\":" + p.iconId + ",\"unit\":" + quote(p.unit)
				+ ",\"originalPrice\":" + p.originalPrice + ",\"currentPrice\":" + p.currentPrice
				+ ",\"soldOrderCount\":" + p.soldOrderCount + ",\"ratingScore\":" + p.ratingScore + "},\"status\":"
				+ quote(p.status) + "}";
	}

	/** TOrder {id, no, shopId, base, shop, delivery, orderItems}. */
	public static String order(Store.Order o) {
		StringBuilder items = new StringBuilder();
		for (Store.OrderItem item : o.items) {
			items.append(items.length() == 0 ? "" : ",").append("{\"orderId\":").append(o.id).append(",\"product\":")
					.append(product(item.product)).append(",\"quantity\":").append(item.quantity)
					.append(",\"subTotal\":").append(item.subTotal()).append('}');
		}
		return "{\"id\":" + o.id + ",\"no\":" + quote(o.no) + ",\"shopId\":" + o.shop.id + ",\"base\":{\"id\":" + o.id
				+ ",\"no\":" + quote(o.no) + ",\"status\":" + quote(o.status) + ",\"createTime\":" + o.createTime
				+ ",\"deliveryAmount\":" + o.deliveryAmount + ",\"orderAmount\":" + o.orderAmount() + ",\"memo\":"
				+ quote(o.memo) + "},\"shop\":" + shop(o.shop) + ",\"delivery\":{\"orderId\":" + o.id
				+ ",\"recipientName\":" + quote(o.recipientName) + ",\"recipientAddress\":" + quote(o.recipientAddress)
				+ ",\"recipientTel\":" + quote(o.recipientTel) + ",\"predictedArrivedTime\":" + o.predictedArrivedTime
				+ "},\"orderItems\":[" + items + "]}";
	}
}
