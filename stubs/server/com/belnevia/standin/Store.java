/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

	/** A user of the app's server; the same account logs in to the shop, the scores and the IM side. */
	public static class Account {
		public final String codeUser;
		public final String userName;
		public final String password;

		Account(String codeUser, String userName, String password) {
			this.codeUser = codeUser;
			this.userName = userName;
			this.password = password;
		}
	}

	/** Accounts by codeUser. */
	public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();

	public Account addAccount(String codeUser, String userName, String password) {
		Account account = new Account(codeUser, userName, password);
		accounts.put(codeUser, account);
		return account;
	}

	/** The account with that codeUser or user name, or null. */
	public Account account(String codeUserOrName) {
		if (codeUserOrName == null) {
			return null;
		}
		Account account = accounts.get(codeUserOrName);
		if (account != null) {
			return account;
		}
		for (Account a : accounts.values()) {
			if (codeUserOrName.equals(a.userName)) {
				return a;
			}
		}
		return null;
	}

	// foundation: sessions. The app's server opens one on login (cookie idSession); the shop's identity
	// service turns it into a shop token (header SCC-ST, cookie ecomSession).

	/** codeUser by idSession. */
	public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** codeUser by shop token. */
	public final Map<String, String> shopTokens = new ConcurrentHashMap<String, String>();

	/** A new session of that user; its id goes in the idSession cookie. */
	public String openSession(String codeUser) {
		String id = java.util.UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, codeUser);
		return id;
	}

	// ---- shop (vbuy): shops, products, carts and orders of the shop server ----

	/** A shop; status is a TShopStatus name (OPEN, CLOSE, STOP). */
	public static class Shop {
		public final long id;
		public final String name;
		public final String address;
		public volatile String status;

		Shop(long id, String name, String address, String status) {
			this.id = id;
			this.name = name;
			this.address = address;
			this.status = status;
		}
	}

	/** A product of a shop; status is a TProductStatus name (PUBLISH, UNPUBLISH, ...). */
	public static class Product {
		public final long id;
		public final Shop shop;
		public final String name;
		public final String unit;
		public final double originalPrice;
		public final double currentPrice;
		public String title = "";
		/** Its icon on the file server (/fs/product-icon/{iconId}). */
		public long iconId;
		public int ratingScore = 4;
		public long soldOrderCount;
		public volatile String status = "PUBLISH";

		Product(long id, Shop shop, String name, String unit, double originalPrice, double currentPrice) {
			this.id = id;
			this.shop = shop;
			this.name = name;
			this.unit = unit;
			this.originalPrice = originalPrice;
			this.currentPrice = currentPrice;
		}
	}

	public static class OrderItem {
		public final Product product;
		public final int quantity;

		public OrderItem(Product product, int quantity) {
			this.product = product;
			this.quantity = quantity;
		}

		public double subTotal() {
			return product.currentPrice * quantity;
		}
	}

	/** An order of one buyer (a codeUser) at one shop; status is a TOrderStatus name. */
	public static class Order {
		public final long id;
		public final String no;
		public final String owner;
		public final Shop shop;
		public final List<OrderItem> items = new CopyOnWriteArrayList<OrderItem>();
		public final long createTime = System.currentTimeMillis();
		public long predictedArrivedTime = createTime + 3600000L;
		public double deliveryAmount;
		public String memo = "";
		public String recipientName = "";
		public String recipientAddress = "";
		public String recipientTel = "";
		public volatile String status = "WAITING_FOR_PAYMENT";
		/** The reason given when the buyer cancelled. */
		public volatile String cancelMemo;

		Order(long id, String owner, Shop shop) {
			this.id = id;
			this.no = String.format("%d%06d", createTime / 1000, id);
			this.owner = owner;
			this.shop = shop;
		}

		public double orderAmount() {
			double amount = deliveryAmount;
			for (OrderItem item : items) {
				amount += item.subTotal();
			}
			return amount;
		}
	}

	private final AtomicLong shopIds = new AtomicLong(100);
	public final Map<Long, Shop> shops = new ConcurrentHashMap<Long, Shop>();
	public final Map<Long, Product> products = new ConcurrentHashMap<Long, Product>();
	public final Map<Long, Order> orders = new ConcurrentHashMap<Long, Order>();
	/** Cart of each buyer (codeUser): quantity by product id. */
	public final Map<String, Map<Long, Integer>> carts = new ConcurrentHashMap<String, Map<Long, Integer>>();

	public Shop addShop(String name, String address, String status) {
		Shop shop = new Shop(shopIds.incrementAndGet(), name, address, status);
		shops.put(shop.id, shop);
		return shop;
	}

	public Product addProduct(Shop shop, String name, String unit, double originalPrice, double currentPrice) {
		Product product = new Product(shopIds.incrementAndGet(), shop, name, unit, originalPrice, currentPrice);
		product.iconId = product.id;
		products.put(product.id, product);
		return product;
	}

	/** A new order of owner at the product's shop, holding quantity of product. */
	public Order addOrder(String owner, Product product, int quantity) {
		Order order = new Order(shopIds.incrementAndGet(), owner, product.shop);
		order.items.add(new OrderItem(product, quantity));
		orders.put(order.id, order);
		return order;
	}

	/** Quantity of the product in the owner's cart. */
	public int inCart(String owner, long productId) {
		Integer quantity = carts.getOrDefault(owner, Collections.<Long, Integer>emptyMap()).get(productId);
		return quantity == null ? 0 : quantity;
	}

	// --- share (oShareService) ---

	/** The app token the share service takes (cookie SCC_AT or header SCC-AT); the app's props SCC_AT. */
	public String shareAppToken = "njue-android-app";

	/** A share posted to a platform through the server (putWeibo, shareToRenren) or recorded (recordShare). */
	public static class Share {
		public final String method;
		public final String thirdparty;
		public final String uid;
		public final String content;
		public final String url;
		public final String owner;
		public final String userId;

		Share(String method, String thirdparty, String uid, String content, String url, String owner, String userId) {
			this.method = method;
			this.thirdparty = thirdparty;
			this.uid = uid;
			this.content = content;
			this.url = url;
			this.owner = owner;
			this.userId = userId;
		}
	}

	public final List<Share> shares = new CopyOnWriteArrayList<Share>();

	public Share addShare(String method, String thirdparty, String uid, String content, String url, String owner,
			String userId) {
		Share share = new Share(method, thirdparty, uid, content, url, owner, userId);
		shares.add(share);
		return share;
	}
}
