/*
 * Shows one shop's detail page: header info, photos, rating, hot and special goods, comments,
 * nearby shops, a cart bar, sharing and collecting. Each onResume reloads the cart when the user
 * is logged in and runs the shop status check. Only a status of 0 or 12 leads to loadShopInfo; any
 * other status closes the page. loadShopInfo fills the views through bindShopInfo and then always
 * calls loadNearbyAndTabs, which shows or hides the nearby section and rebuilds the sticky tab bar
 * from the sections that have content. The scroll listener and the tab click handler keep the
 * selected tab and the scroll position in step, using the parallel tabTitles and tabViews lists
 * and the scrollSyncEnabled flag. MessageEvent codes received on the main thread close the page or
 * trigger a reload.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.decoration.GridSpacingItemDecoration;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efunplus.api.ApiUrls.ShopApi;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.navigation.NavigationRouteActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.temporary.CallNumberDialog;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShopBasicInfo;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShopDevicePopup;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShopImageAdapter;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.pay.PlusJoinAty;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.StickyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EfunPlusShopAty extends BaseActivity {
    /**
     * Shop id taken from the SHOP_ID extra and sent with every request here. checkPlusStatus,
     * loadShopInfo and loadNearbyAndTabs return at once when it is empty.
     */
    private String shopId;
    /**
     * TURN_FROM extra, default 0. It is passed unchanged to PlusJoinAty, PlusShopGoodsAty and
     * every PlusShopGoodAdapter built here.
     */
    private int turnFrom = 0;
    @BindView(R.id.rating_bar)
    ProperRatingBar ratingBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_shop_name)
    TextView tvTitleShopName;
    @BindView(R.id.tv_biz_time)
    TextView tvBizTime;
    @BindView(R.id.recycler_image)
    RecyclerView recyclerImage;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_all_comment)
    View tvAllComment;
    @BindView(R.id.tv_hot_sale)
    TextView tvHotSale;
    @BindView(R.id.v_hot_sale)
    View vHotSale;
    @BindView(R.id.recycler_good_hot_sale)
    RecyclerView recyclerGood;
    @BindView(R.id.tv_all_good)
    View tvAllGood;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.recycler_nearby_business)
    RecyclerView recyclerNearByBusiness;
    @BindView(R.id.tv_nearby_business_bt)
    TextView tvNearbyBusinessBt;
    /**
     * Created on the first menu tap and reused for later taps.
     */
    private EfunPlusMenu menu;
    @BindView(R.id.cl_main)
    ConstraintLayout mClMain;
    @BindView(R.id.img_star)
    ImageView mImgStar;
    @BindView(R.id.tv_footSort)
    TextView mTvFootSort;
    /**
     * Share content fetched from the server on the first share tap. While it stays null, each tap
     * requests it again.
     */
    private ShopBasicInfo shareInfo;
    /**
     * Built on the first successful display and then reused, so the share image is downloaded only
     * once.
     */
    private SharePopupWindow shareDialog;
    @BindView(R.id.obscroll)
    StickyScrollView obscroll;
    @BindView(R.id.recycler_tab)
    RecyclerView recyclerTab;
    @BindView(R.id.lv_pop)
    ListView lvPop;
    @BindView(R.id.tv_nearby_business_title)
    TextView tvNearbyBusinessTitle;

    private PlusShopMainTabAdapter tabAdapter;
    /**
     * tabTitles and tabViews are parallel: index i of tabTitles labels the section view at index i
     * of tabViews. The scroll listener and the tab click handler both depend on this pairing, so
     * loadNearbyAndTabs always adds to both lists together.
     */
    private List<String> tabTitles;
    private List<View> tabViews; //tab 所对应的页面
    private int selectedColor;
    private float baseDimen;
    private boolean isFromTab = false;
    /**
     * isFromScannerQr extra, default 0, forwarded as is to EfunPlusPayAty.
     */
    private int fromScanner = 0;
    @BindView(R.id.lin_bottom)
    RelativeLayout linBottom;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_original)
    TextView tvTotalOriginal;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.lin_cart)
    LinearLayout linCart;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.img_close_cart)
    ImageView imgCloseCart;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.v_special)
    View vSpecial;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.recycler_good_special)
    RecyclerView recyclerGoodSpecial;

    private int loadCount = 0;
    /**
     * Set by bindShopInfo and read afterwards by loadNearbyAndTabs to decide whether the special
     * goods tab and its header appear.
     */
    private List<EfunPlusShopInfo.PlusShopGoodInfo> specialGoods;

    /**
     * Each request field is held so that a new call can cancel the one still in flight, and so
     * that onDestroy can cancel it.
     */
    private PostRequestTask shopInfoRequest;
    private PostRequestTask nearbyRequest;
    private PostRequestTask pendingRequest;
    private PlusShopGoodAdapter goodAdapter;
    private PlusShopCommentAdapter commentAdapter;
    private EfunPlusShopNearByShopadapter nearbyAdapter;
    /**
     * Last shop info parsed from the server. It is null until the first successful load, which is
     * why the scroll listener and several click cases check it first.
     */
    private EfunPlusShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEventBus receives MessageEvent
        // codes for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra("SHOP_ID");
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);
        fromScanner = getIntent().getIntExtra("isFromScannerQr", 0);
        setContentView(R.layout.aty_efunplus_shop);
    }

    @Override
    public void onResume() {
        super.onResume();
        //已登录时先加载购物车
        if (CommonUtils.isLogin()) {
            loadCart();
        }
        // Shop info is not requested here directly. checkPlusStatus loads it only when the status
        // is accepted, so returning to the page refreshes the status and the shop info together.
        checkPlusStatus(shopId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
        baseDimen = getResources().getDimensionPixelOffset(R.dimen.dimen400px);
        // Each list below overrides canScrollVertically to return false. The list then never
        // scrolls vertically by itself, and vertical movement is left to the page's
        // StickyScrollView, whose scroll offset the tab logic reads.
        recyclerComment.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerComment.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).colorResId(R.color.low_gray_bg).build());

        selectedColor = ContextCompat.getColor(this, R.color.colora6ce37);
        recyclerGood.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerGoodSpecial.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerGood.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).colorResId(R.color.low_gray_bg).build());
        nearbyAdapter = new EfunPlusShopNearByShopadapter(this);
        recyclerNearByBusiness.setAdapter(nearbyAdapter);
        // Two-column grid of nearby shops. The spacing decoration is given the same column count
        // of 2 so gaps line up with the columns.
        recyclerNearByBusiness.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerNearByBusiness.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen18px), 2));

        // This manager, despite its name, is the horizontal layout for the shop image strip set up
        // just below.
        LinearLayoutManager nearbyManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        nearbyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerImage.setLayoutManager(nearbyManager);
        recyclerImage.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(this).sizeResId(R.dimen.dimen12px).colorResId(R.color.transparent).build());

        // Asks the server whether EfunPlusShopHongBaoAty should be opened for this shop.
        checkHongBao();

        obscroll.setScrollViewListener(new StickyScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title and the tabs depend on loaded shop data, so scroll events before the
                // first load are ignored.
                if (shopInfo == null) return;
                // The title switches at two different thresholds so it does not flicker around one
                // value. Past 70 px it shows the shop name cut to four characters, so "ABCDEFG"
                // becomes "ABCD...". Below 50 px it returns to the default text. Between 50 and 70
                // it keeps whatever it already shows.
                if (y > 70 && titleIsDefault) {
                    String shopName = shopInfo.getShopName();
                    shopName = shopName.length() > 4 ? shopName.substring(0, 4) + "..." : shopName;
                    tvTitleShopName.setText(shopName);
                    titleIsDefault = false;
                } else if (y < 50 && !titleIsDefault) {
                    tvTitleShopName.setText("商家信息");
                    titleIsDefault = true;
                }
                // Skipped while a tab click is scrolling the page, so the programmatic scroll
                // cannot reselect a different tab.
                if (!scrollSyncEnabled) return;
                // The loop does not stop at the first match, so the last section whose top minus
                // 300 lies above the scroll offset wins. With tops 0, 800 and 1500 and scrollY
                // 600, sections 0 and 1 match (600 > -300 and 600 > 500) but section 2 does not
                // (600 < 1200), so tab 1 ends up selected.
                for (int i = 0; i < tabViews.size(); i++) {
                    View view = tabViews.get(i);
                    if (scrollView.getScrollY() > view.getTop() - 300) {//+/- 多少保持间距
                        tabAdapter.setSelectPos(i);
                        tabAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerTab.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tabAdapter = new PlusShopMainTabAdapter(this, tabTitles, new PlusShopMainTabAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(final int position) {
                // Sync is turned off before the jump so the selection set here is not overwritten
                // by scroll callbacks. The jump is posted so it runs after pending layout, when
                // section tops are current.
                scrollSyncEnabled = false;
                tabAdapter.setSelectPos(position);
                tabAdapter.notifyDataSetChanged();
                obscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // The target offset is top minus 260, which is 40 px past the sync
                        // threshold of top minus 300. Once sync resumes, later scroll events
                        // therefore still select this same tab.
                        obscroll.scrollTo(0, tabViews.get(position).getTop() - 260);
                        scrollSyncEnabled = true;
                    }
                });
            }
        });
        recyclerTab.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_delete, R.id.tv_buy, R.id.img_cart, R.id.img_back, R.id.img_share, R.id.tv_pay, R.id.bt_call,
            R.id.bt_goto_other_shop, R.id.tv_all_comment, R.id.tv_all_good, R.id.img_menu, R.id.recycler_image, R.id.lin_shop_device,
            R.id.img_close_cart, R.id.tv_address, R.id.tv_distance, R.id.bt_nav, R.id.lin_cart, R.id.tv_nearby_business_bt,
            R.id.img_star, R.id.iv_back_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.iv_back_tips:
                finish();
                break;
            case R.id.bt_nav:
            case R.id.tv_address:
            case R.id.tv_distance:
                openNavigation();
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.lin_cart:
            case R.id.img_close_cart:
                linCart.setVisibility(View.GONE);
                break;

            case R.id.tv_delete:
                clearCart();
                break;
            case R.id.tv_buy: //结算
                Intent intent = new Intent(this, PlusJoinAty.class);
                intent.putExtra("SHOP_ID", shopId);
                intent.putExtra("TURN_FROM", turnFrom);
                startActivity(intent);
                break;
            case R.id.img_cart:
                // The cart panel toggles only when the last loadCart reported at least one item.
                // With an empty cart the tap does nothing.
                if(cartCount>0) {
                    if (linCart.getVisibility() == View.GONE) {
                        linCart.setVisibility(View.VISIBLE);
                    } else {
                        linCart.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.bt_goto_other_shop: //切换商家
                // Posts code 105 for other subscribers and closes this page.
                EventBus.getDefault().post(new MessageEvent(105));
                finish();
                break;
            case R.id.bt_call: //拨打电话
                // No dialog opens before shop info has loaded or when the shop has no phone
                // numbers. The method returns early in that case instead of breaking.
                if (shopInfo == null || shopInfo.getMobileList().isEmpty()) {
                    CommonUtils.showToast(getApplicationContext(), "商家未填写电话号码");
                    return;
                }
                new CallNumberDialog(this, shopInfo.getMobileList()).show();

                break;
            case R.id.tv_pay:
                Intent intent1 = new Intent(this, EfunPlusPayAty.class);
                // The id is concatenated with an empty string to pass it as a String extra. A null
                // id becomes the text "null".
                intent1.putExtra("SHOP_ID", "" + shopId);
                // SHOP_TYPE is sent only once shop info exists. Otherwise the extra is left out.
                if (shopInfo != null) {
                    intent1.putExtra("SHOP_TYPE", shopInfo.getType());
                }
                intent1.putExtra("isFromScannerQr", fromScanner);
                intent1.putExtra("WAITER_ID", "");
                startActivity(intent1);
                break;
            case R.id.tv_all_comment:    // 全部评论
                Intent commentIntent = new Intent(this, EfunPlusShopCommentListAty.class);
                commentIntent.putExtra("shopId", shopId);
                startActivity(commentIntent);
                break;
            case R.id.img_star:  //收藏
                if (CommonUtils.isLogin()) {
                    toggleCollect();
                } else {
                    // shopNo comes from bindShopInfo, so it is null if login is opened before shop
                    // info has loaded.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("shopNo", shopNo));
                }
                break;
            case R.id.img_menu:
                if (menu == null) {
                    menu = new EfunPlusMenu(this);
                }
                menu.showAsDropDown(imgMenu);

                break;
            case R.id.recycler_image:
                startActivity(new Intent(this, EfunPlusMerchantsAlbumAty.class).putExtra("SHOP_ID", shopId));
                break;
            case R.id.lin_shop_device:
                // The device popup needs the loaded shop info, so the tap is ignored until then.
                if (shopInfo == null) {
                    break;
                }
                new ShopDevicePopup(this, shopInfo).showAtLocation(mClMain, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_all_good:
                Intent intent2 = new Intent(this, PlusShopGoodsAty.class);
                // Passes the shop name, TURN_FROM and SHOP_ID to the full goods list.
                intent2.putExtra("SHOP_NAME",shopInfo.getShopName());
                intent2.putExtra("TURN_FROM", turnFrom);
                intent2.putExtra("SHOP_ID", shopId);
                startActivity(intent2);
                break;
            case R.id.tv_nearby_business_bt:
                // Code 6107 is also handled by this activity's own subscriber, which finishes the
                // page. Code 105 is then posted for other subscribers.
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(105));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {

        // 3437 posts 6404 and closes the page, 6107 only closes it, and 9107 reloads the cart and
        // the shop info. Any other code is ignored.
        switch (event.code) {
            case 3437:
                EventBus.getDefault().post(new MessageEvent(6404));
                finish();
                break;
            case 6107:
                finish();
                break;
            case 9107:
                loadCart();
                // Reloading shop info also reruns loadNearbyAndTabs, so the nearby section and the
                // tabs are rebuilt as well.
                loadShopInfo();
                break;
            default:
                break;
        }
    }

    //店家信息查询
    private void loadShopInfo() {
        if (TextUtils.isEmpty(shopId)) return;
        // Cancels a previous shop info request still in flight, so an older response cannot bind
        // after a newer one.
        if (shopInfoRequest != null) {
            shopInfoRequest.cancel(true);
            shopInfoRequest = null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        // Coordinates are sent only when a location is known. Without them the request carries
        // just the shop id and the token.
        if (BaseApplication.getInstance().location != null) {
            map.put("longitude", BaseApplication.getInstance().location.getLongitude());
            map.put("latitude", BaseApplication.getInstance().location.getLatitude());
        }
        map.put("token", BaseApplication.getInstance().token);
        shopInfoRequest = RequestHelper.postFormData(this, ShopApi.shopPlusIndexUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    if ("0".equals(result.getStatus())) {
                        // The response data is turned back into JSON text and parsed as
                        // EfunPlusShopInfo. Any exception from parsing or binding is printed and
                        // the callback goes on.
                        shopInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), EfunPlusShopInfo.class);
                        bindShopInfo(shopInfo);
                    } else {
                        CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a success, an error status or an exception alike. The tabs are
                // rebuilt even when shop info failed, and then use the previous shopInfo and
                // specialGoods. Because bindShopInfo has already run on success, specialGoods is
                // current when the tabs read it.
                loadNearbyAndTabs();
            }
        });
    }

    //加载附近商家，并显示顶部tab
    private void loadNearbyAndTabs() {
        if (TextUtils.isEmpty(shopId)) return;
        if (nearbyRequest != null) {
            nearbyRequest.cancel(true);
            nearbyRequest = null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        if (BaseApplication.getInstance().location != null) {
            map.put("longitude", BaseApplication.getInstance().location.getLongitude());
            map.put("latitude", BaseApplication.getInstance().location.getLatitude());
        }
        nearbyRequest = RequestHelper.postFormData(this, ShopApi.nearbyShopUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    if ("0".equals(result.getStatus())) {
                        PageResult<ShopInfo> nearbyShopsRestult = JSON.parseObject(JSON.toJSONString(result.getData()), new TypeReference<PageResult<ShopInfo>>() {
                        });
                        // A null page, a null list or an empty list hides the whole nearby
                        // section, as does a non-zero status.
                        if (nearbyShopsRestult != null && nearbyShopsRestult.getList() != null && nearbyShopsRestult.getList().size() > 0) {
                            showNearbySection(true);
                            if (nearbyAdapter != null) {
                                nearbyAdapter.setList(nearbyShopsRestult.getList());
                            }
                        } else {
                            showNearbySection(false);
                        }
                    } else {
                        showNearbySection(false);
                    }
                } catch (Exception e) {

                }
                //--显示顶部tab--
                tabViews.clear();
                tabTitles.clear();
                obscroll.setup();
                if (specialGoods != null && !specialGoods.isEmpty()) {
                    tabTitles.add("特价商品");
                    vSpecial.setVisibility(View.VISIBLE);
                    tvSpecial.setVisibility(View.VISIBLE);
                    tabViews.add(recyclerGoodSpecial);
                } else {
                    vSpecial.setVisibility(View.GONE);
                }
                if (shopInfo != null && shopInfo.getProductHots() != null && !shopInfo.getProductHots().isEmpty()) {
                    tabTitles.add("热销商品");
                    tabViews.add(recyclerGood);
                }

                if (shopInfo != null && shopInfo.getCommentList() != null && !shopInfo.getCommentList().isEmpty()) {
                    tabTitles.add("用户评价");
                    tabViews.add(recyclerComment);
                }
                // Relies on showNearbySection having just run in this same callback, so visibility
                // reflects the latest nearby response.
                if (recyclerNearByBusiness.getVisibility() == View.VISIBLE && nearbyAdapter.getmList() != null && !nearbyAdapter.getmList().isEmpty()) {
                    tabTitles.add("附近商家");
                    tabViews.add(recyclerNearByBusiness);
                }
                // The sticky tag and the default selection of tab 0 are set only when at least one
                // tab exists. The sticky scroll view is then told its sticky views changed.
                if (tabTitles.size() > 0) {
                    recyclerTab.setTag("sticky"); //标记tab栏为吸顶view
                    tabAdapter.setSelectPos(0);//默认选中第一个
                }
                obscroll.notifyStickyAttributeChanged();
                tabAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Title, list and button are always shown or hidden together. loadNearbyAndTabs reads the
     * list's visibility afterwards to decide the nearby tab.
     */
    private void showNearbySection(boolean isShow) {
        if (isShow) {
            tvNearbyBusinessTitle.setVisibility(View.VISIBLE);
            recyclerNearByBusiness.setVisibility(View.VISIBLE);
            tvNearbyBusinessBt.setVisibility(View.VISIBLE);
        } else {
            tvNearbyBusinessTitle.setVisibility(View.GONE);
            recyclerNearByBusiness.setVisibility(View.GONE);
            tvNearbyBusinessBt.setVisibility(View.GONE);
        }
    }

    //导航
    private void openNavigation() {
        if (shopInfo != null) {
            try {
                // Latitude and longitude are parsed from strings. A null or non-numeric value
                // throws, the exception is caught and printed, and no navigation screen opens.
                startActivity(new Intent(this, NavigationRouteActivity.class)
                        .putExtra("shopName", shopInfo.getShopName())
                        .putExtra("shopAddress", shopInfo.getAddress())
                        .putExtra("cityName", shopInfo.getCity_name())
                        .putExtra("endPoint", new LatLonPoint(Double.parseDouble(shopInfo.getLatitude()), Double.parseDouble(shopInfo.getLongitude()))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //检验商家状态
    public void checkPlusStatus(String shopId) {
        // An empty id skips the check entirely, so no loading dialog appears and no shop info is
        // loaded.
        if (TextUtils.isEmpty(shopId)) return;
        ShopHelper.checkShopPlusStatus(this, shopId, new ShopHelper.ShopPlusCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onEnd(JsonResult result) {
                loadingDialog.dismiss();
                // Statuses 0 and 12 both count as usable and load the shop info.
                if ("0".equals(result.getStatus()) || "12".equals(result.getStatus())) {
                    loadShopInfo();
                }
                // Called for every result. It returns early for the accepted statuses, so only
                // other statuses reach its toast and finish.
                handleStatusError(result);
            }
        });
    }

    // 校验商家状态异常处理
    private void handleStatusError(JsonResult result) {
        // A null result is ignored. Any status other than 0 or 12 shows the server message and
        // closes the page.
        if (result == null) return;
        if ("0".equals(result.getStatus()) || "12".equals(result.getStatus())) return;
        CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
        finish();
    }

    /**
     * Shop id from the loaded info, passed to LoginActivity when the user must log in before
     * collecting.
     */
    private String shopNo;
    /**
     * True while the title shows the default text rather than the shop name. It lets the scroll
     * listener switch the title once per threshold crossing.
     */
    private boolean titleIsDefault = true;

    //绑定商家信息基本信息
    private void bindShopInfo(final EfunPlusShopInfo info) {
        // A null info leaves every view as it was.
        if (info == null) return;
        tvName.setText(info.getShopName());
        shopNo = info.getId();
        mTvFootSort.setText(info.getShopTypeName());
        // Starts the collect state from the server value, so later toggles pick the right
        // endpoint.
        updateCollectIcon(info.isIsCollect());
        recyclerImage.setAdapter(new ShopImageAdapter(this, info.getShopImage(), shopId));
        // The rating splits into whole stars and an optional half star. A value of 3.5 gives 3 and
        // half = true, and 4.0 gives 4 and no half star.
        int star = (int) info.getStar();
        boolean half = info.getStar() > star;
        ratingBar.setRating(star, half ? 1 : 0);
        tvAddress.setText(info.getOnly_address());
        // Distances of 1 km or more are shown in km. Shorter ones are converted to metres and
        // truncated: 0.4567 km becomes 456.7 and then 456 m.
        if (info.getDistance() >= 1) {
            tvDistance.setText("距离" + CommonUtils.doubleFormat(info.getDistance()) + "km");
        } else {
            tvDistance.setText("距离" + (int) (info.getDistance() * 1000) + "m");
        }
        tvBizTime.setText(info.getEatServiceTime());
        // At most five services are shown, each prefixed with "•". The counter rises before the
        // append, so the loop breaks right after the fifth one. A null list leaves the previous
        // text in place.
        if (info.getSpecialServiceList() != null) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (EfunPlusShopInfo.ShopService service : info.getSpecialServiceList()) {
                i++;
                builder.append("•").append(service.getServiceName());
                if (i >= 5) break;
            }
            tvDevice.setText(builder.toString());
        }

        if (info.getCommentList() != null && !info.getCommentList().isEmpty()) {
            tvCommentCount.setVisibility(View.VISIBLE);
            // The "all comments" link appears only when the total comment count is above 2. The
            // comment count view shows whenever at least one comment was returned.
            if (info.getCommentCount() <= 2) {
                tvAllComment.setVisibility(View.GONE);
            } else {
                tvAllComment.setVisibility(View.VISIBLE);
            }
        } else {
            tvCommentCount.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);

        }

        commentAdapter = new PlusShopCommentAdapter(this, info.getCommentList());
        recyclerComment.setAdapter(commentAdapter);
        // The hot goods list is filled 20 ms later. The tab rebuild in loadNearbyAndTabs checks
        // shopInfo's hot list directly, so it does not wait for this delay.
        recyclerGood.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<EfunPlusShopInfo.PlusShopGoodInfo> hotList = info.getProductHots();
                if (hotList == null || hotList.size() < 1) {
                    tvHotSale.setVisibility(View.GONE);
                    tvAllGood.setVisibility(View.GONE);
                    recyclerGood.setVisibility(View.GONE);
                    vHotSale.setVisibility(View.GONE);
                } else if (hotList.size() <= 2) {
                    goodAdapter = new PlusShopGoodAdapter(EfunPlusShopAty.this, hotList, turnFrom);
                    recyclerGood.setAdapter(goodAdapter);
                    tvAllGood.setVisibility(View.GONE);
                } else {
                    // With more than two hot goods, only the first two are shown through a subList
                    // view, and the "all goods" link is shown.
                    goodAdapter = new PlusShopGoodAdapter(EfunPlusShopAty.this, hotList.subList(0, 2), turnFrom);
                    recyclerGood.setAdapter(goodAdapter);
                    tvAllGood.setVisibility(View.VISIBLE);
                }
                // goodAdapter can also remain from an earlier bind when the new hot list is empty.
                // In that case the earlier adapter is notified.
                if (goodAdapter != null)
                    goodAdapter.notifyDataSetChanged();
            }
        }, 20);
        loadCount++;
        // The count text comes from the shop image's other images, the same image data given to
        // ShopImageAdapter above.
        tvImageCount.setText("共" + info.getShopImage().getOtherImg().size() + "张");
        // Stored here for loadNearbyAndTabs, which runs right after this method in the same
        // callback.
        specialGoods = info.getProductSpecials();
        PlusShopGoodAdapter specialAdapter = new PlusShopGoodAdapter(EfunPlusShopAty.this, specialGoods, turnFrom);
        recyclerGoodSpecial.setAdapter(specialAdapter);
    }

    private PostRequestTask hongBaoRequest;

    private void checkHongBao() {
        // Cancels an earlier check still in flight before starting a new one.
        if (hongBaoRequest != null) {
            hongBaoRequest.cancel(true);
            hongBaoRequest = null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        hongBaoRequest = RequestHelper.postFormData(this, EatCartUrls.showLuckyMoneyDialog, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    // The data is cast straight to Boolean. A null or non-Boolean value throws,
                    // the exception is caught, and no screen opens.
                    boolean isShowHongBao = (Boolean) result.getData();
                    {
                        if (isShowHongBao) {
                            Intent intent = new Intent(EfunPlusShopAty.this, EfunPlusShopHongBaoAty.class);
                            intent.putExtra("SHOP_ID", shopId);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //加载购物车
    private int cartCount = 0;

    private void loadCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ShopApi.cartInfoForOtherUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // A null parse result leaves the cart views and cartCount unchanged.
                PlusShopCartInfo cartInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), PlusShopCartInfo.class);
                if (cartInfo == null) return;
                cartCount = cartInfo.getTotalCount();
                // A positive count shows the cart icon, the bottom bar, the total, the count and
                // the cart list. Zero hides all of them and also closes the open cart panel.
                if (cartInfo.getTotalCount() > 0) {
                    imgCart.setVisibility(View.VISIBLE);
                    linBottom.setVisibility(View.VISIBLE);
                    tvTotal.setText(CommonUtils.priceFormat(cartInfo.getTotalPrice()));
                    tvCartCount.setText(cartInfo.getTotalCount() + "");
                    tvCartCount.setVisibility(View.VISIBLE);
                    lvPop.setAdapter(new PlusShopCartAdapter(EfunPlusShopAty.this, cartInfo.getCartList(), shopId));
                } else {
                    tvCartCount.setVisibility(View.GONE);
                    imgCart.setVisibility(View.GONE);
                    linBottom.setVisibility(View.GONE);
                    linCart.setVisibility(View.GONE);
                }
            }
        });
    }

    private PostRequestTask shareRequest;

    //分享
    private void share() {
        // The first tap fetches share content. Later taps reuse the cached content or the cached
        // dialog.
        if (shareInfo == null) {
            loadingDialog.show();
            if (shareRequest != null) {
                shareRequest.cancel(true);
                shareRequest = null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("shopId", shopId);
            map.put("shareType", 1);
            shareRequest = RequestHelper.postFormData(this, EatCartUrls.shareContent, map, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    try {
                        loadingDialog.dismiss();
                        // A non-zero status leaves shareInfo null, so the next tap requests it
                        // again.
                        if ("0".equals(result.getStatus())) {
                            shareInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), ShopBasicInfo.class);
                            showShare(shareInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showShare(shareInfo);
        }
    }

    //展示分享
    private void showShare(final ShopBasicInfo info) {
        if (info == null) return;
        if (shareDialog == null) {
            // Without an image URL the share uses the bundled placeholder bitmap and shows at
            // once. Otherwise the bitmap is downloaded first.
            if (TextUtils.isEmpty(info.getImgUrl())) {
                shareDialog = new SharePopupWindow(EfunPlusShopAty.this, info.getTypeValue() + "，" + info.getAddress() + "，" + info.getTelNum(), info.getLink(), info.getShopName(),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.efun_plus_noneimg), true).setMarkType(1);
                shareDialog.showAtLocation(mClMain, Gravity.BOTTOM, 0, 0);
            } else {
                loadingDialog.show();
                String imageUrl = info.getImgUrl();
                // URLs already starting with "http" are used as they are. A relative path such as
                // img/a.jpg gets AppConfig.getImageUrl() put in front.
                imageUrl = imageUrl.startsWith("http") ? imageUrl : AppConfig.getImageUrl() + imageUrl;
                ImageLoader.getInstance().getBitmapByUrl(EfunPlusShopAty.this, imageUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap response) {
                        // The dialog is created and cached only after the image loads, so
                        // shareDialog stays null until then.
                        loadingDialog.dismiss();
                        shareDialog = new SharePopupWindow(EfunPlusShopAty.this, info.getTypeValue() + "，" + info.getAddress() + "，" + info.getTelNum(), info.getLink(),
                                info.getShopName(), response, true).setMarkType(1);
                        shareDialog.showAtLocation(mClMain, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } else {
            shareDialog.showAtLocation(mClMain, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Current collect state of this shop. It chooses the endpoint in toggleCollect and the icon in
     * updateCollectIcon.
     */
    private boolean isCollected = false;

    // 商家收藏
    private void toggleCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("shopId", shopId);
        // The endpoint is chosen from the current state: uncollect when the shop is collected,
        // collect when it is not.
        RequestHelper.postFormData(this, isCollected ? EatCartUrls.unCollectShop : EatCartUrls.collectShop, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    // Statuses 0 and 1 both count as success and flip the stored state. For
                    // example, false becomes true after collectShop, and the toast that follows
                    // reads the new value, so it says 收藏成功.
                    if ("0".equals(result.getStatus()) || "1".equals(result.getStatus())) {
                        updateCollectIcon(!isCollected);
                    } else {
                        CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        return;
                    }
                    if (isCollected) {
                        CommonUtils.showToast(toastContext, "收藏成功");
                    } else {
                        CommonUtils.showToast(toastContext, "取消收藏");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used both for the server's initial value and after each successful toggle. It keeps the
     * isCollected field and the star icon in step.
     */
    private void updateCollectIcon(boolean isCollected) {
        this.isCollected = isCollected;
        if (isCollected) {
            mImgStar.setImageResource(R.mipmap.collect_tag_done);
        } else {
            mImgStar.setImageResource(R.mipmap.collect_tag_black);
        }
    }

    //清空购物车
    private void clearCart() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ShopApi.emptyCartForOtherUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // On success the count text is cleared, then the cart and the shop info are
                // reloaded, and the tabs are rebuilt along with the shop info.
                if (result.getStatus().equals("0")) {
                    tvCartCount.setText("");
                    loadCart();
                    loadShopInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
                // Dismissed after both the success and the error branch.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels each request held in a field, so their callbacks
        // do not touch views after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (hongBaoRequest != null) {
            hongBaoRequest.cancel(true);
            hongBaoRequest = null;
        }
        if (shopInfoRequest != null) {
            shopInfoRequest.cancel(true);
            shopInfoRequest = null;
        }
        if (nearbyRequest != null) {
            nearbyRequest.cancel(true);
            nearbyRequest = null;
        }
        if (shareRequest != null) {
            shareRequest.cancel(true);
            shareRequest = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
    }

    /**
     * Set to false by a tab click until its posted scroll has run. While false, the scroll
     * listener skips tab syncing.
     */
    private boolean scrollSyncEnabled = true;
}
