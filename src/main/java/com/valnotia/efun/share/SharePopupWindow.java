/*
 * Full-screen popup offering sharing to WeChat chat or timeline, QQ, Qzone and Weibo, plus a
 * poster screen; every message is built from fields set by one of its constructors. Each
 * constructor stores the share data and flags, then initView inflates the layout, registers with
 * EventBus and wires each entry to its share method and dismiss. Every result path (QQ listener,
 * Weibo auth callback, EventBus event) reports the current shareChannel to the OnShareListener.
 * The host must forward onActivityResult for QQ results, and must call setDestory and onDestroy to
 * unregister and release.
 */
package com.valnotia.efun.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.BitmapUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharePopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private LinearLayout wechatLayout;
    private LinearLayout wechatFriendLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout qzoneContainer;
    private LinearLayout posterLayout;

    /**
     * Channel of the latest share: 0 Weibo, 1 WeChat chat, 2 WeChat timeline, 3 QQ, 4 Qzone. It
     * picks the listener in onActivityResult and is passed to every OnShareListener call.
     */
    private int shareChannel = 0;
    /**
     * When true, the poster entry is shown and the QQ entry removed.
     */
    private boolean posterOnly = false;
    /**
     * When true, QQ is hidden and Qzone removed from the layout.
     */
    private boolean imageOnly = false;
    /**
     * Switches WeChat and QQ from sending a link to sending shareBitmap itself.
     */
    private boolean useBitmap = false;
    /**
     * Stays empty unless a non-empty URL is given; QQ and Qzone then use a default icon URL, and
     * Qzone also writes that default back here.
     */
    private String imageUrl = "";
    private String posterUrl;
    /**
     * Stays -1 unless setMarkType is called; values 1 and 2 change the WeChat timeline title.
     */
    private int markType = -1;

    //分享信息
    private String priceText;
    private String shareUrl;
    private String title;
    /**
     * Used as the WeChat thumbnail and the Weibo image; when null, resource images are used
     * instead.
     */
    private Bitmap thumbnail;
    private Bitmap shareBitmap;

    //微信分享
    private IWXAPI wxApi;
    private Bitmap wxThumbBitmap;   //微信缩略图资源
    private Bitmap wxScaledBitmap;

    //微博分享
    private IWeiboShareAPI weiboApi = null;

    //QQ分享
    private Tencent tencentApi;
    private QqShareListener qqListener;
    private QqShareListener qzoneListener;

    private EfunGoodsInfo goodsInfo;
    /**
     * Latest statistics request, kept so a newer one can cancel it first.
     */
    private PostRequestTask exclusiveTask;

    /**
     * Both methods receive the value of shareChannel at the moment the callback fires.
     */
    public interface OnShareListener {
        void onShareSucess(int style);

        void onShareFails(int style);
    }

    private OnShareListener shareListener;


    public SharePopupWindow(Context context) {
        this.context = context;
        initView();
    }

    public SharePopupWindow(Context context, EfunGoodsInfo goodsInfo, final Bitmap bitmap) {
        this.context = context;
        this.goodsInfo = goodsInfo;
        // Prefixes the yuan sign to the price, e.g. a price of 99 gives ¥99.
        this.priceText = "¥" + goodsInfo.getEqPrice();
        this.shareUrl = goodsInfo.getShareProUrl();
        this.title = goodsInfo.getProName();
        this.thumbnail = bitmap;
        initView();
    }

    public SharePopupWindow(Context context, String priceText, String shareUrl, String title, boolean imageOnly) {
        this.context = context;
        this.priceText = priceText;
        this.shareUrl = shareUrl;
        this.title = title;
        // No thumbnail is passed in, so the launcher icon is decoded as one.
        this.thumbnail = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
        this.imageOnly = imageOnly;
        initView();
    }

    public SharePopupWindow(Context context, String priceText, String shareUrl, String title, String imageUrl, Bitmap thumbnail) {
        this.context = context;
        this.priceText = priceText;
        this.shareUrl = shareUrl;
        this.title = title;
        this.thumbnail = thumbnail;
        // An empty or null imageUrl leaves the field at "" rather than null.
        if (!TextUtils.isEmpty(imageUrl)) this.imageUrl = imageUrl;
        initView();
    }

    public SharePopupWindow(Context context, String priceText, String shareUrl, String title, Bitmap thumbnail, boolean imageOnly) {
        this.context = context;
        this.priceText = priceText;
        this.shareUrl = shareUrl;
        this.title = title;
        this.thumbnail = thumbnail;
        this.imageOnly = imageOnly;
        initView();
    }

    public SharePopupWindow(Context context, String priceText, String posterUrl, String shareUrl, String title, boolean posterOnly, Bitmap thumbnail) {
        this.context = context;
        this.priceText = priceText;
        this.shareUrl = shareUrl;
        this.posterUrl = posterUrl;
        this.title = title;
        this.thumbnail = thumbnail;
        // Poster windows always count as image-only, so QQ and Qzone are hidden whatever
        // posterOnly is.
        this.imageOnly = true;
        this.posterOnly = posterOnly;
        initView();
    }

    public SharePopupWindow(Context context, Bitmap shareBitmap) {
        this.context = context;
        this.imageOnly = true;
        // Bitmap-only share: WeChat and QQ send shareBitmap, and no URL, title or price is set, so
        // those stay null.
        this.useBitmap = true;
        this.shareBitmap = shareBitmap;
        initView();
    }

    private void initView() {
        // Registered once per instance; setDestory holds the matching unregister.
        EventBus.getDefault().register(this);
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.share_window, null);
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Transparent background; on older Android versions PopupWindow handles outside touches
        // and the back key only when a background is set.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.DialogAnimation);

        wechatLayout = (LinearLayout) contentView.findViewById(R.id.lin_share_wechat);
        wechatFriendLayout = (LinearLayout) contentView.findViewById(R.id.lin_share_wechat_friend);
        qqLayout = (LinearLayout) contentView.findViewById(R.id.lin_share_qq);
        qzoneLayout = (LinearLayout) contentView.findViewById(R.id.lin_share_qq_zone);
        posterLayout = (LinearLayout) contentView.findViewById(R.id.lin_poster);
        qzoneContainer = (LinearLayout) contentView.findViewById(R.id.ll_qzone);
        contentView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty listener still makes ll_content clickable, so taps on it are consumed there
        // rather than passed up to parent views.
        contentView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // posterUrl is set only by the poster constructor, so other instances start
                // PosterActivity with a null extra, which that screen finishes at once.
                context.startActivity(new Intent(context, PosterActivity.class).putExtra("share_url", posterUrl));
                dismiss();
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the chat entry also sends the exclusive-share statistics request.
                wechatShare(0);
                shareExclusiveStatistics();
                dismiss();
            }
        });
        wechatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
                dismiss();
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from the QQ call are printed, and the popup still closes.
                try {
                    shareQQ();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        qzoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareToQzone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.lin_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo();
                dismiss();
            }
        });

        contentView.findViewById(R.id.bt_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // INVISIBLE keeps the QQ slot's space while GONE removes Qzone entirely; posterOnly below
        // then sets QQ to GONE as well.
        if (imageOnly) {
            qqLayout.setVisibility(View.INVISIBLE);
            qzoneLayout.setVisibility(View.GONE);
        }

        if (posterOnly) {
            posterLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标记 需要在share方式之前调用
     */
    public SharePopupWindow setMarkType(int shareMark) {
        // Read only by wechatShare when building the timeline title; returning this allows
        // chaining before the share call.
        this.markType = shareMark;
        return this;
    }

    /**
     * Sends a request only when shareUrl contains the exclusive-share path followed by userName or
     * shopNo, and that name goes in the from field. If both match, shopNo wins because it is
     * checked second. A pending earlier request is cancelled first, and the response is ignored.
     */
    public void shareExclusiveStatistics() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(shareUrl)) {
            String keyParam = null;
            if (shareUrl.contains("/activity/newExclusiveShare?userName")) {
                keyParam = "userName";
            }
            if (shareUrl.contains("/activity/newExclusiveShare?shopNo"))
                keyParam = "shopNo";

            if (!TextUtils.isEmpty(keyParam)) {
                params.put("from", keyParam);
                if (exclusiveTask != null) {
                    exclusiveTask.cancel(true);
                    exclusiveTask = null;
                }
                exclusiveTask = RequestHelper.postFormData(context, ApiUrls.ActivityUrls.newExclusiveStatisticsUrl, params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {

                    }
                });
            }
        }
    }

    /**
     * Flag 0 sends to the chat session with the plain title; any other flag sends to the timeline,
     * where markType picks the title. Example: title Cup and priceText ¥9 give Cup，¥9 for markType
     * 1, ¥9 for markType 2 and Cup otherwise. Nothing is sent unless registration succeeds and
     * WeChat is installed.
     */
    public void wechatShare(int flag) {
        String title;
        int scene;
        if (flag == 0) { //分享到微信好友参数修改
            shareChannel = 1;
            title = this.title;
            scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            shareChannel = 2; //分享到朋友圈参数修改
            if (markType == 1) {
                title = this.title + "，" + priceText;
                scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (markType == 2) {
                title = priceText;
                scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                title = this.title;
                scene = SendMessageToWX.Req.WXSceneTimeline;
            }
        }
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        boolean registerApp = wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXMediaMessage mediaMessage;
        if (registerApp && wxApi.isWXAppInstalled()) {
            // Image mode needs useBitmap plus a non-recycled shareBitmap; otherwise a web page
            // message is built from shareUrl, title and priceText.
            if (useBitmap && shareBitmap != null && !shareBitmap.isRecycled()) {
                WXImageObject wxImageObject = new WXImageObject(shareBitmap);
                mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = wxImageObject;
                // Fixed 100x100 thumbnail scaled without filtering, kept in wxScaledBitmap so
                // onDestroy can drop the reference.
                wxScaledBitmap = Bitmap.createScaledBitmap(shareBitmap, 100, 100, false);
                mediaMessage.thumbData = BitmapUtils.bmpToByteArray(wxScaledBitmap, true);
            } else {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareUrl;
                mediaMessage = new WXMediaMessage(webPage);
                mediaMessage.title = title;
                mediaMessage.description = priceText;
                // Uses the launcher icon as the thumbnail when none was given.
                if (thumbnail == null) {
                    wxThumbBitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher);
                    mediaMessage.setThumbImage(wxThumbBitmap);
                } else {
                    mediaMessage.setThumbImage(thumbnail);
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = scene;
            wxApi.sendReq(req);
        } else {
            CommonUtils.showToast(context, R.string.about_cs_wechat_install);
        }
    }

    /**
     * Records channel 0 first so the auth callbacks report it, starts SSO authorization, then
     * sends the share request without waiting for authorization; success or failure comes through
     * weiboAuthListener.
     */
    private void shareWeibo() {
        shareChannel = 0;
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ShareConfig.redirectUrl);
        // context is cast to Activity here and in the QQ and Qzone methods, so those shares need
        // an Activity context.
        SsoHandler ssoHandler = new SsoHandler((Activity) context, authInfo);
        ssoHandler.authorize(weiboAuthListener);

        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = buildWebpageObject();
        weiboMessage.imageObject = buildImageObject();
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest((Activity) context, request);
    }

    private WebpageObject buildWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();
        // A fresh GUID identifies each web page object.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = title;
        webpageObject.description = priceText;
        webpageObject.actionUrl = shareUrl;
        webpageObject.defaultText = priceText;
        return webpageObject;
    }

    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        if (thumbnail == null) {
            // Falls back to the loading drawable, which must be a BitmapDrawable for this cast to
            // hold.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.ic_img_loadding);
            imageObject.setImageObject(bitmapDrawable.getBitmap());
        } else {
            imageObject.setImageObject(thumbnail);
        }
        return imageObject;
    }

    /**
     * Reports failure and shows a toast when the QQ package is missing. In bitmap mode the image
     * is first written to DCIM as a timestamped JPEG at quality 100 and shared by local path with
     * req_type 5. Otherwise a link with title, summary, target URL and image URL goes with
     * req_type 1. The listener is created once and kept, so onActivityResult can give the SDK the
     * same instance.
     */
    public void shareQQ() {
        shareChannel = 3;
        boolean isInstall = DeviceUtils.isAppAvailable(context, "com.tencent.mobileqq");
        if (!isInstall) {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
            CommonUtils.showToast(context, R.string.about_cs_qq_install);
            return;
        }
        //QQ分享 appId
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        final Bundle params = new Bundle();
        if (useBitmap && shareBitmap != null) {
            final String imagePath = AppPaths.getSDPath() + "/DCIM/";
            final String imageName = System.currentTimeMillis() + ".jpg";
            ImageLoader.getInstance().saveImage(shareBitmap, imagePath + imageName, 100);

            params.putString("imageLocalUrl", imagePath + imageName);
            params.putString("appName", context.getString(R.string.app_name));
            params.putInt("req_type", 5);
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", priceText);
            params.putString("targetUrl", shareUrl);
            params.putString("imageUrl", TextUtils.isEmpty(imageUrl) ? "https://pp.myapp.com/ma_icon/0/icon_12197106_1542887254/96" : imageUrl);
            params.putString("appName", context.getString(R.string.app_name));
        }
        if (qqListener == null) qqListener = new QqShareListener();
        tencentApi.shareToQQ((Activity) context, params, qqListener);
    }

    /**
     * Does the same install check as shareQQ, then builds and sends the Qzone request on a new
     * thread, so this method returns before the share starts. The image list always holds one
     * entry: imageUrl or, when that is empty, the default icon URL, which is then stored in
     * imageUrl for later shares.
     */
    public void shareToQzone() throws Exception {
        shareChannel = 4;
        boolean isInstall = DeviceUtils.isAppAvailable(context, "com.tencent.mobileqq");
        if (!isInstall) {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
            CommonUtils.showToast(context, R.string.about_cs_qq_install);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                //QQ分享 appId
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                Bundle params = new Bundle();
                params.putInt("req_type", 0);
                params.putString("title", title);
                params.putString("summary", priceText);
                params.putString("targetUrl", shareUrl);
                ArrayList<String> shareImageList = new ArrayList<String>();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "https://pp.myapp.com/ma_icon/0/icon_12197106_1542887254/96";
                    shareImageList.add(imageUrl);
                } else {
                    shareImageList.add(imageUrl);
                }
                params.putStringArrayList("imageUrl", shareImageList);
                params.putString("appName", context.getString(R.string.app_name));
                if (qzoneListener == null) qzoneListener = new QqShareListener();
                tencentApi.shareToQzone((Activity) context, params, qzoneListener);
            }
        }).start();

    }

    /**
     * Reads shareChannel when each callback fires, so it reports the channel of the latest share.
     */
    private class QqShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if (shareListener != null) {
                shareListener.onShareSucess(shareChannel);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
            // Besides reporting failure, shows the SDK's error message to the user.
            CommonUtils.showToast(context, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
        }
    }


    /**
     * The host activity must forward its results here; only channels 3 and 4 are passed to
     * Tencent.onActivityResultData, each with the listener its share method created.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (3 == shareChannel) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (4 == shareChannel) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
        }
    }

    /**
     * With no listener set, results from every channel are silently dropped.
     */
    public void setOnShareLintener(OnShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * 微博认证授权回调类
     */
    private WeiboAuthListener weiboAuthListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            // Parses the token from the returned bundle and stores it through ShareTokenStore
            // before reporting success.
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            ShareTokenStore.writeAccessToken(context, accessToken);
            if (shareListener != null) {
                shareListener.onShareSucess(shareChannel);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
        }

        @Override
        public void onCancel() {
            if (shareListener != null) {
                shareListener.onShareFails(shareChannel);
            }
        }
    };

    /**
     * Must be called to end the EventBus registration made in initView; it also closes the window.
     */
    public void setDestory() {
        EventBus.getDefault().unregister(this);
        dismiss();
    }

    /**
     * Delivered on the main thread. Only code 1025 is handled: its data must be an Integer, where
     * 0 reports success and any other value failure for the current channel; other data types
     * throw ClassCastException, which is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        if (event != null) {
            switch (event.code) {
                case 1025:
                    if (event.data != null && shareListener != null) {
                        try {
                            int code = (int) event.data;
                            if (code == 0) {
                                shareListener.onShareSucess(shareChannel);
                            } else {
                                shareListener.onShareFails(shareChannel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Detaches the WeChat API and drops bitmap references; it does not unregister from EventBus,
     * which setDestory does.
     */
    public void onDestroy() {
        try {
            if (wxApi != null) {
                wxApi.detach();
                wxApi = null;
            }
            if (wxThumbBitmap != null) {
                wxThumbBitmap = null;
            }
            if (wxScaledBitmap != null) {
                wxScaledBitmap = null;
            }
            if (shareBitmap != null) {
                shareBitmap = null;
            }
            if (thumbnail != null) {
                thumbnail = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
