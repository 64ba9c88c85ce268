/*
 * Shows a paged list of orders, one row per order, with the first item's name and icon, the total
 * amount, the summed item quantity, the creation time and a status button. Rows are recycled
 * through a ViewHolder kept in the view's tag, so each bind rewrites every field, including the
 * empty and default cases, to clear what the row showed for an earlier order. addMore appends to
 * the same list getCount reads, and tapping a row opens the order detail screen with that order's
 * id.
 */
package com.belnevia.vbuy.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.njue.R;
import com.belnevia.njue.newversion.Define;
import com.belnevia.njue.util.Time;
import com.belnevia.scc.api.center.open.ecom.order.TOrder;
import com.belnevia.vbuy.order.activity.OrderDetailActivity;
import com.belnevia.vbuy.utils.UrlConfig;
import com.belnevia.vbuy.utils.VbuyUtils;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * List given by the caller and grown in place by addMore; null gives zero rows.
	 */
	private List<TOrder> orderList;

	public OrderItemAdapter(Context context, List<TOrder> orderList) {
		super();
		this.mContext = context;
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (orderList != null) {
			count = orderList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Appends each order in turn; an empty argument changes nothing, and the stored list must not
	 * be null since add is called on it.
	 */
	public void addMore(List<TOrder> mOrderList) {
		for (TOrder order : mOrderList) {
			orderList.add(order);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per new row; a recycled row gets them back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, null);
			holder.orderGoodsImg = (ImageView) convertView.findViewById(R.id.order_list_goods_img);
			holder.orderGoodsName = (TextView) convertView.findViewById(R.id.order_list_goods_name);
			holder.orderInfo = (TextView) convertView.findViewById(R.id.order_list_goods_info);
			holder.orderTime = (TextView) convertView.findViewById(R.id.order_list_time);
			holder.orderStatus = (Button) convertView.findViewById(R.id.order_list_items_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Sums the quantity of every item in the order, e.g. items of quantity 2 and 3 give 5; any
		// exception, such as a missing item list, resets the count to 0 so the row still renders.
		int productCount = 0;
		try {
			int length = orderList.get(position).getOrderItems().size();
			for (int i = 0; i < length; i++) {
				productCount = productCount+ orderList.get(position).getOrderItems().get(i).getQuantity();
			}
		} catch (Exception e) {
			e.printStackTrace();
			productCount = 0;
		}

		// Fills the info string resource with the formatted order amount and the item count, then
		// parses the result as HTML so markup in the resource takes effect.
		holder.orderInfo.setText(Html.fromHtml(mContext.getResources().getString(R.string.order_list_item_info, VbuyUtils.getNumFormat(orderList.get(position).getBase().getOrderAmount().doubleValue()), String.valueOf(productCount))));
		holder.orderTime.setText(Time.compareTimeForSecond(orderList.get(position).getBase().getCreateTime()));

		// Only the first item names the row and supplies the icon; the loader is given the default
		// drawable and the shared display options.
		if (orderList.get(position).getOrderItems() != null&& orderList.get(position).getOrderItems().size() > 0) {
			holder.orderGoodsName.setText(orderList.get(position).getOrderItems().get(0).getProduct().getBase().getName());
			ImageLoader.getInstance().displayImage(UrlConfig.getProductIconUrl(orderList.get(position).getOrderItems().get(0).getProduct().getBase().getIconId()), holder.orderGoodsImg, R.drawable.com_bg_default, Define.options);
		} else {
			holder.orderGoodsName.setText("");
			// The empty branch clears the image a recycled row may still show from its previous
			// order and sets the default background.
			holder.orderGoodsImg.setImageDrawable(null);
			holder.orderGoodsImg.setBackgroundResource(R.drawable.com_bg_default);
		}

		// ABORT and REFUND show the same literal text; COMPLETED alone uses the ship background
		// and red text, while the other listed states use the wait background and gray.
		switch (orderList.get(position).getBase().getStatus()) {
		case ABORT:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText("交易关闭");
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		case WAITING_FOR_PAYMENT:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText(mContext.getResources().getString(R.string.order_wait_payment));
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		case WAITING_FOR_DELIVERY:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText(mContext.getResources().getString(R.string.order_wait_send));
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		case PAID_FOR_DELIVERY:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText(mContext.getResources().getString(R.string.order_paid_send));
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		case SHIPPED:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText(mContext.getResources().getString(R.string.order_wait_arrive));
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		case COMPLETED:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_ship);
			holder.orderStatus.setText(mContext.getResources().getString(R.string.order_wait_confirm));
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case REFUND:
			holder.orderStatus.setBackgroundResource(R.drawable.con_bt_wait);
			holder.orderStatus.setText("交易关闭");
			holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
			break;
		// Clears text and background for any other status so a recycled row drops its old status;
		// the text color is left unchanged.
		default:
			holder.orderStatus.setBackgroundResource(R.drawable.transparent);
			holder.orderStatus.setText("");
			break;
		}

		// A new listener is set on every bind so a recycled row opens the order now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, OrderDetailActivity.class);
				intent.putExtra("orderId", orderList.get(position).getId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Child views of one row, stored in the row's tag.
	 */
	class ViewHolder {
		private ImageView orderGoodsImg;
		private TextView orderGoodsName;
		private TextView orderInfo;
		private TextView orderTime;
		private Button orderStatus;
	}
}
