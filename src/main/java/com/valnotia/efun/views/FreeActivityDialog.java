/*
 * Shows a full-screen promotional picture for a product's free-coupon or discount offer and routes
 * taps either to a listener or to built-in actions. onCreate picks the picture and which controls
 * show from payInfo.getNo(): 1 and 2 show a picture with a close button, 3 shows a discount
 * caption with share-later and share-now buttons instead. When a FreeActivityListener is given,
 * every tap goes to it and the dialog does nothing else; without one, the dialog opens a coupon
 * web page, shows a share popup, or renders a product share picture offscreen and shares it.
 * Popups it opens are held in fields until onDestroy, which the owner calls.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.pay.ProductInfo2;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ScreenUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

public class FreeActivityDialog extends Dialog {

    private LinearLayout container;
    private ImageView image, closeImage, shareLaterImage, shareNowImage;
    private TextView zkText;
    private Context context;
    private ProductInfo2 payInfo;
    /**
     * When non-null, takes over all four taps: picture and share-now map to onConfirm, close and
     * share-later to onConcel, and none of them dismiss.
     */
    private FreeActivityListener listener;
    /**
     * Share popups for the plain image (number 2) and for the rendered product picture (number 3);
     * each is replaced when shown again and released in onDestroy.
     */
    private SharePopupWindow shareDialog, shareBitmapDialog;
    private LoadingDialog loadingDialog;

    public FreeActivityDialog(Context context, ProductInfo2 payInfo, FreeActivityListener listener) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //居中显示
        dialogWindow.setContentView(R.layout.dialog_free_activity);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽度全屏
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        //高度全屏
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        //将属性重新设置到窗体
        dialogWindow.setAttributes(lp);
        //获取控件
        container = (LinearLayout) dialogWindow.findViewById(R.id.ll_main);
        image = (ImageView) dialogWindow.findViewById(R.id.img);
        closeImage = (ImageView) dialogWindow.findViewById(R.id.img_close);
        zkText = (TextView) dialogWindow.findViewById(R.id.tv_zk);
        shareLaterImage = (ImageView) dialogWindow.findViewById(R.id.iv_share_later);
        shareNowImage = (ImageView) dialogWindow.findViewById(R.id.iv_share_now);
        //设置数据
        closeImage.setVisibility(View.VISIBLE);
        zkText.setVisibility(View.GONE);
        shareLaterImage.setVisibility(View.GONE);
        shareNowImage.setVisibility(View.GONE);
        if (1 == payInfo.getNo()) {
            image.setImageResource(R.mipmap.img_free_compon);
        } else if (2 == payInfo.getNo()) {
            image.setImageResource(R.mipmap.img_free_compon_4);
        } else if (3 == payInfo.getNo()) {
            closeImage.setVisibility(View.GONE);
            zkText.setVisibility(View.VISIBLE);
            shareLaterImage.setVisibility(View.VISIBLE);
            shareNowImage.setVisibility(View.VISIBLE);

            image.setImageResource(R.mipmap.img_free_compon_3);
            // The caption appends a fixed suffix to payInfo.getZk() as given, with no parsing.
            zkText.setText(payInfo.getZk() + "折啦！");
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null == listener) {
                    dismiss();
                } else {
                    listener.onConcel(FreeActivityDialog.this);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without a listener only numbers 1 and 2 react: 1 opens WebViewHomeAty at the
                // coupon URL, 2 opens the share popup; the dialog stays open in both.
                if (null == listener) {
                    if (1 == payInfo.getNo()) {
                        Intent bannerIntent = new Intent(context, WebViewHomeAty.class);
                        bannerIntent.putExtra("url", ApiUrls.ConsignUrls.couponActiveUrl);
                        context.startActivity(bannerIntent);
                    } else if (2 == payInfo.getNo()) {
                        showShareDialog();
                    }
                } else {
                    listener.onConfirm(FreeActivityDialog.this);
                }
            }
        });
        shareLaterImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConcel(FreeActivityDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        shareNowImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null == listener) {
                    // Number 3 is the only one that shows this button, so other numbers never
                    // reach showProductShare.
                    if (3 == payInfo.getNo()) {
                        showProductShare();
                    }
                } else {
                    listener.onConfirm(FreeActivityDialog.this);
                }
            }
        });
    }

    private void showShareDialog() {
        // Dismisses any earlier popup first so only one is open; the new popup is created only
        // inside onSucceed, once the share image has arrived.
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        ImageLoader.getInstance().getBitmapByUrl(context, payInfo.getShareImgUrl(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSucceed(Bitmap bitmap) {
                shareDialog = new SharePopupWindow(context, payInfo.getShareDesc(), payInfo.getShareLink(),
                        payInfo.getShareTitle(), bitmap, true);
                shareDialog.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void showProductShare() {
        // The loading dialog is created once and reused across calls; it is dismissed only after
        // the share picture has been drawn.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context, "");
        }
        loadingDialog.show();
        //生成分享图片的布局
        final View viewSaveToImage = LayoutInflater.from(context).inflate(R.layout.share_bipmap_product, null, false);
        final ImageView logoImage = (ImageView) viewSaveToImage.findViewById(R.id.iv_logo);
        //商品标题

        final TextView shopNameText = (TextView) viewSaveToImage.findViewById(R.id.tv_shop_name);

        //e趣价
        final TextView eqPriceText = (TextView) viewSaveToImage.findViewById(R.id.tv_eq_price);
        //到手价
        final TextView receivePriceText = (TextView) viewSaveToImage.findViewById(R.id.tv_get_price);
        //折扣
        final TextView zkText = (TextView) viewSaveToImage.findViewById(R.id.tv_zk);
        //省了几元
        final TextView slText = (TextView) viewSaveToImage.findViewById(R.id.tv_sl);

        // Strikes through the reference price so it reads as the old price next to the received
        // price.
        eqPriceText.setPaintFlags(eqPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        shopNameText.setText(payInfo.getProductName());
        eqPriceText.setText("e趣价：￥" + payInfo.getEqPrice());
        receivePriceText.setText("到手价：￥" + payInfo.getReceivePrice());
        // At a reference price of 5000 or more the discount label is hidden; below that it shows
        // the zk value only when it parses under 10, e.g. 8.5 gives a discount label, while 10, an
        // empty string or an unparsable value (defaulting to 10) gives the points label.
        if (5000 <= CommonUtils.parseDoubleValue(payInfo.getEqPrice(), 0)) {
            zkText.setVisibility(View.GONE);
        } else {
            zkText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(payInfo.getZk()) && 10 > CommonUtils.parseDoubleValue(payInfo.getZk(), 10)) {
                zkText.setText("喜获" + payInfo.getZk() + "折");
            } else {
                zkText.setText("喜获积分");
            }
        }
        // The savings line shows only for a nonzero jsMoney on a price under 5000, e.g. jsMoney 12
        // at price 199 shows it; an empty, zero or unparsable (default 0) value hides it.
        if (TextUtils.isEmpty(payInfo.getJsMoney()) || 0 == CommonUtils.parseDoubleValue(payInfo.getJsMoney(), 0) ||
                5000 <= CommonUtils.parseDoubleValue(payInfo.getEqPrice(), 0)) {
            slText.setVisibility(View.GONE);
        } else {
            slText.setVisibility(View.VISIBLE);
            slText.setText("省了￥" + payInfo.getJsMoney());
        }

        ImageLoader.getInstance().getBitmapByUrl(context, payInfo.getProductImg(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSucceed(Bitmap bitmap) {
                logoImage.setImageBitmap(bitmap);
                Handler handler = new Handler();
                // Capture runs one second after the logo bitmap is set on the offscreen view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Measures at exactly the screen width with unbounded height, so the
                        // bitmap is as tall as the content, e.g. a 1080 px screen and 1600 px of
                        // content give a 1080x1600 bitmap.
                        int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context),
                                View.MeasureSpec.EXACTLY);
                        int height = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        viewSaveToImage.measure(width, height);
                        viewSaveToImage.layout(0, 0, viewSaveToImage.getMeasuredWidth(),
                                viewSaveToImage.getMeasuredHeight());
                        int cacheW = viewSaveToImage.getMeasuredWidth();
                        int cacheH = viewSaveToImage.getMeasuredHeight();
                        Bitmap b = Bitmap.createBitmap(cacheW, cacheH, Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        // 设置背景
                        c.drawColor(0x00000000);
                        viewSaveToImage.draw(c);
                        // Dismisses and releases any previous product share popup before showing
                        // the new one.
                        if (null != shareBitmapDialog) {
                            shareBitmapDialog.dismiss();
                            shareBitmapDialog.onDestroy();
                            shareBitmapDialog = null;
                        }
                        shareBitmapDialog = new SharePopupWindow(context, b);
                        shareBitmapDialog.showAtLocation(container, Gravity.BOTTOM, 0, 0);
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 1000);

            }
        });

    }

    /**
     * Nothing in this class calls it; the owner calls it to dismiss and release both share popups,
     * and exceptions are printed and swallowed so cleanup doesn't throw.
     */
    public void onDestroy(){
        try {
            if (null != shareDialog) {
                shareDialog.dismiss();
                shareDialog.onDestroy();
                shareDialog = null;
            }
            if (null != shareBitmapDialog) {
                shareBitmapDialog.dismiss();
                shareBitmapDialog.onDestroy();
                shareBitmapDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FreeActivityListener {
        void onConfirm(FreeActivityDialog dialog);
        void onConcel(FreeActivityDialog dialog);
    }
}
