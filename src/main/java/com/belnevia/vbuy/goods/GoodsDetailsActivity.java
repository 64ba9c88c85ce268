/*
 * Shows one text view with the goods id read from the extra under VbuyContants' GOODS_ID key.
 */
package com.belnevia.vbuy.goods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.vbuy.utils.VbuyContants;

/**
 * 商品详情：打开时带商品编号（goods_id）。
 */
public class GoodsDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.vbuy_goods_details,
				getIntent().getLongExtra(VbuyContants.getInstance().GOODS_ID, 0)));
		setContentView(text);
	}
}
