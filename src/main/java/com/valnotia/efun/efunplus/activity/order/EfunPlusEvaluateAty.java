/*
 * Screen where the user rates an order: they pick a star level, choose tags fetched from the
 * server, write text, attach up to five photos and submit. init wires the bound views and makes
 * the first tag request with the current rating. Photo handling runs through EventBus codes: 533
 * opens the image picker, the picker returns paths under 534, which are uploaded in the
 * background, and 535 reports a removed image. imagePaths (the placeholder at index 0, then the
 * paths) and uploadedImages (server keys) are kept in step. submitEvaluate sends the keys as one
 * comma-joined string with the tags, rating, anonymity flag and text.
 */
package com.valnotia.efun.efunplus.activity.order;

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
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.efuneat.activity.order.CommentImageAdapter;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.OnRatePickedListener;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EfunPlusEvaluateAty extends BaseAty implements View.OnClickListener {
    @BindView(R.id.img_login) ImageView img;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.grid_comment_item) AbsoluteGridViewH absoluteGridViewH;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.ratingbar_comment_item) ProperRatingBar pBar;
    @BindView(R.id.et_connet) EditText etConnet;
    @BindView(R.id.cb_comment_anonymous) CheckBox checkBox;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;

    /**
     * Tag texts from the latest loaded words string. The TagAdapter holds this same list, so
     * clearing it, refilling it and calling notifyDataChanged updates the chips in place; selected
     * positions index into it on submit.
     */
    private List<String> tagList;
    private TagAdapter tagAdapter;

    /**
     * Latest submit request. A new submit cancels the previous one, and onDestroy cancels whatever
     * is left.
     */
    private PostRequestTask submitCall;
    /**
     * Latest tag-loading request, replaced the same way each time the rating crosses 3.
     */
    private PostRequestTask loadCall;

    /**
     * Sent as the data of every 533 event; nothing here changes it from -1, and the 533 handler
     * does not read the data.
     */
    private int pendingIndex = -1;
    private ArrayList<String> imagePaths;
    private MessageDialog confirmDialog;
    /**
     * Server keys from successful uploads, in the same order as the paths after the placeholder.
     * Its size is what chooseImages checks against five, and its contents are what gets submitted.
     */
    private List<String> uploadedImages;

    /**
     * Starts above the threshold of 3, so a first pick of 3 or more counts as no change and
     * triggers no reload, while a first pick below 3 does.
     */
    private int lastRating = 6;
    /**
     * Overwritten in onCreate by the intent extra, which is null if the extra is absent; it is
     * sent unchanged in both the load and the submit requests.
     */
    private String orderBuyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderBuyId = getIntent().getStringExtra("orderBuyId");
        // Registration routes posted MessageEvents, including the picker's 534 return, to
        // onMainEventBus.
        EventBus.getDefault().register(this);
        setContentView(R.layout.aty_efun_plus_evaluate_order);
    }

    @Override
    public void init() {
        // Runs first so that tagList and tagAdapter exist before the loadEvaluateInfo call at the
        // end of init can fill them.
        initTagFlowLayout();
        uploadedImages = new ArrayList<>();
        imagePaths = new ArrayList<String>();

        tvComment.setOnClickListener(this);

        // The empty entry at index 0 is the cell whose click posts 533; real paths start at index
        // 1.
        imagePaths.add(0, "");
        absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, this, true));
        absoluteGridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the placeholder cell reacts; taps on photos do nothing in this listener.
                if (position == 0) {
                    MessageEvent event = new MessageEvent("", 533, pendingIndex);
                    EventBus.getDefault().post(event);
                }
            }
        });

        mTvTips.setText(Html.fromHtml("分享<font color=\"#ff4444\">2</font>张或以上照片可获得<font color=\"#ff4444\">10</font>积分哦~"));
        pBar.setListener(new OnRatePickedListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                // Reloads only when the rating crosses the 3 boundary. With lastRating 6, picking
                // 2 takes the second branch (bad-review hint, reload), then picking 4 takes the
                // first, and picking 5 after 4 changes neither hint nor tags.
                if (ratingBar.getRating() >= 3 && lastRating < 3) {
                    etConnet.setHint(R.string.comment_good_hint_efun_plus);
                    loadEvaluateInfo(orderBuyId);
                } else if (ratingBar.getRating() < 3 && lastRating >= 3) {
                    etConnet.setHint(R.string.comment_bad_hint_efun_plus);
                    loadEvaluateInfo(orderBuyId);
                }
                // Updated after the comparison, so the next pick is compared against this one.
                lastRating = ratingBar.getRating();
            }
        });

        // The initial load sends the bar's current rating as the level.
        loadEvaluateInfo(orderBuyId);
    }

    private void initTagFlowLayout() {
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Passing the parent with attachToRoot false gives the tag view layout params from
                // the parent without attaching it.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 533: // 点击相机进入图片选择界面
                chooseImages();
                break;
            case 534: // 图片选择界面返回的图片
                // Only this batch is uploaded. Its paths go after the existing ones, and its keys
                // are appended, when the upload succeeds, so grid position n keeps the key at n - 1.
                // A fresh adapter needs its click listener set again.
                ArrayList<String> tempList = (ArrayList<String>) event.data;
                getUploadImgs(tempList);
                // imagePaths does not yet hold the new batch, because the upload finishes later;
                // handleResult rebuilds the adapter again once the paths are added.
                absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, EfunPlusEvaluateAty.this, true));
                absoluteGridViewH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            MessageEvent event = new MessageEvent("", 533, pendingIndex);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                break;
            // The event data is the grid position of the removed image. Slot 0 is the placeholder,
            // so the matching key is at position - 1: grid position 2 removes uploadedImages[1].
            // If no key has been stored yet, the paths after the placeholder are uploaded instead.
            case 535:
                absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, this, true));
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    // The cast unboxes the data to an int, so a payload that is not an Integer
                    // throws here.
                    int index = (int) event.data;
                    uploadedImages.remove(index - 1);
                } else if (imagePaths.size() > 1) {
                    getUploadImgs(new ArrayList<>(imagePaths.subList(1, imagePaths.size())));
                }
                break;
        }
    }

    public void getUploadImgs(ArrayList<String> path) {
        // handleResult dismisses this dialog before it parses, whether the upload succeeded or
        // failed.
        loadingDialog.show();
        // The token comes from the application's shared dataMap. If it is null, args[1].toString()
        // throws inside the background try and the result stays empty.
        String token = (String) BaseApplication.getInstance().dataMap.get("token");
        String url = ApiUrls.EvaluateApi.uploadImageUrl;
        // The argument order url, token, paths matches how runInBackground reads args[0], args[1]
        // and args[2].
        new UploadImagesTask(this).execute(url, token, path);
    }

    /**
     * Uploads one batch of picked files off the main thread and, on success, appends the returned
     * keys and those files to the screen's two lists. As an inner class it reaches those lists
     * directly.
     */
    public class UploadImagesTask extends WeakAsyncTask<Object, Integer, String, Context> {
        /**
         * Kept from the background call so that handleResult appends exactly the batch that was
         * uploaded.
         */
        private List<String> paths;

        public UploadImagesTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... args) {

            String result = "";
            paths = (List<String>) args[2];
            try {
                // Sends the files under the form field name upload_file together with the token;
                // handleResult parses the returned string as a JsonResult.
                result = HttpUtil.uploadImageList(EfunPlusEvaluateAty.this, args[0].toString(),
                        args[1].toString(), paths, "upload_file");
                System.out.println(result);
            } catch (Exception e) {
                // Any failure is printed and leaves result as the empty string.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            loadingDialog.dismiss();
            try {
                JsonResult object = JSON.parseObject(result, JsonResult.class);
                // Status "0" means success, and the data is read as a list of string keys. Any
                // parse failure shows the upload-failed toast and leaves uploadedImages and the grid
                // unchanged.
                if (!"0".equals(object.getStatus())) {
                    CommonUtils.showToast(EfunPlusEvaluateAty.this, object.getMsg());
                }else {
                    // getData is turned back into JSON text and parsed as a string list, so data
                    // like ["k1","k2"] adds two keys. Keys are added before the paths, so both
                    // lists grow by the same batch.
                    uploadedImages.addAll(JSON.parseArray(String.valueOf(JSON.toJSON(object.getData())), String.class));
                    imagePaths.addAll(paths);
                    absoluteGridViewH.setAdapter(new CommentImageAdapter(imagePaths, EfunPlusEvaluateAty.this, true));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(EfunPlusEvaluateAty.this, "图片上传失败，请选择其他图片！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment: // 提交评价
                // Empty text only asks for confirmation, and confirming submits exactly as the
                // non-empty path does.
                if (TextUtils.isEmpty(etConnet.getText().toString())) {
                    confirmDialog = new MessageDialog(this, null, "多写字多传图，可获得积分哦~", "确认发表", "再写点儿",
                            new MessageDialog.ButtonListener() {

                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    submitEvaluate();
                                }

                                @Override
                                public void onConcel() {
                                    confirmDialog.dismiss();
                                }
                            });
                    confirmDialog.show();
                    confirmDialog.setContextCenter();
                } else {
                    submitEvaluate();
                }
                break;
        }
    }
    private void submitEvaluate() {
        // Selected tag positions are joined in the order getSelectedList iterates them: with tags
        // ["a","b","c"] and positions 0 and 2 selected, words becomes "a,c" once the trailing
        // comma is cut. With nothing selected it stays empty.
        String words = "";
        if (flowlayout.getSelectedList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int index : flowlayout.getSelectedList()) {
                sb.append(tagList.get(index));
                sb.append(",");
            }
            words = sb.substring(0,sb.length()-1);
        }

        String content = etConnet.getText().toString();
        // Checked before any dialog or request, so text over 450 characters stops here with a
        // toast and nothing is sent; exactly 450 passes.
        if (content.length() > 450) {
            CommonUtils.showToast(this.getApplicationContext(), "评价内容过长");
            return;
        }

        // Keys are joined the same way as the tags, so ["k1","k2"] becomes "k1,k2"; with no
        // uploads, images is the empty string.
        String imgs = "";
        List<String> imgPaths = new ArrayList<>();
        if (uploadedImages != null && !uploadedImages.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                builder.append(uploadedImages.get(i));
                builder.append(",");
            }
            imgs = builder.substring(0, builder.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderBuyId",orderBuyId);
        params.put("words",words);
        // level is the bar's int rating, and isAnonym is 1 or 0 from the checkbox.
        params.put("level", pBar.getRating());
        params.put("isAnonym", checkBox.isChecked() ? 1 : 0);
        params.put("content", content);
        params.put("images", imgs);

        loadingDialog.show();
        // A second submit cancels the earlier request before starting its own, so at most one
        // submit is referenced.
        if (submitCall != null) {
            submitCall.cancel(true);
            submitCall = null;
        }
        submitCall = RequestHelper.postFormData(this, ApiUrls.EvaluateApi.submitEvaluateUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Guarded so that a dialog that is already closed is not dismissed again.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                CommonUtils.showToast(EfunPlusEvaluateAty.this, result.getMsg());
                // The screen closes only on status "0"; any other status shows the server message
                // and leaves the form as it was for another try.
                if (result.getStatus().equals("0")) {
                    EfunPlusEvaluateAty.this.finish();
                }
            }
        });
    }

    /**
     * 进入图片选择界面
     */
    private void chooseImages() {
        // The limit counts stored server keys, not picked paths.
        int size = uploadedImages.size();

        if (size >= 5) {
            CommonUtils.showToast(this.getApplicationContext(), "最多只能上传5张照片！");
        } else {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // With 2 keys stored the picker allows 5 - 2 = 3 more; at 5 or more keys the picker is
            // not opened at all.
            int maxSelectCount = 5;
            // 最大可选择图片数量
            intent.putExtra("max_select_count", maxSelectCount - size);
            // 选择模式
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            // The picker posts its result under code 534, the case in onMainEventBus that uploads
            // the batch.
            intent.putExtra("return_event",534);
            startActivity(intent);
        }
    }

    //**********************************网络接口部分**************************************************************
    private void showShopInfo(ShopInfo shopInfo) {
        // The logo path is appended directly to the configured image base URL.
        String imgUrl = AppConfig.getImageUrl() + shopInfo.getShopLogo();
        ImageLoader.getInstance().showCircleImg(this, imgUrl, img, R.mipmap.efun_plus_noneimg);
        tvShopName.setText(shopInfo.getShopName());

        // The list is cleared even when words is empty, so a reload with no words leaves no tags.
        // "a,b" gives two tags; split drops trailing empty pieces, but "a,,b" keeps an empty tag
        // in the middle.
        tagList.clear();
        String words = shopInfo.getWords();
        if (!TextUtils.isEmpty(words)) {
            try {
                tagList.addAll(Arrays.asList(words.split(",")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Makes the flow layout rebuild its tag views from the refilled list.
        tagAdapter.notifyDataChanged();
    }

    private void loadEvaluateInfo(String orderBuyId) {
        // Any earlier load is cancelled first, so loadCall tracks only the newest request for
        // onDestroy.
        if (loadCall != null) {
            loadCall.cancel(true);
            loadCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        // The current rating goes out as level, so each reload asks for words for the new rating.
        params.put("level", pBar.getRating());
        loadCall = RequestHelper.postFormData(this, ApiUrls.EvaluateApi.evaluateWordsUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Any other status is ignored, and the previous shop info and tags stay on screen.
                if ("0".equals(result.getStatus())) {
                    // data is serialised back to JSON text and parsed into ShopInfo.
                    ShopInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), ShopInfo.class);
                    showShopInfo(info);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests still referenced are cancelled when the screen is destroyed.
        if (submitCall != null) {
            submitCall.cancel(true);
            submitCall = null;
        }
        if (loadCall != null) {
            loadCall.cancel(true);
            loadCall = null;
        }
    }
    //**********************************网络接口部分**************************************************************
}
