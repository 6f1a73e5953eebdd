/*
 * Drives a restaurant page from its shop id. init builds the three tab pages and loads the header,
 * then asks ShopHelper whether the shop can be entered before the cart is touched. The cart lines
 * live in cartProList: loadCartList fills it from the server, and refreshCartView redraws the bar
 * and the pop-up list after every change (load, event 6106, clear). EventBus messages from other
 * screens reload the cart, drop one line or close the page. Checkout re-checks the shop on the
 * server first, then hands the shop and table extras to EatJoinAty.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.buy.EatJoinAty;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShopBasicInfo;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;
import com.valnotia.efun.efuneat.api.EatUrls.EatOrderUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ShopHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Restaurant page (extra SHOP_ID, table extras passed on to checkout): shop header, tabs for the
 * dishes, the reviews and the shop details, and the cart bar with its pop-up list. A shop that
 * cannot be entered shows the state tips with a way to other restaurants.
 */
public class EatShopAty extends BaseAty {
    /**
     * None of these views is looked up in this class, so each must be assigned before init(),
     * which uses them right away.
     */
    ImageView imgShopLogo;
    TextView tvShopName;
    TabLayout tablayout;
    ViewPager viewpager;
    TextView tvTotal;
    ImageView imgCart;
    AppBarLayout appbar;
    TextView tvCartCount;
    TextView tvDelete;
    ListView lvPop;
    LinearLayout linCart;
    CollapsingToolbarLayout collapsingToolbar;
    TextView tvBuy;
    ImageView imgCloseCart;
    TextView tvTotalOriginal;
    LinearLayout linBottom;
    CoordinatorLayout mainContent;
    TextView tvRmb;
    ImageView imgShopBg;
    TextView tvRemianMinute;
    TextView tvRemianSecond;
    RelativeLayout rl_state_tips;
    Button bt_goto_other_shop;
    ImageView iv_back_tips;
    TextView tv_tips;
    TextView tv_title_tips;
    TextView tvVIp;

    /**
     * Tab titles, index for index with the pages array built in init; getPageTitle reads them by
     * the same position.
     */
    private static final String[] TABS = {"点菜", "评价", "商家"};

    /**
     * Every request in this class posts this id as shopId, and each tab fragment receives it as
     * well.
     */
    private String shopId;
    /**
     * The table extras are only read in onCreate and passed unchanged to EatJoinAty; any of them
     * may be null.
     */
    private String tableNumber;
    private String tableId;
    private String keruyunTableId;
    /**
     * Null until the first successful load, then replaced whole on each later success. A failed
     * reload therefore leaves the previous lines on screen.
     */
    private List<EatCartProinfo> cartProList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        tableNumber = getIntent().getStringExtra("tableNumber");
        tableId = getIntent().getStringExtra("tableId");
        keruyunTableId = getIntent().getStringExtra("keruyunTableId");
        setContentView(R.layout.aty_eat_shop);
        // Registered here and unregistered in onDestroy, so cart and close events from other
        // screens reach this page for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        final Fragment[] pages = {EatShopDishfra.getInstance(shopId), EatShopCommentfra.getInstance(shopId),
                EatShopDetialsfra.getInstance(shopId)};
        // A limit equal to the page count keeps all three fragments alive while switching tabs, so
        // none is recreated or reloaded.
        viewpager.setOffscreenPageLimit(pages.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        tablayout.setupWithViewPager(viewpager);
        // The countdown and VIP views are hidden here, and nothing in this class shows them again.
        tvRemianMinute.setVisibility(View.GONE);
        tvRemianSecond.setVisibility(View.GONE);
        tvVIp.setVisibility(View.GONE);
        // Both buttons close the page. Only bt_goto_other_shop opens EfunEatMainAty first, so the
        // back arrow simply returns to the previous screen.
        View.OnClickListener toOtherShops = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.bt_goto_other_shop) {
                    startActivity(new Intent(EatShopAty.this, EfunEatMainAty.class));
                }
                finish();
            }
        };
        bt_goto_other_shop.setOnClickListener(toOtherShops);
        iv_back_tips.setOnClickListener(toOtherShops);

        // The header loads independently of the check below. The cart is only loaded once the shop
        // is known to be open for orders.
        loadShopInfo();
        ShopHelper.checkShopPro(this, 2, shopId, new ShopHelper.ShopProCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(boolean canEnter) {
                if (canEnter) {
                    rl_state_tips.setVisibility(View.GONE);
                    // Only logged-in users get a server cart. Otherwise refreshCartView with a
                    // null list draws the empty, greyed-out cart bar.
                    if (CommonUtils.isLogin()) {
                        loadCartList(false);
                    } else {
                        refreshCartView();
                    }
                } else {
                    // Uses whatever tvShopName shows at that moment, so the title depends on
                    // whether loadShopInfo has already answered.
                    tv_title_tips.setText(tvShopName.getText());
                    tv_tips.setText("该餐厅暂时无法点餐");
                    rl_state_tips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // EfunPlusMenu also posts 6107 before its home and order actions.
            case 6107:
                finish();
                break;
            case 6109:
                loadCartList(true);
                break;
            case 6106:
                // data carries an index into cartProList. An index past the end leaves the list
                // unchanged, and the bar is still redrawn.
                int index = (int) event.data;
                if (cartProList != null && cartProList.size() > index) {
                    cartProList.remove(index);
                }
                refreshCartView();
                break;
            // Unlike 6109, this reload never opens the pop-up list.
            case 6204:
                loadCartList(false);
                break;
        }
    }

    private void loadShopInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        RequestHelper.postFormData(this, EatCartUrls.shopInfo, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Any status other than "0" is ignored, so the header keeps what the layout shows.
                if (!"0".equals(result.getStatus())) {
                    return;
                }
                // result.getData() is turned into JSON text and parsed again, which yields a
                // ShopBasicInfo whatever type the data had.
                ShopBasicInfo info = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), ShopBasicInfo.class);
                if (info == null) {
                    return;
                }
                tvShopName.setText(info.getShopName());
                tvTitle.setText(info.getShopName());
                String img = info.getImgUrl();
                if (img != null && img.length() > 0) {
                    // A relative path gets the image base prefix; for example "shop/a.png" becomes
                    // AppConfig.getImageUrl() + "shop/a.png". A URL starting with "http" is used
                    // as is. The same image fills both the logo and the background.
                    img = img.startsWith("http") ? img : AppConfig.getImageUrl() + img;
                    ImageLoader.showImg(EatShopAty.this, img, imgShopLogo);
                    ImageLoader.showImg(EatShopAty.this, img, imgShopBg);
                }
            }
        });
    }

    private void loadCartList(final boolean showCart) {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        RequestHelper.postFormData(this, EatCartUrls.listForEatBar, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // On failure cartProList is left untouched, but the bar is still redrawn from it.
                if ("0".equals(result.getStatus())) {
                    cartProList = JSONArray.parseArray(JSON.toJSONString(result.getData()), EatCartProinfo.class);
                }
                refreshCartView();
                // The pop-up opens only when the caller asked for it and there is at least one
                // line to show.
                if (showCart && cartProList != null && cartProList.size() > 0) {
                    linCart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void refreshCartView() {
        if (cartProList != null && cartProList.size() > 0) {
            int count = 0;
            // Example, if CommonUtils.add returns the sum: lines (count 2, eqPrice 10.5, price
            // "12") and (count 1, eqPrice 5, price "abc") give count 3, total 2×10.5 + 5 = 26 and
            // totalOriginal 2×12 + 0 = 24.
            double total = 0d, totalOriginal = 0d;
            for (EatCartProinfo e : cartProList) {
                count += e.getCount();
                total = CommonUtils.add(e.getEqPrice() * e.getCount(), total);
                double originalPrice = 0d;
                // price is text. A value that does not parse counts as 0 for the original total
                // instead of stopping the loop.
                try {
                    originalPrice = Double.parseDouble(e.getPrice());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                totalOriginal = CommonUtils.add(e.getCount() * originalPrice, totalOriginal);
            }
            tvCartCount.setText("" + count);
            tvCartCount.setVisibility(View.VISIBLE);
            tvRmb.setText("¥");
            tvTotal.setText(CommonUtils.priceFormat(total));
            tvTotalOriginal.setVisibility(View.VISIBLE);
            tvTotalOriginal.setText("¥" + CommonUtils.priceFormat(totalOriginal));
            // The strike-through flag is OR-ed in, so the other paint flags stay as they were.
            tvTotalOriginal.setPaintFlags(tvTotalOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            imgCart.clearColorFilter();
            imgCart.setClickable(true);
            tvBuy.setClickable(true);
            tvBuy.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
        } else {
            tvCartCount.setVisibility(View.GONE);
            tvRmb.setText("");
            tvTotal.setText("购物车为空");
            tvTotalOriginal.setVisibility(View.INVISIBLE);
            // Saturation 0 draws the cart icon in grey while the cart is empty.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            imgCart.setColorFilter(new ColorMatrixColorFilter(matrix));
            imgCart.setClickable(false);
            tvBuy.setClickable(false);
            tvBuy.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAuxiliary));
        }
        // A new adapter is built on each redraw over the current list, which may be null.
        lvPop.setAdapter(new ShopCartAdapter(this, cartProList, shopId));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Touching the pop-up container or its close icon hides the list.
            case R.id.lin_cart:
            case R.id.img_close_cart:
                linCart.setVisibility(View.GONE);
                break;
            case R.id.img_cart:
                // This toggles the list: any state other than GONE, including INVISIBLE, becomes
                // GONE.
                linCart.setVisibility(linCart.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_delete:
                clearCart();
                break;
            case R.id.tv_buy:
                // Login is checked before the cart, so a guest is sent to LoginActivity even with
                // an empty bar.
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (cartProList != null && cartProList.size() > 0) {
                    goToJoinEat();
                } else {
                    CommonUtils.showToast(getApplicationContext(), R.string.please_select_goods);
                }
                break;
            case R.id.tv_coupon_promotion:
                startActivity(new Intent(this, ShopHongBaoAty.class).putExtra("SHOP_ID", shopId));
                break;
        }
    }

    private void clearCart() {
        // The dialog is dismissed in the callback whatever the status.
        loadingDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        RequestHelper.postFormData(this, EatCartUrls.emptiedForEat, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    if (cartProList != null) {
                        // The list is cleared in place rather than set to null, so refreshCartView
                        // below sees an empty list and greys out the bar.
                        cartProList.clear();
                    }
                    linCart.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent(6205));
                } else {
                    // On failure the server message is shown, and the local lines are kept and
                    // redrawn.
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
                refreshCartView();
            }
        });
    }

    /**
     * The shop is checked again right before checkout, since its state may differ from the check
     * in init. Only status "0" opens EatJoinAty.
     */
    private void goToJoinEat() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("isSell", 1);
        RequestHelper.postFormData(this, EatOrderUrls.checkShopStatus, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    Intent intent = new Intent(EatShopAty.this, EatJoinAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    intent.putExtra("tableNumber", tableNumber);
                    intent.putExtra("tableId", tableId);
                    intent.putExtra("keruyunTableId", keruyunTableId);
                    startActivity(intent);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
