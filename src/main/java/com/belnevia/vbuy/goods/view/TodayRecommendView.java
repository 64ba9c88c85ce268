/*
 * Shows one "today's recommendation" entry: a description line above an embedded product card. The
 * programmatic constructor stores the list item and runs onFinishInflate itself. That inflates the
 * layout, sets the description, and passes the item's product to the nested card with isRecommend
 * set to true, so the card's button opens the buy-now screen.
 */
package com.belnevia.vbuy.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.scc.api.center.open.ecom.productList.TProductListItem;

/**
 * 今日推荐商品
 */
public class TodayRecommendView extends RelativeLayout {

	private TodayRecomGoodsView recomGoodsView;
	private TProductListItem productItem;
	private TextView goodsExplainText;//商品描述
	
	public TodayRecommendView(Context context, TProductListItem productItem) {
		super(context);
		this.productItem=productItem;
		onFinishInflate();
	}
	
	public TodayRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.vbuy_today_recommend_view, this);
		init();
	}
	
	private void init(){
		goodsExplainText=(TextView)findViewById(R.id.rc_today_recommend_view_goods_explain_tv);
		// The nested card comes from XML, so it has already run its own onFinishInflate with no
		// product. initData then fills it in.
		recomGoodsView=(TodayRecomGoodsView)findViewById(R.id.rc_today_recommend_view_today_recom_goods_view_rlt);
		goodsExplainText.setText(productItem.getDescription());
		recomGoodsView.initData(productItem.getProduct(), true);
	}
}
