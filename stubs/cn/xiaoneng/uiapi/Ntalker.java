package cn.xiaoneng.uiapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.xiaoneng.coreapi.ChatParamsBody;

/**
 * Stand-in for the Xiaoneng (Ntalker) customer-chat SDK. The chat service is not reachable here:
 * every request returns SERVICE_UNREACHABLE; a chat asked for also tells the listener's onError,
 * while the background set-up and log-in fail quietly.
 */
public class Ntalker {

    public static final int OK = 0;
    public static final int SERVICE_UNREACHABLE = -1;

    private static final Ntalker INSTANCE = new Ntalker();

    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return SERVICE_UNREACHABLE;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int login(String userId, String userName, int userLevel) {
        return SERVICE_UNREACHABLE;
    }

    /** Nobody is logged in, so there is nothing to end. */
    public int logout() {
        return OK;
    }

    public int startChat(Context context, String settingId, String title, String headerLeftUrl,
                         String headerRightUrl, ChatParamsBody chatParams) {
        return unreachable();
    }

    /** No chat window is ever open. */
    public void finishChatWindow() {
    }

    private int unreachable() {
        final XNSDKListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onError(SERVICE_UNREACHABLE);
                }
            });
        }
        return SERVICE_UNREACHABLE;
    }
}
