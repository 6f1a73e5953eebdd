/*
 * Adds handler-driven messaging to fragment-hosting screens. onCreate installs a listener on the
 * static handler that forwards each message to the subclass's onMessage. The handler forwards only
 * while its activity reference is alive and a listener is set. onDestroy empties the handler's
 * queue, and onActivityResult closes the screen when request 405 comes back without success.
 */
package com.valnotia.efun.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandlerFragmentActivity extends BaseFragmentActivity
{

    protected static FragmentActivityHandler handler;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    private void initHandler() {
        // The listener is replaced on each create, so the last created instance receives every
        // message.
        handler.setHandler(new MessageListener() {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        });
    }

    protected abstract void onMessage(Message msg);


    static  public class FragmentActivityHandler extends Handler {

        WeakReference<Activity> activityRef;

        public FragmentActivityHandler(Looper looper, Activity activity) {
            super(looper);
            activityRef = new WeakReference<Activity>(activity);
        }

        public FragmentActivityHandler(Looper looper, MessageListener listener) {
            super(looper);
            this.callback = listener;

        }

        private MessageListener callback;

        public void setHandler(MessageListener callback) {
            this.callback = callback;
        }

        /* (non-Javadoc)
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null && callback != null) {
                callback.handleMessage(msg);
            }
        }

    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is static, so this also drops messages queued for any other instance using
        // it.
        handler.removeCallbacksAndMessages(null);
    }

    protected void onActivityResult(
            int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 请求未成功返回时关闭当前页面
            case 405: {
                // Only RESULT_OK keeps the screen open; a cancel or any other result code calls
                // finish(), and other request codes are ignored.
                if (resultCode == Activity.RESULT_OK) {

                } else {
                    finish();
                }
                break;
            }
        }

    }
}
