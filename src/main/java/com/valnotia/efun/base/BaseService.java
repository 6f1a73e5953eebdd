/*
 * Service base that builds a handler on the looper of the thread running onCreate and stores it in
 * a static field. The handler routes its messages to the subclass's onMessage. onDestroy clears
 * that handler's pending messages and callbacks.
 */
package com.valnotia.efun.base;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseService extends Service{

    protected static ServiceHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Service lifecycle callbacks run on the main thread, so Looper.myLooper() here is the
        // main looper.
        handler = new ServiceHandler(Looper.myLooper(), this);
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


    static  public class ServiceHandler extends Handler {

        /**
         * Held weakly so pending messages do not keep a stopped service alive; once it is
         * collected, messages are dropped.
         */
        WeakReference<Service> serviceRef;

        public ServiceHandler(Looper looper, Service service) {
            super(looper);
            serviceRef = new WeakReference<Service>(service);
        }

        public ServiceHandler(Looper looper, MessageListener listener) {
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
            if (serviceRef.get() != null && callback != null) {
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
        // Cleared after super.onDestroy so nothing left in the queue runs against the destroyed
        // service.
        handler.removeCallbacksAndMessages(null);
    }
}
