/*
 * Screen that shows the records read from GetDatasFormatDao (URL and formatted time) in a
 * RecyclerView; swiping a row deletes it, pulling down reloads, and tapping a row opens its
 * details. init creates the DAO, the adapter and the swipe helper, and onResume and the refresh
 * listener both go through loadData. The datas field and the adapter's items refer to the same
 * list after each setItems call, which lets deleteItem edit datas and notify a single removal.
 * loadData and deleteItem need init to have set datas, adapter and mRefresh first. The options
 * menu can clear all records, open the environment dialog or start test screens.
 */
package com.valnotia.efun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.database.dao.GetDatasFormatDao;
import com.valnotia.efun.database.table.GetDatasFormatInfo;
import com.valnotia.efun.utils.DateUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ChooseUrlDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipes reported by ItemTouchCallback arrive at onItemRight and onItemLift, and both delete the
 * swiped row.
 */
public class GetDatasFormatAty extends BaseAty implements ItemTouchCallback.SwipeActionListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private GetDatasFormatDao dbHelper;
    /**
     * After setItems this is the same list object the adapter reads from, so changes made here are
     * what the adapter shows.
     */
    private List<GetDatasFormatInfo> datas;
    private MyAdapter adapter;
    private ItemTouchHelper.Callback touchCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept so the menu and onDestroy can dismiss a shown dialog before it is replaced or the
     * activity ends.
     */
    private ChooseUrlDialog urlDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.activity_get_datas_format);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                try {
                    // datas is cleared in place, and since the adapter holds that same list,
                    // setItems then shows no rows.
                    dbHelper.deleteAll();
                    datas.clear();
                    adapter.setItems(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.change_environment:
                // A dialog already showing is dismissed first, so only one ChooseUrlDialog is
                // referenced at a time.
                if (urlDialog != null) {
                    urlDialog.dismiss();
                    urlDialog = null;
                }
                urlDialog = new ChooseUrlDialog(GetDatasFormatAty.this);
                urlDialog.show();
                break;
            case R.id.test:
                Intent intent = new Intent();
                intent.setClass(GetDatasFormatAty.this, EfunGoodsAty.class);
                intent.putExtra("PRODUCT_ID", 437879);
                intent.putExtra("TURN_FROM", "商品列表");
                startActivity(intent);
                break;
            case R.id.test1:
                Intent intent1 = new Intent();
                intent1.setClass(GetDatasFormatAty.this, EfunGoodsAty.class);
                intent1.putExtra("PRODUCT_ID", 324088);
                intent1.putExtra("TURN_FROM", "商品列表");
                startActivity(intent1);
                break;
            case R.id.test2:
                ImageLoader.getInstance().getBitmapByUrl(this, "https://shop.example/activity/couponActive/images/toShare2.jpg", new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {

                    }
                });
                break;
        }

        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void init() {
        // If the DAO cannot be created, dbHelper stays null and loadData tries again to create it.
        try {
            dbHelper = new GetDatasFormatDao(getApplicationContext());
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // Both are created here because loadData and deleteItem use them without null checks.
        datas = new ArrayList<>();
        adapter = new MyAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(GetDatasFormatAty.this));
        mRecycler.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The callback reports swipes back to this activity, and attaching the helper makes the
        // list swipeable.
        touchCallback = new ItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading each time the screen returns to the foreground picks up records stored while
        // it was hidden.
        loadData();
    }

    private void loadData() {
        try {
            if (dbHelper == null) {
                dbHelper = new GetDatasFormatDao(getApplicationContext());
            }
            // Only the DAO calls can throw, and they run before clear, so when the query fails
            // datas and the adapter keep their previous rows. Otherwise the old list is emptied
            // and setItems hands the new one to the adapter.
            List<GetDatasFormatInfo> newDatas = dbHelper.getDatasAndDeleteOverDatas();
            datas.clear();
            datas = newDatas;
            adapter.setItems(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The refresh indicator stops whether or not the query succeeded.
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Deletes the record by its id, then removes the row at position from the shared list and
     * notifies only that index, so the removal is animated without rebinding every row.
     */
    private void deleteItem(int position) {
        try {
            dbHelper.deleteByID(datas.get(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            datas.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onItemRight(int position) {
        deleteItem(position);
    }

    @Override
    public void onItemLift(int position) {
        deleteItem(position);
    }

    /**
     * Static, so it holds no reference to the activity. It reads only from items, which is set
     * through setItems.
     */
    static class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private List<GetDatasFormatInfo> items;

        private void setItems(List<GetDatasFormatInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_* attributes on the item root are not
            // applied.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_datas_format, null);
            final MyViewHolder viewHolder = new MyAdapter.MyViewHolder(v);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), GetDatasFormatDetailsAty.class);
                    // The position is read at click time rather than when the holder is created,
                    // because a holder is reused for different rows. The row's id goes to the
                    // details screen as the extra "id".
                    intent.putExtra("id", items.get(viewHolder.getLayoutPosition()).getId());
                    parent.getContext().startActivity(intent);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, int position) {
            holder.mTv1.setText(items.get(position).getUrl());
            holder.mTv2.setText(DateUtils.timeLongToString(items.get(position).getTime()));
        }

        @Override
        public int getItemCount() {
            // Returns 0 while items is still null, before the first setItems call.
            return items == null ? 0 : items.size();
        }

        static class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv1)
            TextView mTv1;
            @BindView(R.id.tv2)
            TextView mTv2;

            MyViewHolder(View view) {
                super(view);
                // Fills mTv1 and mTv2 from the item view through their @BindView annotations.
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the DAO and dismissing any open dialog keeps neither tied to a destroyed
        // activity; a dialog left showing would leak its window.
        if (dbHelper != null) {
            dbHelper = null;
        }
        if (urlDialog != null) {
            urlDialog.dismiss();
            urlDialog = null;
        }
    }
}
