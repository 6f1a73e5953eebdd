/*
 * Popup that lets the user pick one value for each goods property, finds the SKU matching that
 * choice, shows its stock, prices and image, and then sends the user to buying or adds the SKU to
 * the cart. initData preselects values, builds the property adapter, resolves the SKU and greys
 * out values tied to out-of-stock SKUs. Later picks arrive as EventBus event 318 and go to
 * selectValue, which updates selectedValues, re-resolves the SKU once every property has a value,
 * and recomputes the enabled states. The buy button checks login, then asks the server about a
 * free coupon, may show a tip dialog, and ends in goToBuy, which opens one of two activities based
 * on buyType and the SKU price. The popup registers on EventBus in init and unregisters in
 * dismiss.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.goods.PropertyAdapter;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.GoodsSku;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Properties;
import com.valnotia.efun.bean.SellProperties;
import com.valnotia.efun.bean.Value;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.CheckTipsDialog;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener; onClick picks the action by view id for the quantity, close,
 * cart and buy controls.
 */
public class SelectSkuDialog extends PopupWindow implements View.OnClickListener{
    /**
     * ButterKnife.bind in init fills these view fields; they stay null until then, so no view can
     * be touched before init runs.
     */
    @BindView(R.id.img_sku)
    ImageView imgSku;
    @BindView(R.id.tv_sku_price_dlg)
    TextView tvSkuPriceDlg;
    @BindView(R.id.tv_sku_count_dlg)
    TextView tvSkuCountDlg;
    @BindView(R.id.tv_sku_props_dlg)
    TextView tvSkuPropsDlg;
    @BindView(R.id.lv_properties)
    ListView lvProperties;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_one)
    TextView tvNumOne;
    @BindView(R.id.tv_count_tips)
    TextView tvCountTips;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.bt_buy_dlg)
    TextView btBuyDlg;
    @BindView(R.id.bt_buy_no_join_tips)
    TextView btBuyNoJoinTips;
    @BindView(R.id.bt_add_cart)
    TextView btAddCart;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_eq_price_dlg)
    TextView tvEqPriceDlg;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.lin_cart_count)
    LinearLayout linCartCount;
    private View contentView;
    private Context context;
    /**
     * Quantity to buy or add; starts at 1, tv_sub never lowers it below 1, and stock is checked
     * against it only in goToBuy and addToCart.
     */
    private int count;
    private PropertyAdapter propertyAdapter;
    private List<Properties> properties;
    private List<GoodsSku> skuList;
    /**
     * SKUs whose proCount is 0 or less, collected once in initData; stays null when skuList is
     * null or empty.
     */
    private List<GoodsSku> outOfStockSkus;
    /**
     * Chosen Value per property, keyed by the property's index in properties; the selection is
     * complete when its size equals the property count.
     */
    private Map<Integer, Value> selectedValues;
    /**
     * SKU whose sorted value ids equal the sorted selected ids; null until such a match exists,
     * and refreshData, goToBuy and addToCart do nothing or show a toast while it is null.
     */
    private GoodsSku selectedSku;
    private SellProperties sellProperties;
    private LoadingDialog loadingDialog;
    /**
     * Resource format string that refreshData fills with the selected SKU's proCount.
     */
    private String countFormat;
    private String shopId;
    private String shopNo;
    //buyType=0,普通商品，buyType=1，边界商品，可以根据个性化需求衍生这个字段
    private int buyType;
    //商品详情数据模型
    private EfunGoodsInfo goodsInfo;
    /**
     * Becomes true once the coupon check answers status "0".
     */
    private boolean freeCouponChecked = false;
    /**
     * Leaves buyType at 0 and shopNo and goodsInfo null. With buyType 0, refreshData never reads
     * goodsInfo; buying then skips the free coupon check.
     */
    public SelectSkuDialog(Context context, SellProperties sellProperties, final String shopId) {
        super(context);
        this.context = context;
        this.sellProperties = sellProperties;
        this.shopId = shopId;
        init();
    }
    /**
     * With buyType 1 and an SKU price below 50000, refreshData reads goodsInfo for its button
     * layout and goToBuy opens JoinAty instead of EfunBuyAty.
     */
    public SelectSkuDialog(Context context, SellProperties sellProperties, final String shopId, int buyType, String shopNo, EfunGoodsInfo goodsInfo) {
        super(context);
        this.context = context;
        this.sellProperties = sellProperties;
        this.shopId = shopId;
        this.buyType = buyType;
        this.shopNo = shopNo;
        this.goodsInfo = goodsInfo;
        // init runs last because initData and refreshData read sellProperties, buyType and
        // goodsInfo assigned above.
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_efun_join, null);
        this.setContentView(contentView);
        // A PopupWindow needs a background drawable for outside touches to close it on older
        // platform versions; a fully transparent color keeps the layout's own look.
        this.setBackgroundDrawable(new ColorDrawable(0)); //透明背景
        this.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Binding must come before initData, which sets the adapter on lvProperties, adds click
        // listeners and writes to the text views.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        count = 1;
        selectedValues = new HashMap<>();
        countFormat = context.getString(R.string.product_count);
        initData();
    }

    /**
     * Event 318 carries the property index in tag and the value index in data, both parsed as
     * ints; non-numeric text throws NumberFormatException. Other codes are ignored, and the main
     * thread mode lets the handler update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 318:
                selectValue(Integer.parseInt(messageEvent.tag), Integer.parseInt(messageEvent.data.toString()));
                break;
        }
    }

    /**
     * Each opening builds a new dialog, so a closed one stops taking events.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes subPosition the only selected value of property position. selectedValues is only added
     * to or overwritten, never cleared, so once every property has an entry, each later pick
     * re-runs the SKU lookup before the enabled states are recomputed.
     */
    private void selectValue(int position, int subPosition) {
        if (properties == null || properties.get(position) == null || properties.get(position).getValueList() == null) {
            return;
        }
        List<Value> valueList = properties.get(position).getValueList();
        for (int i = 0; i < valueList.size(); i++) {
            valueList.get(i).setIsSelect(false);
        }
        Value value = valueList.get(subPosition);
        selectedValues.put(position, value);
        value.setIsSelect(true);
        if (propertyAdapter != null)
            propertyAdapter.notifyDataSetChanged();
        // properties is the same list that sellProperties returns, so this holds only when one
        // value per property is recorded.
        if (selectedValues.size() == sellProperties.getProperties().size()) {
            updateSelectedSku();
        }
        refreshEnableStates(position, subPosition);
    }

    /**
     * Sorts the selected ids and each SKU's comma-split ids as strings and takes the first SKU
     * whose arrays are equal. For example, selection {0:"12", 1:"3"} sorts to ["12","3"], and SKU
     * "3,12" splits and sorts to the same array, so it matches whatever order the map gives. With
     * no match, selectedSku becomes null and refreshData leaves the views as they were.
     */
    private void updateSelectedSku() {
        if (skuList == null) {
            return;
        }
        //读取map中的value值
        Iterator<Map.Entry<Integer, Value>> it = selectedValues.entrySet().iterator();
        String[] selectedValuesArr = new String[selectedValues.size()];
        // Collects the value names, each followed by a space, in the map's iteration order, for
        // the "已选" label and event 321.
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry<Integer, Value> mEntry = it.next();
            Value value = mEntry.getValue();
            selectedValuesArr[i] = value.getValueId();
            sb.append(value.getValueName() + " ");
            i++;
        }
        // map没有排序，因此从小到大排序arr，以保证和sku中的valueIds顺序一致
        Arrays.sort(selectedValuesArr);
        GoodsSku newSelectedSku = null;
        for (int j = 0; j < skuList.size(); j++) {
            GoodsSku sku = skuList.get(j);
            // SKUs with no value ids can never match and are skipped.
            if (TextUtils.isEmpty(sku.getValueIds())) {
                continue;
            }
            String[] valueIdsArr = sku.getValueIds().split(",");
            // map没有排序，因此从小到大排序arr，以保证和sku中的valueIds顺序一致
            Arrays.sort(valueIdsArr);
            // Arrays.equals also needs equal lengths, so an SKU carrying an extra id does not
            // match.
            if (Arrays.equals(valueIdsArr, selectedValuesArr)) {
                newSelectedSku = sku;
                break;
            }
        }
        selectedSku = newSelectedSku;
        refreshData();
        // Only a non-blank name list updates the label and posts event 321 with the names as data.
        if (!TextUtils.isEmpty(sb.toString().trim())) {
            tvSkuPropsDlg.setText("已选：" + sb.toString());
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.code = 321;
            messageEvent.data = sb.toString();
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Returns at once when nothing is out of stock. Otherwise it re-enables every value, keeps the
     * out-of-stock SKUs relevant to the current choice, strips each selected id out of each kept
     * SKU's id list, and disables any value whose id equals what is left.
     */
    private void refreshEnableStates(int position, int subPosition) {
        if (selectedValues == null || skuList == null || propertyAdapter == null || properties == null || outOfStockSkus == null || outOfStockSkus.size() == 0) {
            return;
        }
        if (properties.size() > 0) {
            for (Properties property : properties) {
                for (Value valueItem : property.getValueList()) {
                    valueItem.setEnable(true);
                }
            }
        }
        List<String> validGoodsInfos = new ArrayList<>();
        //获取所选属性
        for (Map.Entry<Integer, Value> entry : selectedValues.entrySet()) {
            validGoodsInfos.add(entry.getValue().getValueId());
        }
        List<GoodsSku> currentOutOfStockSkus = new ArrayList<>();
        for (GoodsSku sku : outOfStockSkus) {
            //只有一个父类的情况
            if (1 == properties.size()) {
                for (Value value : properties.get(0).getValueList()) {
                    if (Arrays.asList(sku.getValueIds().split(",")).contains(value.getValueId())) {
                        currentOutOfStockSkus.add(sku);
                    }
                }
            } else {
                // With more than one property, an SKU is kept once for each selected id it
                // contains.
                for (String skuId : validGoodsInfos) {
                    if (Arrays.asList(sku.getValueIds().split(",")).contains(skuId)) {
                        currentOutOfStockSkus.add(sku);
                    }
                }
            }
        }
        // With no relevant out-of-stock SKU, every value keeps the enabled state set by the first
        // pass.
        if (currentOutOfStockSkus == null || currentOutOfStockSkus.size() <= 0) {
            return;
        }
        // In the single-property case, SKU "8" with selection ["3"] strips to "8", so value 8 is
        // disabled whatever is chosen.
        List<String> uniqueUnValidValues = new ArrayList<>();
        for (GoodsSku item : currentOutOfStockSkus) {
            for (String state : validGoodsInfos) {
                // Strips one whole selected id and then every comma. For SKU "3,8" with selection
                // ["3","5"], this gives "8" and "38". "8" equals value 8, so value 8 is disabled.
                uniqueUnValidValues.add(("," + item.getValueIds() + ",").replace("," + state + ",", ",").replace(",", ""));
            }
        }
        if (uniqueUnValidValues == null || uniqueUnValidValues.size() <= 0) {
            return;
        }
        // All values of all properties are checked together, so a leftover id can disable a value
        // in any property.
        List<Value> list = new ArrayList<>();
        for (Properties item : properties) {
            list.addAll(item.getValueList());
        }
        for (Value value : list) {
            value.setEnable(true);
            for (String s : uniqueUnValidValues) {
                if (value.getValueId().equals(s)) {
                    value.setEnable(false);
                    break;
                }
            }
        }
        propertyAdapter.notifyDataSetChanged();
    }

    /**
     * Preselects values, then draws. If sellProperties is null, nothing is selected and
     * refreshData returns early. If there are no properties, the first SKU is taken directly as
     * the selection with no property choice.
     */
    private void initData() {
        if (sellProperties != null) {
            properties = sellProperties.getProperties();
            skuList = sellProperties.getSkuList();
            if (skuList != null && skuList.size() > 0) {
                outOfStockSkus = new ArrayList<>();
                for (GoodsSku sku : skuList) {
                    if (sku.getProCount() <= 0) {
                        outOfStockSkus.add(sku);
                    }
                }
            }
            // Index of the last preselected value in its property, passed on to
            // refreshEnableStates.
            int lastI = 0;
            if (properties != null && properties.size() > 0) {
                for (int i = 0; i < properties.size(); i++) {
                    // When no SKU is out of stock, the first value of each non-empty property is
                    // selected. For example, color [red, blue] and size [S, M] give {0:red, 1:S}.
                    if (outOfStockSkus.size() == 0) {
                        if (properties.get(i) != null && properties.get(i).getValueList() != null && properties.get(i).getValueList().size() > 0) {
                            properties.get(i).getValueList().get(0).setIsSelect(true);
                            selectedValues.put(i, properties.get(i).getValueList().get(0));
                            lastI = 0;
                        }
                        continue;
                    }
                    Properties property = properties.get(i);
                    //如果只有一个父类
                    if (1 >= properties.size()) {
                        //遍历第一个父类
                        for (int j = 0; j < property.getValueList().size(); j++) {
                            Value value = property.getValueList().get(j);
                            value.setEnable(true);
                            for (GoodsSku goodsSku : outOfStockSkus) {
                                //当前value不在无库存的sku中即为可选的value
                                if (!Arrays.asList(goodsSku.getValueIds().split(",")).contains(value.getValueId())) {
                                    value.setIsSelect(true);
                                    value.setEnable(true);
                                } else {
                                    value.setIsSelect(false);
                                    value.setEnable(false);
                                    break;
                                }
                            }
                            if (value.isSelect()) {
                                selectedValues.put(i, value);
                                lastI = j;
                                break;
                            }
                        }
                    }
                    //如果有两个父类
                    else {
                        // Pairs property i with property i+1. It picks the first (value,
                        // secondValue) pair that no out-of-stock SKU contains together and
                        // disables the parts of each rejected pair. For example, with [red, blue]
                        // and [S, M] and "red,S" out of stock, it disables red and S, then accepts
                        // (red, M) and re-enables red. With three or more properties, pass i
                        // overwrites the entry stored for property i by pass i-1.
                        if (i + 1 < properties.size()) {
                            for (int j = 0; j < property.getValueList().size(); j++) {
                                Value value = property.getValueList().get(j);
                                value.setEnable(true);
                                value.setIsSelect(true);
                                for (int k = 0; k < properties.get(i + 1).getValueList().size(); k++) {
                                    Value secondValue = properties.get(i + 1).getValueList().get(k);
                                    for (GoodsSku goodsSku : outOfStockSkus) {
                                        if (Arrays.asList(goodsSku.getValueIds().split(",")).contains(value.getValueId()) && Arrays.asList(goodsSku.getValueIds().split(",")).contains(secondValue.getValueId())) {
                                            //第二个父类中的改sku属性对应的value值库存为null，不可选，则第一个父类中的改sku对应的value值也不可选
                                            secondValue.setEnable(false);
                                            secondValue.setIsSelect(false);
                                            value.setEnable(false);
                                            value.setIsSelect(false);
                                            break;
                                        } else {
                                            secondValue.setEnable(true);
                                            secondValue.setIsSelect(true);
                                        }
                                    }
                                    if (secondValue.isSelect()) {
                                        value.setEnable(true);
                                        value.setIsSelect(true);
                                        selectedValues.put(i, properties.get(i).getValueList().get(j));
                                        selectedValues.put(i + 1, properties.get(i + 1).getValueList().get(k));
                                        lastI = j;
                                        break;
                                    }
                                }
                                if (value.isSelect()) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The adapter is created only after the select and enable flags are set, so the
                // list first draws with the preselection.
                propertyAdapter = new PropertyAdapter(properties, context);
                lvProperties.setAdapter(propertyAdapter);
                // Resolves the SKU for the preselection; refreshEnableStates then greys out values
                // tied to out-of-stock SKUs.
                updateSelectedSku();
                refreshEnableStates(0, lastI);
            } else {
                selectedSku = skuList.get(0);

            }
        }
        // Listeners are set in every branch; the final refreshData is what first draws the SKU
        // when there are no properties.
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        btAddCart.setOnClickListener(this);
        btBuyDlg.setOnClickListener(this);
        refreshData();
    }

    /**
     * Redraws stock, prices, image and buy controls from selectedSku. buyType 0, or an SKU price
     * of 50000 or more, shows the fast-buy label and the tips and hides the cart button. A lower
     * price with buyType 1 shows the prepay layout. For example, a price of 49999 with buyType 1
     * takes the prepay layout, and 50000 takes the fast-buy one.
     */
    public void refreshData() {
        if (selectedSku == null)
            return;
        tvSkuCountDlg.setText(String.format(countFormat, selectedSku.getProCount()));
        tvEqPriceDlg.setText(CommonUtils.priceFormat(selectedSku.getEqPrice()));
        tvSkuPriceDlg.setText(CommonUtils.priceFormat(selectedSku.getSkuPrice()));
        // The SKU's own price is shown struck through beside its eqPrice.
        tvSkuPriceDlg.setPaintFlags(tvSkuPriceDlg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The image URL is the configured base URL followed by the SKU's image path.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + selectedSku.getSkuImg(), imgSku);

        if (buyType == 0 || (buyType == 1 && selectedSku.getSkuPrice() >= 50000)) {
            //原有的情况(边界商品价格高于5万)
            btBuyDlg.setText(R.string.str_fast_buy);
            btBuyNoJoinTips.setVisibility(View.VISIBLE);
            btAddCart.setVisibility(View.GONE);
        } else {
            //边界商品低于5万
            btBuyDlg.setText(R.string.prepay_ten_percnet);
            btBuyNoJoinTips.setVisibility(View.GONE);
            btAddCart.setVisibility(View.VISIBLE);
            // isNoPrepaid 1 hides the quantity stepper and cart button and shows the
            // fixed-quantity views, matching goToBuy forcing count to 1; the label then depends on
            // whether any coupons remain.
            if (goodsInfo.getIsNoPrepaid() == 1) {
                tvCountTips.setVisibility(View.VISIBLE);
                tvNumOne.setVisibility(View.VISIBLE);
                linCartCount.setVisibility(View.GONE);
                btAddCart.setVisibility(View.GONE);
                if (goodsInfo.getCouponCount() > 0) {
                    btBuyDlg.setText("免付1折 立即抽奖");
                } else {
                    btBuyDlg.setText(R.string.prepay_ten_percnet);
                }
            } else {
                tvCountTips.setVisibility(View.GONE);
                tvNumOne.setVisibility(View.GONE);
                linCartCount.setVisibility(View.VISIBLE);
                btAddCart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rejects a missing SKU or a count above stock with a toast. Otherwise it opens JoinAty when
     * buyType is 1 and the price is below 50000, or EfunBuyAty in every other case, and then
     * dismisses the popup, which also unregisters it from EventBus.
     */
    private void goToBuy() {
        if (selectedSku == null) {
            CommonUtils.showToast(context, "请选择商品属性");
            return;
        } else if (count > selectedSku.getProCount()) {
            CommonUtils.showToast(context, R.string.good_stock_empty);
            return;
        }
        // Goods with isNoPrepaid 1 are always bought one at a time, whatever the stepper showed.
        if (goodsInfo != null && goodsInfo.getIsNoPrepaid() == 1) {
            //不需要预支付的商品在此判断
            count = 1;
        }
        if (selectedSku.getSkuPrice() < 50000 && buyType == 1) {

            // JoinAty reads its own upper-case extra keys; TURN_TYPE is always 1 from here.
            Intent intent = new Intent(context, JoinAty.class);
            intent.putExtra("TURN_TYPE", 1);
            intent.putExtra("COUNT", count);
            intent.putExtra("SKUCODE", selectedSku.getSkuCode());
            intent.putExtra("ORDER_SHOP_ID", shopId);
            context.startActivity(intent);
        } else {
            startBuyActivity(count, selectedSku.getSkuCode());
        }
        this.dismiss();
    }

    /**
     * Its extra keys differ from the ones sent to JoinAty, so each receiving activity must read
     * the names used here.
     */
    private void startBuyActivity(int count, String skuCode) {
        Intent intent = new Intent(context, EfunBuyAty.class);
        intent.putExtra("count", count);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("efunGoodsCome", true);
        intent.putExtra("ORDER_SHOP_ID", shopId);
        context.startActivity(intent);
    }

    /**
     * Same SKU and stock checks as goToBuy, then posts the quantity, SKU code, login token and,
     * only when non-empty, the shop id. The loading dialog closes before the status is read.
     * Status "0" shows a toast and posts event 320; any other status shows the server message. The
     * popup stays open.
     */
    private void addToCart() {
        if (selectedSku == null) {
            CommonUtils.showToast(context, "请选择商品属性");
            return;
        } else if (count > selectedSku.getProCount()) {
            CommonUtils.showToast(context, R.string.good_stock_empty);
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("proNum", count);
        if (!TextUtils.isEmpty(shopId))
            params.put("orderShopId", shopId);
        params.put("skuCode", selectedSku.getSkuCode());
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(context, ApiUrls.CartUrls.addToCartUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    CommonUtils.showToast(context, "加入购物车成功");
                    MessageEvent event = new MessageEvent();
                    event.code = 320;
                    EventBus.getDefault().post(event);
                } else {
                    CommonUtils.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Plus has no stock cap here; an excess count is rejected only when buying or adding
            // to the cart.
            case R.id.tv_add:
                count++;
                tvNum.setText(count + "");
                break;
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.bt_add_cart:
                // Without login, both cart and buy open LoginActivity with shopNo, which is null
                // when the short constructor was used.
                if (CommonUtils.isLogin())
                    addToCart();
                else {
                    CommonUtils.showToast(context, R.string.please_login);
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("shopNo", shopNo));
                }
                break;
            case R.id.tv_sub:
                if (count > 1) {
                    count--;
                    tvNum.setText(count + "");
                }
                break;
            case R.id.bt_buy_dlg:
                if (CommonUtils.isLogin()) {
                    checkFreeCoupon();
                } else {
                    CommonUtils.showToast(context, R.string.please_login);
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("shopNo", shopNo));
                }
                break;
        }
    }

    /**
     * 校验免费劵
     */
    private void checkFreeCoupon() {
        // Built without the goods' details, there is no goods to check a coupon for.
        if (goodsInfo == null) {
            goToBuy();
            return;
        }
        // The token is added only when logged in; onClick has already checked login before calling
        // this.
        String url = ApiUrls.ProductUrls.isShowReceiveCouponUrl;
        Map<String, Object> params = new HashMap<>();
        if(CommonUtils.isLogin()){
            params.put("token", BaseApplication.getInstance().token);
        }
        params.put("proId", goodsInfo.getProId());
        RequestHelper.postFormData(context, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0" means a coupon can be received; any other status goes straight to
                // buying.
                if(result.getStatus().equals("0")){
                    freeCouponChecked =true;
                    //可以领取，则提示领劵
                    if(freeCouponChecked&&!SpUtils.getBoolean(context, "neverShow", false)){
                        showFreeCouponDialog();
                    }else{
                        goToBuy();
                    }
                }else{
                    goToBuy();
                }
            }
        });
    }

    /**
     * Passes the same "neverShow" key that checkFreeCoupon reads through SpUtils. Confirm opens
     * the coupon page without buying and leaves this popup open; cancel continues to goToBuy.
     */
    private void showFreeCouponDialog() {
        new CheckTipsDialog(context, "温馨提示 ", "该商品可使用免付1折卡抵扣预付金额\n是否前往领取免付1折卡？", "是", "否",
                "neverShow", new CheckTipsDialog.DialogClickListener() {
            @Override
            public void onConfirm(CheckTipsDialog dialog) {
                Intent intent = new Intent(context, WebViewHomeAty.class);
                intent.putExtra("url", ApiUrls.ConsignUrls.couponActiveUrl);
                context.startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onConcel(CheckTipsDialog dialog) {
                goToBuy();
                dialog.dismiss();
            }
        }).show();
    }
}
