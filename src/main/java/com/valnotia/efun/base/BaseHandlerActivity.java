/*
 * Gives each subclass a main-thread handler that forwards messages to onMessage. onCreate builds a
 * new handler for the instance and also publishes it in the static field, so other code can post
 * to the most recently created screen. The handler drops messages once the activity has been
 * collected or its listener cleared. onDestroy tears down only the handler this instance created.
 */
package com.valnotia.efun.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandlerActivity extends BaseActivity
{

    /**
     * Shared across instances; it points to the handler of the most recently created activity.
     */
    protected static ActivityHandler handler;

    private ActivityHandler ownHandler;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = ownHandler = new ActivityHandler(Looper.getMainLooper(), this);
        initHandler();
    }

    private void initHandler() {
        handler.setHandler(new MessageListener() {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        });
    }

    protected abstract void onMessage(Message msg);


    static  public class ActivityHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a finished activity alive.
         */
        WeakReference<Activity> activityRef;

        public ActivityHandler(Looper looper, Activity activity) {
            super(looper);
            activityRef = new WeakReference<Activity>(activity);
        }

        public ActivityHandler(Looper looper, MessageListener listener) {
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
        // Clears pending messages and callbacks on the handler this activity created, and drops its listener.
        ownHandler.removeCallbacksAndMessages(null);
        ownHandler.setHandler(null);
    }
}
