/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

import java.util.ArrayList;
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

	// startup: devices, app starts, the splash picture, login tokens, profiles, third-party and platform
	// accounts, uploaded pictures.

	/** Registered devices: the registration's parameters by imei. */
	public final Map<String, Map<String, String>> terminals = new ConcurrentHashMap<String, Map<String, String>>();
	/** Devices a user has logged in from. */
	public final java.util.Set<String> userDevices = ConcurrentHashMap.newKeySet();
	/** Starts of the app, the parameters of each. */
	public final java.util.List<Map<String, String>> accesses = new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>();
	/** The address of the latest splash picture, null for none. */
	public volatile String splashPicture;
	/** codeUser by login token (the token an app keeps to log in by itself). */
	public final Map<String, String> loginTokens = new ConcurrentHashMap<String, String>();
	/** Profiles by codeUser. */
	public final Map<String, Profile> profiles = new ConcurrentHashMap<String, Profile>();
	/** codeUser by third-party account ("source:accountId"). */
	public final Map<String, String> thirdPartyUsers = new ConcurrentHashMap<String, String>();
	/** Platform accounts by name. */
	public final Map<String, PlatformAccount> platformAccounts = new ConcurrentHashMap<String, PlatformAccount>();
	/** Uploaded pictures by fileId. */
	public final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();

	/** What a user shows of himself besides the account name (null: not given). */
	public static class Profile {
		public volatile String nick;
		public volatile String sex;
		public volatile String icon;
	}

	/** A campus platform account, its token (st), and the app account it is bound to (null: none). */
	public static class PlatformAccount {
		public final String name;
		public final String password;
		public final String token = java.util.UUID.randomUUID().toString().replace("-", "");
		public volatile String codeUser;

		PlatformAccount(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	public boolean userRegistered(String imei) {
		return userDevices.contains(imei);
	}

	/** A new login token of that account. */
	public String loginToken(Account account) {
		String token = java.util.UUID.randomUUID().toString().replace("-", "");
		loginTokens.put(token, account.codeUser);
		return token;
	}

	public Profile profile(String codeUser) {
		Profile profile = profiles.get(codeUser);
		if (profile == null) {
			profiles.putIfAbsent(codeUser, new Profile());
			profile = profiles.get(codeUser);
		}
		return profile;
	}

	/** The app account of a third-party account, made on its first login. */
	public synchronized Account thirdPartyAccount(String source, String accountId, String nick) {
		String codeUser = thirdPartyUsers.get(source + ":" + accountId);
		if (codeUser == null) {
			codeUser = "t" + (accounts.size() + 1) + "_" + source;
			addAccount(codeUser, nick == null || nick.isEmpty() ? codeUser : nick, java.util.UUID.randomUUID().toString());
			thirdPartyUsers.put(source + ":" + accountId, codeUser);
		}
		return accounts.get(codeUser);
	}

	public PlatformAccount addPlatformAccount(String name, String password) {
		PlatformAccount account = new PlatformAccount(name, password);
		platformAccounts.put(name, account);
		return account;
	}

	public PlatformAccount platformByToken(String token) {
		for (PlatformAccount account : platformAccounts.values()) {
			if (account.token.equals(token)) {
				return account;
			}
		}
		return null;
	}

	public String addPicture(byte[] picture) {
		String fileId = "f" + (pictures.size() + 1);
		pictures.put(fileId, picture);
		return fileId;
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

	// ---- scores (oScoreService): the school records a shop user binds to, and the login captchas ----

	/** One course result in the school's records. */
	public static class Course {
		public final String year;
		public final String course;
		public final String result;
		public final String credit;
		public final String courseType;

		Course(String year, String course, String result, String credit, String courseType) {
			this.year = year;
			this.course = course;
			this.result = result;
			this.credit = credit;
			this.courseType = courseType;
		}
	}

	/** A shop user's login to the school system: the school account and when the school session began. */
	public static class ScoreBinding {
		public final String schoolCodeUser;
		public volatile long loginAt;

		public ScoreBinding(String schoolCodeUser, long loginAt) {
			this.schoolCodeUser = schoolCodeUser;
			this.loginAt = loginAt;
		}
	}

	/** How long a school session lasts; after it the score service asks for a new login (3605). */
	public static final long SCORE_SESSION_MILLIS = 30 * 60 * 1000L;

	/** School records by the codeUser of the account that logs in to the school system. */
	public final Map<String, List<Course>> scoreRecords = new ConcurrentHashMap<String, List<Course>>();
	/** The school login of each shop user, by the shop user's codeUser. */
	public final Map<String, ScoreBinding> scoreBindings = new ConcurrentHashMap<String, ScoreBinding>();
	/** Captcha text by captcha session (cookie JSESSIONID), and the captcha session a token was last given. */
	public final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
	public final Map<String, String> captchaSessions = new ConcurrentHashMap<String, String>();

	public void addCourse(String codeUser, String year, String course, String result, String credit, String courseType) {
		scoreRecords.computeIfAbsent(codeUser, k -> new CopyOnWriteArrayList<Course>())
				.add(new Course(year, course, result, credit, courseType));
	}

	/** The captcha the shop user with that token was last shown, or null. */
	public String captchaOf(String token) {
		String session = captchaSessions.get(token);
		return session == null ? null : captchas.get(session);
	}

	// ---- IM (push part): the chat messages the XMPP side stores; their global sequence number is
	// also the sync key, so a key names its recipient ----

	public static class ImMessage {
		public final long syncKey;
		public final String serverId;
		public final String from;
		public final String to;
		public final String body;
		/** Handed to the recipient live, or through a sync. */
		public volatile boolean delivered;

		ImMessage(long syncKey, String from, String to, String body) {
			this.syncKey = syncKey;
			this.serverId = "s" + syncKey;
			this.from = from;
			this.to = to;
			this.body = body;
		}
	}

	public final List<ImMessage> imMessages = new CopyOnWriteArrayList<ImMessage>();
	/** Bodies of the handshake echoes the clients sent back, "user: body". */
	public final List<String> imHandshakes = new CopyOnWriteArrayList<String>();

	public synchronized ImMessage storeImMessage(String from, String to, String body) {
		ImMessage message = new ImMessage(imMessages.size() + 1, from, to, body);
		imMessages.add(message);
		return message;
	}

	/** The message stored under that sync key, or null. */
	public ImMessage imMessage(long syncKey) {
		return syncKey >= 1 && syncKey <= imMessages.size() ? imMessages.get((int) syncKey - 1) : null;
	}

	/** The user's messages not yet delivered, with after < key <= upTo. */
	public List<ImMessage> imUndelivered(String user, long after, long upTo) {
		List<ImMessage> list = new ArrayList<ImMessage>();
		for (ImMessage m : imMessages) {
			if (m.to.equals(user) && !m.delivered && m.syncKey > after && m.syncKey <= upTo) {
				list.add(m);
			}
		}
		return list;
	}

	// ---- paper planes (planes part): planes thrown to the plane service's chat address and not caught yet,
	// each user's plane receiving setting, and the keys logins gave (the chat password of their user) ----

	/** A thrown plane: its id, its thrower and the plane message's JSON fields (content, flyTime...). */
	public static class Plane {
		public final String id;
		public final String thrower;
		public final Map<String, String> fields;
		public final long thrownAt = System.currentTimeMillis();

		Plane(String id, String thrower, Map<String, String> fields) {
			this.id = id;
			this.thrower = thrower;
			this.fields = fields;
		}
	}

	public final List<Plane> planes = new CopyOnWriteArrayList<Plane>();
	private final AtomicLong planeIds = new AtomicLong();
	/** flagPaperplane ("1" receiving on) by codeUser; absent is off. */
	public final Map<String, String> planeReceiving = new ConcurrentHashMap<String, String>();
	/** codeUser by the key a login gave. */
	public final Map<String, String> loginKeys = new ConcurrentHashMap<String, String>();

	/** Puts a plane in the air; one thrown on keeps its id. */
	public Plane throwPlane(String thrower, Map<String, String> fields) {
		String id = fields.get("idPaperPlane");
		Plane plane = new Plane(id == null || id.isEmpty() ? "p" + planeIds.incrementAndGet() : id, thrower, fields);
		planes.add(plane);
		return plane;
	}

	/** Takes the oldest plane in the air that another user threw, or null. */
	public synchronized Plane catchPlane(String catcher) {
		for (Plane plane : planes) {
			if (!plane.thrower.equals(catcher) && planes.remove(plane)) {
				return plane;
			}
		}
		return null;
	}

	// ---- post (postService, circleService, accuseService): circles, their posts with comments and vote
	// items, favourites, forwards and reports ----

	/** A circle; range "2" takes members on application only. Its creator is a member and may manage it. */
	public static class Circle {
		public final String id;
		public final String name;
		public final String creator;
		public final String range;
		public final java.util.Set<String> members = ConcurrentHashMap.newKeySet();

		Circle(String id, String name, String creator, String range) {
			this.id = id;
			this.name = name;
			this.creator = creator;
			this.range = range;
		}
	}

	public static class Comment {
		public final String id;
		public final String author;
		public final String content;
		public final long timestamp;

		Comment(String id, String author, String content, long timestamp) {
			this.id = id;
			this.author = author;
			this.content = content;
			this.timestamp = timestamp;
		}
	}

	public static class VoteItem {
		public final String id;
		public final String content;
		public final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();

		VoteItem(String id, String content) {
			this.id = id;
			this.content = content;
		}
	}

	/** A post of a circle; voteType "1" is a one-choice vote, "2" several choices. */
	public static class Post {
		public final String id;
		public final Circle circle;
		public final String author;
		public final String title;
		public final String content;
		public final long timestamp;
		public volatile String voteType = "";
		public volatile boolean top;
		public volatile boolean essence;
		public final List<Comment> comments = new CopyOnWriteArrayList<Comment>();
		public final List<VoteItem> voteItems = new CopyOnWriteArrayList<VoteItem>();
		/** Who voted, and who holds the post as a favourite. */
		public final java.util.Set<String> voters = ConcurrentHashMap.newKeySet();
		public final java.util.Set<String> favourites = ConcurrentHashMap.newKeySet();

		Post(String id, Circle circle, String author, String title, String content, long timestamp) {
			this.id = id;
			this.circle = circle;
			this.author = author;
			this.title = title;
			this.content = content;
			this.timestamp = timestamp;
		}
	}

	/** A report: item "1" a post, "2" a comment; type 1..4 the reason. */
	public static class Accusation {
		public final String by;
		public final String id;
		public final String item;
		public final String type;

		Accusation(String by, String id, String item, String type) {
			this.by = by;
			this.id = id;
			this.item = item;
			this.type = type;
		}
	}

	private final AtomicLong postIds = new AtomicLong(500);
	private final AtomicLong postClock = new AtomicLong(System.currentTimeMillis());
	public final Map<String, Circle> circles = new ConcurrentHashMap<String, Circle>();
	public final Map<String, Post> posts = new ConcurrentHashMap<String, Post>();
	public final List<Accusation> accusations = new CopyOnWriteArrayList<Accusation>();
	/** Forwards of posts, "codeUser:idPost". */
	public final List<String> postForwards = new CopyOnWriteArrayList<String>();

	public Circle addCircle(String name, String creator, String range) {
		Circle circle = new Circle("c" + postIds.incrementAndGet(), name, creator, range);
		circle.members.add(creator);
		circles.put(circle.id, circle);
		return circle;
	}

	/** A new post; each later post has a later time. */
	public Post addPost(Circle circle, String author, String title, String content) {
		Post post = new Post("p" + postIds.incrementAndGet(), circle, author, title, content, postClock.incrementAndGet());
		posts.put(post.id, post);
		return post;
	}

	public Comment addComment(Post post, String author, String content) {
		Comment comment = new Comment("m" + postIds.incrementAndGet(), author, content, postClock.incrementAndGet());
		post.comments.add(comment);
		return comment;
	}

	public VoteItem addVoteItem(Post post, String content) {
		VoteItem item = new VoteItem("v" + postIds.incrementAndGet(), content);
		post.voteItems.add(item);
		return item;
	}

	/** The post that holds that comment, or null. */
	public Post postOfComment(String idComment) {
		for (Post post : posts.values()) {
			for (Comment c : post.comments) {
				if (c.id.equals(idComment)) {
					return post;
				}
			}
		}
		return null;
	}
}
