/*
 * Shows one shop's dishes as a two-pane menu: a category list on the left and a grouped dish list
 * on the right, fully expanded after each bind. loadShopDishes posts the shop id, parses the reply
 * and hands it to bindDishList. bindDishList builds the categories, putting a recommendations
 * group first when there is one, and wires both adapters. It also fills two position maps that
 * link dish-list rows and category indices in both directions: a category tap scrolls the dishes
 * through one map, and a stopped scroll highlights the category through the other. EventBus
 * messages trigger reloads, adjust cart counts in place, or open a SKU dialog.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美食商家商品列表
 */

public class EatShopDishfra extends BaseFra {
	@BindView(R.id.lv_sort)
	ListView lvSort;
	@BindView(R.id.lv_dish)
	RecyclerView lvDish;
	@BindView(R.id.refresh_layout)
	MaterialRefreshLayout refreshLayout;
	View rootView;
	private String shopId; // 美食商家ID
	private int transparentColor;
	/**
	 * Rebuilt by bindDishList. When recommendations exist they sit at index 0, which shifts every
	 * server category down by one.
	 */
	private List<DishSortInfo> sortInfoList = new ArrayList<>();
	private ShopDishRootInfo dishRootInfo;
	private DishesSortAdapter sortAdapter;
	private RecyclerViewExpandableItemManager expandableManager; // 商品列表分组展开管理
	private LinearLayoutManager layoutManager; // 商品列表
	/**
	 * Keyed by the flat adapter position of each dish row. Category header rows have no entry.
	 */
	private Map<Integer, Integer> itemToSortIndex = new HashMap<>(); //item的index对应的sort的index
	/**
	 * Maps each category index to the flat position of its first dish, one past its header row.
	 */
	private Map<Integer, Integer> sortToItemPosition = new HashMap<>(); // sort的index对应的item的index
	/**
	 * First visible position when the previous scroll stopped, compared against to detect
	 * scrolling further down.
	 */
	private int lastFirstVisiblePosition;
	/**
	 * Kept so that a rebind can remove the old listener before adding a new one.
	 */
	private RecyclerView.OnScrollListener dishScrollListener;

	public static EatShopDishfra getInstance(String shopId) {
		EatShopDishfra dishfra = new EatShopDishfra();
		Bundle bundle = new Bundle();
		bundle.putString("SHOP_ID", shopId);
		dishfra.setArguments(bundle);
		return dishfra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating, binding, EventBus registration and initViews happen only on the first call.
		// Later calls reuse the cached view, so the fragment never registers twice.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fra_eatshop_dish, null);
			ButterKnife.bind(this, rootView);
			EventBus.getDefault().register(this);
			initViews();
		}
		// A reused view may still hang on its old container, and Android throws when adding a view
		// that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(MessageEvent event) {
		// Codes 990 and 6205 reload the menu, 6204 carries a CartEventInfo and 6206 carries a
		// product id. A data object of the wrong type makes the cast throw, and the catch only
		// prints the error.
		switch (event.code) {
		case 990:
		case 6205:
			loadShopDishes();
			break;
		case 6204:
			CartEventInfo cartEvent = null;
			try {
				cartEvent = (CartEventInfo) event.data;
				applyCartEvent(cartEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6206:
			try {
				int ProId = (int) event.data;
				// True only when the tag is exactly showAddCartToastTips; a null or empty tag
				// gives false.
				boolean isShowToast = TextUtils.isEmpty(event.tag) ? false : "showAddCartToastTips".equals(event.tag);
				showSkuDialog(ProId, isShowToast);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Adds one to every dish entry whose id matches when the type is 1, and subtracts one for any
	 * other type. It then recomputes each category's total as the sum of its dishes. A dish listed
	 * under both recommendations and its own category changes in both places.
	 */
	private void applyCartEvent(final CartEventInfo cartEvent) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int sortIndex = 0;
				for(DishSortInfo sortInfo : sortInfoList) {
					int itemIndex = 0;
					int cartNum = 0;
					for(Dishinfo proInfo : sortInfo.getProList()) {
						if(cartEvent.getProId() == proInfo.getProId()) {
							int proCount = proInfo.getCartNum();
							if(cartEvent.getType() == 1) {
								proCount++;
							} else {
								proCount--;
							}
							proInfo.setCartNum(proCount);
							expandableManager.notifyChildItemChanged(sortIndex, itemIndex);
						}
						cartNum += proInfo.getCartNum();
						itemIndex++;
					}
					sortInfo.setCartNum(cartNum);
					sortIndex++;
				}
				sortAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initViews() {
		try {
			// Without arguments the exception is swallowed and shopId stays null, which is then
			// sent as the request parameter.
			shopId = getArguments().getString("SHOP_ID");
		} catch (Exception ignored) {
		}
		layoutManager = new LinearLayoutManager(getActivity());
		lvDish.clearAnimation();
		lvDish.setLayoutManager(layoutManager);
		transparentColor = ContextCompat.getColor(getActivity(), R.color.transparent);
		// Transparent wave and progress colors and a zero header height leave the pull gesture
		// without any visible indicator.
		refreshLayout.setWaveShow(true);
		refreshLayout.setWaveColor(transparentColor);
		refreshLayout.setHeaderHeight(0);
		refreshLayout.setProgressColors(new int[]{transparentColor});
		refreshLayout.setShowProgressBg(false);
		refreshLayout.setLoadMore(false);
		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// A pull ends at once and reloads nothing here; it only posts code 6104.
				refreshLayout.finishRefreshLoadMore();
				refreshLayout.finishRefresh();
				MessageEvent event = new MessageEvent();
				event.code = 6104;
				EventBus.getDefault().post(event);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
			}
		});
		loadShopDishes();
	}

	private void bindDishList() {
		// A fresh manager on each bind, with no saved expansion state.
		expandableManager = new RecyclerViewExpandableItemManager(null);
		List<DishSortInfo> sortList = dishRootInfo.getSortProList(); // 分类列表
		List<Dishinfo> commendPro = dishRootInfo.getCommendList(); // 商家推荐列表
		sortInfoList.clear();
		// 如果商家推荐列表有数据，则设为第一个分类
		if(commendPro != null && commendPro.size() > 0) {
			// The recommendations total is summed locally because this group is assembled here,
			// not parsed as a category.
			int cartNum = 0;
			for(Dishinfo pro : commendPro) {
				cartNum += pro.getCartNum();
			}
			DishSortInfo proInfo = new DishSortInfo();
			proInfo.setProList(commendPro);
			proInfo.setCartNum(cartNum);
			proInfo.setSortName("商家推荐");
			sortInfoList.add(proInfo);
		}
		if(sortList != null && sortList.size() > 0) {
			sortInfoList.addAll(sortList);
		}
		sortAdapter = new DishesSortAdapter(sortInfoList, getActivity());
		lvSort.setAdapter(sortAdapter);
		lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				sortAdapter.setSelectedPosition(position);
				sortAdapter.notifyDataSetChanged();
				try {
					// A missing entry unboxes null and throws, which the catch swallows, so the
					// selection still changes but nothing scrolls. Offset 0 puts the category's
					// first dish at the top.
					int scrollPosition = sortToItemPosition.get(position);
					LinearLayoutManager layoutManager = (LinearLayoutManager) lvDish.getLayoutManager();
					layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
				} catch (Exception ignored) {
				}
			}
		});
		lvDish.removeAllViews();
		// Change animations are turned off next, so in-place count updates redraw rows without a
		// fade.
		lvDish.setAdapter(expandableManager.createWrappedAdapter(new DishesAdapter(getActivity(), sortInfoList, shopId, dishRootInfo.getShopNo())));
		((SimpleItemAnimator) lvDish.getItemAnimator()).setSupportsChangeAnimations(false);
		expandableManager.attachRecyclerView(lvDish);
		// Every group is expanded, so the flat positions computed below match the rows on screen.
		expandableManager.expandAll();
		// 商品列表条目跟左侧列表的联动关系,ITEM的下标跟SORT的下标对应关系
		itemToSortIndex.clear();
		// Each category takes one header row followed by its dishes. For example, with 2 and then
		// 3 dishes, the headers sit at 0 and 3, sortToItemPosition is {0→1, 1→4}, and
		// itemToSortIndex maps 1 and 2 to 0 and maps 4, 5 and 6 to 1.
		sortToItemPosition.clear();
		int itemIndex = 0; // ITEM下标
		for(int sortIndex = 0; sortIndex < sortInfoList.size(); sortIndex++) {
			itemIndex++; // 跳过SORT条目，下标加一
			List<Dishinfo> proList = sortInfoList.get(sortIndex).getProList();
			// 分类与商品列表的映射关系
			sortToItemPosition.put(sortIndex, itemIndex);
			for(int p = 0; p < proList.size(); p++) {
				itemToSortIndex.put(itemIndex, sortIndex);
				itemIndex++; // 正式条目下标+1
			}
		}
		// Without removing the old listener, every reload would stack another one.
		if(dishScrollListener != null) {
			lvDish.removeOnScrollListener(dishScrollListener);
		}
		dishScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
					// 6105 is posted only when the session is initialized and the first visible
					// row is further down than at the last stop.
					if(AppSession.getInstance().initialized && firstVisiblePos > lastFirstVisiblePosition) {
						MessageEvent event = new MessageEvent();
						event.code = 6105;
						EventBus.getDefault().post(event);
					}
					lastFirstVisiblePosition = firstVisiblePos;
					try {
						// A header row has no entry, so the lookup throws and the highlighted
						// category stays as it was.
						int visibleSort = itemToSortIndex.get(firstVisiblePos);
						visibleSort = visibleSort > sortInfoList.size() - 1 ? sortInfoList.size() - 1 : visibleSort;
						visibleSort = visibleSort < 0 ? 0 : visibleSort;
						sortAdapter.setSelectedPosition(visibleSort);
						sortAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
		lvDish.addOnScrollListener(dishScrollListener);
	}

	private void loadShopDishes() {
		// The loading dialog stays up until the callback has parsed and bound the data on the UI
		// thread.
		loadingDialog.show();
		Map<String, Object> map = new HashMap<>();
		map.put("shopId", shopId);
		RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.sortAndPro, map, new ResultCallback() {
			@Override
			public void onCallback(final JsonResult result) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The data is re-serialized and parsed. The result is posted under 6108
						// even when it is null, but the lists are rebuilt only for non-null data.
						dishRootInfo = JSON.parseObject(JSON.toJSONString(result.getData()), ShopDishRootInfo.class);
						MessageEvent event = new MessageEvent(6108);
						event.data = dishRootInfo;
						EventBus.getDefault().post(event);
						if(dishRootInfo != null) {
							bindDishList();
						}
						loadingDialog.dismiss();
					}
				});
			}
		});
	}

	private void showSkuDialog(final int proId, final boolean showToast) {
		loadingDialog.show();
		Map<String, Object> map = new HashMap<>();
		map.put("proId", proId);
		RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.skuForEat, map, new ResultCallback() {
			@Override
			public void onCallback(JsonResult result) {
				loadingDialog.dismiss();
				// Status "0" counts as success: the parsed SKU data is tagged with the requested
				// product id and shown in a dialog. Any other status shows the server message as a
				// toast.
				if("0".equals(result.getStatus())) {
					DishSkuDialogInfo dialogInfo = JSON.parseObject(JSON.toJSONString(result.getData()), DishSkuDialogInfo.class);
					dialogInfo.setProId(proId);
					new SkuSelectDialog(getActivity(), dialogInfo).setIsShowToastTips(showToast).show();
				} else {
					CommonUtils.showToast(getActivity(), result.getMsg());
				}
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
