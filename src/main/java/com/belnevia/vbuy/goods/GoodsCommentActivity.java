/*
 * Shows one text view with the product id read from the extra under VbuyContants' PRODUCT_ID key.
 */
package com.belnevia.vbuy.goods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.vbuy.utils.VbuyContants;

/**
 * 商品评价：打开时带商品编号（product_id）。
 */
public class GoodsCommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.vbuy_goods_comment,
				getIntent().getLongExtra(VbuyContants.getInstance().PRODUCT_ID, 0)));
		setContentView(text);
	}
}
