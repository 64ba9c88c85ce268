/*
 * Connects the shared ThirdParty flow to the Renren SDK client for login, URL sharing and user
 * lookup. Login state lives in the shared preferences under three renren_ keys: AuthListener
 * writes them after a successful SDK login, isLogin pushes them back into the client, and logout
 * clears them. share checks isLogin and, when not logged in, starts login with the bundle so
 * AuthListener can call share again after success. One progress dialog field is shared by login
 * and share; it is created only when null, and each callback dismisses and clears it.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetUserParam;
import com.renn.rennsdk.param.PutShareUrlParam;
import com.belnevia.share.Category;
import com.belnevia.share.Credential;
import com.belnevia.share.R;
import com.belnevia.share.ShareActivity;
import com.belnevia.share.ThirdUser;
import com.belnevia.share.listener.OnLoginListener;

import org.json.JSONException;

public class RenrenParty extends ThirdParty {
    /**
     * Null whenever no dialog is showing; every path that ends a request dismisses it and sets it
     * back to null so the next request can show its own.
     */
    private ProgressDialog mProgressDialog;
    private RennClient rennClient;

    @Override
    public void initInstance(Context context, SharedPreferences preferences, Category category) {
        super.initInstance(context, preferences, category);
        // Configured with the app id, key and secret from the given category; the scope list and
        // bearer token type are set once here for every later login.
        rennClient = RennClient.getInstance(context);
        rennClient.init(category.getRenrenAppId(), category.getRenrenKey(),
                category.getRenrenSecret());
        rennClient.setScope("read_user_blog read_user_photo read_user_status "
                + "read_user_album read_user_comment read_user_share "
                + "publish_blog publish_share send_notification photo_upload "
                + "status_update create_album publish_comment publish_feed");
        rennClient.setTokenType("bearer");
    }

    @Override
    public void logout() {
        // commit writes before returning, so a following isLogin already reads the defaults of
        // getUid, getToken and getExpireIn.
        mPreferences.edit().remove("renren_uid").remove("renren_access_token")
                .remove("renren_expires_in").commit();
        if (rennClient != null) {
            rennClient.logout();
        }
    }

    @Override
    public void login(final Activity activity, final boolean isShare, final Bundle bundle) {
        Log.v("RenrenParty", "renren login...");
        // Set before login so it is in place for the SDK callback; it captures the current login
        // listener, so a later setOnLoginListener does not reach a login already underway.
        rennClient.setLoginListener(new AuthListener(mOnLoginListener, isShare, bundle, activity));
        rennClient.login(activity);
        // The authorizing dialog is shown only if none is open; AuthListener dismisses it on
        // success or cancel.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setTitle(R.string.share_wait);
            mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
            mProgressDialog.setMessage(activity.getString(R.string.share_authorizing));
            mProgressDialog.show();
        }
    }

    @Override
    public void share(Activity activity, Bundle bundle) {
        // processBundle runs before the login check and runs again when AuthListener calls share
        // after a login, so in that path the same bundle passes through it twice.
        processBundle(bundle);
        if (!isLogin()) {
            // isShare true makes AuthListener resume this share with the same bundle after a
            // successful login.
            login(activity, true, bundle);
        } else {
            Log.v("RenrenParty", "renren share bundle:" + bundle);
            // 1: 通过应用内的分享界面分享
            if (mCategory.getShareWay() == 1) {
                // In-app path: after putData the bundle goes to ShareActivity as extras; no dialog
                // is shown and no share listener is called here.
                putData(bundle);
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(activity);
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setTitle(R.string.share_wait);
                    mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
                    mProgressDialog.setMessage(activity.getString(R.string.share_sharing));
                    mProgressDialog.show();
                }
                try {
                    // Direct path: posts the bundle's url value with its desc value as the comment
                    // through the SDK's async service; both callbacks report to the share listener
                    // and dismiss the dialog.
                    PutShareUrlParam putShareUrlParam = new PutShareUrlParam();
                    putShareUrlParam.setComment(bundle.getString("desc"));
                    putShareUrlParam.setUrl(bundle.getString("url"));
                    rennClient.getRennService().sendAsynRequest(putShareUrlParam,
                            new RennExecutor.CallBack() {
                                @Override
                                public void onSuccess(RennResponse response) {
                                    Log.v("RenrenParty", "renren onSuccess response = " + response);
                                    try {
                                        if (mOnShareListener != null) {
                                            // If getResponseObject throws, the listener is told of
                                            // an error instead, and the dialog is still dismissed.
                                            mOnShareListener.onComplete(RenrenParty.this,
                                                    response.getResponseObject());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mOnShareListener.onError(RenrenParty.this, e.getMessage());
                                    }
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                        mProgressDialog = null;
                                    }
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                    Log.v("RenrenParty", "renren onFailed errorCode = " + errorCode);
                                    if (mOnShareListener != null) {
                                        mOnShareListener.onError(RenrenParty.this, errorMessage);
                                    }
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                        mProgressDialog = null;
                                    }
                                }

                            });
                } catch (RennException e) {
                    // A RennException thrown while sending is reported the same way as an async
                    // failure, including dismissing the dialog.
                    e.printStackTrace();
                    if (mOnShareListener != null) {
                        mOnShareListener.onError(RenrenParty.this, e.getMessage());
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                }
            }
        }
    }

    @Override
    public void getThirdUser(Activity activity) {
        // Runs without a login check; the outcome goes only to the retrieve-user listener, with a
        // successful response turned into a ThirdUser by parseRenren.
        try {
            GetUserParam param = new GetUserParam();
            rennClient.getRennService().sendAsynRequest(param, new RennExecutor.CallBack() {
                @Override
                public void onSuccess(RennResponse response) {
                    Log.v("RenrenParty", "get user = " + response);
                    ThirdUser user = ThirdUser.parseRenren(response);
                    if (mOnRetriveUserListener != null) {
                        mOnRetriveUserListener.onComplete(RenrenParty.this, user);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.v("RenrenParty", "get user faild.");
                    if (mOnRetriveUserListener != null) {
                        mOnRetriveUserListener.onError(RenrenParty.this, errorMessage);
                    }
                }
            });
        } catch (RennException e) {
            e.printStackTrace();
            if (mOnRetriveUserListener != null) {
                mOnRetriveUserListener.onError(RenrenParty.this, e.getMessage());
            }
        }
    }

    @Override
    public boolean isLogin() {
        // The client is refreshed from preferences before it is asked: the stored uid always, and
        // token and expiry only when the client already has a token object. With nothing stored
        // this sets uid 0 and expiry 0.
        rennClient.setUid(getUid());
        AccessToken accessToken = rennClient.getAccessToken();
        if (accessToken != null) {
            accessToken.accessToken = getToken();
            // onLoginSuccess stores the expiry as String.valueOf of a long, so it parses back to
            // the same number.
            accessToken.expiresIn = Long.valueOf(getExpireIn());
            rennClient.setAccessToken(accessToken);
        }
        boolean isLogin = rennClient.isLogin();
        Log.v("RenrenParty", "renren isLogin = " + isLogin);
        return isLogin;
    }

    @Override
    public int getCategory() {
        // Matches key 1, under which PartyFactory stores this party; its onActivityResult
        // broadcast relies on that.
        return 1;
    }

    @Override
    public int getShareDrawable() {
        return R.drawable.com_ic_renren_normal;
    }

    @Override
    public int getLabel() {
        return R.string.share_renren;
    }

    @Override
    public String getUid() {
        return mPreferences.getString("renren_uid", "0");
    }

    @Override
    public String getToken() {
        return mPreferences.getString("renren_access_token", "");
    }

    @Override
    public String getExpireIn() {
        return mPreferences.getString("renren_expires_in", "0");
    }

    @Override
    public String getShareService() {
        return "/oShareService?_m=shareToRenren";
    }

    @Override
    public String getAppId() {
        return mCategory.getRenrenAppId();
    }

    @Override
    public String getKey() {
        return mCategory.getRenrenKey();
    }

    @Override
    public String getSecret() {
        return mCategory.getRenrenSecret();
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }

    /**
     * Carries the login context into the SDK callback: the login listener in effect when login was
     * called, and whether to go on into share with the saved bundle and activity.
     */
    class AuthListener implements RennClient.LoginListener {
        private OnLoginListener onLoginListener;
        private boolean isShare;
        private Bundle bundle;
        private Activity activity;

        public AuthListener(OnLoginListener onLoginListener, boolean isShare, Bundle bundle,
                            Activity activity) {
            this.onLoginListener = onLoginListener;
            this.isShare = isShare;
            this.bundle = bundle;
            this.activity = activity;
        }

        @Override
        public void onLoginSuccess() {
            Log.v("RenrenParty", "renren onLoginSuccess");
            // Dismissed first, so a share that follows can show its own sharing dialog.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            // The uid, token and expiry are saved before the listener or share runs, so the
            // isLogin check inside share reads the fresh values.
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("renren_uid", String.valueOf(rennClient.getUid()));
            editor.putString("renren_access_token", rennClient.getAccessToken().accessToken);
            editor.putString("renren_expires_in",
                    String.valueOf(rennClient.getAccessToken().expiresIn));
            editor.commit();
            if (onLoginListener != null) {
                // The Credential holds the same three values just saved.
                Credential credential = new Credential();
                credential.setRenrenUid(String.valueOf(rennClient.getUid()));
                credential.setRenrenToken(rennClient.getAccessToken().accessToken);
                credential.setRenrenexpireIn(String.valueOf(rennClient.getAccessToken().expiresIn));
                onLoginListener.onComplete(RenrenParty.this, credential);
            }
            if (isShare) {
                share(activity, bundle);
            }
        }

        @Override
        public void onLoginCanceled() {
            // Cancel only notifies and closes the dialog; any pending share is dropped.
            Log.v("RenrenParty", "values onLoginCanceled");
            if (onLoginListener != null) {
                onLoginListener.onCancel(RenrenParty.this);
            }
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
}
