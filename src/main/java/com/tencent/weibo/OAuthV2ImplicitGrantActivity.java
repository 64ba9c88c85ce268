/*
 * Activity with no members of its own; behavior comes from UMActivity.
 */
package com.tencent.weibo;

import com.belnevia.njue.common.activity.UMActivity;

public class OAuthV2ImplicitGrantActivity extends UMActivity {
}
