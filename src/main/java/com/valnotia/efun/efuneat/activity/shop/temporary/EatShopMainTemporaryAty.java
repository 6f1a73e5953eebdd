/*
 * Hosts a shop page with two tabs, shop details and ordering, built from the shop id and table
 * details in the launching Intent. It registers on EventBus in onCreate and handles events that
 * relabel the first tab, deliver shop details, close the page or hand off to another shop screen.
 * Delivered shop details dismiss the loading dialog, store the shop number and set the favorite
 * icon. Toolbar clicks go back, share, toggle the favorite through a POST whose URL depends on the
 * current state, or open a dropdown menu. Share content is fetched once, cached and shown in a
 * bottom popup, after its image loads if it has one. onDestroy unregisters from the bus and
 * cancels a pending share request.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.activity.shop.OrderDishesAty;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatShopMainTemporaryAty extends BaseActivity {
    /**
     * Order must match the fragment list built in initFragments, because getPageTitle indexes this
     * array by pager position; tab 0's text is later replaced by events 1054 and 1055.
     */
    private static final String[] TITLES = {"商家信息", "点餐"};
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tabs_head)
    TabLayout mTabsHead;
    @BindView(R.id.img_menu)
    ImageView mImgMenu;
    @BindView(R.id.img_star)
    ImageView mImgStar;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    private ArrayList<Fragment> fragments;
    private EatShopMainTemporaryFra homeFragment;
    private OrderDishesTemporaryFra orderDishesFragment;
    private EatShopMainTemporaryMenu menuPopup;
    private String shopId;
    /**
     * Replaced by the shop id from the shop details event; the login redirect sends whatever value
     * is held when the star is tapped.
     */
    private String shopNo = "";
    private TabPagerAdapter pagerAdapter;
    private String tableNumber;
    private String tableId;
    private String keruyunTableId;
    private boolean isOpenCart;
    /**
     * Read from the TURN_FROM extra with a default of 0 and only passed on to the ordering
     * fragment.
     */
    private int turnFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        tableNumber = getIntent().getStringExtra("tableNumber");
        tableId = getIntent().getStringExtra("tableId");
        keruyunTableId = getIntent().getStringExtra("keruyunTableId");
        isOpenCart = getIntent().getBooleanExtra("is_open_cart", false);
        turnFrom = getIntent().getIntExtra("TURN_FROM",0);
        // Registered before the layout is set, so events can arrive until onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.aty_eat_shop_main_temporary);
        // Dismissed in showShopInfo once non-null shop details arrive, and also by a share request
        // callback.
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        initFragments();
        initTabsAndPager();
    }

    private void initFragments() {
        homeFragment = EatShopMainTemporaryFra.NewInstans(shopId);
        orderDishesFragment = OrderDishesTemporaryFra.NewInstans(shopId, tableNumber, tableId, keruyunTableId, isOpenCart, turnFrom);
        // Any earlier list is emptied before a new one is built, so the pager only sees the two
        // fresh fragments.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(orderDishesFragment);
    }

    private void initTabsAndPager() {
        for (String title : TITLES) {
            TabLayout.Tab tab = mTabsHead.newTab();
            mTabsHead.addTab(tab.setText(title));
        }

        // The adapter keeps a reference to this same list, not a copy, so clearing it later also
        // empties the pager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the visible
        // titles come from TITLES through getPageTitle.
        mTabsHead.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initEvent() {
        mTabsHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.img_back,R.id.img_share,R.id.img_star,R.id.img_menu})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.img_star:
                // Logged-out users are sent to login with the current shopNo instead of toggling
                // the favorite.
                if (CommonUtils.isLogin()) {
                    toggleCollect();
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("shopNo", shopNo));
                }
                break;
            case R.id.img_menu:
                // Created on first tap and reused after that; onDestroy dismisses and drops it.
                if (menuPopup == null) {
                    menuPopup = new EatShopMainTemporaryMenu(this,shopId);
                }
                menuPopup.showAsDropDown(mImgMenu);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // 设置顶部Tab的标题为商家名称
            case 1054:
                String shopName = event.tag;
                // Names longer than four characters are cut: a six-character name keeps its first
                // four characters followed by "...", and a name of four or fewer is shown
                // unchanged.
                if (shopName.length() > 4) {
                    shopName = shopName.substring(0, 4) + "...";
                }
                mTabsHead.getTabAt(0).setText(shopName);
                break;
            // 商家详情数据请求完毕
            case 1052:
                showShopInfo((ShopInfo2) event.data);
                break;
            // 商家头顶Title的恢复标题
            case 1055:
                mTabsHead.getTabAt(0).setText("商家信息");
                break;
            // Either code closes this page.
            case 3437:
            case 6107:
                finish();
                break;
            // 跳转到商家主页并关闭本页
            case 1053:
                openShopPage();
                break;
        }
    }
    private void showShopInfo(ShopInfo2 shopInfo) {
        // A null payload leaves the loading dialog up and shopNo and the icon unchanged.
        if (shopInfo != null) {
            loadingDialog.dismiss();
            shopNo = shopInfo.getId();
            updateCollectIcon(shopInfo.isIsCollect());
        }
    }
    // 更新收藏状态
    private void updateCollectIcon(boolean isCollect) {
        // This flag is the only record of the favorite state; toggleCollect reads it to choose
        // between the collect and uncollect URLs.
        this.isCollected = isCollect;
        if (isCollected) {
            mImgStar.setImageResource(R.mipmap.collect_tag_done);
        } else {
            mImgStar.setImageResource(R.mipmap.collect_tag_black);
        }
    }
    private void openShopPage() {
        // With the cart flag set, OrderDishesAty gets only the shop id; otherwise EatShopMainAty
        // also gets the table number and both table ids. Either way this page finishes after the
        // new one starts.
        if (isOpenCart) {
            Intent intent = new Intent(this, OrderDishesAty.class);
            intent.putExtra("isNeedGoToNewEatShopMain", false);
            intent.putExtra("SHOP_ID", shopId);
            intent.putExtra("is_open_cart", true);
            startActivity(intent);
        } else {
            Intent orderIntent = new Intent(EatShopMainTemporaryAty.this, EatShopMainAty.class);
            orderIntent.putExtra("isNeedGoToNewEatShopMain", false);
            orderIntent.putExtra("tableNumber", tableNumber);
            orderIntent.putExtra("tableId", tableId);
            orderIntent.putExtra("keruyunTableId", keruyunTableId);
            orderIntent.putExtra("is_open_cart", isOpenCart);
            orderIntent.putExtra("SHOP_ID", shopId);
            startActivity(orderIntent);
        }
        finish();
    }
    /**
     * Holds only the share-content request; the favorite request is not kept here and cannot be
     * cancelled.
     */
    private PostRequestTask shopTask;
    private boolean isCollected = false;
    private void toggleCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("shopId", shopId);
        // The URL follows the state held before the request: if already collected, the uncollect
        // URL is posted.
        RequestHelper.postFormData(this, isCollected
                ? EatUrls.EatCartUrls.unCollectShop
                : EatUrls.EatCartUrls.collectShop, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    // Both "0" and "1" count as success and flip the state. The toast below reads
                    // the flag after the flip; other statuses show none.
                    if ("0".equals(result.getStatus()) || "1".equals(result.getStatus())) {
                        // Example: isCollected is false and the status is "1", so the flag becomes
                        // true and the "收藏成功" toast is shown.
                        updateCollectIcon(!isCollected);
                        if (isCollected) {
                            CommonUtils.showToast(activityContext, "收藏成功");
                        } else {
                            CommonUtils.showToast(activityContext, "取消收藏");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private SharePopupWindow shareDialog;
    private ShopBasicInfo shareInfo;
    // 获取分享信息
    private void share() {
        // After the first successful fetch the parsed info is cached, and later taps skip the
        // network.
        if (shareInfo == null) {
            loadingDialog.show();
            // Cancels any earlier share request still in flight so only one callback can populate
            // shareInfo.
            if (shopTask != null) {
                shopTask.cancel(true);
                shopTask = null;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("shopId", shopId);
            params.put("shareType", 1);
            shopTask = RequestHelper.postFormData(this, EatUrls.EatCartUrls.shareContent, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    try {
                        // Dismissed on every callback, including statuses other than "0" that show
                        // no dialog.
                        loadingDialog.dismiss();
                        if ("0".equals(result.getStatus())) {
                            // The data object is turned back into JSON text and parsed into
                            // ShopBasicInfo.
                            shareInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), ShopBasicInfo.class);
                            showShareDialog(shareInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showShareDialog(shareInfo);
        }
    }
    // 实例化分享Dialog
    private void showShareDialog(final ShopBasicInfo info) {
        if (info == null) return;
        // The popup is built once; later calls show the same instance with its original text and
        // image.
        if (shareDialog == null) {
            if (TextUtils.isEmpty(info.getImgUrl())) {
                // 没有图片时使用默认logo
                shareDialog = new SharePopupWindow(this, info.getTypeValue() + "，" + info.getAddress() + "，" + info.getTelNum(),
                        info.getLink(), info.getShopName(), BitmapFactory.decodeResource(getResources(), R.mipmap.yzeat_ic_dp_top_logo), true).setMarkType(1);
                shareDialog.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
            } else {
                loadingDialog.show();
                String imgUrl = info.getImgUrl();
                // A relative path gets the configured image base prefixed; a value already
                // starting with "http" is used as is.
                if (!imgUrl.startsWith("http")) {
                    imgUrl = AppConfig.getImageUrl() + imgUrl;
                }
                ImageLoader.getInstance().getBitmapByUrl(this, imgUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {
                        // The loading dialog shown before the image request is dismissed here, and
                        // the popup is built only after the bitmap arrives.
                        loadingDialog.dismiss();
                        shareDialog = new SharePopupWindow(EatShopMainTemporaryAty.this, info.getTypeValue() + "，" + info.getAddress() + "，" + info.getTelNum(),
                                info.getLink(), info.getShopName(), bitmap, true).setMarkType(1);
                        shareDialog.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } else {
            shareDialog.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (fragments != null) {
            // Empties the list the adapter also holds, so its getCount then returns 0.
            fragments.clear();
            fragments = null;
        }
        if (shopTask != null) {
            // Cancels a share request still running so its callback does not act on this destroyed
            // activity.
            shopTask.cancel(true);
            shopTask = null;
        }
    }

    /**
     * Serves pages from the fragment list shared with the activity; titles come from the outer
     * TITLES array by position.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 or 1 maps to the two titles; any position past TITLES would throw.
            return TITLES[position];
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
