/*
 * ImageView whose one- and two-argument constructors apply the sharePropertyStyle theme attribute
 * as the default style, so buttons made in code or XML look alike.
 */
package com.belnevia.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnevia.share.R;

public class ShareImageView extends ImageView {

	public ShareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ShareImageView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.sharePropertyStyle);
	}
	
	public ShareImageView(Context context) {
		super(context, null, R.attr.sharePropertyStyle);
	}

}
