/*
 * Shows the signed-in member's team as a paged list with pull to refresh and load more. init
 * builds the adapter over teamList, wires the refresh listener, requests page 1, and fills the
 * header from the member stored in BaseApplication.dataMap. loadTeamList posts the page number, a
 * page size of 20 and the token, then appends the returned rows and sets the level text. The
 * refresh listener and the request callback share page and teamList.
 */
package com.valnotia.efun.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.User;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamAty extends BaseAty {

    @BindView(R.id.list_order)
    RecyclerView list_order;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshCollect;
    @BindView(R.id.view_empty)
    View relMyindentNull;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_msg_tip)
    TextView tv_msg_tip;
    @BindView(R.id.img_loge)
    ImageView img_loge;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_user)
    TextView tv_user;
    private Member member;
    /**
     * page starts at 1 and rises by one per load more. Only a refresh sets it back to 1, and the
     * callback never changes it.
     */
    private int page = 1;
    private TeamAdapter adapter;
    private List<TeamInfo> teamList = new ArrayList<>();
    /**
     * Keeps the request in flight so that the next load can cancel it first.
     */
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_team);
    }

    @Override
    public void init() {
        adapter = new TeamAdapter(this, teamList);
        list_order.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.white).build();
        list_order.addItemDecoration(dividerItemDecoration);
        list_order.setAdapter(adapter);
        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        // A fully transparent wave colour leaves the wave enabled but invisible.
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));
        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing and notifying before the request stops stale rows showing while page 1
                // loads. Turning load more back on undoes an earlier short last page.
                page = 1;
                teamList.clear();
                adapter.notifyDataSetChanged();
                loadTeamList();
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                page++;
                loadTeamList();
            }
        });
        loadTeamList();
        // Any failure reading the member or user only logs a stack trace and leaves the header
        // unfilled.
        try {
            member = (Member) BaseApplication.getInstance().dataMap.get("member");
            User user = member.getUser();
            tv_user.setText(user.getUserName() + "");
            String userSculpturePath = AppConfig.getImageUrl() + user.getAvatarImg();
            ImageLoader.getInstance().showCircleUserIconImg(this, userSculpturePath, img_loge);
            tv_phone.setText(user.getMobile() + "");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void loadTeamList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("token", BaseApplication.getInstance().token);
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        loadingDialog.show();
        request = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.consignMyTeamListUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                // The loading indicators stop on any response, but rows and the empty view change
                // only when result is non-null and its status is "0".
                if (result != null) {
                    if ("0".equals(result.getStatus())) {
                        JSONObject obj = JSONObject.parseObject(JSON.toJSONString(result.getData()));
                        String levelName = obj.getString("levelName");
                        tv_level.setText(levelName + "");
                        // data is serialised and parsed again so that recordPage can be read as a
                        // typed PageResult of TeamInfo.
                        PageResult<TeamInfo> pageResult = JSON.parseObject(JSON.toJSONString(obj.getJSONObject("recordPage")), new TypeReference<PageResult<TeamInfo>>() {
                        });
                        // A page shorter than 20 is taken as the last one. For example, 35 members
                        // arrive as 20 and then 15, and the 15 turns load more off. When the total
                        // is an exact multiple of 20, an extra empty page is needed before it
                        // turns off.
                        if (pageResult.getList().size() < 20) {
                            refreshCollect.setLoadMore(false);
                        }

                        teamList.addAll(pageResult.getList());
                        adapter.notifyDataSetChanged();
                        // The empty view shows only when no rows have been collected across all
                        // pages.
                        if (teamList.size() <= 0) {
                            relMyindentNull.setVisibility(View.VISIBLE);
                        } else {
                            relMyindentNull.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }
}
