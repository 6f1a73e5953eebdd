/*
 * Shows a popup that steps through four tip images. Each tap on the next button advances tipIndex.
 * On the last image the button graphic is swapped, and the tap after that closes the popup. The
 * dismiss button closes it at any point.
 */
package com.valnotia.efun.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnotia.efun.R;

public class EfunTipsPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private ImageView tipsImage;
    private ImageView nestImage;
    /**
     * Index into tipImageResIds of the image shown now. It is never reset, so reopening the same
     * instance continues from where it stopped.
     */
    private int tipIndex = 0;//提示图片索引
    private int[] tipImageResIds;

    public EfunTipsPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_efun_tips, null);
        setContentView(contentView);
        // A non-null, fully transparent background, together with setOutsideTouchable, lets
        // touches outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        contentView.findViewById(R.id.img_pop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tipImageResIds = new int[]{
                R.mipmap.yizhegou_layer_1,
                R.mipmap.yizhegou_layer_2,
                R.mipmap.yizhegou_layer_3,
                R.mipmap.yizhegou_layer_4
        };
        tipsImage = (ImageView) contentView.findViewById(R.id.img_efun_tips);
        nestImage = (ImageView) contentView.findViewById(R.id.img_efun_nest);

        nestImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace from 0: taps one to three show images two to four, and the third tap also
                // switches the button to ljg_btn. The fourth tap reaches 4, which is at least the
                // length, so the popup is dismissed.
                tipIndex += 1;
                if (tipIndex >= tipImageResIds.length) {
                    dismiss();
                } else {
                    tipsImage.setImageResource(tipImageResIds[tipIndex]);
                }
                if (tipIndex == tipImageResIds.length - 1) {
                    nestImage.setImageResource(R.mipmap.ljg_btn);
                } else {
                    nestImage.setImageResource(R.mipmap.yyb_btn);
                }
            }
        });
    }

}
