/*
 * Shows short toasts from a string resource id or from plain text.
 */
package com.belnevia.mark.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils
{
    public static final void show(Context ctx, int resId)
    {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }
    
    public static final void show(Context ctx, String str)
    {
        // Null or empty text shows nothing, which lets callers silence the toast by passing "".
        if (!TextUtils.isEmpty(str))
        {
            Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();
        }
    }
}
