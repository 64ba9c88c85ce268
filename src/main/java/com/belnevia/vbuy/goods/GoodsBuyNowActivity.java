/*
 * Shows one text view naming the product passed as the serializable TPRODUCT extra, with its
 * current price formatted by VbuyUtils.
 */
package com.belnevia.vbuy.goods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.scc.api.center.open.ecom.product.TProduct;
import com.belnevia.vbuy.utils.VbuyUtils;

/**
 * 立即购买：打开时带商品（TPRODUCT）。
 */
public class GoodsBuyNowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is required: without it the next lines throw.
		TProduct product = (TProduct) getIntent().getSerializableExtra("TPRODUCT");
		TextView text = new TextView(this);
		text.setText(getString(R.string.vbuy_goods_buy_now, product.getBase().getName(),
				VbuyUtils.getNumFormat(product.getBase().getCurrentPrice())));
		setContentView(text);
	}
}
