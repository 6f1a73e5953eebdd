/*
 * Shows a poster image whose URL arrives as the share_url intent extra, and lets the user send it
 * to WeChat or save it to storage. initData closes the screen when the extra is empty; otherwise
 * it loads the image into the view and wires the three buttons. The share button goes through
 * loadBitmapAndShare, which downloads the poster once, caches it in posterBitmap and then calls
 * shareToWechat, so later taps reuse the cached bitmap. onDestroy detaches the WeChat API and
 * drops the bitmap references.
 */
package com.valnotia.efun.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.utils.BitmapUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.FileUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享海报
 */

public class PosterActivity extends BaseActivity {

    @BindView(R.id.lin_share_wechat)
    LinearLayout lin_share_wechat;
    @BindView(R.id.lin_share_save)
    LinearLayout lin_share_save;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private IWXAPI wxApi;
    private String shareUrl;
    /**
     * Set by shareToWechat: 1 for the chat session scene, 2 for the timeline scene.
     */
    private int shareMode; //1 微信好友  2 微信朋友圈
    /**
     * 150x150 copy of posterBitmap whose bytes become the WeChat thumbnail.
     */
    private Bitmap thumbBitmap; //缩略图Bitmap
    /**
     * Null until the first share tap downloads the poster, and null again after onDestroy.
     */
    private Bitmap posterBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
    }

    @Override
    protected void initData() {
        // An empty or missing extra finishes the activity at once, and the return keeps listeners
        // from being attached to a closing screen.
        shareUrl = getIntent().getStringExtra("share_url");
        if (TextUtils.isEmpty(shareUrl)) {
            finish();
            return;
        }
        // Display only; the bitmap sent to WeChat is fetched separately by loadBitmapAndShare.
        ImageLoader.showImgFit(this, shareUrl, img_view);
        lin_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBitmapAndShare(shareUrl);
            }
        });
        lin_share_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(shareUrl);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * Posted to the UI thread so the loading dialog can be shown and dismissed from any caller.
     * With posterBitmap already cached the download is skipped and sharing starts immediately;
     * otherwise only the success callback stores the bitmap and continues.
     */
    private void loadBitmapAndShare(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) loadingDialog.show();
                if (posterBitmap == null) {
                    ImageLoader.getInstance().getBitmapByUrlAotu(context, url, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            loadingDialog.dismiss();
                            posterBitmap = bitmap;
                            shareToWechat(0);
                        }
                    });
                } else {
                    loadingDialog.dismiss();
                    shareToWechat(0);
                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveImage(String url) {
        // The file name is the current time in milliseconds plus .png, e.g. a time of 123456 gives
        // 123456.png, so each save writes a new file under DCIM on the SD path.
        FileUtil.downloadFile(PosterActivity.this, url, AppPaths.getSDPath() + "/DCIM/", System.currentTimeMillis() + ".png");
        CommonUtils.showToast(getApplicationContext(), "图片已经保存");
    }

    /**
     * Channel 0 picks the chat session scene and any other value the timeline scene. Nothing is
     * sent unless registration succeeds and WeChat is installed; otherwise only a toast appears. A
     * usable posterBitmap is sent as a full image; a missing or recycled one falls back to a web
     * page object with an empty title.
     */
    private void shareToWechat(int shareChannel) {
        int scene;
        if (shareChannel == 0) {
            shareMode = 1;
            scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            shareMode = 2;
            scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // A new API instance is created on every share, and onDestroy detaches only the last one.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXMediaMessage wxMediaMessage;
        boolean registerApp = wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (registerApp && wxApi.isWXAppInstalled()) {
            if (posterBitmap != null && !posterBitmap.isRecycled()) {
                WXImageObject wxImageObject = new WXImageObject(posterBitmap);
                wxMediaMessage = new WXMediaMessage();
                wxMediaMessage.mediaObject = wxImageObject;
                // Scaled without filtering to a fixed 150x150, so non-square posters are stretched
                // in the thumbnail.
                thumbBitmap = Bitmap.createScaledBitmap(posterBitmap, 150, 150, false);
                wxMediaMessage.thumbData = BitmapUtils.bmpToByteArray(thumbBitmap, true);
            } else {
                WXWebpageObject webPage = new WXWebpageObject();
                wxMediaMessage = new WXMediaMessage(webPage);
                wxMediaMessage.title = "";
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            req.scene = scene;
            wxApi.sendReq(req);
        } else {
            CommonUtils.showToast(context, R.string.about_cs_wechat_install);
        }
    }

    @Override
    protected void onDestroy() {
        // Only references are cleared here; the WeChat API is detached before it is dropped.
        super.onDestroy();
        try {
            if (wxApi != null) {
                wxApi.detach();
                wxApi = null;
            }
            if (thumbBitmap != null) {
                thumbBitmap = null;
            }
            if (posterBitmap != null) {
                posterBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
