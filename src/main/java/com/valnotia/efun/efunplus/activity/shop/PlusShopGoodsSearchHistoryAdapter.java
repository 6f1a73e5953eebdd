package com.valnotia.efun.efunplus.activity.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows saved search strings and turns a tap into a search. The list is the same instance the
 * search activity fills and clears, so its notifies drive redraws here. A tap posts MessageEvent
 * 9912 carrying the row's text on the default EventBus, and the registered search activity picks
 * it up and runs that search.
 */
public class PlusShopGoodsSearchHistoryAdapter extends RecyclerView.Adapter<PlusShopGoodsSearchHistoryAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    /**
     * Not copied; reads always see the activity's current list.
     */
    private List<String> historyList;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so it reflects any changes since binding.
                    int position = getAdapterPosition();
                    // A holder being removed or not yet laid out has no position, and such taps
                    // are ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // 9912 is the code the search activity handles as "search this text".
                    MessageEvent event = new MessageEvent(9912);
                    event.data = historyList.get(position);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    public PlusShopGoodsSearchHistoryAdapter(Activity context, List<String> historyList) {
        this.context = context;
        this.historyList = historyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row gets the grid's layout params.
        View view = inflater.inflate(R.layout.item_plus_good_search_histro,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv.setText(historyList.get(i));
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

}
