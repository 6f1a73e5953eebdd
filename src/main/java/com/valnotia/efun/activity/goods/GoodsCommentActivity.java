/*
 * Shows a product's reviews as a paged, filterable list, plus a count for each review category.
 * onCreate reads the product id from the "proId" extra and starts two background requests.
 * CountTask fills the five count labels through showCounts, and EvaluateListTask appends one page
 * of reviews to evaluateList, which the adapter displays. The tab rows, pull-to-refresh and
 * load-more all lead into loadEvaluates. Tabs and refresh first reset pageNo to 1 and clear the
 * list, and listGeneration lets a response for a superseded list be dropped, while a failed page
 * load rolls pageNo back through loadFailed.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.EvaluateAdapter;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GoodsEvaluateList;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评论
 */
public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Main marks the two labels of the selected tab and secondary marks all others; both stay 0
     * until initView reads them from resources, so selectTab relies on initView having run.
     */
    private int mainColor;
    private int secondaryColor;

    @BindView(R.id.tv_tab_title)
    TextView TvTitle;
    @BindView(R.id.ll_goods_evaluate_band_reputation)
    LinearLayout ll_goods_evaluate_band_reputation;
    @BindView(R.id.ll_goods_evaluate_bad_reputation)
    LinearLayout ll_goods_evaluate_bad_reputation;
    @BindView(R.id.ll_goods_evaluate_middle_reputation)
    LinearLayout ll_goods_evaluate_middle_reputation;
    @BindView(R.id.ll_goods_evaluate_good_reputation)
    LinearLayout ll_goods_evaluate_good_reputation;
    @BindView(R.id.tv_tab_back)
    TextView tv_tab_back;
    @BindView(R.id.ll_goods_evaluate_all)
    LinearLayout Evaluate_All;
    @BindView(R.id.lv_goods_evaluate)
    ListView lv_goods_evaluate;

    @BindView(R.id.tv_evaluate_all_mag)
    TextView Tv_All_Msg;
    @BindView(R.id.tv_evaluate_all_num)
    TextView Tv_All_Num;
    @BindView(R.id.tv_evaluate_good_reputation_msg)
    TextView Tv_Good_Msg;
    @BindView(R.id.tv_evaluate_good_reputation_num)
    TextView Tv_Good_Num;
    @BindView(R.id.ll_goods_evaluate_middle_reputation_mag)
    TextView Tv_Middle_Msg;
    @BindView(R.id.ll_goods_evaluate_middle_reputation_num)
    TextView Tv_Middle_Num;
    @BindView(R.id.ll_goods_evaluate_bad_reputation_msg)
    TextView Tv_Bad_Msg;
    @BindView(R.id.ll_goods_evaluate_bad_reputation_num)
    TextView Tv_Bad_Num;
    @BindView(R.id.ll_goods_evaluate_band_reputation_msg)
    TextView Tv_Band_Msg;
    @BindView(R.id.ll_goods_evaluate_band_reputation_num)
    TextView Tv_Band_Num;
    @BindView(R.id.view_comment_null)
    RelativeLayout viewCommentNull;

    @BindView(R.id.refresh_good_comment)
    MaterialRefreshLayout refreshGoodComment;

    //商品ID
    private int productId;
    //商品评价统计
    private GoodsCounts evaluateCount;

    /**
     * Endpoint for one page of reviews; the server address is read once, when the activity
     * instance is created.
     */
    private String evaluateUrl = AppConfig.getServer() + "efunProduct/evaluateList";
    /**
     * One map is filled for every list request, and each task is given its own copy. Each call
     * writes the same four keys, so earlier values are always overwritten.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    /**
     * The same list instance is handed to EvaluateAdapter, so it is only cleared and appended in
     * place, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<GoodsEvaluateList> evaluateList=new ArrayList<>();
    private EvaluateAdapter adapter;

    /**
     * 1-based page to request next: load-more increments it before the call and loadFailed steps
     * it back; pageSize is sent unchanged with every list request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    // Advanced whenever a first page is requested, so responses for an older list are ignored.
    private int listGeneration;
    /**
     * Review filter sent as "type": onClick sets 0 for the all row, 1 good, 2 middle, 3 bad and 4
     * for the band row.
     */
    private int evaluateType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_evaluate);
        // A missing extra gives 0, which is still sent as proId to both endpoints.
        productId = getIntent().getIntExtra("proId", 0);
        // Shown before the first requests; EvaluateListTask dismisses it on every result, while
        // CountTask never touches it.
        loadingDialog.show();
        // The two requests run independently, so the counts and the first page (type 0, page 1)
        // may arrive in either order.
        loadCounts();
        loadEvaluates();

    }

    @Override
    protected void initView() {
        secondaryColor = ContextCompat.getColor(this, R.color.colorSecondary);
        mainColor = ContextCompat.getColor(this, R.color.colorMain);
        TvTitle.setText("商品评价");
        tv_tab_back.setOnClickListener(this);
        adapter = new EvaluateAdapter(evaluateList, this);
        lv_goods_evaluate.setAdapter(adapter);

        // The wave color has zero alpha, so the wave effect is enabled but draws nothing visible.
        refreshGoodComment.setWaveShow(true);
        refreshGoodComment.setLoadMore(true);
        refreshGoodComment.setWaveColor(Color.parseColor("#00000000"));
        refreshGoodComment.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // handleResult turns load-more off after a last page, so refresh switches it back
                // on before starting again from page 1.
                refreshGoodComment.setLoadMore(true);
                pageNo = 1;
                // Clearing before the request makes the old rows disappear at once instead of when
                // the new page arrives.
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // If this page fails, loadFailed decrements pageNo so the next load-more asks for
                // the same page again, e.g. 2 becomes 3, fails, goes back to 2, and the retry
                // requests 3.
                pageNo++;
                loadEvaluates();
            }
        });
    }

    @Override
    protected void initListener() {
        ll_goods_evaluate_good_reputation.setOnClickListener(this);
        Evaluate_All.setOnClickListener(this);
        ll_goods_evaluate_middle_reputation.setOnClickListener(this);
        ll_goods_evaluate_bad_reputation.setOnClickListener(this);
        ll_goods_evaluate_band_reputation.setOnClickListener(this);
    }

    //获取评价数据
    private void loadEvaluates() {
        // Only a first page starts a new list. Example: onCreate makes listGeneration 1; tapping a
        // tab before that answer arrives makes it 2, so the first task, holding 1, is ignored,
        // while a later load-more for page 2 keeps 2 and is accepted.
        if (pageNo == 1) {
            listGeneration++;
        }
        requestParams.put("proId", productId);
        requestParams.put("type", evaluateType);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        // The URL and the map arrive in runInBackground as objects[0] and objects[1], in this
        // order.
        new EvaluateListTask(this).execute(evaluateUrl, new HashMap<String, Object>(requestParams));

    }

    //评价列表
    protected class EvaluateListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        /**
         * Initialized when the task is constructed, right after loadEvaluates may have advanced
         * listGeneration, so it records which list this request belongs to.
         */
        private final int generation = listGeneration;

        public EvaluateListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... objects) {
            // After any exception the result is returned unchanged; handleResult then finds no
            // usable JsonResult and reports the failure through loadFailed.
            String result = "";
            try {
                String url = (String) objects[0];
                Map params = (Map) objects[1];
                result = HttpUtil.postFormData(GoodsCommentActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // A parse error, a null list or an empty result leaves the list and empty view as
            // they were.
            try {
                // The indicators stop before the generation check, so even a stale response ends
                // the spinner and the refresh or load-more state.
                loadingDialog.dismiss();//请求网络获取数据后，关闭加载框
                refreshGoodComment.finishRefreshing();
                refreshGoodComment.finishRefreshLoadMore();
                // Stale responses also skip loadFailed, so pageNo is not touched for a list that
                // was already reset.
                if (generation != listGeneration) {
                    return;
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (jsonResult != null) {
                    // A status other than "0" changes nothing: no rows, no empty-view update and
                    // no toast.
                    if ("0".equals(jsonResult.getStatus())) {
                        // The data payload is serialized and parsed again to map the generic
                        // object onto GoodCommentRootInfo.
                        GoodCommentRootInfo info = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GoodCommentRootInfo.class);
                        evaluateList.addAll(info.getList());
                        adapter.notifyDataSetChanged();
                        // Once disabled here, pulling for more stays off until onRefresh turns it
                        // back on.
                        if (info.isLastPage()) {
                            refreshGoodComment.setLoadMore(false);
                        }

                        // The check covers the whole accumulated list, so the empty view shows
                        // only when nothing has been loaded for the current filter.
                        int size = evaluateList.size();
                        if (evaluateList == null || size == 0) {
                            // 显示空视图
                            viewCommentNull.setVisibility(View.VISIBLE);
                        } else {
                            // 隐藏空视图
                            viewCommentNull.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // Any exception thrown in the block above also ends in loadFailed.
                    loadFailed();
                }
            } catch (Exception e) {
                loadFailed();
            }
        }
    }

    /**
     * Only a page past the first is rolled back, so a failed first page keeps pageNo at 1 and a
     * refresh or tab tap starts over; the toast appears in both cases.
     */
    private void loadFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        CommonUtils.showToast(getApplicationContext(), "加载失败");
    }


    //获取评价统计数据
    private void loadCounts() {
        // The count request builds a fresh map holding only proId, independent of requestParams.
        Map<String, Object> params = new HashMap<>();
        params.put("proId", productId);
        String url = AppConfig.getServer() + "efunProduct/countEvaluate";
        new CountTask(this).execute(url, params);
    }

    //评价统计处理
    protected class CountTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public CountTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... objects) {
            String result = "";

            try {
                String url = (String) objects[0];
                Map params = (Map) objects[1];
                result = HttpUtil.postFormData(GoodsCommentActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // Any failure, including a status other than "0", is ignored silently and the
                // count labels keep what they showed before.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (jsonResult != null) {
                    if ("0".equals(jsonResult.getStatus())) {
                        //显示到控件上
                        evaluateCount = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GoodsCounts.class);
                        showCounts();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    //高亮选中的标签，其余恢复默认颜色
    private void selectTab(TextView select, TextView selectTwo) {
        // Every label goes back to the secondary color first, so exactly the two passed views end
        // up highlighted.
        Tv_All_Msg.setTextColor(secondaryColor);
        Tv_All_Num.setTextColor(secondaryColor);
        Tv_Good_Msg.setTextColor(secondaryColor);
        Tv_Good_Num.setTextColor(secondaryColor);
        Tv_Middle_Msg.setTextColor(secondaryColor);
        Tv_Middle_Num.setTextColor(secondaryColor);
        Tv_Bad_Msg.setTextColor(secondaryColor);
        Tv_Bad_Num.setTextColor(secondaryColor);
        Tv_Band_Msg.setTextColor(secondaryColor);
        Tv_Band_Num.setTextColor(secondaryColor);
        select.setTextColor(mainColor);
        selectTwo.setTextColor(mainColor);
    }

    //显示评价统计数量
    private void showCounts() {
        if (evaluateCount != null) {
            // Prefixing "" turns each count into a String, so setText receives text to show.
            Tv_All_Num.setText("" + evaluateCount.getAlls());
            Tv_Good_Num.setText("" + evaluateCount.getGood());
            Tv_Middle_Num.setText("" + evaluateCount.getMiddle());
            Tv_Bad_Num.setText("" + evaluateCount.getBad());
            // The band row shows the getWithImg count.
            Tv_Band_Num.setText("" + evaluateCount.getWithImg());
        }
    }

    @Override
    public void onClick(View view) {
        // evaluateType must be set before loadEvaluates, which copies it into the request; every
        // filter tab also returns to page 1 and empties the list before requesting.
        switch (view.getId()) {
            case R.id.ll_goods_evaluate_all:
                selectTab(Tv_All_Msg, Tv_All_Num);
                evaluateType = 0;
                pageNo = 1;
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
                break;
            case R.id.ll_goods_evaluate_good_reputation:
                selectTab(Tv_Good_Msg, Tv_Good_Num);
                evaluateType = 1;
                pageNo = 1;
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
                break;
            case R.id.ll_goods_evaluate_middle_reputation:
                selectTab(Tv_Middle_Msg, Tv_Middle_Num);
                evaluateType = 2;
                pageNo = 1;
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
                break;
            case R.id.ll_goods_evaluate_bad_reputation:
                selectTab(Tv_Bad_Msg, Tv_Bad_Num);
                evaluateList.clear();
                evaluateType = 3;
                pageNo = 1;
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
                break;
            case R.id.ll_goods_evaluate_band_reputation:
                selectTab(Tv_Band_Msg, Tv_Band_Num);
                evaluateType = 4;
                pageNo = 1;
                evaluateList.clear();
                adapter.notifyDataSetChanged();
                loadEvaluates();
                break;
            case R.id.tv_tab_back:
                // Closes the screen; any task still running will deliver its result to this
                // finished activity.
                finish();
                break;
        }
    }

}
