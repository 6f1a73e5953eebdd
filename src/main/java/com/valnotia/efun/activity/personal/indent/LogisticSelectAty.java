/*
 * Lets the user pick a courier company from a four-column grid filled from the server. onCreate
 * sets the layout and calls loadLogistics, which posts to userOrder/getLogistics. On status "0" it
 * converts the data into a LogisticsCompany list and installs a new adapter. Tapping a company
 * name posts a MessageEvent with code 791 and that company on EventBus's default bus, then closes
 * the activity, so the choice reaches whoever is subscribed.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 物流单选择
 */

public class LogisticSelectAty extends BaseAty {

    @BindView(R.id.gv_logistics)
    RecyclerView gvLogistics;

    /**
     * Null until a successful response arrives. The click handler reads from this field, which is
     * the same list instance the adapter was built with.
     */
    private List<LogisticsCompany> companies;
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_logistic_select);
        // The request starts right after the layout is set. The grid stays empty until the
        // callback installs an adapter.
        loadLogistics();
    }

    @Override
    public void init() {
        // Four spans give four company cells per row.
        gvLogistics.setLayoutManager(new GridLayoutManager(this, 4));
        // Two decorations are added with the same size and color resources.
        gvLogistics.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen8px)
                .colorResId(R.color.white)
                .build());
        gvLogistics.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(this)
                .sizeResId(R.dimen.dimen8px)
                .colorResId(R.color.white)
                .build());
    }

    private void initAdapter() {
        // A fresh adapter is created on each successful load rather than updating an existing one.
        gvLogistics.setAdapter(new LogisticSelectAdapter(LogisticSelectAty.this, companies));
    }

    /**
     * 获取支持的快递公司
     */
    private void loadLogistics() {
        // Any request still held is cancelled and dropped first, so the field only ever tracks the
        // latest request.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(LogisticSelectAty.this, AppConfig.getServer() + "userOrder/getLogistics", null
                , new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {
                        // The dialog is dismissed on every response. On a status other than "0"
                        // nothing else happens and the grid stays empty.
                        loadingDialog.dismiss();
                        if ("0".equals(jsonResult.getStatus())) {
                            // Serializing the untyped data back to a JSON string lets fastjson
                            // rebuild it as a typed list.
                            companies = JSON.parseArray(JSON.toJSONString(jsonResult.getData()),LogisticsCompany.class);
                            initAdapter();
                        }
                    }
                });
    }

    class LogisticSelectAdapter extends RecyclerView.Adapter<LogisticSelectAdapter.SelectViewHolder> {
        private Context context;
        private List<LogisticsCompany> items;
        private boolean flag;
        private int maxNum;
        public boolean isFlag() {
            return flag;
        }
        public void setFlag(boolean flag) {
            this.flag = flag;
        }
        public int getMaxNum() {
            return maxNum;
        }
        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }


        public LogisticSelectAdapter(Context context, List<LogisticsCompany> items) {
            super();
            this.context = context;
            this.items = items;
            // With stable ids on and getItemId returning the position, each item's id is simply
            // its index, for example 3 for the fourth company.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every cell uses the same layout, so a single view type 0 is returned.
            return 0;
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_logistic_default, parent, false);
            return new SelectViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            LogisticsCompany c = items.get(position);
            holder.nameText.setText(c.getLogisticsName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SelectViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;

            public SelectViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_logistic_default);
                nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageEvent e = new MessageEvent();
                        e.code = 791;
                        // getAdapterPosition gives the holder's current index, which indexes
                        // companies directly because the adapter shows that same list in order.
                        e.data = companies.get(getAdapterPosition());
                        EventBus.getDefault().post(e);
                        // The event is posted before finishing, so the subscriber receives the
                        // company as this screen closes.
                        finish();
                    }
                });
            }


        }
    }

}
