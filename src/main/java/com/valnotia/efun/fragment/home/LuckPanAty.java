/*
 * Shows a prize wheel that stops accepting spins once the first spin ends. onCreate binds the
 * views, registers this activity as the wheel layout's end-of-animation listener, and gives the
 * wheel eight names and eight images. rotation starts the spin and a glow animation; when the
 * layout reports the end, endAnimation hides the glow, swaps the pointer image and sets canRotate
 * false, after which rotation does nothing.
 */
package com.valnotia.efun.fragment.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.views.luckpan.LuckPanLayout;
import com.valnotia.efun.views.luckpan.RotatePan;

import java.util.ArrayList;
import java.util.List;

public class LuckPanAty extends AppCompatActivity implements LuckPanLayout.AnimationEndListener{
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckPanLayout;
    @BindView(R.id.image_guang)
    ImageView imageGuang;
    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    @BindView(R.id.go)
    ImageView imageViewGo;
    List<Bitmap> bitmaps=new ArrayList<>();
    private String[] prizeNames = {"免付一折卡","华为P6","100元红包","100积分","iphone","冰红茶","保暖杯","1元现金"};
    private boolean canRotate = true;//默认为true
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.aty_luck_pand);
        ButterKnife.bind(this);
        luckPanLayout.setAnimationEndListener(this);
        Resources r = getResources();
        // Eight copies of the same bitmap are decoded, one per entry in prizeNames, so the names
        // and images given to the wheel both have length 8.
        for(int i=0;i<8;i++){
            Bitmap bitmap= BitmapFactory.decodeResource(r, R.mipmap.tap1);
            bitmaps.add(bitmap);
        }
        rotatePan.setStr(prizeNames);
        rotatePan.setImages(bitmaps);
    }
    public void rotation(View view) {
        // canRotate is cleared only when a spin ends, so calls made while a spin is still running
        // pass this check.
        if (canRotate) {
            luckPanLayout.rotate(-1, 1);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            imageGuang.setVisibility(View.VISIBLE);
            if (animation != null) {
                imageGuang.startAnimation(animation);
            }
        }
    }

    @Override
    public void endAnimation(int position) {
        imageGuang.clearAnimation();
        imageGuang.setVisibility(View.INVISIBLE);
        imageViewGo.setImageResource(R.mipmap.turnplate_pointer_no);
        canRotate = false;

    }
}
