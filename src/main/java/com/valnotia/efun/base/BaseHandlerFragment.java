/*
 * Applies the same message pattern to fragments. onActivityCreated replaces the static handler
 * with one tied to this fragment and installs a listener that forwards to onMessage, so posting
 * through the static field reaches the newest fragment. The handler skips messages when the
 * fragment has been collected or the listener removed. onDestroy tears it down only if this
 * fragment still owns it.
 */
package com.valnotia.efun.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class BaseHandlerFragment extends BaseFragment {

    protected static FragmentHandler handler;

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created in onActivityCreated rather than onCreate, so until then the static field still
        // holds the previous fragment's handler.
        handler = new FragmentHandler(Looper.getMainLooper(), this);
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


    static public class FragmentHandler extends Handler {

        /**
         * Compared by identity in onDestroy to decide ownership; it stays null when the handler is
         * built with the listener constructor.
         */
        WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Looper looper, Fragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        public FragmentHandler(Looper looper, MessageListener listener) {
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
            if (fragmentRef.get() != null && callback != null) {
                callback.handleMessage(msg);
            }
        }

    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending messages and callbacks of the shared handler only while this fragment
        // owns it, so a newer fragment's messages stay.
        if (handler.fragmentRef != null && handler.fragmentRef.get() == this) {
            handler.removeCallbacksAndMessages(null);
            handler.setHandler(null);
        }
    }
}
