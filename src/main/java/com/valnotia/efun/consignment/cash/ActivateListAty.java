/*
 * Lists the user's channels with their activation state and sends a tap to the matching next
 * screen. Each onResume clears the shared list, refreshes the adapter and reloads page 1, at most
 * 20 entries, from activeInfoUrl. That way, returning from a screen opened here shows the latest
 * state. The list object is shared with ActivateAdapter, so it is changed in place and never
 * replaced. onResume uses the adapter that init creates, so init must have run first.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivateListAty extends BaseAty {

    private PostRequestTask requestTask;
    private ActivateAdapter adapter;
    /**
     * Passed by reference to the adapter, so clearing and refilling it here is what the adapter
     * shows.
     */
    private List<ChnnlInfo> chnnlInfos = new ArrayList<>();
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    private ActivateInfo activateInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_list_aty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the request drops stale rows at once, and keeps the later addAll from
        // duplicating entries on each resume.
        chnnlInfos.clear();
        adapter.notifyDataSetChanged();
        loadActivateList();
    }

    @Override
    public void init() {
        activateInfo = (ActivateInfo) getIntent().getExtras().get("MODE_INFO");
        adapter = new ActivateAdapter(this, chnnlInfos);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        recycler_list.setAdapter(adapter);
        // Set before the adapter creates any holders, since each holder checks for the listener
        // only in its constructor.
        adapter.setOnItemClickListener(new ActivateAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {

                // Three independent checks. The first channel type literal with actived 0 opens
                // ActivateAty. The second literal with actived 0 opens LianPhoneAty. The second
                // literal with actived 1 opens TakeCashNewAty. Any other combination, including an
                // activated row of the first type, does nothing.
                if("分账通".equals(chnnlInfos.get(position).getChnl_type()) && chnnlInfos.get(position).getActived() == 0){
                    startActivity(new Intent(ActivateListAty.this, ActivateAty.class).putExtra("MODE_INFO",activateInfo));
                }
                if("连连".equals(chnnlInfos.get(position).getChnl_type()) && chnnlInfos.get(position).getActived() == 0){
                    startActivity(new Intent(ActivateListAty.this, LianPhoneAty.class).putExtra("MODE_INFO",activateInfo));
                }
                if("连连".equals(chnnlInfos.get(position).getChnl_type()) && chnnlInfos.get(position).getActived() == 1){
                    startActivity(new Intent(ActivateListAty.this, TakeCashNewAty.class));
                }
            }
        });
    }

    private void loadActivateList() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        map.put("token", BaseApplication.getInstance().token);
        // Cancels a request still pending from an earlier resume, so two responses cannot both
        // append to the list.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        requestTask = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.activeInfoUrl,map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                ActivateListAty.this.loadingDialog.dismiss();
                if(result != null && "0".equals(result.getStatus())){
                    // The data is converted back to JSON text, parsed as a ChnnlInfo list and
                    // appended. A null result or a non-"0" status leaves the list empty, since
                    // onResume already cleared it.
                    chnnlInfos.addAll(JSON.parseArray(JSON.toJSONString(result.getData()), ChnnlInfo.class));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
