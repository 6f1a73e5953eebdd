/*
 * Shows a full-width dropdown of filter options in a RecyclerView over a tappable backdrop. After
 * construction, setDatas supplies the options and the menu type. A tap on an option posts a
 * MessageEvent with that type and the option's index, then dismisses the popup. A tap on the
 * backdrop only dismisses it.
 */
package com.valnotia.efun.activity.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.fragment.home.HomeFilterInfo;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearByHomeConditionsMenu extends PopupWindow {

    private Context context;
    private View contentView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.view_bg)
    View mViewBg;
    private List<HomeFilterInfo.FilterItem> filterItems;
    /**
     * Kept so the click callback can report which menu the chosen index belongs to.
     */
    private int menuType;

    public NearByHomeConditionsMenu(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_nearby_home_conditions_menu, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Full width but content height, so the list hangs from the anchor across the screen.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        ButterKnife.bind(this, contentView);

        // Rows are divided by 1px lines drawn through the item decoration rather than by views in
        // the row layout.
        mRecyclerview.addItemDecoration(
                new DividerItemDecoration.DividerBuilder(context)
                        .sizeResId(R.dimen.dimen1px)
                        .colorResId(R.color.coloreeeeee)
                        .build());
        initLayoutManager();
    }

    private void initLayoutManager() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Each call installs a fresh adapter over the given list, so the rows show that list as it is
     * at this moment. A null list gives zero rows.
     */
    public void setDatas(List<HomeFilterInfo.FilterItem> filterItems, int menuType) {
        this.filterItems = filterItems;
        this.menuType = menuType;
        mRecyclerview.setAdapter(new ConditionsAdapter(this.filterItems, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The event carries only the index, not the item, so the subscriber must look up
                // the option by position in its own copy of the same list.
                EventBus.getDefault().post(new MessageEvent(null, NearByHomeConditionsMenu.this.menuType,position));
                dismiss();
            }
        }));
    }

    /**
     * view_bg is the area around the list, so tapping it closes the menu without choosing
     * anything.
     */
    @OnClick({R.id.view_bg})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.view_bg:
                dismiss();
                break;
        }
    }

    /**
     * Builds each row as a plain TextView in code, so no item layout file is involved.
     */
    static class ConditionsAdapter extends RecyclerView.Adapter<ConditionsAdapter.ItemViewHolder> {
        private List<HomeFilterInfo.FilterItem> items;
        private ItemClickListener listener;

        ConditionsAdapter(List<HomeFilterInfo.FilterItem> filterItems, ItemClickListener listener) {
            this.items = filterItems;
            this.listener = listener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorRoutine));
            // The size is in sp, the unit TextView uses by default.
            textView.setTextSize(15);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding takes raw pixels, so the row spacing is 40px on every side whatever the
            // screen density.
            textView.setPadding(40, 40, 40, 40);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return new ItemViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            holder.textView.setText(items.get(position).getName());
            // The click handler captures the position passed to this bind call. A rebind, which
            // happens as rows scroll and are recycled, replaces the handler with one for the new
            // position.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A listener of null is allowed and simply ignores taps.
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            ItemViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }
    }

    /**
     * Reports the tapped row's index to whoever built the adapter.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
