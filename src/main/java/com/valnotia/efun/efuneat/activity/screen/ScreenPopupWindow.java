/*
 * Runs a full-screen filter popup for shop listings: a header with three navigation tabs and a
 * nearby option sits above a list of food sorts loaded from the server. Choosing a sort or nearby
 * updates the shared flags locationSelected and selectedSortId, redraws the nearby button,
 * dismisses the popup and posts a MessageEvent on the default EventBus that describes the chosen
 * filter. setUserSelect lets a caller restore an earlier choice, even before the sort list has
 * arrived.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.lv_screen)
    ListView mLvScreen;
    @BindView(R.id.view_bg)
    View mViewBg;
    private Context context;
    private MyAdapter sortAdapter;
    private TextView saleListButton,restaurantGoButton,myCollectButton,nearbyButton;
    /**
     * True when nearby is the active filter. After initListView it is true, so a new popup starts
     * with nearby drawn as selected.
     */
    private boolean locationSelected = false;
    /**
     * Last chosen sort id, -1 for none; nearby taps do not reset it, and initData reapplies it
     * when the list loads only if nearby is not selected.
     */
    private int selectedSortId = -1;
    private List<SortItem> sortItems;
    public ScreenPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    @SuppressWarnings("deprecation")
// 初始化View
    private void initView() {
        // 弹窗的布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_main_screen, null);
        this.setContentView(rootView);

        ButterKnife.bind(this,rootView);

        // 窗口的属性
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initListView must run before initData, because the response callback uses sortAdapter,
        // sortItems and nearbyButton, which are created there.
        initListView();
        initData();

        setOnDismissListener(this);
    }

    private void initListView(){
        View mHeaderView = LayoutInflater.from(context).inflate(R.layout.include_main_srceem, null);

        // The header is added before setAdapter, the order ListView requires on older Android
        // releases; MyAdapter's positions then exclude the header row.
        mLvScreen.addHeaderView(mHeaderView);

        //分类餐饮菜单列表
        sortItems = new ArrayList<>();
        sortAdapter = new MyAdapter();
        sortAdapter.setOnItemListener(new MyAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                // The row click has just checked this item, so getSelect normally returns it; a
                // null result throws, the error is printed, and the old id is kept.
                try {
                    selectedSortId = sortAdapter.getSelect().getSortId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set to true so the toggle in updateNearbyState turns nearby off and redraws it
                // unselected before the popup closes.
                locationSelected = true;
                updateNearbyState(true);
                postFilterEvent();

            }
        });
        mLvScreen.setAdapter(sortAdapter);

        saleListButton = (TextView) mHeaderView.findViewById(R.id.bt_sale_list);
        restaurantGoButton = (TextView) mHeaderView.findViewById(R.id.bt_restaurant_go);
        myCollectButton = (TextView) mHeaderView.findViewById(R.id.bt_my_collect);
        nearbyButton = (TextView) mHeaderView.findViewById(R.id.bt_restaurant_near);

        saleListButton.setOnClickListener(new TabClickListener(context,ScreenPopupWindow.this,0));
        restaurantGoButton.setOnClickListener(new TabClickListener(context,ScreenPopupWindow.this,1));
        myCollectButton.setOnClickListener(new TabClickListener(context,ScreenPopupWindow.this,2));
        nearbyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortAdapter != null) {
                    sortAdapter.setNothingSelect();
                }
                // Set to false so the toggle makes nearby the active filter; with the sort
                // cleared, postFilterEvent sends the location type.
                locationSelected = false;
                updateNearbyState(true);
                postFilterEvent();

            }
        });
        // Passes false so the popup is not dismissed during construction; the call flips
        // locationSelected from false to true and draws nearby as selected.
        updateNearbyState(false);
    }

    private void updateNearbyState(boolean isClicked) {
        locationSelected = !locationSelected;
        if (locationSelected) {
            nearbyButton.setTextColor(context.getResources().getColor(R.color.colora6ce37));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.alert_dui);
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.alert_zj_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The left icon is sized from the right icon's dimensions, 5 px narrower, not from its
            // own.
            drawableLeft.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight());// 设置边界
            nearbyButton.setCompoundDrawables(drawableLeft, null, drawable, null);
        } else {
            nearbyButton.setTextColor(context.getResources().getColor(R.color.colorRoutine));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.alert_dui_t);
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.alert_zj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawableLeft.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight());// 设置边界
            nearbyButton.setCompoundDrawables(drawableLeft, null, drawable, null);
        }
        // Only user taps pass true; restoring state in code redraws the button without closing the
        // popup.
        if (isClicked){
            dismiss();
        }
    }

    private void setNearbySelected(boolean isNearbySelected) {
        // Stores the inverse because updateNearbyState flips the flag; passing true stores false,
        // which the call below turns to true.
        locationSelected = !isNearbySelected;
        if (isNearbySelected){
            if (sortAdapter != null) {
                sortAdapter.setNothingSelect();
            }
        }
        updateNearbyState(false);
    }

    /**
     * A sortId of -1 or more goes to setSelectDatas, which checks only items with that id, so -1
     * unchecks everything when no item uses it; below -1, every check is cleared directly. Neither
     * does anything until the adapter has items, which is why the id is also kept in
     * selectedSortId for initData.
     */
    private void setSelectedSort(int sortId) {
        this.selectedSortId = sortId;
        if (sortAdapter != null){
            if (selectedSortId >= -1){
                sortAdapter.setSelectDatas(this.selectedSortId);
            }else{
                sortAdapter.setNothingSelect();
            }
        }
    }

    /**
     * Runs the sort step first, so true for nearby clears the sort just applied: (true, 5) leaves
     * nothing checked and nearby selected, while (false, 5) checks sort 5 and shows nearby
     * unselected.
     */
    public void setUserSelect(boolean isNearbySelected, int sortId) {
        setSelectedSort(sortId);
        setNearbySelected(isNearbySelected);
    }

    /**
     * A checked sort gives the food type with its id as tag; no checked sort with nearby active
     * gives the location type and tag -1; otherwise the type stays empty and the tag stays -1.
     */
    private void postFilterEvent() {
        String type = "";
        int tag = -1;
        if (sortAdapter != null) {
            SortItem sortItem = sortAdapter.getSelect();
            if (sortItem == null) {
                if (locationSelected) {
                    type = "eat_shop_type_location";
                }
            } else {
                tag = sortItem.getSortId();
                type = "eat_shop_type_food";
            }
        } else {
            if (locationSelected){
                type = "eat_shop_type_location";
            }
        }
        EventBus.getDefault().post(new MessageEvent(type, 986, tag));
    }

    @Override
    public void onDismiss() {

    }

    private PostRequestTask pendingRequest;
    /**
     * Only one load runs at a time: a request still pending is cancelled before a new one replaces
     * it.
     */
    private void initData() {

        if (pendingRequest != null){
            pendingRequest.cancel(true);
            pendingRequest = null;
        }

        String url = EatUrls.ShopEatUrls.shopFoodSortList;
        pendingRequest = RequestHelper.postFormData(context, url, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())){
                    if(sortItems != null)
                        sortItems.clear();
                    // The data is serialized back to JSON text and parsed as a SortItem array,
                    // replacing the old contents of sortItems and so of any list the adapter
                    // already holds, since the adapter keeps this same list object.
                    sortItems.addAll(JSONArray.parseArray(JSON.toJSONString(result.getData()),SortItem.class));
                    if (sortAdapter != null){
                        // Reapplies any sort chosen before the list arrived, unless nearby is selected.
                        sortAdapter.setList(sortItems, locationSelected ? -1 : selectedSortId);
                        // When a sort was restored without nearby, these two steps leave
                        // locationSelected false and redraw the nearby button in its unselected
                        // look.
                        if (!locationSelected && selectedSortId >= 0){
                            locationSelected = true;
                            updateNearbyState(false);
                        }
                    }
                }else{
                    // Any status other than "0" shows the server's message and leaves the current
                    // list as it was.
                    CommonUtils.showToast(context,result.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.iv_screen, R.id.view_bg})
    public void onClickView(View view) {
        // The close icon and the dimmed background both just dismiss the popup.
        switch (view.getId()) {
            case R.id.iv_screen:
            case R.id.view_bg:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice adapter over SortItem whose selection is stored in each item's check flag, so
     * getSelect reads it back by scanning for the first checked item and returns null when there
     * is none.
     */
    static class MyAdapter extends BaseAdapter {

        private ItemClickListener itemListener;
        List<SortItem> items;
        public void setOnItemListener(ItemClickListener itemListener){
            this.itemListener = itemListener;
        }

        /**
         * Stores the caller's list itself; a sortId of 0 or more also marks that sort checked,
         * otherwise the items keep the check flags they were parsed with.
         */
        public void setList(List<SortItem> sortItems,int sortId) {
            items = sortItems;
            if (sortId >= 0){
                setSelectDatas(sortId);
            }else {
                notifyDataSetChanged();
            }
        }

        /**
         * Checks every item whose id equals sortId and unchecks the rest; ids [1, 3, 7] with
         * sortId 3 leave only the middle one checked, and an unknown id unchecks all of them.
         */
        public void setSelectDatas(int sortId) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getSortId() == sortId) {
                        items.get(i).setCheck(true);
                    } else {
                        items.get(i).setCheck(false);
                    }
                }
                notifyDataSetChanged();
            }
        }

        public SortItem getSelect() {
            if (items != null && items.size() > 0) {
                for (SortItem sortItem : items) {
                    if (sortItem.isCheck())
                        return sortItem;
                }
                return null;
            }
            return null;
        }

        public void setNothingSelect(){
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(false);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public SortItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the holder kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_classification_food, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // set on every bind so a recycled row selects the item it currently shows
            viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at this bind, then notifies the popup, which
                    // reads the new selection back through getSelect.
                    setSelectDatas(items.get(position).getSortId());
                    if (itemListener!=null){
                        itemListener.onItemClick();
                    }
                }
            });
            viewHolder.mTextView.setText("" + items.get(position).getName());
            if (items.get(position).isCheck()) {
                Drawable drawable = parent.getResources().getDrawable(R.mipmap.alert_dui);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                viewHolder.mTextView.setCompoundDrawables(null, null, drawable, null);
                viewHolder.mTextView.setTextColor(parent.getResources().getColor(R.color.colora6ce37));
            } else {
                Drawable drawable = parent.getResources().getDrawable(R.mipmap.alert_dui_t);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                viewHolder.mTextView.setCompoundDrawables(null, null, drawable, null);
                viewHolder.mTextView.setTextColor(parent.getResources().getColor(
                        R.color.colorRoutine));
            }
            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.textView)
            TextView mTextView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
        public  interface ItemClickListener{
            void onItemClick();
        }
    }

    /**
     * Closes the popup before opening a screen. Position 0 opens the sales rankings; 1 and 2 open
     * their screens only for a logged-in user and the login screen otherwise; any other position
     * only closes the popup.
     */
    static class TabClickListener implements View.OnClickListener {
        private Context context;
        private PopupWindow popupWindow;
        private int position = 0;

        TabClickListener(Context context, PopupWindow popupWindow, int position) {
            this.context = context;
            this.popupWindow = popupWindow;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(popupWindow != null)
                popupWindow.dismiss();

            switch (position){
                case 0:
                    context.startActivity(new Intent(context, EatRestaurantSalesRankingsAty.class));
                    break;
                case 1:
                    if (CommonUtils.isLogin()) {
                        context.startActivity(new Intent(context, EatRestaurantHaveBeenGoAty.class));
                    }else{
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
                case 2:
                    if (CommonUtils.isLogin()) {
                        context.startActivity(new Intent(context, EatMyCollectAty.class));
                    }else{
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
            }
        }
    }

}
