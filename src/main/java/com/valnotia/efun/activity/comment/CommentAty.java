/*
 * Lets the user rate and review every product of one order, then submits all reviews in one
 * request. Start-up is a chain: the short-word tags load first, then the order detail, then one
 * review card is inflated per product. The lists products, evaluateItems and itemViews share
 * indexes, and each card's listeners write back into the CommentDetail at its index. Images go
 * through EventBus events: a card's first grid cell posts 533 with the card index, the selector
 * answers with 534 and the chosen paths, and the paths the server returns are kept per index until
 * submit. Submitting checks each low rating, serializes an OrderComment as JSON and posts it.
 */
package com.valnotia.efun.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsCommentActivity;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.LogUtils;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.OnRatePickedListener;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentAty extends BaseActivity {

    private CheckBox anonymousCheckBox;
    private ScrollView scrollView;
    private LinearLayout indentUpdateRecord;
    private TextView titleView;
    private TextView backView;
    private String orderId;
    private IndentDetialsInfo orderDetail;
    /**
     * Filled from the order detail response; its indexes match evaluateItems and itemViews once
     * buildItemViews has run.
     */
    private List<NormalOrderProduct> products = new ArrayList<>();
    /**
     * One CommentDetail per product, built in buildItemViews and kept current by the card
     * listeners; it is the payload sent on submit.
     */
    private List<CommentDetail> evaluateItems;
    private List<String> goodWords;
    private List<String> badWords;
    private List<CommentItemView> itemViews;
    /**
     * Static and shared by every card: each card writes its own measured height here, so it holds
     * the last value measured.
     */
    private static int itemHeight;
    private int orderType, directBuy;
    /**
     * Index of the card whose images are being picked; it stays -1 until the first 533 event
     * arrives.
     */
    private int selectedPosition = -1;
    /**
     * Server-side image paths per card index, stored when an upload succeeds and copied into
     * evaluateItems only at submit.
     */
    Map<Integer, List<String>> imgPathsByPosition = new HashMap<Integer, List<String>>();
    private ArrayList<String> selectedImgs;
    private CommentImages uploadResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_comment);
        // Registering lets onMainEventBus receive the 533 and 534 events that drive image picking.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        // Order type 2 selects the return-detail endpoint in getOrderDetials; any other value,
        // including the default 1, uses the normal order detail.
        orderType = getIntent().getIntExtra("orderType", 1);
        directBuy = getIntent().getIntExtra("DirectBuy", 0);
        initLists();

        // Starts the load chain; the tag callback fetches the order detail, and that in turn
        // builds the cards.
        loadEvaluateTags();
    }

    private void initLists() {
        goodWords = new ArrayList<>();
        badWords = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        scrollView = (ScrollView) $(R.id.srollview);
        indentUpdateRecord = (LinearLayout) $(R.id.lv_indent_update_record);
        titleView = (TextView) $(R.id.tv_tab_title);
        backView = (TextView) $(R.id.tv_tab_back);
        anonymousCheckBox = (CheckBox) $(R.id.cb_comment_anonymous);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 533: //选图
                // The 533 payload is the card index; it is parsed through its string form.
                selectedPosition = Integer.parseInt(event.data.toString());
                openImageSelector();
                break;
            case 534: //图片选择返回的图片以及对应的pos 参数
                selectedImgs = (ArrayList<String>) event.data;
                StringBuilder builder = new StringBuilder();
                for (String imagePath : selectedImgs) {
                    builder.append(imagePath);
                    builder.append("\n");
                }

                // Images arriving while no card is selected, or for an index beyond the products,
                // are not shown or uploaded.
                if (products != null && -1 != selectedPosition && selectedPosition < products.size()) {
                    // The upload runs later, so it gets its own copy: the add-image cell below is not a file.
                    getUploadImgs(new ArrayList<String>(selectedImgs));
                    // The empty entry at index 0 becomes the add-image cell, so the grid shows it
                    // first, followed by the chosen images.
                    selectedImgs.add(0, "");
                    products.get(selectedPosition).setUserSelectImgs(selectedImgs);
                    AbsoluteGridViewH gridViewH = itemViews.get(selectedPosition).gridCommentItem;
                    gridViewH.setAdapter(new CommentImageAdapter(selectedImgs, this, true));
                    // The new adapter needs the same click handling as in buildItemViews: only
                    // cell 0 reopens the selector, for this same card.
                    gridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0){
                                MessageEvent evt = new MessageEvent("", 533, selectedPosition);
                                EventBus.getDefault().post(evt);
                            }
                        }
                    });
                }
                break;
        }
    }

    private void openImageSelector() {
        Intent intent = new Intent(CommentAty.this, MultiImageSelectorActivity.class);

        // whether show camera
        intent.putExtra("show_camera", true);

        // max select image amount
        intent.putExtra("max_select_count", 5);

        // select mode
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);

        // 534 matches the case in onMainEventBus that receives the chosen image paths.
        intent.putExtra("return_event", 534);

        startActivity(intent);
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(getString(R.string.comment_title));
        $(R.id.bt_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitComments();
            }
        });
    }

    private void buildItemViews() {
        // Both lists are rebuilt, so evaluateItems, itemViews and products stay aligned by index.
        evaluateItems = new ArrayList<>();
        itemViews = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            final NormalOrderProduct product = products.get(i);
            final CommentDetail commentDetailView = new CommentDetail();
            commentDetailView.setDetailId(product.getDetailId());
            commentDetailView.setProId(product.getProId());
            // The default of 5 matches the starting rating of CommentItemView, so a card nobody
            // touches counts as a good review.
            commentDetailView.setPraiseRadio(5);
            commentDetailView.setImgPaths(new ArrayList<String>());
            commentDetailView.setChoosableShortWords(new ArrayList<String>());
            evaluateItems.add(commentDetailView);
            View commentView = LayoutInflater.from(this).inflate(R.layout.item_comment, null);
            final CommentItemView itemView = new CommentItemView(commentView, i);
            // A product with no chosen images gets an empty list, which the grid adapter receives
            // instead of null.
            List<String> userSelectImgs = product.getUserSelectImgs();
            if (userSelectImgs == null)
                userSelectImgs = new ArrayList<>();
            final List<String> dataSource = userSelectImgs;
            itemView.etCommentItem.setText("");
            itemView.etCommentItem.setText(i < evaluateItems.size() ? evaluateItems.get(i).getContent() : "");
            // Copied into a final local so the listeners below update the CommentDetail of their
            // own card.
            final int position = i;
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is mirrored into the CommentDetail, which commitComments reads
                    // later; nothing reads the EditText directly.
                    evaluateItems.get(position).setContent(s.toString());
                }
            };
            itemView.etCommentItem.addTextChangedListener(textWatcher);
            ImageLoader.showImg(this, AppConfig.getImageUrl() + product.getProImg(), itemView.imgCommentItem);
            itemView.gridCommentItem.setAdapter(new CommentImageAdapter(dataSource, this, true));
            itemView.gridCommentItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
                    if (clickedPosition == 0){
                        MessageEvent evt = new MessageEvent("", 533, position);
                        EventBus.getDefault().post(evt);
                    }
                }
            });
            itemView.ratingbarCommentItem.setRating(evaluateItems.get(i).getPraiseRadio());
            itemView.ratingbarCommentItem.setListener(new OnRatePickedListener() {
                @Override
                public void onRatePicked(ProperRatingBar ratingBar) {
                    evaluateItems.get(position).setPraiseRadio(ratingBar.getRating());
                    // The list is swapped only when the rating crosses 3: from 4 to 2 the card
                    // switches to bad words and clears the chosen ones, while from 2 to 1 nothing
                    // changes but the stored rating.
                    if (ratingBar.getRating() >= 3 && itemView.rating < 3) {
                        itemView.etCommentItem.setHint(R.string.comment_good_hint);
                        evaluateItems.get(position).setChoosableShortWords(new ArrayList<String>());
                        itemView.tagAdapter = new ShortWordAdapter(goodWords);
                        itemView.flowlayout.setAdapter(itemView.tagAdapter);
                    } else if (ratingBar.getRating() < 3 && itemView.rating >= 3) {
                        itemView.etCommentItem.setHint(R.string.comment_bad_hint);
                        evaluateItems.get(position).setChoosableShortWords(new ArrayList<String>());
                        itemView.tagAdapter = new ShortWordAdapter(badWords);
                        itemView.flowlayout.setAdapter(itemView.tagAdapter);
                    }
                    itemView.rating = ratingBar.getRating();
                }
            });
            itemView.tvTips.setText(Html.fromHtml("（评价多于<font color=\"#ff4444\">" + 10 + "</font>个字可获得<font color=\"#ff4444\">10</font>积分哦~）"));

            // The divider is hidden when the good-word list is empty, for example when the tag
            // request failed and the empty lists from initLists remain.
            if (goodWords.size() == 0) {
                itemView.viewLine.setVisibility(View.GONE);
            } else {
                itemView.viewLine.setVisibility(View.VISIBLE);
            }
            // Cards start at rating 5, so the good words are shown first.
            itemView.tagAdapter = new ShortWordAdapter(goodWords);
            itemView.flowlayout.setAdapter(itemView.tagAdapter);
            final int index = i;
            itemView.flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // The selected indexes point into whichever list the current rating shows,
                    // good words for 3 and up and bad words below 3; an empty selection clears the
                    // chosen words.
                    if (selectPosSet != null && selectPosSet.size() > 0) {
                        List<String> selectedWords = new ArrayList<>();
                        for (int key : selectPosSet) {
                            if (itemView.ratingbarCommentItem.getRating() >= 3) {
                                selectedWords.add(goodWords.get(key));
                            } else {
                                selectedWords.add(badWords.get(key));
                            }
                        }
                        evaluateItems.get(index).setChoosableShortWords(selectedWords);
                    } else {
                        evaluateItems.get(index).setChoosableShortWords(new ArrayList<String>());
                    }
                }
            });
            itemViews.add(itemView);
            // Cards are added in product order, so card i sits at index i of the container.
            indentUpdateRecord.addView(commentView);
        }
    }

    public void commitComments() {
        // Submitting before the order detail has loaded does nothing.
        if (evaluateItems == null) {
            return;
        }
        boolean refocused = false;
        int focusId = 0;
        // The loop does not stop at the first incomplete card, so focusId ends at the last one;
        // with cards 1 and 3 incomplete, the view scrolls to card 3.
        for (int i = 0; i < evaluateItems.size(); i++) {
            List<String> imgPaths = imgPathsByPosition.get(i);
            if (imgPaths != null) {
                evaluateItems.get(i).setImgPaths(imgPaths);
            }
            // A rating below 3 needs either text or at least one chosen short word; ratings of 3
            // and up never block submitting.
            if (evaluateItems.get(i).getPraiseRadio() < 3 && TextUtils.isEmpty(evaluateItems.get(i).getContent())
                    && (evaluateItems.get(i).getChoosableShortWords() == null || evaluateItems.get(i).getChoosableShortWords().size() == 0)) {
                refocused = true;
                focusId = i;
            }
        }
        if (refocused) {
            CommonUtils.showToast(getApplicationContext(), R.string.comment_et_tips);
            // The offset assumes every card is itemHeight tall: with 300 px cards and focusId 2,
            // it scrolls to y = 600.
            scrollView.smoothScrollTo(0, itemHeight * focusId);
            return;
        }

        loadingDialog.show();
        Map saveEvaluateParams = new HashMap();
        OrderComment orderComment = new OrderComment();
        orderComment.setOrderId(orderId);
        // A checked anonymous box sends isPublic 0, and an unchecked one sends 1.
        if (anonymousCheckBox.isChecked()) {
            orderComment.setIsPublic(0);
        } else {
            orderComment.setIsPublic(1);
        }
        orderComment.setList(evaluateItems);

        saveEvaluateParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        saveEvaluateParams.put("data", JSON.toJSONString(orderComment));
        saveEvaluateParams.put("dataFrom", "ANDROID");

        String url = AppConfig.getServer() + "evaluate/saveEvaluate";
        // SaveEvaluateTask reads the URL from the first argument and the form map from the second.
        new SaveEvaluateTask(CommentAty.this).execute(url, saveEvaluateParams);
    }

    public void getOrderDetials() {
        loadingDialog.show();
        Map params = new HashMap();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        params.put("orderId", orderId);
        String url;
        // For type 2 the same id is sent both as orderId and as returnId.
        if (2 == orderType) {
            url = AppConfig.getServer() + "userOrder/returnDetail";
            params.put("returnId", orderId);
        } else {
            url = AppConfig.getServer() + "userOrder/detail";
            params.put("orderId", orderId);
        }
        new OrderDetailTask(CommentAty.this).execute(url, params);
    }

    private void loadEvaluateTags() {
        loadingDialog.show();
        Map formData = new HashMap();
        formData.put("token", BaseApplication.getInstance().dataMap.get("token"));
        formData.put("orderId", orderId);
        RequestHelper.postFormData(CommentAty.this, ApiUrls.evaluateChoosableShortWordsUrl, formData, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status "0" means success, as in the task handlers below; any other status keeps
                // the empty word lists.
                if ("0".equals(result.getStatus())) {
                    CommentWords commentWords = JSON.parseObject(JSON.toJSONString(result.getData()), CommentWords.class);
                    if (commentWords != null) {
                        goodWords = commentWords.getGoodWords();
                        badWords = commentWords.getBadWords();
                    }
                }
                // The order detail is fetched whatever the tag status, so the cards get built even
                // without tags.
                getOrderDetials();
            }
        });
    }

    /**
     * Holds the bound views of one card plus the last rating seen, which the rating listener
     * compares with the new value to detect a crossing of 3.
     */
    static class CommentItemView {
        @BindView(R.id.img_comment_item) ImageView imgCommentItem;
        @BindView(R.id.ratingbar_comment_item) ProperRatingBar ratingbarCommentItem;
        @BindView(R.id.et_comment_item) EditText etCommentItem;
        @BindView(R.id.grid_comment_item) AbsoluteGridViewH gridCommentItem;
        @BindView(R.id.tv_tips) TextView tvTips;
        @BindView(R.id.view_line) View viewLine;
        @BindView(R.id.flowlayout) TagFlowLayout flowlayout;
        /**
         * Starts at 5 to match the default praise rating set in buildItemViews.
         */
        private int rating = 5;
        private ShortWordAdapter tagAdapter;

        CommentItemView(final View view, int position) {
            ButterKnife.bind(this, view);
            // remember the item height, used to scroll to an incomplete item
            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself, so each card measures its height only
                            // once, on its first draw.
                            view.getViewTreeObserver().removeOnPreDrawListener(this);
                            int width = view.getWidth();
                            itemHeight = view.getHeight();
                            return true;
                        }
                    });
        }
    }

    /**
     * Expects the URL, the token and the list of local image paths as its three arguments, in that
     * order.
     */
    public class UploadImagesTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UploadImagesTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // Any exception leaves the result empty, and the parse in handleResult then fails
                // into its catch.
                result = HttpUtil.uploadImageList(CommentAty.this, params[0].toString(), params[1].toString(), (List)params[2]);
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
                JsonResult jsonData = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(jsonData.getStatus())) {
                    CommonUtils.showToast(CommentAty.this, jsonData.getMsg());
                } else {
                    uploadResult = JSON.parseObject(JSON.toJSONString(jsonData.getData()), CommentImages.class);
                    // The returned server paths are filed under the card that is selected when the
                    // response arrives.
                    imgPathsByPosition.put(selectedPosition, uploadResult.getImgPaths());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(CommentAty.this, "图片上传失败，请选择其他图片！");
            }
        }
    }


    /**
     * Fetches the order detail and, on status "0", appends its product list and builds one card
     * per product.
     */
    public class OrderDetailTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public OrderDetailTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                Map formData = (Map) params[1];
                result = HttpUtil.postFormData(CommentAty.this, params[0].toString(), formData);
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
                JsonResult jsonData = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonData.getStatus())) {
                    orderDetail = JSON.parseObject(JSON.toJSONString(jsonData.getData()), IndentDetialsInfo.class);
                    // The products are appended rather than replacing the list, so each successful
                    // load adds its products to the existing list.
                    products.addAll(orderDetail.getProList());
                    buildItemViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "订单信息加载失败，请稍后重试！");
            }
        }
    }

    /**
     * Posts the serialized review and, on status "0", opens the product comment screen for the
     * first product and closes this one.
     */
    public class SaveEvaluateTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SaveEvaluateTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            Object url = params[0];
            String result = "";
            try {
                Map formData = (Map) params[1];
                result = HttpUtil.postFormData(CommentAty.this, params[0].toString(), formData);
                LogUtils.println(url);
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
                JsonResult jsonData = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonData.getStatus())) {
                    // With no products the screen stays open after a successful save, and only the
                    // loading dialog is dismissed.
                    if (products != null && products.size() > 0) {
                        Intent itn = new Intent(context, GoodsCommentActivity.class);
                        itn.putExtra("proId", products.get(0).getProId());
                        context.startActivity(itn);
                        finish();
                    }
                } else {
                    // A non-zero status shows the server's message and leaves the form as it is,
                    // so the user can submit again.
                    CommonUtils.showToast(getApplicationContext(), jsonData.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "评价提交失败，请稍后重试！");
            }
        }
    }

    public void getUploadImgs(ArrayList<String> imgPaths){
        loadingDialog.show();
        // The token is read now, and the upload request later uses that value.
        final String token = (String) BaseApplication.getInstance().dataMap.get("token");
        final String url = AppConfig.getServer() + "evaluate/evaluateSaveImgs";
        // start the upload after a delay of five seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new UploadImagesTask(CommentAty.this).execute(url, token, imgPaths);
            }
        }, 5 * 1000);
    }
}
