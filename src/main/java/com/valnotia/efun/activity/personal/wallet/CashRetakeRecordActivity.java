/*
 * Shows the user's records page by page from the account/applyList endpoint, with pull-to-refresh
 * and load-more on a MaterialRefreshLayout. initData builds the list, its footer and its empty
 * view, wires the refresh listener and starts page 1. Each RecordLoadTask posts the token and a
 * page number, then appends the parsed records to the shared recordList, stores the total page
 * count and ends load-more on the last page. loadSeq lets only the newest task apply its result.
 * Tapping a row passes that record as a Serializable extra to CashRetakeRecordDetailActivity.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.CashRetakeAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CashRetakeRecordBean;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//提现记录
public class CashRetakeRecordActivity extends BaseActivity {

	@BindView(R.id.refresh_retake_record)
	MaterialRefreshLayout refreshRetakeRecord;
	@BindView(R.id.tv_tab_title)
	TextView tvTitle;
	@BindView(R.id.tv_tab_back)
	TextView btBack;
	@BindView(R.id.lv_retake_record)
	ListView lvRetakeRecord;

	/**
	 * Shared by reference with the adapter, so it is only ever cleared or appended to and never
	 * reassigned; otherwise the adapter would keep showing a stale list.
	 */
	private List<CashRetakeRecordBean> recordList;
	private CashRetakeAdapter adapter;
	/**
	 * 1-based page last requested. Load-more raises it before the request, and a failed load-more
	 * lowers it again. For example, if page 2 fails, pageNo goes back to 1, so the next load-more
	 * asks for page 2 again.
	 */
	private int pageNo = 1;
	/**
	 * Stays 0 until a response succeeds. Until then load-more is refused, because pageNo+1 (2) <=
	 * 0 is false.
	 */
	private int totalPages = 0;
	/**
	 * Raised by every new RecordLoadTask. A task whose own seq no longer matches drops its result,
	 * so an older page can't be appended after a refresh.
	 */
	private int loadSeq = 0;
	/**
	 * Hidden until the last page has loaded.
	 */
	private View footerView;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_retake_record);
	}

	@Override
	protected void initData() {
		tvTitle.setText(getResources().getString(R.string.str_cash_retake_record_title));
		recordList=new ArrayList<>();
		// The footer is added before setAdapter, which older ListView versions require.
		footerView=LayoutInflater.from(this).inflate(R.layout.activity_foot,null);
		footerView.setVisibility(View.GONE);
		lvRetakeRecord.addFooterView(footerView);
		adapter=new CashRetakeAdapter(this,recordList);
		lvRetakeRecord.setAdapter(adapter);
		loadingDialog.show();
		loadRecords(pageNo);
		// The empty view is added beside the ListView in its parent and starts hidden. It only
		// becomes the ListView's empty view after a load returns no rows.
		emptyView=LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data,null);
		((TextView)emptyView.findViewById(R.id.tv_nodata_tips)).setText(R.string.str_retake_msg);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup)lvRetakeRecord.getParent()).addView(emptyView);
		emptyView.setVisibility(View.GONE);

		refreshRetakeRecord.setWaveShow(true);
		refreshRetakeRecord.setLoadMore(true);
		// A fully transparent colour keeps the wave animation enabled but invisible.
		refreshRetakeRecord.setWaveColor(Color.parseColor("#00000000"));
		refreshRetakeRecord.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout refreshLayout) {
				// Refresh empties the list and restarts from page 1. Load-more is re-enabled
				// because reaching the last page turns it off.
				recordList.clear();
				adapter.notifyDataSetChanged();
				pageNo=1;
				footerView.setVisibility(View.GONE);
				loadRecords(pageNo);
				refreshRetakeRecord.setLoadMore(true);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				// With totalPages 3 and pageNo 3, 4 <= 3 is false, so only the spinner is stopped
				// and no request is sent.
				if((pageNo+1)<=totalPages){
					pageNo++;
					loadRecords(pageNo);
				}else{
					refreshRetakeRecord.finishRefreshLoadMore();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvRetakeRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row's position equals recordList.size(), so this check keeps footer
				// taps from opening the detail screen.
				if(recordList!=null&&position<recordList.size()){
					Intent intent=new Intent(CashRetakeRecordActivity.this,CashRetakeRecordDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("cashRetakeRecord",(Serializable)recordList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * Builds the POST form from the stored token and the page number, then runs it on a new task.
	 * That task's seq is taken when it is built here.
	 */
	private void loadRecords(int page){
		String str= AppConfig.getServer()+"account/applyList";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
		map.put("pageNo",page);
		RecordLoadTask recordLoadTask = new RecordLoadTask(this);
		recordLoadTask.execute(str, map);
	}

	public class RecordLoadTask extends WeakAsyncTask<Object, Integer, String, Context>{
		/**
		 * The field initializer increments the outer counter, so each task takes the next number
		 * when it is constructed.
		 */
		private final int seq = ++loadSeq;
		public RecordLoadTask(Context context) {
			super(context);
		}
		@Override
		protected String runInBackground(Context context, Object... params) {
			String str="";
			try {
				// If the request fails, the empty string is returned. Parsing it in handleResult
				// then fails and lands in the catch block.
				str=HttpUtil.postFormData(CashRetakeRecordActivity.this,(String)params[0],(Map)params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}
		@Override
		protected void handleResult(Context context, String result) {
			super.handleResult(context, result);
			try {
				// Both spinners and the dialog are stopped before the sequence check, so a
				// superseded response still ends the loading UI.
				refreshRetakeRecord.finishRefresh();
				refreshRetakeRecord.finishRefreshLoadMore();
				if (loadingDialog.isShowing()) loadingDialog.dismiss();
				if (seq != loadSeq) return;
				JsonResult jsonResult = JSON.parseObject(result,JsonResult.class);
				if("0".equals(jsonResult.getStatus())){
					GetResult listResult= JSON.parseObject(JSON.toJSONString(jsonResult.getData()),GetResult.class);
					totalPages=listResult.getTotalPage();
					// Exact equality only: with totalPages 0 (no records) and pageNo 1, neither
					// the footer nor the load-more switch changes.
					if(pageNo==totalPages){
						refreshRetakeRecord.setLoadMore(false);
						footerView.setVisibility(View.VISIBLE);
					}
					List<CashRetakeRecordBean> records=JSON.parseArray(JSON.toJSONString(listResult.getList()),CashRetakeRecordBean.class);
					recordList.addAll(records);
					adapter.notifyDataSetChanged();
					// setEmptyView is attached only when nothing has loaded, so the ListView shows
					// emptyView in place of the list.
					if(recordList==null||recordList.size()==0){
						lvRetakeRecord.setEmptyView(emptyView);
					}

				}else if(pageNo>1){
					pageNo--;
				}
			} catch (Exception e) {
				if(pageNo>1) pageNo--;
				e.printStackTrace();
			}
		}
	}

}
