/*
 * Shows one record's details, fetched from the account/applyDetail endpoint. The record comes from
 * the intent extra set by the list screen, and its applyId plus the stored token are sent as a GET
 * query. If the response status is "0", the data is parsed into CashRetakeRecordDetailBean and
 * written into the bound TextViews. The audit status picks the status label and whether the note
 * block is shown. A non-zero status or any exception shows the same failure toast.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CashRetakeRecordBean;
import com.valnotia.efun.bean.CashRetakeRecordDetailBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

//提现记录详情
public class CashRetakeRecordDetailActivity extends BaseActivity {

	@BindView(R.id.tv_retake_money)
	TextView tvMoney;
	@BindView(R.id.tv_retake_applyDate)
	TextView tvApplyDate;
	@BindView(R.id.tv_retake_auditDate)
	TextView tvAuditDate;
	@BindView(R.id.tv_retake_bank)
	TextView tvBank;
	@BindView(R.id.tv_retake_fee)
	TextView tvFee;
	@BindView(R.id.tv_retake_finalMoney)
	TextView tvFinalMoney;
	@BindView(R.id.tv_retake_note)
	TextView tvNote;
	@BindView(R.id.tv_tab_back)
	TextView tvBack;
	@BindView(R.id.tv_tab_title)
	TextView tvTitle;
	@BindView(R.id.tv_retake_applytype)
	TextView applyType;
	@BindView(R.id.ll_detail_type_msg)
	LinearLayout llTypeMsg;

	/**
	 * Falls back to a new bean when the extras are missing or hold something else, so loadDetail
	 * still runs.
	 */
	private CashRetakeRecordBean record;
	/**
	 * Kept after a successful load. Nothing on the screen reads it again once the views are
	 * filled.
	 */
	private CashRetakeRecordDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retake_detail);
	}

	@Override
	protected void initData() {
		tvTitle.setText(getResources().getString(R.string.str_me_cash_retake_detail));
		// A missing bundle or a failed cast lands in the catch block rather than crashing
		// initData.
		try{
			record=(CashRetakeRecordBean)getIntent().getExtras().getSerializable("cashRetakeRecord");
		}catch (Exception e){
			record=new CashRetakeRecordBean();
		}
		loadDetail();
	}

	@Override
	protected void initListener() {
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void loadDetail(){
		String str= AppConfig.getServer()+"account/applyDetail";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
		// Appending "" turns applyId into a String whatever its type.
		map.put("applyId",record.getApplyId()+"");
		// The dialog is shown here and dismissed first thing in handleResult, whatever the
		// outcome.
		loadingDialog.show();
		DetailLoadTask detailLoadTask = new DetailLoadTask(this);
		detailLoadTask.execute(str, map);
	}
	public class DetailLoadTask extends WeakAsyncTask<Object, Integer, String, Context>{
		public DetailLoadTask(Context context) {
			super(context);
		}
		@Override
		protected String runInBackground(Context context, Object... params) {
			String str="";
			try {
				// Unlike the list screen's POST, this request sends the map as a GET.
				str=HttpUtil.getByMap(CashRetakeRecordDetailActivity.this,params[0].toString(),(Map)params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}
		@Override
		protected void handleResult(Context context, String result) {
			super.handleResult(context, result);
			try {
				if (loadingDialog.isShowing()) loadingDialog.dismiss();
				JsonResult jsonResult = JSON.parseObject(result,JsonResult.class);
				if("0".equals(jsonResult.getStatus())){
					detailBean=JSON.parseObject(JSON.toJSONString(jsonResult.getData()),CashRetakeRecordDetailBean.class);
					tvMoney.setText("¥"+detailBean.getApplyCash());//申请金额
					// Only status "2" makes llTypeMsg visible, and it shows the auditor's opinion
					// or, when that is empty, the default note string. "0" and every other value
					// only set applyType.
					if("2".equals(detailBean.getAuditStatus())){
						llTypeMsg.setVisibility(View.VISIBLE);
						if(StringUtils.isNotEmpty(detailBean.getAuditorOpinion())){
							tvNote.setText(detailBean.getAuditorOpinion());
						}else{
							tvNote.setText(R.string.str_record_note);
						}
						applyType.setText(R.string.str_detaile_type_no);
					}else if("0".equals(detailBean.getAuditStatus())){
						applyType.setText(R.string.str_detail_type_waite);

					}else{
						applyType.setText(R.string.str_detail_type_go);
					}
					// Both dates fall back to the same placeholder string when the server leaves
					// them empty.
					if(StringUtils.isNotEmpty(detailBean.getApplyDate())){
						tvApplyDate.setText(detailBean.getApplyDate());
					}else{
						tvApplyDate.setText(R.string.str_detail_nodate);
					}
					if(StringUtils.isEmpty(detailBean.getAuditDate())){
						tvAuditDate.setText(R.string.str_detail_nodate);
					}else{
						tvAuditDate.setText(detailBean.getAuditDate());
					}
					// The bank name and account number are joined with no separator.
					tvBank.setText(detailBean.getBankName()+detailBean.getAccountNo());
					tvFee.setText(detailBean.getFees());
					tvFinalMoney.setText(detailBean.getActualCash());//到账金额
				}else{
					Toast.makeText(CashRetakeRecordDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception anywhere in the parsing or view updates shows the same toast as a
				// non-zero status.
				Toast.makeText(CashRetakeRecordDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	}


}
