package com.valnotia.efun.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnotia.efun.utils.SpUtils;

/**
 * Full-screen guide laid over the calling screen. Extras: "imgRes" (int[] of guide images, shown
 * in order, one tap each) and "guideId" (the preference key). Closing it, after the last image or
 * by Back, stores true under guideId so the caller does not open it again.
 */
public class GuideWindow extends Activity {

    private int[] images;
    private int index;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        images = getIntent().getIntArrayExtra("imgRes");
        if (images == null || images.length == 0) {
            finish();
            return;
        }
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[0]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                if (index < images.length) {
                    imageView.setImageResource(images[index]);
                } else {
                    finish();
                }
            }
        });
        setContentView(imageView);
    }

    @Override
    public void finish() {
        String guideId = getIntent().getStringExtra("guideId");
        if (guideId != null) {
            SpUtils.putBoolean(getApplicationContext(), guideId, true);
        }
        super.finish();
    }
}
