/*
 * Screen for commenting on one order: the user types text, picks images and submits. The picker is
 * MultiImageSelectorActivity, and its result comes back as an EventBus MessageEvent with code 536.
 * That event triggers UploadImgsTask, which uploads the files and replaces the grid's list with
 * the paths the server returns. Submitting runs SaveEvaluateTask, which posts the text, order id
 * and uploaded paths, and on status "0" posts event 1010 and closes. imagePaths is shared with
 * CommentImageAdapter, and every code path here keeps an empty placeholder at index 0, which the
 * adapter draws as the add button.
 */
package com.valnotia.efun.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentEfunOrderAty extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView tvTabBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.et_comment_efun)
    EditText etCommentEfun;
    @BindView(R.id.grid_comment_efun)
    GridView gridCommentEfun;
    @BindView(R.id.bt_comment_efun_submit)
    Button btCommentEfunSubmit;
    @BindView(R.id.bt_comment_efun_back)
    Button btCommentEfunBack;

    /**
     * Shared by reference with imageAdapter. Index 0 is the placeholder and server paths follow
     * from index 1, so a size of 1 means no image has been uploaded yet.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Last list delivered by the picker through event 536; it is passed straight to uploadImgs.
     */
    private ArrayList<String> selectedImagePaths;
    private CommentImageAdapter imageAdapter;
    private String orderId;
    /**
     * Parsed data of the last successful upload; its paths are copied into imagePaths.
     */
    private CommentImages commentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_comment_efun);
        ButterKnife.bind(this);
        // Registered so that onMainEventBus receives the picker's selection, because the picker is
        // started with startActivity and not for a result.
        EventBus.getDefault().register(this);
        // Null if the launching intent has no "orderId" extra; the value goes into the evaluation
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initViews() {
        tvTabTitle.setText(getString(R.string.comment_efun));
        // 初始化图片
        imagePaths.add(0, "");
        imageAdapter = new CommentImageAdapter(imagePaths, this, false);
        gridCommentEfun.setAdapter(imageAdapter);
        gridCommentEfun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell opens the picker; taps on uploaded images do nothing.
                if (position == 0) {
                    openImagePicker();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        tvTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btCommentEfunSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitComments();
            }
        });
        btCommentEfunBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // 536 matches the return_event extra passed to the picker in openImagePicker.
        switch (event.code) {
            case 536:
                // event.data must be an ArrayList of chosen file paths; any other type throws
                // ClassCastException here.
                selectedImagePaths = (ArrayList<String>) event.data;
                uploadImgs(selectedImagePaths);
                break;
            default:
                break;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        Intent intent = new Intent(CommentEfunOrderAty.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 5);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // 事件
        intent.putExtra("return_event", 536);
        // The selection returns through EventBus under code 536, not through onActivityResult.
        startActivity(intent);
    }

    /**
     * 提交评论
     */
    public void commitComments() {
        String content = etCommentEfun.getText().toString();
        // Text must be non-empty and shorter than 500 characters: 499 passes, while 500 is
        // rejected with the hint toast.
        if (TextUtils.isEmpty(content) || content.length() >= 500) {
            CommonUtils.showToast(getApplicationContext(), R.string.comment_et_hint);
            return;
        }

        // A size of 1 is only the placeholder, so at least one uploaded image (size 2) is
        // required.
        if (2 > imagePaths.size()) {
            CommonUtils.showToast(getApplicationContext(), "请上传晒单相片");
            return;
        }

        // Dismissed at the start of SaveEvaluateTask.handleResult, whatever the outcome.
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        CommentEvaluate evaluate = new CommentEvaluate();
        evaluate.setEfunUserOrderId(orderId);
        evaluate.setEvaluateContent(content);
        // 去掉占位的空元素
        List<String> uploadPaths = new ArrayList<>(imagePaths);
        uploadPaths.remove(0);
        evaluate.setImgPaths(uploadPaths);

        params.put("token", BaseApplication.getInstance().token);
        // The evaluation is serialized to JSON by fastjson and sent as one form field next to the
        // token.
        params.put("data", JSON.toJSONString(evaluate));
        String url = AppConfig.getServer() + "appEfun/saveEvaluateMessage";
        // Parameters are positional: the url first and the form map second, as runInBackground
        // reads them.
        new SaveEvaluateTask(this).execute(url, params);
    }

    /**
     * 批量上传图片
     */
    public void uploadImgs(ArrayList<String> selectedImagePaths) {
        progressDialog.show();
        String url = AppConfig.getServer() + "appEfun/evaluateSaveImgs";
        // Positional parameters are the url, the token and then the list of local file paths,
        // matching the indexes read in runInBackground.
        new UploadImgsTask(this).execute(url, BaseApplication.getInstance().token, selectedImagePaths);
    }

    /**
     * 批量上传评论图片
     */
    public class UploadImgsTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UploadImgsTask(Context context) {
            super(context);
        }

        /**
         * Any exception is printed and an empty string is returned, which handleResult then treats
         * as a failure and answers with the upload-failed toast.
         */
        @Override
        protected String runInBackground(Context target, Object... params) {
            String result = "";
            try {
                result = HttpUtil.uploadImageList(CommentEfunOrderAty.this, params[0].toString(), params[1].toString(),
                        (List<String>) params[2]);
                System.out.println(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String msg) {
            super.handleResult(target, msg);
            progressDialog.dismiss();

            JsonResult result;
            try {
                result = JSON.parseObject(msg, JsonResult.class);
                // Status "0" means success; any other status shows the server's message and leaves
                // the current images as they were.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(CommentEfunOrderAty.this, result.getMsg());
                } else {
                    // The list is rebuilt, not appended to, so the grid shows only the paths in
                    // this response, with the placeholder restored at index 0.
                    imagePaths.clear();
                    // data is serialized again and reparsed to turn fastjson's generic object into
                    // CommentImages.
                    commentResult = JSON.parseObject(JSON.toJSONString(result.getData()), CommentImages.class);
                    imagePaths.add(0, "");
                    imagePaths.addAll(commentResult.getImgPaths());
                    // imagePaths is the adapter's own list, so a notify is enough to redraw the
                    // grid.
                    imageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(CommentEfunOrderAty.this, "图片上传失败，请选择其他图片！");
            }
        }
    }

    /**
     * 提交评论task
     */
    public class SaveEvaluateTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SaveEvaluateTask(Context context) {
            super(context);
        }

        /**
         * Any exception is printed and an empty string is returned; handleResult's catch then
         * shows the retry toast.
         */
        @Override
        protected String runInBackground(Context target, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(CommentEfunOrderAty.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String msg) {
            super.handleResult(target, msg);
            progressDialog.dismiss();
            JsonResult result;
            try {
                result = JSON.parseObject(msg, JsonResult.class);
                // A non-zero status keeps the screen open so the user can submit again.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                } else {
                    MessageEvent messageEvent = new MessageEvent();
                    // Posts code 1010 for any subscriber to react to the saved comment, then
                    // closes the screen.
                    messageEvent.code = 1010;
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }
            } catch (Exception e) {
                // A failed or unparsable save logs, shows a toast and keeps the screen open.
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "评论提交失败，请重试！");
            }
        }

    }
}
