/*
 * A popup activity with no title bar that shows an image loaded from the URL passed as the
 * "share_hongbao_url" extra. Tapping the close image just finishes it. Tapping the main image
 * posts MessageEvent(1002) on the default EventBus and then finishes. The back key is ignored, so
 * the two images are how the user closes it.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ShareGitHongBaoAty extends AppCompatActivity {
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.img_pop_dismiss)
    ImageView imgClose;

    String shareUrl;


    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; calling it after content is set
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_share_all);
        // Binding needs the ids from the layout set just above. It fills imgMain and imgClose and
        // sends their clicks to onViewClick.
        ButterKnife.bind(this);

        loadShareGif();
    }

    private void loadShareGif() {
        // Any exception from reading the extra or starting the load is only printed, so the popup
        // still opens, without an image.
        try {
            shareUrl = getIntent().getStringExtra("share_hongbao_url");
            // An absent or empty extra skips the loader and leaves imgMain as the layout defines
            // it.
            if (!TextUtils.isEmpty(shareUrl)) {
                ImageLoader.showShareGif(this, shareUrl, imgMain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_pop_dismiss, R.id.img_main})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_pop_dismiss:
                finish();
                break;
            case R.id.img_main:
                // The event is posted before finish(); its only content is the 1002 code.
                MessageEvent event = new MessageEvent(1002);
                EventBus.getDefault().post(event);

                finish();
                break;
        }
    }

}
