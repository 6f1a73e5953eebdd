/*
 * Shows a prize-winning celebration screen. It plays a sound, drops the content panel in, then
 * loops fireworks, a rotating light, a bouncing icon and an alternating ribbon pair until the
 * screen closes. onCreate reads the packId and orderBuyId extras and starts the entrance, and only
 * the entrance's end listener calls startFireworks, so the looping animators exist only after
 * that. The look-now button and back/close both run the exit animation, but only the button path
 * may navigate: to the product list for a packId, to the order detail for an orderBuyId, otherwise
 * an EventBus event. onPause and onResume pause and resume the looping sets, and onDestroy ends
 * them.
 */
package com.valnotia.efun.efuneat.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.efuneat.activity.order.ProductListAty;
import com.valnotia.efun.efunplus.activity.order.PaypublishDetailAty;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 中奖动画页
 */

public class EatWinningAnmotionActivity extends AppCompatActivity {
    /**
     * Kept in fields so onPause, onResume and onDestroy can reach them; all stay null until
     * startFireworks runs.
     */
    private ObjectAnimator fireworksLeftScaleX;
    private ObjectAnimator fireworksLeftScaleY;
    private ObjectAnimator fireworksLeftAlpha;
    private ObjectAnimator fireworksRightScaleX;
    private ObjectAnimator fireworksRightScaleY;
    private ObjectAnimator fireworksRightAlpha;
    private ObjectAnimator winningIconBounce;
    private ObjectAnimator bgLightRotation;
    private ObjectAnimator ribbonScaleYAnim;
    private ObjectAnimator ribbonScaleXAnim;
    private ObjectAnimator ribbon1TranslationY;
    private ObjectAnimator ribbon1Alpha;
    private AnimatorSet mainSet;
    /**
     * Shared by the entrance and by every exit call, and reassigned each time, so onDestroy can
     * only end the most recent set.
     */
    private AnimatorSet entranceSet;
    private AnimatorSet ribbonScaleSet;
    private AnimatorSet ribbonFadeSet;
    /**
     * Posts the delayed entrance; onDestroy removes its pending callbacks so the runnable cannot
     * touch views of a destroyed screen.
     */
    private final Handler entranceHandler = new Handler();
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_fireworks_left)
    ImageView mIvFireworksLeft;
    @BindView(R.id.iv_fireworks_right)
    ImageView mIvFireworksRight;
    @BindView(R.id.iv_bg_light)
    ImageView mIvBgLight;
    @BindView(R.id.iv_bg_center)
    ImageView mIvBgCenter;
    @BindView(R.id.iv_winning_icon)
    ImageView mIvWinningIcon;
    @BindView(R.id.iv_winning)
    ImageView mIvWinning;
    @BindView(R.id.iv_ribbon)
    ImageView mIvRibbon;
    @BindView(R.id.bt_look_now)
    TextView mBtLookNow;
    @BindView(R.id.iv_ribbon1)
    ImageView mIvRibbon1;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.rl_content_animotion)
    RelativeLayout mRlContentAnimotion;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra results, which are null when an
     * extra is absent; later checks use TextUtils.isEmpty, which treats null and "" alike.
     */
    private String packId = "";
    private String orderBuyId = "";
    private String showStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppHelper.getAppManager().addActivity(this);
        try {
            packId = getIntent().getStringExtra("packId");
            orderBuyId = getIntent().getStringExtra("orderBuyId");
            showStatus = getIntent().getStringExtra("showStatus");
        } catch (Exception e) {
            e.printStackTrace();
            packId = "";
        }
        setContentView(R.layout.aty_eat_winning_anmotion);
        // Binding has to follow setContentView so the views exist, and startEntrance immediately
        // uses the bound views.
        ButterKnife.bind(this);
        startEntrance();
    }

    //入场动画
    private void startEntrance() {
        playWinSound();
        // INVISIBLE keeps the panel's layout space while hiding it for the 500 ms before the
        // entrance starts.
        mRlContentAnimotion.setVisibility(View.INVISIBLE);
        entranceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlContentAnimotion.setVisibility(View.VISIBLE);
                entranceSet = new AnimatorSet();
                // Over 800 ms the panel slides from 100 px above its place down to 0 with
                // accelerating speed while alpha rises from 0.5 to 1.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlContent, "translationY", -100, 0);
                translationY.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mRlContent, "alpha", 0.5f, 1);
                entranceSet.playTogether(translationY, alpha);
                entranceSet.setDuration(800);
                entranceSet.start();
                // The listener is added after start but still gets the end callback, which arrives
                // later on the main thread; its end starts the looping fireworks.
                entranceSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startFireworks();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 500);
    }

    //退场动画
    private void runExitAnimation(final boolean canNavigate) {
        // A set of its own: the entrance set would replay the entrance with it, and its end
        // listener would start a second round of fireworks that onDestroy never ends. Runs 500 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlContent, "translationY", 0, -100);
        // Anticipate first dips the panel slightly down, then pulls it to 100 px above while it
        // fades to 0 over 500 ms.
        translationY.setInterpolator(new AnticipateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mRlContent, "alpha", 1, 0);
        entranceSet = new AnimatorSet();
        entranceSet.playTogether(translationY, alpha);
        entranceSet.setDuration(500);
        entranceSet.start();
        // Each call has its own set and end listener. The canNavigate field keeps navigation to a
        // single start even if several listeners fire.
        entranceSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The parameter is true only from the look-now button; the field turns false on
                // the first navigation, so back presses (false) never navigate and just finish.
                if (canNavigate && EatWinningAnmotionActivity.this.canNavigate) {
                    EatWinningAnmotionActivity.this.canNavigate = false;

                    // With neither id present an event is posted instead; when both are present
                    // packId wins and orderBuyId is ignored.
                    if (TextUtils.isEmpty(packId) && TextUtils.isEmpty(orderBuyId)) {
                        MessageEvent event = new MessageEvent(6404);
                        EventBus.getDefault().post(event);
                    } else {
                        // packId 不为空，则点击查看立即按钮调用跳转产品列表页面
                        if (!TextUtils.isEmpty(packId)) {
                            Intent intent = new Intent(EatWinningAnmotionActivity.this, ProductListAty.class);
                            intent.putExtra("packId", packId);
                            startActivity(intent);
                        }
                        // orderBuyId 不为空，则跳转 PaypublishDetailAty
                        else if (!TextUtils.isEmpty(orderBuyId)) {
                            Intent intent = new Intent(EatWinningAnmotionActivity.this, PaypublishDetailAty.class);
                            intent.putExtra("orderBuyId", orderBuyId);
                            startActivity(intent);
                        }
                    }
                }
                // Every path, navigating or not, finishes the screen 500 ms after the exit
                // animation ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 关闭页面
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //烟花
    private void startFireworks() {
        // Each firework animator grows from 0 to 1.2 over 3000 ms and, with infinite repeats,
        // restarts from 0 each cycle.
        fireworksLeftScaleX = ObjectAnimator.ofFloat(mIvFireworksLeft, "scaleX", 0, 1.2f);
        fireworksLeftScaleX.setRepeatCount(ValueAnimator.INFINITE);
        fireworksLeftScaleX.setDuration(3000);
        fireworksLeftScaleY = ObjectAnimator.ofFloat(mIvFireworksLeft, "scaleY", 0, 1.2f);
        fireworksLeftScaleY.setRepeatCount(ValueAnimator.INFINITE);
        fireworksLeftScaleY.setDuration(3000);
        fireworksLeftAlpha = ObjectAnimator.ofFloat(mIvFireworksLeft, "alpha", 0, 1.0f);
        fireworksLeftAlpha.setRepeatCount(ValueAnimator.INFINITE);
        fireworksLeftAlpha.setDuration(3000);
        fireworksRightScaleX = ObjectAnimator.ofFloat(mIvFireworksRight, "scaleX", 0, 1.2f);
        fireworksRightScaleX.setRepeatCount(ValueAnimator.INFINITE);
        fireworksRightScaleX.setDuration(3000);
        fireworksRightScaleY = ObjectAnimator.ofFloat(mIvFireworksRight, "scaleY", 0, 1.2f);
        fireworksRightScaleY.setRepeatCount(ValueAnimator.INFINITE);
        fireworksRightScaleY.setDuration(3000);
        fireworksRightAlpha = ObjectAnimator.ofFloat(mIvFireworksRight, "alpha", 0, 1.2f);
        fireworksRightAlpha.setRepeatCount(ValueAnimator.INFINITE);
        fireworksRightAlpha.setDuration(3000);
        // A linear 8000 ms full turn keeps the light spinning at constant speed across repeats.
        bgLightRotation = ObjectAnimator.ofFloat(mIvBgLight, "rotation", 0, 360);
        bgLightRotation.setInterpolator(new LinearInterpolator());
        bgLightRotation.setRepeatCount(ValueAnimator.INFINITE);
        bgLightRotation.setDuration(8000);
        // Keyframes 0, -20, 0 lift the icon 20 px and back once per 1500 ms, forever.
        winningIconBounce = ObjectAnimator.ofFloat(mIvWinningIcon, "translationY", 0, -20, 0);
        winningIconBounce.setInterpolator(new AccelerateInterpolator());
        winningIconBounce.setRepeatCount(ValueAnimator.INFINITE);
        winningIconBounce.setDuration(1500);
        ribbonScaleXAnim = ObjectAnimator.ofFloat(mIvRibbon, "scaleX", 0, 1);
        ribbonScaleXAnim.setDuration(1000);
        ribbonScaleYAnim = ObjectAnimator.ofFloat(mIvRibbon, "scaleY", 0, 1);
        ribbonScaleYAnim.setDuration(1000);
        ribbon1TranslationY = ObjectAnimator.ofFloat(mIvRibbon1, "translationY", 0, 20);
        ribbon1TranslationY.setDuration(1000);
        ribbon1Alpha = ObjectAnimator.ofFloat(mIvRibbon1, "alpha", 1, 0);
        ribbon1Alpha.setDuration(1000);
        // 彩带缩放与飘落交替循环
        ribbonFadeSet = new AnimatorSet();
        ribbonFadeSet.play(ribbon1TranslationY).with(ribbon1Alpha);
        ribbonFadeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvRibbon.setVisibility(View.GONE);
                mIvRibbon1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onDestroy nulls ribbonScaleSet before ending this set, so an end callback fired
                // then hits a null field and the exception is caught here.
                try {
                    mIvRibbon.setVisibility(View.VISIBLE);
                    mIvRibbon1.setVisibility(View.GONE);
                    ribbonScaleSet.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ribbonScaleSet = new AnimatorSet();
        ribbonScaleSet.play(ribbonScaleXAnim).with(ribbonScaleYAnim);
        // Only the scale set is started directly; the fade set starts only from the scale set's
        // end listener.
        ribbonScaleSet.start();
        ribbonScaleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvRibbon.setVisibility(View.VISIBLE);
                mIvRibbon1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    mIvRibbon.setVisibility(View.GONE);
                    mIvRibbon1.setVisibility(View.VISIBLE);
                    ribbonFadeSet.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Repeated playTogether calls add to the same set, so all eight animators start at the
        // same moment.
        mainSet = new AnimatorSet();
        mainSet.playTogether(fireworksLeftScaleX, fireworksLeftScaleY, fireworksLeftAlpha);
        mainSet.playTogether(fireworksRightScaleX, fireworksRightScaleY, fireworksRightAlpha);
        mainSet.playTogether(bgLightRotation);
        mainSet.playTogether(winningIconBounce);
        mainSet.start();
    }

    /**
     * Set false by the first navigating exit so further exit animations still finish the screen
     * but do not navigate again.
     */
    private boolean canNavigate = true;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // AnimatorSet pause and resume exist only from API 19 (KITKAT); the null checks cover
            // pauses and resumes before startFireworks has created the sets.
            if (mainSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mainSet.resume();
            }
            if (ribbonScaleSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ribbonScaleSet.resume();
            }
            if (ribbonFadeSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ribbonFadeSet.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mainSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mainSet.pause();
            }
            if (ribbonScaleSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ribbonScaleSet.pause();
            }
            if (ribbonFadeSet != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ribbonFadeSet.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close goes through onBackPressed so both close paths run the same non-navigating exit.
     */
    @OnClick({R.id.iv_close, R.id.bt_look_now})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.bt_look_now:
                runExitAnimation(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        runExitAnimation(false);

    }

    // 播放奖励音频
    private void playWinSound() {
        // The player is local; it is released either by the completion listener after playback or
        // in the catch when loading fails.
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor assetsFd = getAssets().openFd("win_prize.mp3");
            // An asset lives inside the package file, so the descriptor spans more than the sound
            // and the offset and length select just its bytes.
            player.setDataSource(assetsFd.getFileDescriptor(), assetsFd.getStartOffset(), assetsFd.getLength());
            assetsFd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // Synchronous prepare, so start can follow at once.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending entrance runnable if the screen dies within the first 500 ms.
        entranceHandler.removeCallbacksAndMessages(null);
        if (mainSet != null) {
            // The looping sets are ended while their listeners are still attached, so their end
            // callbacks can run once more; that is why those callbacks wrap their work in try.
            mainSet.end();
            mainSet.removeAllListeners();
            mainSet = null;
        }
        if (ribbonScaleSet != null) {
            ribbonScaleSet.end();
            ribbonScaleSet.removeAllListeners();
            ribbonScaleSet = null;
        }
        if (ribbonFadeSet != null) {
            ribbonFadeSet.end();
            ribbonFadeSet.removeAllListeners();
            ribbonFadeSet = null;
        }

        // Listeners are removed before end here, so ending the set neither starts fireworks nor
        // runs an exit's navigation and delayed finish.
        if (entranceSet != null) {
            entranceSet.removeAllListeners();
            entranceSet.end();
            entranceSet = null;
        }
        // Paired with the addActivity call in onCreate.
        AppHelper.getAppManager().finishActivity(this);
    }
}
