/*
 * Creates and keeps one ThirdParty per platform bit of a Category and routes calls to them.
 * Callers get the single shared factory from newInstance, call produce with a Category whose
 * content is a bit mask, and then reach parties by that bit value as key, either one at a time
 * (login, getThirdParty, per-category onActivityResult) or all together (handleIntent, logout, the
 * listener setters, the other onActivityResult). Every party gets the same Context and the
 * share_config preferences, and starts with the listeners ShareManager holds when it is created.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.belnevia.share.Category;
import com.belnevia.share.ShareManager;
import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.listener.OnRetriveUserListener;
import com.belnevia.share.listener.OnShareListener;

import java.util.ArrayList;
import java.util.List;

public class PartyFactory {
    private static PartyFactory mPartyFactory = null;
    private Context mContext;
    private ShareManager mShareManager;
    private SharedPreferences mPreferences;
    /**
     * Keyed by the single bit that produced each party (1, 2, 4, 8, 16 or 32); SparseArray
     * iterates keys in ascending order, so every loop below visits parties in that order.
     */
    private SparseArray<ThirdParty> mThirdPartyMap = new SparseArray<ThirdParty>();

    private PartyFactory(Context context, ShareManager shareManager) {
        this.mContext = context;
        this.mShareManager = shareManager;
        this.mPreferences = context.getSharedPreferences("share_config", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context and shareManager are kept; later calls return that same
     * instance and ignore their arguments, and synchronization stops two first calls from both
     * constructing one.
     */
    public synchronized static PartyFactory newInstance(Context context, ShareManager shareManager) {
        if (null == mPartyFactory) {
            mPartyFactory = new PartyFactory(context, shareManager);
        }
        return mPartyFactory;
    }

    /**
     * True once produce has created at least one party; nothing in this class ever removes one.
     */
    public boolean isProduce() {
        return mThirdPartyMap.size() != 0;
    }

    /**
     * 生产工厂
     */
    public void produce(Category category) {
        // Each block tests one bit and skips a party already made, so repeated calls only add
        // missing ones; for example content 0x21 (33) creates RenrenParty under key 1 and
        // SinaParty under key 32, and a later call with 0x23 adds only WChatParty under key 2.
        if ((category.getContent() & 8) != 0
                && mThirdPartyMap.get(8) == null) {
            ThirdParty tencentParty = new TencentParty();
            // initInstance runs before the listeners are attached and before the party is stored,
            // so the map only ever holds initialized parties.
            tencentParty.initInstance(mContext, mPreferences, category);
            // Listeners are copied from ShareManager at this moment; later changes reach this
            // party only through the setter methods below.
            tencentParty.setOnLoginListener(mShareManager.getOnLoginListener());
            tencentParty.setOnShareListener(mShareManager.getOnShareListener());
            tencentParty.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(8, tencentParty);
        }

        if ((category.getContent() & 0x20) != 0
                && mThirdPartyMap.get(32) == null) {
            ThirdParty sinaParty = new SinaParty();
            sinaParty.initInstance(mContext, mPreferences, category);
            sinaParty.setOnLoginListener(mShareManager.getOnLoginListener());
            sinaParty.setOnShareListener(mShareManager.getOnShareListener());
            sinaParty.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(32, sinaParty);
        }

        if ((category.getContent() & 1) != 0
                && mThirdPartyMap.get(1) == null) {
            ThirdParty renrenParty = new RenrenParty();
            renrenParty.initInstance(mContext, mPreferences, category);
            renrenParty.setOnLoginListener(mShareManager.getOnLoginListener());
            renrenParty.setOnShareListener(mShareManager.getOnShareListener());
            renrenParty.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(1, renrenParty);
        }

        if ((category.getContent() & 2) != 0
                && mThirdPartyMap.get(2) == null) {
            ThirdParty wchatParty = new WChatParty();
            wchatParty.initInstance(mContext, mPreferences, category);
            wchatParty.setOnLoginListener(mShareManager.getOnLoginListener());
            wchatParty.setOnShareListener(mShareManager.getOnShareListener());
            wchatParty.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(2, wchatParty);
        }

        if ((category.getContent() & 0x10) != 0
                && mThirdPartyMap.get(16) == null) {
            ThirdParty tencentFriend = new TencentFriendParty();
            tencentFriend.initInstance(mContext, mPreferences, category);
            tencentFriend.setOnLoginListener(mShareManager.getOnLoginListener());
            tencentFriend.setOnShareListener(mShareManager.getOnShareListener());
            tencentFriend.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(16, tencentFriend);
        }

        if ((category.getContent() & 4) != 0
                && mThirdPartyMap.get(4) == null) {
            ThirdParty wchatFriend = new WChatFriendParty();
            wchatFriend.initInstance(mContext, mPreferences, category);
            wchatFriend.setOnLoginListener(mShareManager.getOnLoginListener());
            wchatFriend.setOnShareListener(mShareManager.getOnShareListener());
            wchatFriend.setOnRetriveUserListener(mShareManager.getOnRetriveUserListener());
            mThirdPartyMap.put(4, wchatFriend);
        }
    }

    /**
     * 登入
     *
     * @param category
     * @param activity
     */
    public void login(int category, Activity activity) {
        // The category must be a single bit key such as 1 or 32; a combined mask like 33 finds
        // nothing. This path never starts a share, and an unknown key only logs, so no listener
        // hears about it.
        ThirdParty thirdParty = mThirdPartyMap.get(category);
        if (thirdParty != null) {
            thirdParty.login(activity, false, null);
        } else {
            Log.e("PartyFactory", "login failed!");
        }
    }

    /**
     * Activity返回时的回调函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Broadcasts the result to every party by using each party's getCategory() as lookup key,
        // which relies on that value matching the key the party was stored under, as RenrenParty's
        // 1 does.
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            onActivityResult(mThirdPartyMap.get(key).getCategory(), requestCode, resultCode, data);
        }
    }

    /**
     * Activity返回时的回调函数
     *
     * @param category
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int category, int requestCode, int resultCode, Intent data) {
        // A category with no party only logs, and the result is dropped.
        ThirdParty thirdParty = mThirdPartyMap.get(category);
        if (thirdParty != null) {
            thirdParty.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e("PartyFactory", "onActivityResult failed!");
        }
    }

    /**
     * 处理封装好的intent
     *
     * @param intent
     */
    public void handleIntent(Activity activity, Intent intent, Object obj) {
        // Every created party receives the same intent and handler object, in ascending key order.
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "handleIntent key = " + key);
            mThirdPartyMap.get(key).handleIntent(activity, intent, obj);
        }
    }

    /**
     * 登陆回调
     */
    public void setOnLoginListener(OnLoginListener listener) {
        // Replaces the listener only on parties that exist now; parties produced later take
        // ShareManager's listener instead.
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "setOnLoginListener key = " + key);
            mThirdPartyMap.get(key).setOnLoginListener(listener);
        }
    }

    /**
     * 分享回调
     */
    public void setOnShareListener(OnShareListener listener) {
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "setOnShareListener key = " + key);
            mThirdPartyMap.get(key).setOnShareListener(listener);
        }
    }

    /**
     * 获取第三方账号信息回调
     */
    public void setOnRetriveUserListener(OnRetriveUserListener listener) {
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "setOnRetriveUserListener key = " + key);
            mThirdPartyMap.get(key).setOnRetriveUserListener(listener);
        }
    }

    public List<ThirdParty> getThirdPartyList() {
        // Builds a new list on each call, in ascending key order; it is empty before produce has
        // run.
        List<ThirdParty> thirdPartyList = new ArrayList<ThirdParty>();
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "getThirdPartyList key = " + key);
            thirdPartyList.add(mThirdPartyMap.get(key));
        }
        return thirdPartyList;
    }

    public ThirdParty getThirdParty(int category) {
        // Null when no party was produced for this key.
        return mThirdPartyMap.get(category);
    }

    public void logout() {
        // Logs out every created party; the parties stay in the map and can be used again.
        for (int i = 0; i < mThirdPartyMap.size(); i++) {
            int key = mThirdPartyMap.keyAt(i);
            Log.v("PartyFactory", "logout key = " + key);
            mThirdPartyMap.get(key).logout();
        }
    }
}
