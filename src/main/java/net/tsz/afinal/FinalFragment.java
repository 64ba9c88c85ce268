/*
 * Support-library Fragment base with one lazily kept FinalHttp client, a shared callback
 * forwarding request events to overridable hooks, and GET and POST helpers, where postObj also
 * takes a caller task id. Its default HTTP config comes from the hosting FinalApplication. onStart
 * signals onMessageReceivedNotify with -1, and onDetach resets the child fragment manager through
 * reflection. The callback stops reaching the fragment once onDestroy clears it.
 */
package net.tsz.afinal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Fragment 的基础性封装
 */
public class FinalFragment extends Fragment {

    /************************* Fragment生命周期start ********************************/
    private FinalHttp mFinalHttp;
    /**
     * Created in onCreate and nulled in onDestroy; the short overloads pass whatever it holds,
     * null included.
     */
    private AjaxCallBack<String> mHttpCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFinalHttp = FinalHttp.create(onHttpConfig());
        mHttpCallback = new HttpCallback<String>(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 is the only code sent from here; the default onMessageReceivedNotify ignores it, so
        // an override sees -1 on every start.
        onMessageReceivedNotify(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling this field makes later short-form requests pass a null callback. A request
        // already in flight keeps the callback, which no longer reaches this fragment.
        ((HttpCallback<String>) mHttpCallback).finalFragment = null;
        mHttpCallback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 清空子 FragmentManager，避免再次附加时复用已失效的实例
        try {
            // Looks up the support Fragment's private field by name; if that field is absent,
            // NoSuchFieldException is rethrown unchecked and detaching fails.
            Field childFragmentField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentField.setAccessible(true);
            childFragmentField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 接受从服务中传递过来的数据
     * @param request_Code
     */
    public void onMessageReceivedNotify(int request_Code) {
        return;
    }

	/*************************** Http请求start ********************************************/

    public void post(String key, AjaxParams params) {
        post(key, params, mHttpCallback);
    }

    public void post(String key, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
        if (mFinalHttp == null) {
            mFinalHttp = FinalHttp.create(onHttpConfig());
        }
        mFinalHttp.post(key, params, ajaxCallBack);
    }

    /**
     * Adds a caller-chosen taskId by going through the four-argument FinalHttp.post, still with
     * the shared callback.
     */
    public void postObj(Object taskId, String key, AjaxParams params) {
        postObj(taskId, key, params, mHttpCallback);
    }

    public void postObj(Object taskId, String key, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
        // The lazy rebuild covers calls made before onCreate, but onHttpConfig then needs an
        // attached activity.
        if (mFinalHttp == null) {
            mFinalHttp = FinalHttp.create(onHttpConfig());
        }
        mFinalHttp.post(taskId, key, params, ajaxCallBack);
    }

    /**
     * Passes null params, which routes through the shared callback.
     */
    public void get(String key) {
        get(key, null);
    }

    public void get(String key, AjaxParams params) {
        get(key, params, mHttpCallback);
    }

    public void get(String key, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
        if (mFinalHttp == null) {
            mFinalHttp = FinalHttp.create(onHttpConfig());
        }
        mFinalHttp.get(key, params, ajaxCallBack);
    }

    /**
     * Forwards each event to the fragment's protected hooks while finalFragment is set; events for
     * requests that finish after onDestroy are discarded.
     */
    static final class HttpCallback<T> extends AjaxCallBack<T> {
        private transient FinalFragment finalFragment;

        public HttpCallback(FinalFragment finalFragment) {
            this.finalFragment = finalFragment;
        }

        @Override
        public void onStart(Object taskId, String key) {
            if (finalFragment != null) {
                finalFragment.onHttpRequestStart(taskId, key);
            }
        }

        @Override
        public void onLoading(Object taskId, String key, long count, long current) {
            if (finalFragment != null) {
                finalFragment.onHttpRequestLoading(taskId, key, count, current);
            }
        }

        @Override
        public void onSuccess(Object taskId, String key, T t) {
            if (finalFragment != null) {
                finalFragment.onHttpRequestSuccess(taskId, key, t);
            }
        }

        @Override
        public void onSuccess(Object taskId, String key, String state, String current_version, String url_address, String msg) {
            if (finalFragment != null) {
                finalFragment.onHttpRequestSuccess(taskId, key, state, current_version, url_address, msg);
            }
        }

        @Override
        public void onFailure(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
            if (finalFragment != null) {
                finalFragment.onHttpRequestFailed(taskId, key, t, errorNo, strMsg);
            }
        }
    }

    /**
     * 提供给子类的Http控制方法
     */
    protected FinalHttp.HttpConfig onHttpConfig() {
        // Throws if called while detached, since getActivity() is then null, or if the Application
        // is not a FinalApplication; with the base FinalApplication it returns null.
        return ((FinalApplication) getActivity().getApplication()).getHttpConfig();
    }

    protected void onHttpRequestStart(Object taskId, String url) {
    }

    protected void onHttpRequestLoading(Object taskId, String url, long count, long current) {
    }

    protected void onHttpRequestSuccess(Object taskId, String url, String state, String current_version, String url_address, String msg) {
    }

    /**
     * Receives the typed result from the three-argument onSuccess; the shared callback is typed
     * String, so requests made through it deliver a String here.
     */
    protected <T> void onHttpRequestSuccess(Object taskId, String url, T t) {
    }

    protected void onHttpRequestFailed(Object taskId, String url, Throwable t, int errorNo, String strMsg) {
    }

}
