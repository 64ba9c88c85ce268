/*
 * Shows one product as a card: image, name, struck-through original price, current price, rating,
 * sales count and shop name, plus a buy or add-to-cart button. The layout is inflated in
 * onFinishInflate, and init then looks up the child views that fillView writes into. A card built
 * in code gets its product from the constructor. A card inflated from XML starts empty and is
 * filled later through initData. The isRecommend flag picks the button's look and what a tap does:
 * open the buy-now screen, or post an add-to-cart request.
 */
package com.belnevia.vbuy.goods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.njue.R;
import com.belnevia.njue.newversion.Define;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.scc.api.center.open.ecom.product.TProduct;
import com.belnevia.scc.api.center.open.ecom.product.TProductStatus;
import com.belnevia.scc.api.center.open.ecom.shop.TShopStatus;
import com.belnevia.vbuy.goods.GoodsBuyNowActivity;
import com.belnevia.vbuy.utils.UrlConfig;
import com.belnevia.vbuy.utils.VbuyContants;
import com.belnevia.vbuy.utils.VbuyUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class TodayRecomGoodsView extends RelativeLayout{
	private ImageView goodsImg;
	private TextView goodsName;//商品名
	private TextView originalPrice;//原价
	private TextView promotionPrice;//促销价
	private TextView goodsRecomInfo;//商品介绍
	private TextView purchaserCount;//购买数量
	private RatingBar goodsRating;//评分
	private TextView shopName;//商店名称
	private Button goodsBuyBtn;//立刻抢购 or 购物车
	private TProduct tProduct;//商品实体
	
	/**
	 * Chooses the alternate layout in onFinishInflate. It must be set before that method runs,
	 * which is why the code constructor assigns it before calling onFinishInflate itself.
	 */
	private boolean isSearch=false;
	/**
	 * Read both when the button is styled and again when it is tapped, so a later initData call
	 * changes what an existing listener does.
	 */
	private boolean isRecommend=false;
	private ImageView img;
	
	public TodayRecomGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TodayRecomGoodsView(Context context,TProduct product,boolean isSearch) {
		super(context);
		this.tProduct=product;
		this.isSearch=isSearch;
		// The framework calls onFinishInflate only for XML inflation, so the code path calls it by
		// hand to inflate the layout and fill it from tProduct.
		onFinishInflate();
	}
	/**
	 * On the XML path tProduct is still null here, so fillView only sets the icon background until
	 * initData supplies a product.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(isSearch){
			LayoutInflater.from(getContext()).inflate(R.layout.vbuy_recomgoods_view_2, this);
		}else{
			LayoutInflater.from(getContext()).inflate(R.layout.vbuy_recomgoods_view, this);
		}
		init();
		fillView();
	}
	
	private void init(){
		img=(ImageView)findViewById(R.id.rc_today_recom_goods_layout_img);
		goodsImg=(ImageView)findViewById(R.id.rc_today_recom_goods_layout_bg);
		goodsName=(TextView)findViewById(R.id.rc_today_recom_goods_layout_goods_name_tv);
		originalPrice=(TextView)findViewById(R.id.rc_today_recom_goods_layout_original_price_tv);
		promotionPrice=(TextView)findViewById(R.id.rc_today_recom_goods_layout_promotion_price_tv);
		goodsRecomInfo=(TextView)findViewById(R.id.rc_today_recom_goods_layout_goods_recommend_tv);
		purchaserCount=(TextView)findViewById(R.id.rc_today_recom_goods_layout_purchase_count_tv);
		shopName=(TextView)findViewById(R.id.rc_today_recom_goods_layout_shop_tv);
		goodsRating=(RatingBar)findViewById(R.id.rc_today_recom_goods_layout_goods_rating);
		goodsBuyBtn=(Button)findViewById(R.id.rc_today_recom_goods_layout_buy_btn);
	}
	
	/**
	 * Each text field is written on both branches (value or empty string), so the view can be
	 * refilled with another product without stale text. The button branch depends on whether a
	 * shop is attached and on isRecommend.
	 */
	private void fillView(){
		img.setBackgroundResource(R.drawable.com_ic_currency_normal);
		if(tProduct!=null){
			if(tProduct.getBase()!=null&&ManyUtils.isNotEmpty(tProduct.getBase().getTitle())){
				goodsRecomInfo.setText(Html.fromHtml(tProduct.getBase().getTitle()));
			}else{
				goodsRecomInfo.setText("");
			}
			if(tProduct.getBase()!=null){
				goodsName.setText(tProduct.getBase().getName());
				originalPrice.setText("￥"+VbuyUtils.getNumFormat(tProduct.getBase().getOriginalPrice()));
				// setFlags replaces the paint's existing flags with the strike-through flag rather
				// than adding to them.
				originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				promotionPrice.setText(VbuyUtils.getNumFormat(tProduct.getBase().getCurrentPrice()));
				goodsRating.setRating(tProduct.getBase().getRatingScore().floatValue());
				ImageLoader.getInstance().displayImage(
						UrlConfig.getProductIconUrl(tProduct.getBase().getIconId()), goodsImg, R.drawable.com_bg_default,Define.options);
			}else{
				goodsImg.setBackgroundResource(R.drawable.com_bg_default);
			}
			// A sold count of 0 or less leaves the label empty instead of showing "0人购买".
			if(tProduct.getBase()!=null&&tProduct.getBase().getSoldOrderCount()>0){
				purchaserCount.setText(tProduct.getBase().getSoldOrderCount()+"人购买");
			}else{
				purchaserCount.setText("");
			}
			if(tProduct.getShop()!=null){
				// With isRecommend true the shop name label is left unwritten.
				if(isRecommend){//商品推荐
					setListener();
					goodsBuyBtn.setVisibility(View.VISIBLE);
					goodsBuyBtn.setText("购买");
					goodsBuyBtn.setTextColor(Color.WHITE);
					goodsBuyBtn.setBackgroundResource(R.drawable.com_bt_payment);
				}else{
					goodsBuyBtn.setVisibility(View.VISIBLE);
					goodsBuyBtn.setText("");
					goodsBuyBtn.setBackgroundResource(R.drawable.com_ic_bg_shoping);
					//处于商店中
					if(tProduct.getShop().getStatus()==TShopStatus.OPEN&&tProduct.getStatus()==TProductStatus.PUBLISH){//商店是开放状态且商品是发布状态
						goodsBuyBtn.setBackgroundResource(R.drawable.com_ic_bg_shoping);
						setListener();
					}else{
						goodsBuyBtn.setBackgroundResource(R.drawable.com_ic_bg_shoping_nopressed);
					}
					shopName.setText(tProduct.getShop().getName());
				}
			}else{
				// With no shop attached, the button stays clickable and uses the normal cart
				// background.
				goodsBuyBtn.setBackgroundResource(R.drawable.com_ic_bg_shoping);
				setListener();
			}
		}
	}
	
	public void initData(TProduct product,boolean isRecommend){
		this.tProduct=product;
		this.isRecommend=isRecommend;
		fillView();
	}
	
	
	private void setListener() {
		goodsBuyBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The product is passed as the "TPRODUCT" extra, so TProduct must be storable in
				// an Intent.
				if(isRecommend){
					Intent intent= new Intent();
					intent.setClass(getContext(), GoodsBuyNowActivity.class);
					intent.putExtra("TPRODUCT", tProduct);
					getContext().startActivity(intent);
				}else{
					addItem(1);
				}
			}
		});
	}
	
	
	/**
	 * Posts one cart item for the current product; the progress dialog is dismissed whether the
	 * request succeeds or fails.
	 */
	private void addItem(int quantity) {
		// Without a network connection nothing is posted and only the long error toast appears.
		if (ManyUtils.checkNetwork(getContext())) {
			String url = "oCartService?_m=addItem";
			BaseApplication.getInstance().showProgressDialog(getContext());
			// 请求参数
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("productId", tProduct.getId());
			params.put("quantity", quantity);
			FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig()).postService(url, params, new AjaxCallBack<Object>() {

				@Override
				public void onSuccess(Object t, String url, String state, String ttl, String data, String msg) {
					super.onSuccess(t, url, state, ttl, data, msg);
					try {
						// A state of "0" counts as success. The cart-count broadcast lets other
						// screens refresh their badge. An exception thrown in this block is only
						// printed, so the progress dialog may stay open.
						if (state.equals("0")) {
							LogUtil.getLogger().e("--------加入购物车成功--------" + msg);
							Constants.showShortToast(getContext(), "成功加入购物车");
							// 更新购物车数量
							Intent intent = new Intent();
							intent.setAction(VbuyContants.getInstance().ACTION_INTENT_UPDATE_CART_COUNT);
							getContext().sendBroadcast(intent);
							BaseApplication.getInstance().dismissProgressDialog();
						} else {
							BaseApplication.getInstance().dismissProgressDialog();
							Constants.showShortToast(getContext(), "加入购物车失败");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Object t, String url, Throwable e, int errorNo, String strMsg) {
					BaseApplication.getInstance().dismissProgressDialog();
					Constants.showShortToast(getContext(), "加入购物车失败");
				}
			});
		} else {
			Constants.showLongToast(getContext(), getContext().getString(R.string.vbuy_toast_net_error));
		}
	}
	
	
}
