/*
 * Shows the share-app screen with a title bar. The right title-bar button opens a SharePopupWindow
 * at the bottom of the screen and dims the activity's background. The activity's own click handler
 * serves both the back and right buttons by switching on the view id.
 */
package com.valnotia.efun.activity.personal.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;

public class ShareApkActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView backButton;
    private TextView rightButton;
    private SharePopupWindow shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_apk);
        //设置标题栏
        backButton = (TextView) findViewById(R.id.tv_tab_back);
        titleView = (TextView) findViewById(R.id.tv_tab_title);
        titleView.setText(R.string.str_share_apk_title);
        rightButton = (TextView) findViewById(R.id.tv_tab_right);
        // Both title-bar buttons use this activity as their listener, so onClick tells them apart
        // by id.
        rightButton.setOnClickListener(this);
        //设置监听
        backButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_tab_right:
                // The popup is created once, on the first tap, and reused after that. Its dismiss
                // listener is therefore attached only once.
                if (shareDialog == null) {

                    shareDialog = new SharePopupWindow(this, getString(R.string.str_share_msg), getString(R.string.str_share_url), getString(R.string.str_share_name), null, null);

                    shareDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Restores full opacity, undoing the 0.7 dimming applied when the
                            // popup was shown.
                            CommonUtils.backgroundAlpha(ShareApkActivity.this, 1f);
                        }
                    });
                }
                // The popup is anchored to the lin_store_main view, so the layout must contain
                // that id.
                shareDialog.showAtLocation((View) findViewById(R.id.lin_store_main),
                        Gravity.BOTTOM, 0, 0);
                // Dims the background to 70% while the popup is showing.
                CommonUtils.backgroundAlpha(this, 0.7f);
                break;

        }
    }
}
