/*
 * Drives the screen where a user rates an eating order with a rating bar, reputation tags, free
 * text, an anonymity box and up to five photos. init reads the order from the intent extras, and
 * loadEvaluateInfo and loadEvaluateTags then fetch the shop and product details and the selectable
 * tags. The rating bar swaps the shown tags between the good and bad sets. Photo handling runs
 * through MessageEvent codes 533 (add cell tapped), 534 (picker result) and 535 (removal), and
 * UploadImgTask sends new photos and appends the returned image records. submitEvaluate packs
 * products, uploaded images and order fields into SaveEvaluateInfo, and postEvaluate sends it as
 * JSON and closes the screen on status "0".
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentWords;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efuneat.activity.order.neworder.info.ProductDeatlInfo;
import com.valnotia.efun.efuneat.activity.order.neworderlist.NewFunOrderInfo;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.OnRatePickedListener;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价订单
 */

public class EatEvaluateAty extends BaseAty implements View.OnClickListener {
    @BindView(R.id.cb_comment_anonymous)
    CheckBox checkBox;
    @BindView(R.id.img_login)
    ImageView img;
    @BindView(R.id.ratingbar_comment_item)
    ProperRatingBar pBar;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.et_connet)
    EditText etConnet;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.grid_comment_item)
    AbsoluteGridViewH absoluteGridViewH;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_win)
    ImageView imgWin;
    @BindView(R.id.tv_shop_msg)
    TextView tvShopMsg;

    @BindView(R.id.tv_use_tip)
    TextView tvUseTip;

    /**
     * Sent as the data of every 533 event; nothing in this class changes it from -1.
     */
    private int pendingPosition = -1;
    /**
     * Grid source: index 0 is an empty-string placeholder for the add-photo cell, so uploaded
     * photo n sits at grid position n+1.
     */
    private ArrayList<String> imagePaths;
    private EvaluateInfo evaluateInfo;
    private SaveEvaluateInfo saveInfo;
    /**
     * Server records for uploaded photos, in the same order as imagePaths after its placeholder;
     * its size limits further picking to 5 in total.
     */
    private List<ImageInfo> uploadedImages;
    private List<String> goodWords;
    private List<String> badWords;
    /**
     * The list object the tag adapter was built on; it is refilled with clear/addAll rather than
     * reassigned so the adapter keeps reading it.
     */
    private List<String> visibleWords;
    private TagAdapter tagAdapter;
    private NewFunOrderInfo orderInfo;
    private ProductDeatlInfo productDetailInfo;
    private int shopType;

    /**
     * Held so each loader can cancel its own earlier request before it starts a new one.
     */
    private PostRequestTask submitCall, detailCall, tagsCall;
    /**
     * Starts at 6, above the threshold of 3, so a first pick of 3 or more keeps the good tags
     * already shown, while a first pick below 3 switches to the bad tags.
     */
    private int lastRating=6;
    /**
     * Set to 1 by showShopInfo when any product has isWin 1, and sent as is_award on submit.
     */
    private int isAward=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMainEventBus receive the 533, 534 and 535 image events.
        EventBus.getDefault().register(this);
        setContentView(R.layout.aty_eat_evaluate_order);
    }

    @Override
    public void init() {
        initTagAdapter();
        uploadedImages = new ArrayList<>();
        imagePaths = new ArrayList<>();
        tvComment.setOnClickListener(this);
        // Both extras are optional: a missing Bundle or a wrong type is swallowed here, and
        // whichever object is non-null sets shopType, with the product detail winning if both are
        // present.
        try {
            orderInfo = (NewFunOrderInfo) getIntent().getExtras().getSerializable("evalutate");
            productDetailInfo= (ProductDeatlInfo) getIntent().getExtras().getSerializable("eatDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(orderInfo!=null){
                shopType=orderInfo.getShopType();
            }
            if(productDetailInfo!=null){
                shopType=productDetailInfo.getShop().getType();
            }
        }

        // Placeholder for the add-photo cell; later code skips it with subList(1, ...) and pos -
        // 1.
        imagePaths.add(0, "");
        absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, this, true));
        absoluteGridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell opens the picker; taps on photo cells do nothing here.
                if (position == 0) {
                    MessageEvent clickEvent = new MessageEvent("", 533, pendingPosition);
                    EventBus.getDefault().post(clickEvent);
                }
            }
        });
        // The intent's order object takes priority, and the product detail is used only when the
        // order lacks a shop or order id; submitEvaluate repeats this same choice.
        if(orderInfo!=null&&!TextUtils.isEmpty(orderInfo.getShopId())&&!TextUtils.isEmpty(orderInfo.getOrderId())){
            loadEvaluateInfo(orderInfo.getShopId(), orderInfo.getOrderId());
            loadEvaluateTags(orderInfo.getOrderId());
        }else{
            if(productDetailInfo!=null&&!TextUtils.isEmpty(productDetailInfo.getShop().getId())&&!TextUtils.isEmpty(productDetailInfo.getOrder().getId())){
                loadEvaluateInfo(productDetailInfo.getShop().getId(),  productDetailInfo.getOrder().getId());
                loadEvaluateTags(productDetailInfo.getOrder().getId());
            }
        }
        mTvTips.setText(Html.fromHtml("分享<font color=\"#ff4444\">2</font>张或以上照片可获得<font color=\"#ff4444\">10</font>积分哦~"));

        pBar.setListener(new OnRatePickedListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                // Tags change only when the rating crosses 3: going from 4 to 2 loads the bad
                // words, and going from 2 to 1 leaves them in place.
                if (ratingBar.getRating() >= 3 && lastRating < 3) {
                    visibleWords.clear();
                    visibleWords.addAll(goodWords);
                    tagAdapter.notifyDataChanged();
                    etConnet.setHint(R.string.comment_good_hint);
                } else if (ratingBar.getRating() < 3 && lastRating >= 3) {
                    visibleWords.clear();
                    visibleWords.addAll(badWords);
                    tagAdapter.notifyDataChanged();
                    etConnet.setHint(R.string.comment_bad_hint);
                }
                lastRating = ratingBar.getRating();

            }
        });
        // Plus-type shops get the service wording now; showShopInfo may also apply it later for
        // shops with a non-zero pilotSectors.
        if(CommonUtils.isShopType_Plus(shopType)){
            showShopServiceHint();
        }
    }

    private void showShopServiceHint(){
        tvShopMsg.setText("为商家服务打分");
        tvUseTip.setText("说下您的感受吧");
    }

    private void initTagAdapter() {
        goodWords = new ArrayList<>();
        badWords = new ArrayList<>();
        visibleWords = new ArrayList<>();
        // Each tag view is inflated fresh from item_comment_tag with the string at that position.
        tagAdapter = new TagAdapter<String>(visibleWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_tag, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        flowlayout.setAdapter(tagAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 533: // add-image cell tapped
                pickImages();
                break;
            case 534: // images returned from the picker
                // The picker's chosen paths arrive as the event data; the unchecked cast expects
                // an ArrayList<String>.
                ArrayList<String> images = (ArrayList<String>) event.data;
                // Only the newly picked paths are uploaded; when the upload succeeds they join the
                // grid and their results are appended to uploadedImages, keeping the two in step.
                getUploadImgs(images);
                // The grid is rebuilt before the asynchronous upload ends; UploadImgTask sets the
                // adapter again once the new paths have joined imagePaths.
                absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, this, true));
                absoluteGridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            MessageEvent clickEvent = new MessageEvent("", 533, pendingPosition);
                            EventBus.getDefault().post(clickEvent);
                        }
                    }
                });
                break;
            case 535: // an image was removed from the grid
                // Rebuilt from imagePaths in its current state, so the grid matches whatever the
                // list holds after the removal.
                absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, this, true));
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    // The grid position counts the placeholder, so position 2 removes
                    // uploadedImages entry 1.
                    int pos = (int) event.data;
                    uploadedImages.remove(pos - 1);
                } else if (imagePaths.size() > 1) {//尚无已上传的图片时，重新上传当前全部路径
                    getUploadImgs(new ArrayList<>(imagePaths.subList(1, imagePaths.size())));
                }
                break;
        }
    }

    public void getUploadImgs(ArrayList<String> images) {
        // UploadImgTask.handleResult dismisses this dialog on success and on failure.
        loadingDialog.show();
        // The token is read from dataMap here, while postEvaluate reads BaseApplication.token.
        String token = (String) BaseApplication.getInstance().dataMap.get("token");
        String url = EatUrls.EatOrderUrls.evaluateSaveImgs;
        UploadImgTask task = new UploadImgTask(this);
        task.execute(url, token, images);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                submitEvaluate();
                break;
        }
    }

    private void submitEvaluate() {
        // Nothing is sent until loadEvaluateInfo has filled evaluateInfo.
        if (evaluateInfo == null) {
            return;
        }
        saveInfo = new SaveEvaluateInfo();
        List<ProsInfo> prosInfos = new ArrayList<>();
        for (int i = 0; i < evaluateInfo.getProducts().size(); i++) {
            EvaProductInfo info = evaluateInfo.getProducts().get(i);
            ProsInfo proInfo = new ProsInfo();
            proInfo.setProduct_id(info.getProduct_id());
            proInfo.setSku_code(info.getCode());
            // Each product is sent with type 1 if marked liked, otherwise 0.
            if (info.isLike()) {
                proInfo.setType(1);
            } else {
                proInfo.setType(0);
            }
            prosInfos.add(proInfo);
        }
        saveInfo.setPros(prosInfos);

        List<ImgsInfo> imgsInfos = new ArrayList<>();
        // Only photos with a server record are sent, as id and path pairs.
        for (int i = 0; i < uploadedImages.size(); i++) {
            ImgsInfo info = new ImgsInfo();
            ImageInfo imageInfo = uploadedImages.get(i);
            info.setImageId(imageInfo.getImageId());
            info.setImagePath(imageInfo.getImagePath());
            imgsInfos.add(info);
        }
        saveInfo.setImgs(imgsInfos);

        // This local orderInfo shadows the field; this.orderInfo below is the object from the
        // intent.
        SaveOrderInfo orderInfo = new SaveOrderInfo();
        if(this.orderInfo!=null&&!TextUtils.isEmpty(this.orderInfo.getShopId())&&!TextUtils.isEmpty(this.orderInfo.getOrderId())){
            orderInfo.setOrder_id(this.orderInfo.getOrderId());
            orderInfo.setShop_id(this.orderInfo.getShopId());
        }else{
            if(productDetailInfo!=null&&!TextUtils.isEmpty(productDetailInfo.getShop().getId())&&!TextUtils.isEmpty(productDetailInfo.getOrder().getId())){
                orderInfo.setOrder_id(productDetailInfo.getOrder().getId());
                orderInfo.setShop_id(productDetailInfo.getShop().getId());
            }
        }
        orderInfo.setIs_award(isAward);
        // The rating is sent unchanged as praise_radio.
        orderInfo.setPraise_radio(pBar.getRating());
        orderInfo.setContent(etConnet.getText().toString().trim());
        if (checkBox.isChecked()) {
            orderInfo.setIs_anonymity(1);
        } else {
            orderInfo.setIs_anonymity(0);

        }
         // A rating under 3 needs either text or at least one tag, otherwise only a toast appears;
         // a rating of 3 or more may be sent with neither.
         if(pBar.getRating() < 3&&TextUtils.isEmpty(orderInfo.getContent())&&flowlayout.getSelectedList().size()==0){
            CommonUtils.showToast(getApplicationContext(), R.string.comment_et_tips);
        }else{
             if (flowlayout.getSelectedList().size() > 0) {
                 StringBuilder builder = new StringBuilder();
                 for (int position : flowlayout.getSelectedList()) {
                     // Selected positions are read against badWords or goodWords by the current
                     // rating, the same set the rating listener put into visibleWords.
                     if (pBar.getRating() < 3) {
                         builder.append(badWords.get(position));
                     } else {
                         builder.append(goodWords.get(position));
                     }
                     builder.append(",");
                 }
                 // Drops the trailing comma: positions {0,2} over [A,B,C] build "A,C," and send
                 // "A,C".
                 String label = builder.substring(0, builder.length() - 1);
                 if (pBar.getRating() < 3) {
                     orderInfo.setBad_reputation_words(label);
                 } else {
                     orderInfo.setGood_reputation_words(label);
                 }
             }

             saveInfo.setOrder(orderInfo);
             postEvaluate();
         }

    }

    private void pickImages() {
        int selectable = 0;
        // Remaining slots: with 3 photos uploaded the picker allows 2, and at 5 the toast is shown
        // instead.
        if (uploadedImages != null) selectable = 5 - uploadedImages.size();
        if (selectable <= 0) {
            CommonUtils.showToast(getApplication(), "最多只能上传5张照片！");
        } else {
            Intent intent = new Intent(EatEvaluateAty.this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", selectable);
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            // Asks the picker to answer with code 534, which onMainEventBus treats as the picked
            // paths.
            intent.putExtra("return_event", 534);
            startActivity(intent);
        }

    }

    /**
     * 上传多图
     */
    public class UploadImgTask extends WeakAsyncTask<Object, Integer, String, Context> {
        /**
         * Kept from the background step so handleResult adds exactly the paths that were uploaded.
         */
        private List<String> images;

        public UploadImgTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // Any failure in the upload leaves this empty string as the result instead of
            // throwing.
            String result = "";
            try {
                String url = params[0].toString();
                String token = params[1].toString();
                images = (List<String>) params[2];
                result = HttpUtil.uploadImageList(EatEvaluateAty.this, url, token, images);
                System.out.println(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            loadingDialog.dismiss();
            try {
                JsonResult uploadImgResult = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(uploadImgResult.getStatus())) {
                    CommonUtils.showToast(EatEvaluateAty.this, uploadImgResult.getMsg());
                } else {
                    // The generic data payload is turned back into JSON text to map it onto
                    // EvaluateImgInfo.
                    EvaluateImgInfo imgInfo = JSON.parseObject(JSON.toJSONString(uploadImgResult.getData()), EvaluateImgInfo.class);
                    // Server records and local paths are appended together, so uploadedImages
                    // entry i matches grid position i+1.
                    uploadedImages.addAll(imgInfo.getImgs());
                    imagePaths.addAll(images);
                    absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, EatEvaluateAty.this, true));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(EatEvaluateAty.this, "图片上传失败，请选择其他图片！");
            }
        }
    }

    private void postEvaluate() {
        loadingDialog.show();
        // The whole SaveEvaluateInfo goes as one JSON string field named data, next to the token.
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("data", JSON.toJSONString(saveInfo));
        JSON.toJSONString(saveInfo);
        // Cancelling the previous submission keeps a second tap from running two requests at once.
        if (submitCall != null) {
            submitCall.cancel(true);
            submitCall = null;
        }
        submitCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.saveEatOrderEvaluate, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                CommonUtils.showToast(EatEvaluateAty.this, result.getMsg());
                // The server message is shown on every outcome; only status "0" closes the screen.
                if (result.getStatus().equals("0")) {
                    finish();
                }
            }
        });
    }

    private void loadEvaluateInfo(String shopId, String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("orderId", orderId);
        if (detailCall != null) {
            detailCall.cancel(true);
            detailCall = null;
        }
        detailCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.eatOrderEvaluate, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // The generic data is turned back into JSON text to map it onto EvaluateInfo.
                    evaluateInfo = JSON.parseObject(JSON.toJSONString(result.getData()), EvaluateInfo.class);
                    if (evaluateInfo != null) {
                        showShopInfo();
                    }
                }
            }
        });
    }

    private void showShopInfo() {
        String logoUrl = AppConfig.getImageUrl() + evaluateInfo.getShop().getLogo();

            // For shops with pilotSectors 0, the placeholder logo depends on shopType; any other
            // value uses the plus placeholder and the service wording.
            if (evaluateInfo.getShop().getPilotSectors()==0){
                if (CommonUtils.isShopType_Plus(shopType)) {
                    ImageLoader.getInstance().showCircleImg(this, logoUrl, img, R.mipmap.efun_plus_noneimg);
                }else{
                    ImageLoader.getInstance().showCircleImg(this, logoUrl, img, R.mipmap.yzeat_ic_dp_top_logo);
                }

            }else {
                ImageLoader.getInstance().showCircleImg(this, logoUrl, img,R.mipmap.efun_plus_noneimg);
                showShopServiceHint();
            }


        tvShopName.setText(evaluateInfo.getShop().getName());
        // Stops at the first product with isWin 1; if there is none, isAward keeps its value.
        for (EvaProductInfo item : evaluateInfo.getProducts()) {
            if (1 == item.getIsWin()) {
                imgWin.setVisibility(View.VISIBLE);
                isAward=1;
                break;
            }
        }
    }

    private void loadEvaluateTags(String orderId) {
        // This call shows no loading dialog; the tags fill in quietly when they arrive.
        if (tagsCall != null) {
            tagsCall.cancel(true);
            tagsCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        params.put("orderId", orderId);

        tagsCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.choosableShortWords, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    CommentWords words = JSON.parseObject(JSON.toJSONString(result.getData()), CommentWords.class);
                    if (words != null) {
                        // The received lists replace the empty ones from initTagAdapter, and the
                        // good set is shown first, as lastRating starting at 6 expects.
                        goodWords = words.getGoodWords();
                        badWords = words.getBadWords();
                        visibleWords.clear();
                        visibleWords.addAll(goodWords);
                        tagAdapter.notifyDataChanged();
                    }
                }
            }
        });
    }

}
