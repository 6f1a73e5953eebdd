/*
 * Shows one shop's detail page, or, unless the caller passes isNeedGoToNewEatShopMain as false,
 * forwards the same extras to EatShopMainTemporaryAty and closes at once. On each resume,
 * loadShopData runs ShopHelper.checkShopPro, then requestShopDetail posts to shopEatIndex, parses
 * the reply into ShopInfo2 and fills the views through bindShopInfo. Only after a successful
 * detail reply does checkAndShowHongBao ask whether to open ShopHongBaoAty. The needRefresh flag
 * ties that screen to onResume so that returning from it skips one reload. Scrolling fades the
 * toolbar in, clicks open related screens, and the EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.observableScrollView.ObservableNestedScrollView;
import com.valnotia.efun.views.ScrollViewListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatShopMainAty extends BaseActivity {
    @BindView(R.id.iv_title_banner)
    ImageView ivTitleBanner;
    @BindView(R.id.tv_title_shop_name)
    TextView tvTitleShopName;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(R.id.tv_shop_photo_num)
    TextView tvShopPhotoNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_bar)
    ProperRatingBar ratingBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.bt_call)
    ImageView btCall;
    @BindView(R.id.lin_view_shop)
    LinearLayout linViewShop;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.tv_biz_time)
    TextView tvBizTime;
    @BindView(R.id.recycler_support)
    RecyclerView recyclerSupport;
    @BindView(R.id.lin_body)
    LinearLayout linBody;
    @BindView(R.id.obscroll)
    ObservableNestedScrollView obscroll;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private ShopInfo2 shopInfo;
    private EatShopCommentAdapterNew commentAdapter;
    private ServiceAdapter specialServiceAdapter;

    private PostRequestTask shopRequest;
    private String shopId, tableNumber, tableId, keruyunTableId;
    private String shopNo = "";
    private boolean isOpenCart = false;
    private boolean isNeedGoToNewEatShopMain = true;
    private boolean needRefresh = true;
    private boolean isCollected = false;
    private int turnFrom;

    private EatShopMainMenu menu;
    private float maxScrollOffset;//最大滚动值
    private int toolbarColor;
    @BindView(R.id.tv_footSort)
    TextView mTvFootSort;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_order_tips)
    TextView mTvOrderTips;
    @BindView(R.id.ll_goto_buy)
    LinearLayout mLlGotoBuy;
    @BindView(R.id.img_menu)
    ImageView imgMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the redirect check, so the unregister in onDestroy, which
        // still runs after finish() here, always has a matching registration.
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra("SHOP_ID");
        tableNumber = getIntent().getStringExtra("tableNumber");
        tableId = getIntent().getStringExtra("tableId");
        keruyunTableId = getIntent().getStringExtra("keruyunTableId");
        isOpenCart = getIntent().getBooleanExtra("is_open_cart", false);
        isNeedGoToNewEatShopMain = getIntent().getBooleanExtra("isNeedGoToNewEatShopMain", true);
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);
        // The flag defaults to true, so a caller must pass false explicitly to keep this screen.
        if (isNeedGoToNewEatShopMain) {
            // The forwarded intent copies every extra read above except the redirect flag itself;
            // the return then skips setContentView, so this screen never inflates its layout.
            Intent intent = new Intent(this, EatShopMainTemporaryAty.class);
            intent.putExtra("TURN_FROM", turnFrom);
            intent.putExtra("tableNumber",tableNumber);
            intent.putExtra("tableId",tableId);
            intent.putExtra("keruyunTableId",keruyunTableId);
            intent.putExtra("is_open_cart", isOpenCart);
            intent.putExtra("SHOP_ID", shopId);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.aty_eat_shop_main);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is only false after checkAndShowHongBao has opened ShopHongBaoAty, so coming
        // back from that screen skips exactly one reload and re-arms the flag for the next resume.
        if (needRefresh) {
            loadShopData();
        } else {
            needRefresh = true;
        }
    }

    @Override
    protected void initView() {
        // This pixel distance is the scroll range over which updateToolbar fades the toolbar and
        // title in.
        maxScrollOffset = getResources().getDimensionPixelOffset(R.dimen.dimen400px);
        obscroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                updateToolbar(y);
            }
        });
        // Vertical scrolling is disabled so the comment list lays out at full height inside the
        // scroll view and moves with the page rather than scrolling on its own.
        recyclerComment.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerComment.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).
                colorResId(R.color.low_gray_bg).build());

        // Special services are shown four per row.
        recyclerSupport.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));

        toolbarColor = ContextCompat.getColor(this, R.color.colora6ce37);
        // 255 * 0.6 gives 153, so the photo count badge's background is drawn at about sixty
        // percent opacity.
        tvShopPhotoNum.getBackground().setAlpha((int) (255 * 0.6f));
        // The toolbar title starts invisible and only fades in through updateToolbar as the page
        // scrolls.
        tvTitleShopName.setAlpha(0.0f);
    }

    @Override
    protected void initData() {
    }

    /**
     * tv_pay has no bound field and is only wired for clicks; every id listed here must exist in
     * the layout.
     */
    @OnClick({R.id.tv_pay,R.id.img_back, R.id.iv_title_banner, R.id.tv_shop_photo_num, R.id.bt_call,
            R.id.tv_order, R.id.tv_all_comment, R.id.img_star, R.id.img_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_title_banner:
            case R.id.tv_shop_photo_num:
                startActivity(new Intent(this, EfunEatPhotoAty.class).putExtra("SHOP_ID", shopId));
                break;
            case R.id.bt_call:
                // Calling does nothing until a detail reply has set shopInfo, or when the shop has
                // no service number.
                if (shopInfo!=null&&!TextUtils.isEmpty(shopInfo.getServiceTel()))
                    CommonUtils.callPhone(this, shopInfo.getServiceTel());
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(this, EfunPlusPayAty.class);
                intent.putExtra("SHOP_ID", ""+shopId);
                intent.putExtra("SHOP_TYPE", 2);
                intent.putExtra("WAITER_ID", "");
                startActivity(intent);
                break;
            case R.id.tv_order:
                Intent in = new Intent(this, OrderDishesAty.class);
                // The table extras from this screen's own intent are passed on so the ordering
                // screen knows the table.
                in.putExtra("isNeedGoToNewEatShopMain", false);
                in.putExtra("SHOP_ID", shopId);
                in.putExtra("tableNumber", tableNumber);
                in.putExtra("tableId",tableId);
                in.putExtra("keruyunTableId",keruyunTableId);
                startActivity(in);
                break;
            case R.id.tv_all_comment:
                Intent intentComment = new Intent(this, EatShopCommentListAty.class);
                intentComment.putExtra("shopId", shopId);
                startActivity(intentComment);
                break;
            case R.id.img_star:
                // A logged-out user is sent to login with shopNo, which stays empty until
                // bindShopInfo has run.
                if (CommonUtils.isLogin()) {
                    toggleCollect();
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("shopNo", shopNo));
                }
                break;
            case R.id.img_menu:
                // The menu is built once on first tap and reused; onDestroy dismisses it.
                if (menu == null) {
                    menu = new EatShopMainMenu(this);
                }
                menu.showAsDropDown(imgMenu);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // Delivered on the main thread; an event whose code is 6107 closes this screen, and
            // any other code is ignored.
            case 6107:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Maps scroll position to toolbar opacity. With maxScrollOffset 400, a scroll of 200 gives a
     * ratio of 0.5, a background alpha of 127 and a title alpha near 0.5. Past 320, which is 0.8
     * of the range, the color is set again, and at 0 the background is made transparent.
     */
    private void updateToolbar(int scrollY) {
        // Negative offsets are clamped so the alpha below never goes negative.
        if (scrollY < 0) {
            scrollY = 0;
        }
        toolbar.setBackgroundColor(toolbarColor);

        // maxScrollOffset is a float, so this is float division; once the page scrolls past the
        // range, the fade block is skipped.
        if ((scrollY / maxScrollOffset) <= 1) {
            float alpha = (scrollY / maxScrollOffset * 255);
            toolbar.getBackground().setAlpha((int) alpha);
            // View alpha ranges from 0 to 1
            tvTitleShopName.setAlpha(alpha / 255);
            if (scrollY > maxScrollOffset * 0.8) {
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colora6ce37));
            }
        }
        if (scrollY == 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    private void requestShopDetail() {
        if (!TextUtils.isEmpty(shopId)) {
            // Any earlier detail request still in flight is cancelled so that only the latest
            // reply binds views.
            if (shopRequest != null) {
                shopRequest.cancel(true);
                shopRequest = null;
            }
            Map<String, Object> parames = new HashMap<>();
            parames.put("shopId", shopId);
            shopRequest = RequestHelper.postFormData(this, EatCartUrls.shopEatIndex, parames, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    // Status "0" means success. The data is written back to JSON text and parsed
                    // again to turn the untyped payload into ShopInfo2. Any other status shows the
                    // server message and closes the screen.
                    if ("0".equals(result.getStatus())) {
                        shopInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), ShopInfo2.class);
                        bindShopInfo(shopInfo);
                        checkAndShowHongBao();
                    } else {
                        CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        finish();
                    }
                }
            });
        }
    }

    private void bindShopInfo(ShopInfo2 shopInfo) {
        if (shopInfo != null) {
            shopNo = shopInfo.getId();
            tvName.setText(shopInfo.getShopName());
            tvTitleShopName.setText(shopInfo.getShopName());
            setCollectState(shopInfo.isIsCollect());
            // Any fractional part shows a half star: 3.5 gives 3 full stars plus a half, 3.1 also
            // gives a half, and 4.0 gives 4 with none.
            int starCount = (int) shopInfo.getStar();
            int halfStar = 0;
            if (shopInfo.getStar() > starCount) {
                halfStar = 1;
            }
            ratingBar.setRating(starCount, halfStar);
            mTvFootSort.setText(shopInfo.getFootSort());
            // A pilotSectors value of 0 selects one order button label and any other value the
            // other; the tip text is the same in both branches.
            if (shopInfo.getPilotSectors() == 0) {
                mTvOrder.setText("点餐");
                mTvOrderTips.setText("幸运折扣下单");
            } else {
                mTvOrder.setText("下单");
                mTvOrderTips.setText("幸运折扣下单");
            }
            // The buy row is shown only when the shop has at least one product.
            if(shopInfo.getProductCount() > 0) {
                mLlGotoBuy.setVisibility(View.VISIBLE);
            }else {
                mLlGotoBuy.setVisibility(View.GONE);
            }
            tvAddress.setText(shopInfo.getOnly_address());
            tvBizTime.setText("营业时间：" + shopInfo.getEatServiceTime());
            // When the reply has no special service list, the adapter from an earlier load, if
            // any, stays in place.
            if (shopInfo.getSpecialServiceList() != null) {
                specialServiceAdapter = new ServiceAdapter(this, shopInfo.getSpecialServiceList());
                recyclerSupport.setAdapter(specialServiceAdapter);
            }
            // No comments hides both the count and the all-comments link. With comments, the link
            // needs a commentCount of at least 4, so a count of 3 shows the count but not the
            // link.
            if (shopInfo.getCommentList() == null || shopInfo.getCommentList().isEmpty()) {
                tvCommentCount.setVisibility(View.GONE);
                tvAllComment.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                if (shopInfo.getCommentCount() < 4) {
                    tvAllComment.setVisibility(View.GONE);
                } else {
                    tvAllComment.setVisibility(View.VISIBLE);
                }
            }
            // The count text is set even when the view was hidden above.
            try {
                tvCommentCount.setText(getString(R.string.user_comment) + "（" + shopInfo.getCommentCount() + "）");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is built on every load, so a reload replaces the comment list rather
            // than adding to it.
            commentAdapter = new EatShopCommentAdapterNew(this, shopInfo.getCommentList());
            recyclerComment.setAdapter(commentAdapter);
        }
    }

    private void checkAndShowHongBao() {
        Map<String, Object> parames = new HashMap<>();
        parames.put("shopId", shopId);
        // This request is not kept in shopRequest, so onDestroy does not cancel it.
        RequestHelper.postFormData(this, EatCartUrls.showLuckyMoneyDialog, parames, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Only a data value of Boolean true opens the screen; any other value, including a
                // missing one, does nothing.
                if (Boolean.TRUE.equals(result.getData())) {
                    needRefresh = false;
                    Intent intent = new Intent(EatShopMainAty.this, ShopHongBaoAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    startActivity(intent);
                }
            }
        });
    }

    private void toggleCollect() {
        Map<String, Object> parames = new HashMap<>();
        // The session token identifies the user; this is only reached after CommonUtils.isLogin()
        // has passed.
        parames.put("token", BaseApplication.getInstance().token);
        parames.put("shopId", shopId);
        // The endpoint is chosen from the current state, so a collected shop is uncollected and
        // the reverse.
        RequestHelper.postFormData(this, isCollected ? EatCartUrls.unCollectShop : EatCartUrls.collectShop, parames, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    // Status "0" and status "1" are both taken as success. setCollectState flips
                    // isCollected before the toast is chosen, so the message reflects the new
                    // state.
                    if ("0".equals(result.getStatus()) || "1".equals(result.getStatus())) {
                        setCollectState(!isCollected);
                        if (isCollected)
                            CommonUtils.showToast(mContext, "收藏成功");
                        else
                            CommonUtils.showToast(mContext, "取消收藏");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置为是否收藏
     */
    private void setCollectState(boolean collect) {
        // Keeps isCollected and the star icon in step; both the detail reply and the toggle reply
        // go through here.
        isCollected = collect;
        if (collect) {
            imgStar.setImageResource(R.mipmap.collect_tag_done);
        } else {
            imgStar.setImageResource(R.mipmap.collect_tag);
        }
    }

    private void loadShopData() {
        if (!TextUtils.isEmpty(shopId)) {
            // The detail request only starts when this check succeeds; a failed check closes the
            // screen. An empty shopId loads nothing and leaves the views as inflated.
            ShopHelper.checkShopPro(this, 2, shopId, new ShopHelper.ShopProCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(boolean successed) {
                    if (successed)
                        requestShopDetail();
                    else
                        finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; cancelling shopRequest stops a
        // late reply from binding views of a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (shopRequest != null) {
            shopRequest.cancel(true);
            shopRequest = null;
        }
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }
}
