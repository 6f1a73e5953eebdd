/*
 * A screen that shows a fixed strategy image with a close button and records through SpUtils that
 * it has been shown. Closing by button or back key finishes it with the my_alpha_action
 * transitions.
 */
package com.valnotia.efun.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;

/*
* 攻略对话框
* */
public class EfunStrategyDialog extends AppCompatActivity {

    private LinearLayout mainLayout;
    private ImageView strategyImage;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_efun_strategy);
        // 初始化控件
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        strategyImage = (ImageView) findViewById(R.id.img);
        // The image is a mipmap resource loaded through ImageLoader into the view found just
        // above.
        ImageLoader.showImgFix(EfunStrategyDialog.this, R.mipmap.strategy_show,strategyImage);
        closeButton = (ImageView) findViewById(R.id.img_close);
        // Close goes through onBackPressed, so both exits share the same finish and animation.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                onBackPressed();
            }
        });
        // The flag is written as soon as the screen is created, before the user closes it.
        SpUtils.putBoolean(EfunStrategyDialog.this, "is_show_efun_strategy_dialog", true);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must come right after finish for these exit animations to take
        // effect.
        finish();
        // 设置对话框进出动画
        overridePendingTransition(R.anim.my_alpha_action_in, R.anim.my_alpha_action_out);
    }
}
