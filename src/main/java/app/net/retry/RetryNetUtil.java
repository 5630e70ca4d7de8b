/*
 * Sends a POST through NetRequester and passes the outcome to the caller's callback. When the
 * failure carries the network-error code, it sends the same request again after 6 seconds, as long
 * as a countdown allows. Each retry is packed into a Message: the request type goes in obj, and
 * the bean, URL, action and lowered count go in a Bundle. A Handler unpacks that Message and calls
 * postDelay again. One shared instance holds the handler and the last supplied callback, and every
 * retry reports to that stored callback.
 */
package app.net.retry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.common.AppContextHolder;
import com.common.common.R;
import com.common.common.net.NetworkTypeUtil;
import com.common.common.utils.ToastHelper;
import com.common.pay.ErrorCode;
import com.common.pay.NetResultBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class RetryNetUtil {

    private static final RetryNetUtil instance = new RetryNetUtil();
    private RetryHandler handler;
    /**
     * Replaced on each postDelay call. Retries read this field, so a later postDelay sends pending
     * retries' results to its own callback.
     */
    private NetCallback<NetResultBean> callback;

    private RetryNetUtil() {
    }

    public static RetryNetUtil getInstance() {
        return instance;
    }

    /**
     * delayTimes is a retry budget, and each retry lowers it by one. With no connection a failure
     * is retried while the budget is above 0. Example: offline with 3, the request is retried with
     * 2, 1 and 0, and the fourth failure goes to onFailed.
     */
    public void postDelay(final Object bean, final String baseUrl, final String action, final Type type, final int delayTimes, final NetCallback<NetResultBean> callback) {
        // Created lazily with the no-argument Handler constructor, so it binds to the Looper of
        // the thread making the first call, and that thread must have one.
        if (handler == null) {
            handler = new RetryHandler(instance);
        }
        NetLog.log(NetConstants.LOG_TAG, "COMVerifyRetryNetUtil---postDelay---baseUrl:" + baseUrl + ",action:" + action + ",delayTimes:" + delayTimes);
        this.callback = callback;
        NetRequester.post(bean, baseUrl, action, type, new NetCallback<NetResultBean>() {

            @Override
            public void onSuccess(NetResultBean bean) {
                NetLog.log(NetConstants.LOG_TAG, "COMVerifyRetryNetUtil---postDelay---success---baseUrl:" + baseUrl + ",action:" + action + ",delayTimes:" + delayTimes);
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                NetLog.log(NetConstants.LOG_TAG, "COMVerifyRetryNetUtil---postDelay---onFailed---baseUrl:" + baseUrl + ",action:" + action + ",delayTimes:" + delayTimes + ",code:" + code + ",errorMsg:" + errorMsg);
                // Only the network-error code is retried; any other code goes straight to the
                // callback.
                if (ErrorCode.NET_ERR.code.equals(code)) {
                    // An empty network type means there is no connection
                    if (NetworkTypeUtil.getNetworkType(AppContextHolder.getContext()).equals("")) {
                        ToastHelper.getInstance().showToast(AppContextHolder.getTopActivity(), AppContextHolder.getContext().getString(R.string.base_pay_network_error), true);
                        if (delayTimes > 0) {
                            Message message = Message.obtain();
                            message.what = 2748;
                            message.obj = type;
                            Bundle bundle = new Bundle();
                            // The bean is cast to Serializable to fit in the Bundle, so scheduling
                            // a retry needs a Serializable bean or this cast throws.
                            bundle.putSerializable("bean", (Serializable) bean);
                            bundle.putString("baseUrl", baseUrl);
                            bundle.putString("action", action);
                            bundle.putInt("delayTimes", delayTimes - 1);
                            message.setData(bundle);
                            RetryNetUtil.this.handler.sendMessageDelayed(message, 6000);
                        } else if (callback != null) {
                            callback.onFailed(code, errorMsg);
                        }
                    } else {
                        // With a connection only a budget above 7 is retried. Example: 10 retries
                        // with 9, 8 and 7, and the failure at 7 is reported.
                        if (delayTimes > 7) {
                            Message message = Message.obtain();
                            message.what = 2748;
                            message.obj = type;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", (Serializable) bean);
                            bundle.putString("baseUrl", baseUrl);
                            bundle.putString("action", action);
                            bundle.putInt("delayTimes", delayTimes - 1);
                            message.setData(bundle);
                            RetryNetUtil.this.handler.sendMessageDelayed(message, 6000);
                        } else if (callback != null) {
                            callback.onFailed(code, errorMsg);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(code, errorMsg);
                    }
                }
            }
        });
    }

    private static class RetryHandler extends Handler {
        private WeakReference<RetryNetUtil> owner;

        public RetryHandler(RetryNetUtil retryNetUtil) {
            this.owner = new WeakReference<>(retryNetUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2748) {
                Type type = (Type) msg.obj;
                Bundle bundle = msg.getData();
                Object bean = bundle.getSerializable("bean");
                String baseUrl = bundle.getString("baseUrl");
                String action = bundle.getString("action");
                int delayTimes = bundle.getInt("delayTimes");
                // If the weak reference has been cleared, the retry is logged and dropped, and no
                // callback runs.
                RetryNetUtil instance = owner.get();
                if (instance == null) {
                    NetLog.log(NetConstants.LOG_TAG, "COMVerifyRetryNetUtil---instance is null");
                    return;
                }
                // Re-enters postDelay with the lowered count and the stored callback, which also
                // writes that callback back into the field.
                instance.postDelay(bean, baseUrl, action, type, delayTimes, instance.callback);
            }
        }
    }

}
