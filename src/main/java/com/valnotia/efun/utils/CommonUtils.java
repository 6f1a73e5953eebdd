/*
 * Static helpers used across the app: session checks and logout against BaseApplication and the
 * "efun_data" preferences, toasts through one cached Toast, builders for many custom Dialogs and a
 * three-button PopupWindow, device and package queries with APK install, decimal formatting and
 * BigDecimal arithmetic, and request signing. The only state kept here is the cached Toast, so the
 * methods can be called in any order. Some dialog builders call show() before returning. Others,
 * including showServiceDialog, leave showing to the caller. Signing sorts parameters by key,
 * URL-encodes the values, appends ApiUrls.apiKeyParam and uppercases a digest from DigestUtils.
 */
package com.valnotia.efun.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.safe.AccountSafeActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.fragment.home.CaIndexInfo;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 通用帮助类
 */
public class CommonUtils {
    /**
     * Every showToast overload shares this one Toast. Reusing it makes a new message replace the
     * one on screen instead of queueing behind it. It is created lazily from the application
     * context on first use, so the static field never holds the caller's Activity.
     */
    private static Toast toast = null;

    /**
     * 初始化功能入口列表
     */
    public static List<CaIndexInfo> initDataCan(Context context) {
        // Builds twelve entries whose id equals their array position. Only positions 4 to 10 end
        // up with showInIndex true.
        List<CaIndexInfo> data = new ArrayList<>();
        // Icon ids are looked up by resource name at run time, and getIdentifier returns 0 when no
        // mipmap has that name. The eight icons line up with positions 4 to 11 of caName. A title
        // added after position 3 therefore needs a matching icon here, or icon[i - 4] goes past
        // the end of the array.
        int[] icon = {
                context.getResources().getIdentifier("ic_pc_yhjbtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_wallet_obtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_zhifenbtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_kefu", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_address_obtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_member_obtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_account_obtn", "mipmap", context.getPackageName()),
                context.getResources().getIdentifier("ic_pc_yhjbtn", "mipmap", context.getPackageName())};

        // Titles are used as given. Their positions are the ids set below, so reordering them
        // changes every entry's id and icon.
        String[] caName = {"csc", "csc2", "邀请+", "我的团队", "红包", "我的钱包", "我的积分", "联系客服", "收货地址", "个人资料", "账号安全", "激活"};

        for (int i = 0; i < caName.length; i++) {
            CaIndexInfo info = new CaIndexInfo();
            info.setTitle(caName[i]);
            info.setShowInIndex(true);
            // Positions 0 to 3 get no icon and are hidden. From position 4 on, title i takes icon
            // i - 4; for example, position 5 gets the second icon id.
            if (i > 3) {
                info.setIconId(icon[i - 4]);
                // The last entry keeps its icon but is still hidden from the index.
                if (i == 11) {
                    info.setShowInIndex(false);
                }

            } else {
                info.setShowInIndex(false);
            }
            info.setId(i);
            data.add(info);
        }

        return data;
    }

    /**
     * Inserts a slash after the first two of exactly four characters, so "0925" becomes "09/25"
     * (MM/YY form). Any other length shows a toast and returns null. expiredTime must not be null,
     * because length() is called on it first.
     */
    public static String expiredTimeToYYYYMM(Context val, String expiredTime) {
        if (expiredTime.length() != 4) {
            showToast(val, "请输入正确格式");
            return null;
        } else {
            try {
                String mm = expiredTime.substring(0, 2);
                String yy = expiredTime.substring(2, 4);
                return mm + "/" + yy;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 性别代码转换
     *
     * @param sex 代码
     * @return 0-男,1-女,2-保密,其他-""
     */
    public static String sexCode2Sex(String sex) {
        // sex must not be null, because a switch on a null String throws NullPointerException. The
        // labels are resolved through BaseApplication's resources, not through a caller's Context.
        switch (sex) {
            case "0":
                return BaseApplication.getInstance().getResources().getString(R.string.str_personal_sex_male);
            case "1":
                return BaseApplication.getInstance().getResources().getString(R.string.str_personal_sex_female);
            case "2":
                return BaseApplication.getInstance().getResources().getString(R.string.str_personal_sex_secret);
            default:
                return "";
        }
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Login is judged only by a non-empty in-memory token on BaseApplication. When the token
        // is empty this also calls signOut, so a simple check clears the stored token and member
        // as a side effect.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().token)) {
            return true;
        } else {
            signOut();
        }
        return false;
    }

    /**
     * 判断店铺类型
     */
    public static boolean isShopType_Eat(int type) {

        // True only when type is exactly 2. isShopType_Plus covers every value above 2, so the two
        // never both hold.
        if (2 == type) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断店铺类型
     */
    public static boolean isShopType_Plus(int type) {

        // True for every type above 2, for example 3 or 10; 2 and below give false.
        if (2 < type) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 登出
     */
    public static void signOut() {
        // Clears the session in three places that must stay in step: the shared dataMap, the token
        // field that isLogin reads, and the "efun_data" preferences that keep them across
        // restarts. commit() writes synchronously on the calling thread.
        BaseApplication.getInstance().dataMap.put("token", "");
        BaseApplication.getInstance().dataMap.put("member", null);
        // 设置整体变量
        BaseApplication.getInstance().token = null;
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("efun_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", "");
        editor.putString("member", "");
        editor.commit();
    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Inflating with a null parent drops the root's own layout params. The match-parent params
        // passed to setContentView take their place.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(v, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));

        TextView tvMsg = (TextView) v.findViewById(R.id.tv_loading_dialog_content);
        tvMsg.setText(msg);
        // Only outside touches are blocked. The dialog stays cancelable, so the back key can still
        // close it.
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, int content) {
        // Same as the String overload, except the message is a string resource id. An unknown id
        // makes getString throw Resources.NotFoundException.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(v, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));

        TextView tvMsg = (TextView) v.findViewById(R.id.tv_loading_dialog_content);
        tvMsg.setText(context.getResources().getString(content));
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }

    /**
     * 显示一个浮动报框
     */
    public static void showToast(Context context, String text) {
        // On later calls only the text and duration of the cached Toast are replaced. Gravity is
        // set again every time, so the message always appears centred. Any exception is printed
        // and swallowed, so a failed toast never reaches the caller.
        try {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示一个浮动报框
     *
     * @param toastLong 显示时长(毫秒)
     */
    public static void showToast(Context context, String text, int toastLong) {
        // Uses the same shared Toast, but display goes through showMyToast. The toast then stays
        // up for toastLong milliseconds instead of the short duration.
        try {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            showMyToast(toast, toastLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a toast visible longer than a Toast duration allows. One Timer shows it again every
     * 3000 ms. A second Timer fires once after toastLong ms and cancels the toast and both timers.
     * For example, toastLong 7000 shows the toast at 0, 3000 and 6000 ms and cancels it at 7000.
     * Both TimerTasks run on the Timers' own background threads, not on the caller's thread.
     */
    public static void showMyToast(final Toast toast, int toastLong) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        final Timer stopTimer = new Timer();
        stopTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                stopTimer.cancel();
            }
        }, toastLong);
    }

    /**
     * 显示一个浮动报框
     */
    public static void showToast(Context context, int content) {
        // Resolves the resource id through the application context, then goes through the String
        // overload so the same cached Toast is reused.
        showToast(context, context.getApplicationContext().getResources().getString(content));
    }


    /**
     * 获取弹出窗
     *
     * @param onClickListener 点击监听
     * @param contents        字符
     * @return 弹出窗口
     */
    public static PopupWindow getPopWindow(Context context, View.OnClickListener onClickListener, String... contents) {

        // Inflates a full-width popup whose height wraps its content. The three buttons come from
        // dialog_pop_select_general. The window is returned unshown, so the caller chooses the
        // anchor.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.dialog_pop_select_general, null);

        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //点击空白地方窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Button texts are replaced only when exactly three strings are given. Any other count,
        // including none, leaves the texts from the layout.
        Button button1 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_1);
        Button button2 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_2);
        Button button3 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_3);
        //根据传参设置按钮内容
        if (contents.length == 3) {
            button1.setText(contents[0]);
            button2.setText(contents[1]);
            button3.setText(contents[2]);
        }
        //监听
        if (onClickListener != null) {
            // One listener serves all three buttons, so it has to tell them apart by the clicked
            // view's id. With a null listener the buttons do nothing when clicked.
            button1.setOnClickListener(onClickListener);
            button2.setOnClickListener(onClickListener);
            button3.setOnClickListener(onClickListener);
        }

        return popupWindow;
    }

    /**
     * 获取弹出窗
     *
     * @param onClickListener 点击监听
     * @param color           第二个按钮的文字颜色
     * @param contents        字符
     * @return 弹出窗口
     */
    public static PopupWindow getPopWindow(Context context, View.OnClickListener onClickListener, int color, String... contents) {

        // Same popup as the other overload, except the second button's text colour is set as well.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.dialog_pop_select_general, null);

        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //点击空白地方窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        Button button1 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_1);
        Button button2 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_2);
        // color is a resolved colour value, as setTextColor expects, not a resource id.
        button2.setTextColor(color);
        Button button3 = (Button) popupView.findViewById(R.id.btn_dialog_pop_select_general_3);
        //根据传参设置按钮内容
        if (contents.length == 3) {
            button1.setText(contents[0]);
            button2.setText(contents[1]);
            button3.setText(contents[2]);
        }
        //监听
        if (onClickListener != null) {
            button1.setOnClickListener(onClickListener);
            button2.setOnClickListener(onClickListener);
            button3.setOnClickListener(onClickListener);
        }

        return popupWindow;
    }


    /**
     * PopWindow设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // bgAlpha becomes the window's own alpha, from 0.0 to 1.0. Only exactly 1 clears
        // FLAG_DIM_BEHIND; any other value adds it. To restore the window, pass exactly 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1) {

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
        activity.getWindow().setAttributes(lp);
    }



    /**
     * 获取手机信息
     */
    public static String getDeviceInfo(Context context) {
        // Returns a JSON string with "mac" and "device_id". Returns null if anything outside the
        // device-id lookup throws.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            try {
                // getDeviceId needs the phone-state permission. Without it the exception is caught
                // here, device_id stays null, and the fallbacks below apply.
                @SuppressLint("MissingPermission") String id = tm.getDeviceId();
                device_id = id;
            } catch (Exception e) {
                e.printStackTrace();
            }

            WifiManager Wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String wifiAddress = Wifi.getConnectionInfo().getMacAddress();

            // org.json's put removes the key when the value is null, so a null MAC leaves "mac"
            // out of the output.
            json.put("mac", wifiAddress);// Wifi
            // 优先使用设备号，其次Mac地址，最后ANDROID_ID
            if (TextUtils.isEmpty(device_id)) {
                device_id = wifiAddress;
            }

            // This last fallback is reached only when both the device id and the MAC address are
            // null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 显示alert 对话框
     */
    public static Dialog showAlertDialog(final Context context, int title, int btnOKName, int btnCancalName, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Builds and shows a two-button alert from the alert_dialog layout. The title, both button
        // labels and the tip are string resource ids.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        // An unknown resource id makes getString throw Resources.NotFoundException before the
        // dialog is shown.
        tips.setText(context.getResources().getString(title));

        String btnOKText;
        String btnNo;

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        // A null listener gets a default that only dismisses. A supplied listener replaces that
        // default entirely, so it must call dismiss() on the returned dialog itself if the dialog
        // should close.
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        // Button labels are also resource ids and are applied after the listeners are attached.
        btnOKText = context.getResources().getString(btnOKName);
        btnNo = context.getResources().getString(btnCancalName);
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnNo);
        // The dialog is shown before it is returned, and the returned Dialog lets the caller's
        // listeners dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * 显示alert 对话框
     */
    public static Dialog showAlertDialog(final Context context, int title, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Same as the six-argument overload, but both buttons keep the labels defined in
        // alert_dialog.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(context.getResources().getString(title));

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示alert 对话框
     */
    public static Dialog getDarkTextAlertDialog(final Context context, int title, int btnOKName, int btnCancalName, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Builds the same alert as the labelled showAlertDialog. The OK text takes colorRoutine,
        // and the dialog is returned without being shown.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(context.getResources().getString(title));

        String btnOKText;
        String btnNo;

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        // ContextCompat.getColor turns the colour resource into the colour value that setTextColor
        // needs.
        btnOK.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        btnOKText = context.getResources().getString(btnOKName);
        btnNo = context.getResources().getString(btnCancalName);
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnNo);
        return dialog;
    }


    /**
     * A tip dialog with a title line, a message and a single OK control. It has no cancel control
     * and is returned unshown.
     */
    public static Dialog getCardTipDialog(final Context context, String tip, String msg, View.OnClickListener btnOKLiister) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_card_tip);

        TextView TvTip = (TextView) window.findViewById(R.id.tv_tip);
        TvTip.setText(tip);

        TextView TvMsg = (TextView) window.findViewById(R.id.tv_msg);
        TvMsg.setText(msg);

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        // As in the other builders, a null listener falls back to simply dismissing.
        if (btnOKLiister == null) {
            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            tvOk.setOnClickListener(btnOKLiister);
        }

        return dialog;
    }


    /**
     * Loads url into an embedded WebView with JavaScript, file access and zoom enabled. The OK
     * text takes colorRoutine, and the dialog is returned unshown.
     */
    public static Dialog getAgreementDialog(final Context context, String url, View.OnClickListener btnOKLiister) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_agreement);

        // The dialog layout must contain a WebView with id web_view, or the settings calls below
        // throw NullPointerException.
        WebView webView = (WebView) window.findViewById(R.id.web_view);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // goes to the network only when nothing is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // Loading starts here, before the caller shows the dialog.
        webView.loadUrl(url);
        webView.reload();

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
        if (btnOKLiister == null) {
            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            tvOk.setOnClickListener(btnOKLiister);
        }

        // The close image always dismisses, whatever listener the OK control has.
        ImageView imgClose = (ImageView)window.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 确认提示dialog
     */
    public static Dialog getConsignmentDialog(final Context context, String name, String num, String address, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // A confirmation dialog that shows name, num and address, with OK, cancel and a close
        // image. It is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_consignment);

        TextView tvName = (TextView) window.findViewById(R.id.tv_name);
        // Concatenating with "" turns a null argument into the visible text "null", not an empty
        // field.
        tvName.setText(name+"");
        TextView tvNum = (TextView) window.findViewById(R.id.tv_num);
        tvNum.setText(num+"");
        TextView tvAddress = (TextView) window.findViewById(R.id.tv_address);
        tvAddress.setText(address+"");

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
        if (btnOKLiister == null) {
            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            tvOk.setOnClickListener(btnOKLiister);
        }
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        if (btnCancalLinstener == null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            tvCancel.setOnClickListener(btnCancalLinstener);
        }

        ImageView imgClose = (ImageView)window.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 显示alert 对话框
     */
    public static Dialog getAlertDialog(final Context context, int title, int btnOKName, int btnCancalName, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Same layout and wiring as the labelled showAlertDialog, but returned unshown so the
        // caller decides when to call show().
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(context.getResources().getString(title));

        String btnOKText;
        String btnNo;

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        btnOKText = context.getResources().getString(btnOKName);
        btnNo = context.getResources().getString(btnCancalName);
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnNo);
        return dialog;
    }

    /**
     * 显示alert 对话框
     */
    public static Dialog getAlertEatDialog(final Context context, int title, int btnOKName, int btnCancalName, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Like getAlertDialog, but inflates alert_eat_dialog. That layout must contain the same
        // tip and button ids.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_eat_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(context.getResources().getString(title));

        String btnOKText;
        String btnNo;

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        btnOKText = context.getResources().getString(btnOKName);
        btnNo = context.getResources().getString(btnCancalName);
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnNo);
        return dialog;
    }


    /**
     * 显示分享对话框
     */
    public static Dialog getAlertShareDialog(final Context context, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // A share dialog built from alert_share_all and returned unshown.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_share_all);

        // The attributes are changed after setContentView and written back with setAttributes.
        // This makes the window span the full screen width, with its height wrapping the content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView imgPopDismiss = (ImageView) window.findViewById(R.id.img_pop_dismiss);

        ImageView imgMain = (ImageView) window.findViewById(R.id.img_main);
        imgMain.setImageResource(R.mipmap.img_free_compon_2);

        // With no listener, a dismiss handler is attached to the close image; with one, the
        // listener goes on the main image. The unconditional listener below then replaces whatever
        // the close image had. So the close image always dismisses, and the main image reacts only
        // when btnOKLiister is given.
        if (btnOKLiister == null) {
            imgPopDismiss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            imgMain.setOnClickListener(btnOKLiister);
        }

        imgPopDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 显示订单二维码
     *
     * @param url 二维码图片地址
     */
    public static Dialog getAlertEatDialog(final Context context, String url) {
        // This overload shows an image loaded from url into img_code through ImageLoader, with
        // only a close action. It is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_order_code);

        ImageView imgOrderCode = (ImageView) window.findViewById(R.id.img_code);
        ImageLoader.showImg(context, url, imgOrderCode);

        TextView tvClose = (TextView) window.findViewById(R.id.tv_eat_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 显示alert 对话框
     */
    public static Dialog showAlertDialog(final Context context, String title, String contntText, String btnOKText, String btnCancalText, final ConfirmCallback
            confirmCallback) {

        // A String-based, two-button alert that reports through confirmCallback instead of raw
        // listeners. It is shown before returning.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_alert_gialog_title);
        // An empty or null title hides the title view, so the dialog shows only the message.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView contentTxt = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        // The message is parsed as HTML, so markup is rendered, not shown as text. A message
        // longer than 24 characters is left-aligned. The length is counted on the raw string, tags
        // included. A null or empty message leaves the layout's text in place.
        if (!TextUtils.isEmpty(contntText)) {
            contentTxt.setText(Html.fromHtml(contntText));
            if (contntText.length() > 24) {
                contentTxt.setGravity(Gravity.LEFT);
            }
        }
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        // The dialog is dismissed first and the callback runs afterwards. A null callback just
        // closes the dialog.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });

        TextView cancelBt = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onCancel();
                }
            }
        });

        // A label changes only when StringUtils.isBlank reports it is not blank. Otherwise
        // alert_dialog's label stays.
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        if (!StringUtils.isBlank(btnCancalText)) {
            cancelBt.setText(btnCancalText + "");
        }
        dialog.show();

        return dialog;
    }

    /**
     * 显示只有确认按钮的alert 对话框
     */
    public static Dialog showAlertDialogOneBt(final Context context, String title, String contntText, String btnOKText, final ConfirmCallback
            confirmCallback) {

        // A one-button variant of the String alert. It is shown immediately and only ever calls
        // onConfirm.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_alert_gialog_title);
        // view_line is hidden together with the cancel button below.
        View tvLineView = window.findViewById(R.id.view_line);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView contentTxt = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        if (!TextUtils.isEmpty(contntText)) {
            contentTxt.setText(Html.fromHtml(contntText));
            if (contntText.length() > 24) {
                contentTxt.setGravity(Gravity.LEFT);
            }
        }
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });

        TextView cancelBt = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        cancelBt.setVisibility(View.GONE);
        tvLineView.setVisibility(View.GONE);
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        dialog.show();

        return dialog;
    }


    /**
     * 显示alert 对话框
     */
    public static Dialog showAlerProducttDialogOneBt(final Context context) {

        // A product notice dialog that is shown immediately. Both the close text and the image
        // only dismiss it.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_eat_product_dialog);

        ImageView imgColore = (ImageView) window.findViewById(R.id.img_colore);
        // tv_colse and img_colore are ids that alert_eat_product_dialog must define.
        TextView tvColse = (TextView) window.findViewById(R.id.tv_colse);
        tvColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgColore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 显示alert 对话框
     */
    public static Dialog showAlerHongbaoDialog(final Context context) {

        // Same shape as the product dialog, but tapping tv_colse opens AccountSafeActivity before
        // dismissing. The image only dismisses.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_eat_hongbao_dialog);

        ImageView imgColore = (ImageView) window.findViewById(R.id.img_colore);
        TextView tvColse = (TextView) window.findViewById(R.id.tv_colse);
        tvColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no FLAG_ACTIVITY_NEW_TASK, so context has to be an Activity
                // for startActivity to succeed.
                Intent intent = new Intent(context, AccountSafeActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        imgColore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 显示客服对话框
     */
    public static Dialog showServiceDialog(final Context context) {

        // A customer-service dialog that is returned unshown. Its help text opens an Ntalker chat.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_kefu_dialog);

        TextView tvServce = (TextView) window.findViewById(R.id.tv_servce_help);
        tvServce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the chat parameters that startChat receives. The page URL, match string
                // and ERP parameter are left empty, and both item info types are set to 1.
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.startPageTitle = "幸运一折购";
                chatParamsBody.startPageUrl = "";
                chatParamsBody.matchstr = "";
                chatParamsBody.erpParam = "";
                chatParamsBody.itemparams.appgoodsinfo_type = 1;
                chatParamsBody.itemparams.clientgoodsinfo_type = 1;
                chatParamsBody.itemparams.itemparam = "WAP";

                //聊天窗口的标题
                String title = context.getString(R.string.app_name);
                //聊天窗口的头像
                String headerLeftUrl = "";

                String headerRightUrl = "";

                // The chat starts with the application context, not the dialog's context, together
                // with the fixed id string as given. The dialog then closes.
                Ntalker.getInstance().startChat(BaseApplication.getInstance(), "eq_1000_9999", title, headerLeftUrl, headerRightUrl, chatParamsBody);

                dialog .dismiss();
            }
        });

        // The image only dismisses and starts no chat.
        ImageView imgColore = (ImageView) window.findViewById(R.id.img_colore);
        imgColore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }



    /**
     * 显示验证码对话框
     */
    public static Dialog showAlerEattDialogOneBt(final Context context, String contntText,int level) {

        // Shows contntText as HTML with a close image, and is shown immediately.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_eat_code_dialog);
        TextView contentTxt = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);

        TextView tvBottomTips = (TextView) window.findViewById(R.id.tv_bottom_tips);
        // Only a level above 2 replaces the bottom tip text. For 2 or less, the layout's tip
        // stays.
        if (level>2){
            tvBottomTips.setText("提示：请向店家出示验证码");
        }
        contentTxt.setText(Html.fromHtml(contntText));

        // The close image is the only control this builder wires.
        ImageView imgColore = (ImageView) window.findViewById(R.id.img_colore);
        imgColore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 显示只有确认按钮的alert 对话框,不允许点击周围消失
     */
    public static Dialog showAlertDialogOneBtNoCancel(final Context context, String content, String btnOKText, final ConfirmCallback confirmCallback) {

        // A one-button alert that ignores outside touches. It reuses alert_dialog with the cancel
        // button hidden.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked. The back key can still close the dialog, and in that
        // case onConfirm is not called.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);

        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        // Concatenating with "" makes a null content show as "null".
        tips.setText(content + "");
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });
        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        btnNoOnLinstener.setVisibility(View.GONE);
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示单按钮alert 对话框,不允许点击周围消失
     */
    public static Dialog showAlertDialogOneBtEatNoCancel(final Context context, String content, String btnOKText, final ConfirmCallback confirmCallback) {

        // Same behaviour as the previous builder, but inflates alert_dialog_single_bt, which has
        // only the tip and OK ids.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_single_bt);

        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(content + "");

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示单按钮alert 对话框,不允许点击周围消失
     */
    public static Dialog showAlertDialogOneBtEatNoCancel(final Context context, String tips, String tips2, String btnOKText, final ConfirmCallback confirmCallback) {

        // A two-line, one-button variant built from alert_dialog_single_bt2. Outside touches are
        // ignored.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_single_bt2);

        TextView tvTips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tvTips.setText(tips + "");

        TextView tvTips2 = (TextView) window.findViewById(R.id.tv_alert_gialog_tips2);
        tvTips2.setText(tips2 + "");

        TextView tvOk= (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        // Here the label is replaced whenever TextUtils.isEmpty says it is non-empty, instead of
        // using the StringUtils.isBlank check used elsewhere.
        if (!TextUtils.isEmpty(btnOKText)) {
            tvOk.setText(btnOKText);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * A title-plus-message alert with two buttons, returned unshown. A null title or msg shows as
     * "null" because of the "" concatenation.
     */
    public static Dialog getTitleAlertDialog(final Context context, String title, String msg, String btnOKText, String btnCancalText, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog_title);
        TextView tips = (TextView) window.findViewById(R.id.bt_alert_dialog_title);
        tips.setText(title + "");
        TextView TipsMsg = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        TipsMsg.setText(msg + "");
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        if (!StringUtils.isBlank(btnCancalText)) {
            btnNoOnLinstener.setText(btnCancalText + "");
        }

        return dialog;
    }

    /**
     * An update prompt using the dialog_fullscreen style and the dialog_update layout. The window
     * has no transparent background override, and the dialog is returned unshown.
     */
    public static Dialog getUpdateDialog(final Context context, String title, String msg, String btnOKText, String btnCancalText, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {

        final Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Gravity is set before setContentView, so the content is centred in the window.
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_update);

        TextView TipsMsg = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        TipsMsg.setText(msg + "");
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        if (!StringUtils.isBlank(btnCancalText)) {
            btnNoOnLinstener.setText(btnCancalText + "");
        }

        return dialog;
    }

    /**
     * 显示alert 对话框,不允许点击周围消失
     */
    public static Dialog getAlertDialogNoTouchCancel(final Context context, int title, int btnOKName, int btnCancalName, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // Same as getAlertDialog, except outside touches do not cancel it.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(context.getResources().getString(title));

        String btnOKText;
        String btnNo;
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        btnOKText = context.getResources().getString(btnOKName);
        btnNo = context.getResources().getString(btnCancalName);
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnNo);
        return dialog;
    }

    /**
     * 显示alert 对话框,不允许点击周围消失
     */
    public static Dialog getAlertDialogNoTouchCancel(final Context context, String content, String btnOKText, String btnCancalText, View.OnClickListener btnOKLiister, View.OnClickListener btnCancalLinstener) {
        // In this String overload the content and both labels are set unconditionally. A null
        // label therefore leaves that button with no text.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(content);

        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }

        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        btnOK.setText(btnOKText);
        btnNoOnLinstener.setText(btnCancalText);
        return dialog;
    }

    /**
     * 显示alert 对话框,不允许点击周围消失
     */
    public static void showAlertDialogNoTouchCancel(final Context context, String content, String btnOKText, String btnCancalText, View.OnClickListener btnOKLiister,
                                                    View.OnClickListener btnCancalLinstener) {
        // Builds and shows the dialog at once and returns nothing. Unlike the get variant with the
        // same parameters, the labels here are replaced only when they are not blank.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);

        TextView tips = (TextView) window.findViewById(R.id.tv_alert_gialog_tips);
        tips.setText(content + "");
        TextView btnOK = (TextView) window.findViewById(R.id.bt_alert_gialog_ok);
        if (btnOKLiister == null) {
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnOK.setOnClickListener(btnOKLiister);
        }
        TextView btnNoOnLinstener = (TextView) window.findViewById(R.id.bt_alert_gialog_cancal);
        if (btnCancalLinstener == null) {
            btnNoOnLinstener.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            btnNoOnLinstener.setOnClickListener(btnCancalLinstener);
        }
        if (!StringUtils.isBlank(btnOKText)) {
            btnOK.setText(btnOKText + "");
        }
        if (!StringUtils.isBlank(btnCancalText)) {
            btnNoOnLinstener.setText(btnCancalText + "");
        }
        dialog.show();
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String mobile) {
        // Accepts exactly eleven digits starting with 1, for example "13800000000". matches()
        // requires the whole string to fit, so spaces, a leading + or a country code all fail.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        Pattern p = Pattern.compile("[1]\\d{10}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * Converts printable ASCII to its fullwidth form. A space becomes U+3000, and characters 33 to
     * 126 shift by 65248 into U+FF01 to U+FF5E; for example, 'A' (65) becomes 65313. Other
     * characters are unchanged. A null input throws.
     */
    public static String toSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 是不是正确的网址
     */
    public static boolean isUrl(String url) {
        String regex = "https?://(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*";
        return Pattern.compile(regex).matcher(url).find();
    }

    public static String saveFileDir(String versionCode) {
        // For example, versionCode "25" gives a file named efun125.apk directly under the
        // downloader's default save root.
        return FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "efun1" + versionCode + ".apk";
    }

    /**
     * 获取未安装APP信息
     *
     * @param filePath apk文件路径
     * @return 能否解析该apk
     */
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        // True only if PackageManager can parse the file as an APK. A missing, partial or corrupt
        // file yields null info or an exception, and both give false.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否需要下载apk文件
     */
    public static boolean downloadApk(String saveApkPath, String url, Context context) {
        // True, meaning a download is needed, when the file is missing, cannot be parsed as an
        // APK, or url fails isUrl. False only when a parseable APK exists and url passes isUrl.
        return !new File(saveApkPath).exists() || !getUninatllApkInfo(context, saveApkPath) || !isUrl(url);
    }

    /**
     * 自动安装
     *
     * @param apkPath apk文件路径
     */
    public static void installApk(Context context, String apkPath) {
        // Does nothing for a missing or unparseable file. FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start the installer.
        File file = new File(apkPath);
        if (!file.exists() || !getUninatllApkInfo(context, apkPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", file, false);
        context.startActivity(intent);
    }

    /**
     * 获取版本信息
     */
    public static PackageInfo getLocalVersion(Context context) {
        // Returns null if the lookup of this app's own package throws, so callers must check for
        // null.
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 集合根据分组数量等分,剩余元素在最后一组添加
     *
     * @param source 源集合
     * @param n      每组元素数量
     */
    public static <T> List<List<T>> splitList(List<T> source, int n) {
        // Splits the list into consecutive groups of n, with the last group holding the remainder.
        // groups is ceil(size / n) in integer arithmetic; for example, 7 items with n 3 give (7 -
        // 1 + 3) / 3 = 3. n must be positive, because 0 throws ArithmeticException. An empty
        // source gives 0 groups and an empty result.
        int sourceSize = source.size();
        // 求出分组数
        int groups = (sourceSize - 1 + n) / n;
        // 结果集合
        List<List<T>> result = new ArrayList<List<T>>();
        // 循环添加子结果集
        for (int i = 0; i < groups; i++) {
            List<T> subList = new ArrayList<T>();
            // 分组，每组n个元素
            for (int j = 0; j < sourceSize; j++) {
                // 各自加一，集合从0开始，与分组有出入
                if ((j + 1 + (n - 1)) / n == i + 1) {
                    // (j + 1 + (n - 1)) / n equals i + 1 exactly when j / n equals i, so item j
                    // lands in group j / n. For 7 items and n 3 the groups are [0,1,2], [3,4,5]
                    // and [6].
                    subList.add(source.get(j));
                }
                // 终止条件：已到达当前组的末尾
                if ((j + 1) == ((i + 1) * n)) {
                    // Group i scans indices 0 to (i + 1) * n - 1 and then stops, so each later
                    // group rescans all earlier items.
                    break;
                }
            }
            // 添加结果集
            result.add(subList);
        }
        return result;
    }

    public static double mapValueFromRangeToRange(double value,
                                                  double fromLow, double fromHigh, double toLow, double toHigh) {
        // A linear map; for example, 5 in 0..10 mapped onto 100..200 gives 5 / 10 * 100 + 100 =
        // 150. Values outside fromLow..fromHigh extrapolate beyond toLow..toHigh. Equal fromLow
        // and fromHigh give Infinity or NaN.
        return (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow) + toLow;
    }

    /**
     * 设置view的外边缘
     *
     * @param view   需要设置外边距的view
     * @param left   左边
     * @param top    上边
     * @param right  右边
     * @param bottom 下边
     */
    public static void setMargin(final View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout params or they are not MarginLayoutParams.
        // Values are in pixels. requestLayout makes the parent measure again with the new margins.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Drawables without an intrinsic size report -1, and createBitmap throws
        // IllegalArgumentException for a non-positive width or height.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();

        // Opaque drawables get RGB_565, at two bytes per pixel. Anything with transparency needs
        // ARGB_8888, at four bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;     // 取 drawable 的颜色格式

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap

        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布

        // setBounds must come before draw, because a drawable paints into its bounds and those may
        // be unset or sized differently.
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);      // 把 drawable 内容画到画布中

        return bitmap;

    }

    /**
     * 回收ImageView的Bitmap
     *
     * @param view 待回收ImageView
     */
    public static void recycleImageView(View view) {

        // Views that are not ImageViews, and drawables that are not BitmapDrawables, are left
        // untouched.
        if (view == null || !(view instanceof ImageView)) {

            return;

        }

        Drawable drawable = ((ImageView) view).getDrawable();

        if (drawable instanceof BitmapDrawable) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

            Bitmap bitmap = bitmapDrawable.getBitmap();

            // The image is cleared before recycle() so the view never draws a recycled bitmap.
            // recycle frees the pixels for every holder, so the bitmap must not still be shown
            // elsewhere.
            if (bitmap != null && !bitmap.isRecycled()) {

                ((ImageView) view).setImageBitmap(null);

                bitmap.recycle();

            }

        }

    }

    /**
     * 提供精确的减法。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subScan(double v1, double v2) {
        // Double.toString gives the shortest decimal that round-trips, so BigDecimal sees "0.3"
        // and "0.1" rather than their binary expansions. subScan(0.3, 0.1) therefore returns 0.2,
        // where plain subtraction gives 0.19999999999999998. No rounding is applied.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // 切记的是double类型运算是不允许使用加减乘除，需转换为string或int ;new BigDecimal(..)内必须为string
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法。
     *
     * @param v1 乘数
     * @param v2 被乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        // Same string conversion as subScan. mul(1.1, 3) returns 3.3, where plain multiplication
        // gives 3.3000000000000003. No scale is applied.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的加法
     */
    public static Double add(Double v1, Double v2) {
        // Both boxed arguments must be non-null. The sum is rounded to two decimals with HALF_UP;
        // for example, add(1.005, 2.0) gives 3.005, which becomes 3.01.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的减法
     */
    public static Double subtract(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Same two-decimal HALF_UP rounding as add; for example, subtract(5.0, 1.234) gives 3.766,
        // which becomes 3.77.
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的除法
     */
    public static Double divide(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // The quotient is rounded to two decimals with HALF_UP; for example, divide(10.0, 3.0)
        // gives 3.33. A zero v2 throws ArithmeticException.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的减法
     */
    public static Double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Same result as subtract, with two-decimal HALF_UP rounding.
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 价格保留两位小数(截取)
     */
    public static String priceFormat(Double d) {
        // Rounds to four places first, then cuts the string to two places. For example, 12.3456
        // becomes "12.34", and 1.23999 becomes "1.2400" and then "1.24". A value below 1 formats
        // as ".5000", so a "0" is put in front to give "0.50".
        String priceStr = "";
        String s1 = "";
        try {
            DecimalFormat df = new DecimalFormat("#.0000");
            s1 = df.format(d);
            if (".".equals(s1.substring(0, 1))) {
                s1 = "0" + s1;
            }
            // firstIndexOf + 3 keeps the separator and two digits after it.
            priceStr = s1.substring(0, firstIndexOf(s1, ".") + 3);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback uses the fixed pattern "0.00", which rounds to two places instead of
            // cutting.
            priceStr = new DecimalFormat("0.00").format(d);
        }
        return priceStr;
    }

    /**
     * Returns defValue, widened to double, when value is null or not a number.
     */
    public static double parseDoubleValue(String value, int defValue) {
        double d;
        try {
            d = Double.parseDouble(value);
        } catch (Exception ex) {
            d = defValue;
        }
        return d;
    }

    /**
     * 小数部分前两位为0时只保留整数部分,否则保留两位小数
     */
    public static String douFormat(Double d) {
        // Trailing digits in the third and fourth places are dropped when the first two decimals
        // are zero. For example, 3.004 gives "3.0040" and then "3", and 1000.0 gives "1000". 3.05
        // has "05" as its first two decimals, so it goes to priceFormat and gives "3.05".
        String result = "0";
        String s2 = "";
        try {
            DecimalFormat df = new DecimalFormat("#.0000");
            s2 = df.format(d);
            if (".".equals(s2.substring(0, 1))) {
                s2 = "0" + s2;
            }
            int index = firstIndexOf(s2, ".");
            String sub1 = s2.substring(index + 1, index + 2);
            String sub2 = s2.substring(index + 2, index + 3);
            if ("0".equals(sub1) && "0".equals(sub2)) {
                result = s2.substring(0, index);
            } else {
                result = priceFormat(d);
            }
        } catch (Exception e) {
            result = priceFormat(d);
        }
        return result;
    }

    public static String doubleFormat(Double d) {
        // "#.##" drops trailing zeros; for example, 2.50 gives "2.5" and 3.0 gives "3".
        return new DecimalFormat("#.##").format(d);
    }

    public static String numberFormat(Double d) {
        // Always two decimals; for example, 3 gives "3.00".
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 距离
     */
    public static String getDistanceFormat(Double d) {
        // d is treated as kilometres. A non-positive value gives "". Below 1 the value is shown in
        // metres, for example 0.35 becomes 350 and then "350m". 2.5 gives "2.50km". A null d
        // throws on unboxing.
        String s = "";
        if (d <= 0) {
            return s;
        } else if (d < 1) {
            return douFormat(d * 1000) + "m";
        } else {
            return douFormat(d) + "km";
        }
    }

    /**
     * 距离,0也显示
     */
    public static String getDistanceFormatWithO(Double d) {
        // Only negatives return "", so 0 becomes "0m".
        String s = "";
        if (d < 0) {
            return s;
        } else if (d < 1) {
            return douFormat(d * 1000) + "m";
        } else {
            return douFormat(d) + "km";
        }
    }

    public static String getHtmlData(String bodyHTML) {
        // Wraps a body fragment in a page with a device-width viewport. A style rule limits images
        // to the container width, so wide images scale down instead of overflowing.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    public static String singleFormat(double d) {
        String priceStr = "";
        try {
            // Whole numbers print without decimals; for example, 5.0 gives "5". Other values keep
            // one decimal cut from the four-place string, for example 2.37 gives "2.3700" and then
            // "2.3".
            if (d % 1 == 0) {
                priceStr = (int) d + "";
            } else {
                DecimalFormat df = new DecimalFormat("#.0000");
                String s1 = df.format(d);
                if (".".equals(s1.substring(0, 1))) {
                    s1 = "0" + s1;
                }
                priceStr = s1.substring(0, firstIndexOf(s1, ".") + 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceStr = d + "";
        }
        return priceStr;
    }

    public static int firstIndexOf(String str, String s) {
        // A plain substring search that returns the first start index, the same result as
        // String.indexOf. It returns -1 when s is absent and 0 for an empty s.
        for (int i = 0; i <= str.length() - s.length(); i++) {
            int k = 0;
            for (k = 0; k < s.length(); k++) {
                if (str.charAt(i + k) != s.charAt(k))
                    break;
            }
            if (k == s.length()) {
                // i 就是 indexOf
                return i;
            }
        }
        return -1;
    }

    /**
     * 生成签名字符串
     */
    @SuppressWarnings("rawtypes")
    public static String getSignPostRequestData(Map<String, Object> params) throws Exception {
        // Builds "key=value&" for each entry in key order, appends ApiUrls.apiKeyParam, and
        // uppercases DigestUtils' digest of the result. For example, {b: "x y", a: 1} gives
        // "a=1&b=x+y&" followed by apiKeyParam. The server must build the same string, so any
        // change to order or encoding changes every signature.
        StringBuffer content = new StringBuffer();
        // 按照key做首字母升序排列
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>(params);
        // 拼接签名字符串
        if (sortedMap != null) {
            // TreeMap orders keys by String.compareTo, so uppercase letters sort before lowercase
            // ones. params and every key must be non-null, or the constructor throws.
            Iterator<Map.Entry<String, Object>> it = sortedMap.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                content.append(key);
                content.append("=");
                // A null value contributes "key=&", the same as an empty string value.
                if (entry.getValue() == null) {
                    // 值为null时拼接空串
                    content.append("");
                } else if (HttpUtil.isIntArray(entry.getValue())) {// int数组，签其以逗号相连的元素，与服务器读到的重复参数相同
                    // For example, new int[]{1, 2, 3}: Arrays.toString gives "[1, 2, 3]", the
                    // regex strips the brackets and spaces to leave "1,2,3", and encoding turns
                    // that into "1%2C2%2C3".
                    content.append(URLEncoder.encode(
                            Arrays.toString((int[]) entry.getValue()).replaceAll("[\\[\\] ]", ""), "UTF-8"));
                } else if (HttpUtil.isStrngArray(entry.getValue())) {// String数组，同上
                    content.append(URLEncoder.encode(
                            TextUtils.join(",", (String[]) entry.getValue()), "UTF-8"));
                } else {
                    // URLEncoder uses form encoding, so a space becomes "+" and characters such as
                    // "*" stay as they are.
                    content.append(URLEncoder.encode(
                            String.valueOf(entry.getValue()), "UTF-8"));
                }
                content.append("&");
            }
            content.append(ApiUrls.apiKeyParam);
        }
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
        String digest = DigestUtils.getMessageDigest(content.toString()
                .getBytes());
        String coded = digest.toUpperCase();
        digest = DigestUtils.getMessageDigest(content.toString().getBytes());
        coded = digest.toUpperCase();
        return coded;
    }

    /**
     * 生成签名字符串
     */
    @SuppressWarnings("rawtypes")
    public static String getSignGetRequestData(Map<String, String> params) throws Exception {
        // The same signing scheme for String values only, with no array handling.
        StringBuffer content = new StringBuffer();
        // 按照key做首字母升序排列
        SortedMap<String, String> sortedMap = new TreeMap<String, String>(params);
        // 拼接签名字符串
        if (sortedMap != null) {
            Iterator<Map.Entry<String, String>> it = sortedMap.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                content.append(key);
                content.append("=");
                if (entry.getValue() == null) {
                    // 值为null时拼接空串
                    content.append("");
                } else {
                    content.append(URLEncoder.encode(
                            String.valueOf(entry.getValue()), "UTF-8"));
                }
                content.append("&");
            }
            content.append(ApiUrls.apiKeyParam);
        }
        String digest = DigestUtils.getMessageDigest(content.toString()
                .getBytes());
        String coded = digest.toUpperCase();
        digest = DigestUtils.getMessageDigest(content.toString().getBytes());
        coded = digest.toUpperCase();
        return coded;
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    public static void callPhone(Context context, String phone) {
        // A null or empty phone does nothing. ACTION_DIAL opens the dialer with the number filled
        // in and needs no call permission, so the user still places the call. NEW_TASK is required
        // because the activity is started from the application context.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(data);
            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Returns the elements of b that are not in a, in b's order and keeping duplicates. For
     * example, a [1,2] and b [2,3,3] give [3,3]. contains uses equals and scans a linearly for
     * each element of b.
     */
    public static <T> List<T> compareDifference(T[] a, T[] b) {
        List<T> list = Arrays.asList(a);

        List<T> result = new ArrayList<T>();

        for (T y : b) {
            if (!list.contains(y))
                result.add(y);

        }
        return result;
    }

    /**
     * 字符串转换成整形数值,失败返回-1
     */
    public static int strToInt(String num) {
        // Null, empty, non-numeric or out-of-range input yields -1; for example, "12a" and
        // "2147483648" both give -1.
        int results = -1;
        try {
            results = Integer.parseInt(num);
        } catch (Exception e) {
        }
        return results;
    }

    /**
     * 字符串转换成布尔数值
     */
    public static boolean strToBoolean(String bool) {
        boolean results = false;
        try {
            // parseBoolean never throws. It returns true only for "true" in any letter case, and
            // false for anything else, including null.
            results = Boolean.parseBoolean(bool);
        } catch (Exception e) {
        }
        return results;
    }

    /**
     * 字符串转换成浮点数值,失败返回0
     */
    public static double strToDouble(String num) {
        double results = 0;
        try {
            // parseDouble trims surrounding whitespace, so " 1.5 " gives 1.5. Null input throws
            // inside the try and is caught, so it yields 0, just like "abc".
            results = Double.parseDouble(num);
        } catch (Exception e) {
        }
        return results;
    }

    /**
     * Callback for the String-based alert builders. Each method runs after the dialog has been
     * dismissed.
     */
    public interface ConfirmCallback {

        /**
         * Called when the OK control is tapped.
         */
        void onConfirm();

        /**
         * Only the two-button showAlertDialog calls this. The one-button variants never call it,
         * but implementers must still provide it.
         */
        void onCancel();
    }


}
