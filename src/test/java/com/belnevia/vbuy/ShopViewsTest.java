/*
 * Drives the shop's product card, order list rows and order detail screen under Robolectric
 * against StandInServer. Each test seeds the shared Store directly, clicks, and then checks the
 * store. signIn registers a fresh buyer token both in the store and on the app's shop HTTP config,
 * so every request a view sends is booked to that buyer. Server replies reach the views through
 * the main looper, which await idles until a condition holds. product and app build a store
 * product and the TProduct the views get from its JSON.
 */
package com.belnevia.vbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.scc.api.center.open.ecom.product.TProduct;
import com.belnevia.standin.ShopJson;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;
import com.belnevia.vbuy.buy.dialog.CommonDialog;
import com.belnevia.vbuy.goods.GoodsBuyNowActivity;
import com.belnevia.vbuy.goods.GoodsCommentActivity;
import com.belnevia.vbuy.goods.GoodsDetailsActivity;
import com.belnevia.vbuy.goods.view.TodayRecomGoodsView;
import com.belnevia.vbuy.order.activity.OrderDetailActivity;
import com.belnevia.vbuy.order.adapter.OrderItemAdapter;
import com.belnevia.vbuy.order.view.OrderDetailsGoodsView;
import com.belnevia.vbuy.order.view.OrderDetailsHeadView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import net.tsz.afinal.FinalHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop views against the stand-in server, signed in to the shop as one buyer. */
@RunWith(RobolectricTestRunner.class)
public class ShopViewsTest {
	/**
	 * The server answers from this store, so products, carts, orders and tokens added here are
	 * what the views see.
	 */
	private Store store;
	private String buyer;
	private Store.Shop shop;
	private Activity activity;

	@Before
	public void signIn() {
		store = StandInServer.shared().store;
		// A name unique per run, so cart and order lookups by buyer see nothing left in the shared
		// store by other tests.
		buyer = "shop" + System.nanoTime();
		String token = "token-" + buyer; // what the shop login hands out
		// Mapping the token to the buyer is what lets the server tell whose cart an add goes to.
		store.shopTokens.put(token, buyer);
		BaseApplication.getInstance().getVbuyHttpConfig().setToken(token);
		// The second argument is the address the order detail foot shows; an OPEN shop lets the
		// card wire its cart button.
		shop = store.addShop("校园小店", "仙林校区二食堂", "OPEN");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds of running the main looper's queued work, where the HTTP callbacks
		// land, with 10 ms pauses between them: about five seconds before the final check fails.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	private Store.Product product(String name) {
		// Original price 12.0 and promotion price 9.5, which the card shows as ￥12.00 and 9.50;
		// the order totals below are multiples of 9.5.
		Store.Product p = store.addProduct(shop, name, "份", 12.0, 9.5);
		p.soldOrderCount = 3;
		return p;
	}

	private static TProduct app(Store.Product p) {
		// Goes through the same JSON the server sends, so the view receives what a reply would
		// parse to.
		return new Gson().fromJson(ShopJson.product(p), TProduct.class);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void productCardAddsOneToTheCart() throws Exception {
		final Store.Product p = product("鸡腿饭");
		TodayRecomGoodsView card = new TodayRecomGoodsView(activity, app(p), false);
		assertEquals("鸡腿饭", text(card, R.id.rc_today_recom_goods_layout_goods_name_tv));
		assertEquals("￥12.00", text(card, R.id.rc_today_recom_goods_layout_original_price_tv));
		assertEquals("9.50", text(card, R.id.rc_today_recom_goods_layout_promotion_price_tv));
		assertEquals("3人购买", text(card, R.id.rc_today_recom_goods_layout_purchase_count_tv));
		assertEquals("校园小店", text(card, R.id.rc_today_recom_goods_layout_shop_tv));
		final ImageView image = (ImageView) card.findViewById(R.id.rc_today_recom_goods_layout_bg);
		final Drawable placeholder = image.getDrawable();
		// The drawable changes from the placeholder only once the icon has been fetched and set.
		await(() -> image.getDrawable() != placeholder); // the icon from the file server

		// The add is posted to the server, so the test waits for the success toast before reading
		// the store.
		card.findViewById(R.id.rc_today_recom_goods_layout_buy_btn).performClick();
		await(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, store.inCart(buyer, p.id));
		Intent broadcast = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("action_intent_update_cart_count", broadcast.getAction());
	}

	@Test
	public void recommendedProductsBuyButtonOpensBuyNowWithTheProduct() {
		Store.Product p = product("酸奶");
		TodayRecomGoodsView card = new TodayRecomGoodsView(activity, app(p), false);
		// With true the card switches to its buy mode: the button opens the buy-now screen instead
		// of posting to the cart, so no server wait is needed.
		card.initData(app(p), true);
		Button buy = card.findViewById(R.id.rc_today_recom_goods_layout_buy_btn);
		assertEquals(View.VISIBLE, buy.getVisibility());
		assertEquals("购买", buy.getText().toString());
		buy.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsBuyNowActivity.class.getName(), next.getComponent().getClassName());
		// The product travels as a serialized TProduct under TPRODUCT, and its id must match the
		// store's.
		assertEquals(Long.valueOf(p.id), ((TProduct) next.getSerializableExtra("TPRODUCT")).getId());
	}

	@Test
	public void cartRefusesClosedShopsAndUnpublishedProducts() throws Exception {
		Store.Product unpublished = product("下架的");
		unpublished.status = "UNPUBLISH";
		// performClick returns false only when no click listener is set, so an unpublished
		// product's card leaves the button inert.
		assertFalse(new TodayRecomGoodsView(activity, app(unpublished), false)
				.findViewById(R.id.rc_today_recom_goods_layout_buy_btn).performClick());

		// shown while open, closed before the click: the server refuses
		Store.Product p = product("汤面");
		// Built while the shop is OPEN, so this button keeps its listener after the status changes
		// below.
		View button = new TodayRecomGoodsView(activity, app(p), false).findViewById(R.id.rc_today_recom_goods_layout_buy_btn);
		shop.status = "CLOSE";
		// A card built after the close reads the shop status from fresh JSON and again gets no
		// listener.
		assertFalse(new TodayRecomGoodsView(activity, app(p), false)
				.findViewById(R.id.rc_today_recom_goods_layout_buy_btn).performClick());
		// The stale button still posts, and the server now refuses: the failure toast must show,
		// the cart must stay empty and no broadcast may be sent.
		button.performClick();
		await(() -> "加入购物车失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, store.inCart(buyer, p.id));
		assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void cartAddThatCannotReachTheServerClosesTheProgressAndSaysSo() throws Exception {
		TodayRecomGoodsView card = new TodayRecomGoodsView(activity, app(product("蛋炒饭")), false);
		// Port 0 lets the system pick a free port; closing the socket leaves nothing listening
		// there, so a connection is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close(); // the shop server is not reachable
		// The field is private, so reflection swaps in a shop config that points at the dead port;
		// the card built above uses it only when clicked.
		Field config = BaseApplication.class.getDeclaredField("mVbuyHttpConfig");
		config.setAccessible(true);
		config.set(BaseApplication.getInstance(), new FinalHttp.HttpConfig("http://127.0.0.1:" + port + "/ecom/service/"));

		card.findViewById(R.id.rc_today_recom_goods_layout_buy_btn).performClick();
		// The progress dialog must be showing right after the click and must close once the failed
		// request returns.
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		await(() -> !progress.isShowing());
		assertEquals("加入购物车失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderRowsShowFirstItemTotalAndStatusAndOpenTheDetail() {
		// Two of the first product plus three of the second, at 9.5 each, give 19 + 28.5 = 47.50
		// over 5 items; the row names only the first item.
		Store.Order open = store.addOrder(buyer, product("红烧肉"), 2);
		open.items.add(new Store.OrderItem(product("米饭"), 3));
		Store.Order done = store.addOrder(buyer, product("可乐"), 1);
		done.status = "COMPLETED";
		OrderItemAdapter adapter = new OrderItemAdapter(activity, new ArrayList<TOrder>(Arrays.asList(
				new Gson().fromJson(ShopJson.order(open), TOrder.class), new Gson().fromJson(ShopJson.order(done), TOrder.class))));

		View row = adapter.getView(0, null, null);
		assertEquals("红烧肉", text(row, R.id.order_list_goods_name));
		assertEquals("合计：￥47.50　共5件", text(row, R.id.order_list_goods_info));
		assertEquals("等待付款", text(row, R.id.order_list_items_status));
		// Passing the first row back as convertView checks that a recycled row is rebound to the
		// second order, so its status and its name both change.
		assertEquals("交易完成", text(adapter.getView(1, row, null), R.id.order_list_items_status));
		assertEquals("可乐", text(row, R.id.order_list_goods_name));

		// The recycled row now belongs to the COMPLETED order, so its click must open the detail
		// for done.id.
		row.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(done.id, next.getLongExtra("orderId", 0));
	}

	@Test
	public void detailHeadDeclaredInALayoutHoldsItsLayoutOnce() {
		// Built through the attribute-set constructor as an inflater would build it; the anonymous
		// subclass is what lets the test call the protected onFinishInflate.
		OrderDetailsHeadView fromLayout = new OrderDetailsHeadView(activity, Robolectric.buildAttributeSet().build()) {
			{
				onFinishInflate(); // as the inflater does once it has read the tag
			}
		};
		// Equal child counts mean the layout is added only once, not once in the constructor and
		// again when inflation finishes.
		assertEquals(new OrderDetailsHeadView(activity).getChildCount(), fromLayout.getChildCount());
	}

	private ListView detail(Store.Order order) throws Exception {
		// Starts the detail screen for the order id; its adapter is set only after the order has
		// been loaded, hence the wait.
		final ListView list = (ListView) Robolectric
				.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", order.id)).setup().get()
				.findViewById(R.id.vbuy_order_detail_list);
		await(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void detailShowsTheOrderAndCancelsItWithTheChosenReason() throws Exception {
		Store.Order order = store.addOrder(buyer, product("牛肉面"), 2);
		// Worked totals: two at 9.5 give a subtotal of 19.00, and adding the 2.00 delivery fee
		// gives 21.00.
		order.deliveryAmount = 2;
		order.memo = "不要辣";
		order.recipientName = "张三";
		order.recipientTel = "13800000000";
		order.recipientAddress = "仙林校区 7 舍";
		final ListView list = detail(order);
		final ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		View head = adapter.getView(0, null, list);
		assertEquals("订单号：" + order.no, text(head, R.id.orderDetailsNo));
		assertEquals("配送费：￥2.00", text(head, R.id.orderDetailsAmount));
		assertEquals("订单总额：￥21.00", text(head, R.id.orderDetailsPrice));
		View item = adapter.getView(1, null, list);
		assertEquals("牛肉面", text(item, R.id.order_list_foot_goods_name));
		assertEquals("小计：￥19.00", text(item, R.id.order_list_foot_goods_price));
		assertEquals("数量：2份", text(item, R.id.order_list_foot_goods_count));
		assertEquals("张三     13800000000", text(item, R.id.order_list_foot_goods_username));
		// The comment button stays hidden while the order is not COMPLETED.
		assertEquals(View.GONE, item.findViewById(R.id.order_list_goods_commend).getVisibility());
		View foot = adapter.getView(2, null, list);
		assertEquals("仙林校区二食堂", text(foot, R.id.order_list_foot_add));
		assertEquals("不要辣", text(foot, R.id.order_list_foot_webview));

		Button status = (Button) head.findViewById(R.id.orderDetailsStatus);
		assertEquals("取消订单", status.getText().toString());
		// Opens a CommonDialog; its button2 sends the cancel with the reason the test then finds
		// in order.cancelMemo.
		status.performClick();
		((CommonDialog) ShadowDialog.getLatestDialog()).button2.performClick();
		await(() -> "您已成功取消订单".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ABORT", order.status);
		assertEquals("信息填写错误，重新下单", order.cancelMemo);
		// After a successful cancel the screen reloads the order and sets a new adapter, whose
		// head shows the closed status.
		await(() -> list.getAdapter() != adapter); // reloaded
		assertEquals("交易关闭", text(list.getAdapter().getView(0, null, list), R.id.orderDetailsStatus));
	}

	@Test
	public void cancelRefusedByTheServerShowsItsMessage() throws Exception {
		Store.Order order = store.addOrder(buyer, product("盖浇饭"), 1);
		ListView list = detail(order);
		View head = list.getAdapter().getView(0, null, list);
		// Changed in the store only, so the head still offers the cancel while the server will
		// refuse it.
		order.status = "SHIPPED"; // shipped while the screen was open
		head.findViewById(R.id.orderDetailsStatus).performClick();
		((CommonDialog) ShadowDialog.getLatestDialog()).button1.performClick();
		await(() -> "订单已不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("SHIPPED", order.status);
	}

	@Test
	public void itemOpensItsProductAndForAFinishedOrderItsCommentScreen() throws Exception {
		Store.Product p = product("酸奶");
		Store.Order order = store.addOrder(buyer, p, 1);
		order.status = "COMPLETED";
		ListView list = detail(order);
		OrderDetailsGoodsView item = (OrderDetailsGoodsView) list.getAdapter().getView(1, null, list);
		// For a COMPLETED order the goods row shows the comment button, unlike the open order in
		// the test above.
		assertEquals(View.VISIBLE, item.toCommendBtn.getVisibility());
		assertEquals("交易完成", text(list.getAdapter().getView(0, null, list), R.id.orderDetailsStatus));

		item.toCommendBtn.performClick();
		Intent comment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GoodsCommentActivity.class.getName(), comment.getComponent().getClassName());
		// The comment screen receives the product id under product_id, and the product screen
		// below receives it under goods_id.
		assertEquals(p.id, comment.getLongExtra("product_id", 0));
		item.orderLayout.performClick();
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(p.id, details.getLongExtra("goods_id", 0));
		// Starting the product screen from the intent it was given checks that it reads goods_id
		// back.
		ViewGroup screen = (ViewGroup) Robolectric.buildActivity(GoodsDetailsActivity.class, details).setup().get()
				.findViewById(android.R.id.content);
		assertEquals("商品详情（编号 " + p.id + "）", ((TextView) screen.getChildAt(0)).getText().toString());
	}
}
