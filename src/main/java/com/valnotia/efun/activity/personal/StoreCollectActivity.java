/*
 * Shows the user's collected shops as a paged list loaded from the server, and lets them select
 * and delete shops. initView builds the empty-state view and the list footer, wires
 * pull-to-refresh and load-more, and initHandler sends the first page request. LoadStoresTask
 * posts listParams off the main thread and appends each parsed page to shopList, which the adapter
 * displays. The edit button toggles `editing`, which shows the delete controls and hides the
 * footer. DeleteShopsTask sends the selected ids and, on success, leaves edit mode, clears the
 * list and reloads from page 1.
 */
package com.valnotia.efun.activity.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.StoreCollectAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.PersonalStoreCollect;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺收藏
 */
public class StoreCollectActivity extends BaseHandlerActivity implements
		View.OnClickListener {

	/**
	 * Hosts both pull-to-refresh and load-more; the listener set in initView drives paging through
	 * it.
	 */
	@BindView(R.id.refresh_store)
	MaterialRefreshLayout refreshStore;
	/**
	 * 删除按钮布局
	 */
	@BindView(R.id.ll_personal_goods_delect)
	LinearLayout ll_personal_goods_delect;
	/**
	 * 标题
	 */
	@BindView(R.id.tv_tab_title)
	TextView tv_tab_title;
	/**
	 * 列表为空时显示的视图
	 */
	@BindView(R.id.view_store_link)
	View viewLink;
	/**
	 * 删除按钮
	 */
	@BindView(R.id.btn_personal_goods_store_delect)
	Button btn_personal_goods_store_delect;

	/**
	 * 右上方编辑按钮
	 */
	@BindView(R.id.tv_tab_right)
	TextView edit;

	/**
	 * 商品店铺
	 */
	@BindView(R.id.list_personal_goods_store)
	ListView list_personal_goods_store;

	/**
	 * 适配器
	 */
	private StoreCollectAdapter adapter;
	/**
	 * Marks the end of the list; it is shown only once the last page has loaded, detached while
	 * editing, and added back when editing ends or after a delete.
	 */
	View footerView = null;
	/**
	 * 请求参数
	 */
	private Map<String, Object> deleteParams = new HashMap<String, Object>();
	/**
	 * 网络请求地址
	 */
	String deleteUrl = AppConfig.getServer() + "collection/deleteShops";
	/**
	 * 是否处于编辑状态
	 */
	private boolean editing = false;
	/**
	 * 没有店铺的时候显示界面
	 */
	private View emptyView;
	/**
	 * 请求参数
	 */
	private Map<String, Object> listParams = new HashMap<String, Object>();
	/**
	 * 网络请求地址
	 */
	String listUrl = AppConfig.getServer() + "collection/shopList";
	/**
	 * Passed to the adapter in onCreate; the code changes it in place (clear, addAll) and then
	 * calls notifyDataSetChanged.
	 */
	private List<PersonalStoreCollect> shopList = new ArrayList<PersonalStoreCollect>();
	/**
	 * 页数
	 */
	private int pageNo = 1;
	/**
	 * Page count from the last successful list response, 0 until then; load-more requests pageNo +
	 * 1 only while that does not exceed this value.
	 */
	private int totalPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_store_collect);
		// Subscribes this activity to MessageEvent posts, which are delivered to onMainEventBus on
		// the main thread.
		EventBus.getDefault().register(this);
		adapter = new StoreCollectAdapter(this, shopList);
		list_personal_goods_store.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(MessageEvent event) {
		// Two event codes close this screen; any other code is ignored.
		switch (event.code) {
			case 319:
				finish();
				break;
			case 504:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onMessage(Message msg) {
	}

	@Override
	protected void initView() {
		tv_tab_title.setText("店铺收藏");
		// The empty-state view is added to the list's parent and hidden; it becomes the ListView's
		// empty view only when a successful load leaves shopList empty.
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.activity_personal_goods_store_null, null);
		((TextView) emptyView.findViewById(R.id.tv_msg))
				.setText(R.string.str_store_nohave);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup) list_personal_goods_store.getParent()).addView(emptyView);
		emptyView.setVisibility(View.GONE);
		initHandler();
		findViewById(R.id.tv_tab_back).setOnClickListener(this);
		// 列表底部footer
		footerView = LayoutInflater.from(this).inflate(
				R.layout.activity_foot, null);
		footerView.setVisibility(View.GONE);
		list_personal_goods_store.addFooterView(footerView);

		// 设置下拉刷新，上拉加载的参数
		refreshStore.setWaveShow(true);
		refreshStore.setLoadMore(true);
		refreshStore.setWaveColor(Color.parseColor("#00000000"));
		refreshStore.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				refreshStore.setLoadMore(true);
				footerView.setVisibility(View.GONE);
				// Refresh drops all loaded pages and restarts at page 1; pageNo must also be
				// written into listParams, because the task reads the map rather than the field.
				shopList.clear();
				adapter.notifyDataSetChanged();
				pageNo = 1;
				listParams.put("pageNo", pageNo);
				new LoadStoresTask(StoreCollectActivity.this).execute(
						listUrl, listParams);
			}

			@Override
			public void onRefreshLoadMore(
					MaterialRefreshLayout materialRefreshLayout) {
				// Example: pageNo 3 and totalPage 3 fails this check, so only the spinner is
				// stopped and no request is sent.
				if ((pageNo + 1) <= totalPage) {
					pageNo = pageNo + 1;
					listParams.put("pageNo", pageNo);
					new LoadStoresTask(StoreCollectActivity.this).execute(
							listUrl, listParams);
				} else {
					refreshStore.finishRefreshLoadMore();
				}
			}
		});
	}

	/**
	 * 请求数据
	 */
	private void initHandler() {
		// The token is read from the application's shared dataMap; later list requests reuse this
		// map and overwrite only pageNo.
		listParams.put("token",
				BaseApplication.getInstance().dataMap.get("token"));
		listParams.put("pageNo", pageNo);
		// The dialog is dismissed in LoadStoresTask.handleResult.
		loadingDialog.show();
		new LoadStoresTask(StoreCollectActivity.this).execute(listUrl, listParams);
	}

	@Override
	protected void bindListeners() {
		edit.setOnClickListener(this); // 编辑
		btn_personal_goods_store_delect.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_tab_back:
				finish();
				break;
			case R.id.btn_personal_goods_store_delect:
				// A null array from the adapter means nothing is selected, so a toast is shown and
				// no request is made.
				String[] shopIds = adapter.getShopIds();
				if (shopIds == null) {
					CommonUtils.showToast(
							StoreCollectActivity.this,
							getString(R.string.str_storecollect_delect_name));
				} else {
					deleteShops(shopIds);
				}

				break;
			case R.id.tv_tab_right:
				// Entering edit mode shows the delete controls and removes the footer; leaving it
				// reverses both, and the adapter then gets the new flag so the rows redraw.
				if (!editing) {
					btn_personal_goods_store_delect.setVisibility(View.VISIBLE);
					ll_personal_goods_delect.setVisibility(View.VISIBLE);
					editing = true;
					edit.setText("完成");
					list_personal_goods_store.removeFooterView(footerView);
				} else {
					list_personal_goods_store.addFooterView(footerView);
					btn_personal_goods_store_delect.setVisibility(View.GONE);
					ll_personal_goods_delect.setVisibility(View.GONE);
					editing = false;
					edit.setText("编辑");
				}
				adapter.setFlag(editing);
				adapter.notifyDataSetChanged();

				break;
			default:
				break;
		}
	}

	/**
	 * 删除店铺信息
	 */
	private void deleteShops(String[] shopIds) {
		loadingDialog.show();
		deleteParams.put("token",
				BaseApplication.getInstance().dataMap.get("token"));
		// The whole id array goes in as a single map value; HttpUtil.postFormData decides how it
		// is encoded.
		deleteParams.put("shopIds", shopIds);
		new DeleteShopsTask(StoreCollectActivity.this).execute(deleteUrl,
				deleteParams);
	}

	/**
	 * Takes the URL as params[0] and the form map as params[1], posts it in the background, and
	 * applies the JSON reply to the list once the request returns.
	 */
	protected class LoadStoresTask extends
			WeakAsyncTask<Object, Integer, String, Context> {

		public LoadStoresTask(Context context) {
			super(context);
		}

		@Override
		protected String runInBackground(Context context, Object... params) {
			String url = (String) params[0];
			String result = "";
			// If the request throws, result stays empty and handleResult receives an empty string.
			try {
				result = HttpUtil.postFormData(StoreCollectActivity.this,
						url, (Map<String, Object>) params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void handleResult(Context context, String result) {
			super.handleResult(context, result);
			try {
				// Both spinners and the dialog are stopped first, so the UI settles whether the
				// reply succeeds or fails.
				refreshStore.finishRefresh();
				refreshStore.finishRefreshLoadMore();
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				// Status "0" means success; any other status shows the server's message and leaves
				// the list unchanged.
				if (!"0".equals(jsonResult.getStatus())) {
					CommonUtils.showToast(StoreCollectActivity.this,
							jsonResult.getMsg());
				} else {
					// The untyped data is turned back into JSON and parsed as GetResult, and its
					// list is parsed the same way into PersonalStoreCollect items.
					GetResult getResult = JSON.parseObject(
							JSON.toJSONString(jsonResult.getData()),
							GetResult.class);
					totalPage = getResult.getTotalPage();
					// On the last page, load-more is turned off and the end footer shown; refresh
					// turns load-more back on.
					if (pageNo == totalPage) {
						refreshStore.setLoadMore(false);
						footerView.setVisibility(View.VISIBLE);
					}
					shopList.addAll(JSON.parseArray(
							JSON.toJSONString(getResult.getList()),
							PersonalStoreCollect.class));
					adapter.setFlag(editing);
					adapter.notifyDataSetChanged();
					if (shopList != null && shopList.size() > 0) {
						viewLink.setVisibility(View.GONE);
						edit.setClickable(true);
					} else {
						list_personal_goods_store.setEmptyView(emptyView);
						viewLink.setVisibility(View.VISIBLE);
						edit.setClickable(false);
					}

				}
			} catch (Exception e) {
				// If parsing or an update fails, a page reached by load-more is rolled back so it
				// is requested again next time; for example, a failure on page 3 sets pageNo back
				// to 2.
				if (pageNo > 1) {
					pageNo = pageNo - 1;
				}
				CommonUtils.showToast(StoreCollectActivity.this, "加载失败");
			}
		}
	}

	/**
	 * Posts the delete request the same way LoadStoresTask does; on success it resets edit mode
	 * and reloads the first page.
	 */
	protected class DeleteShopsTask extends
			WeakAsyncTask<Object, Integer, String, Context> {

		public DeleteShopsTask(Context context) {
			super(context);
		}

		@Override
		protected String runInBackground(Context context, Object... params) {
			String url = (String) params[0];
			String result = "";
			try {
				result = HttpUtil.postFormData(StoreCollectActivity.this,
						url, (Map<String, Object>) params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void handleResult(Context context, String result) {
			super.handleResult(context, result);
			try {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				if (!"0".equals(jsonResult.getStatus())) {
					CommonUtils.showToast(context, jsonResult.getMsg());
				} else {
					if (jsonResult.getStatus().equals("0")) {
						CommonUtils
								.showToast(context,
										getString(R.string.str_storecollect_delect_success));
					} else {
						CommonUtils.showToast(context, jsonResult.getMsg());
					}

					// The list is cleared before initHandler so the reloaded first page is not
					// added after stale rows.
					shopList.clear();
					adapter.notifyDataSetChanged();
					btn_personal_goods_store_delect.setVisibility(View.GONE);
					ll_personal_goods_delect.setVisibility(View.GONE);
					// The footer goes back on because entering edit mode removed it.
					list_personal_goods_store.addFooterView(footerView);
					edit.setText("编辑");
					pageNo = 1;
					initHandler();
					editing = false;
				}
			} catch (Exception e) {
				CommonUtils.showToast(context, "删除失败");
			}

		}

	}
}
