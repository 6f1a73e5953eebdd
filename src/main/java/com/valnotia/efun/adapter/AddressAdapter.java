/*
 * Binds each saved delivery address to one row of the address-management list and wires that row's
 * edit, set-default and delete actions. Edit opens UpdateAddressActivity with the row's bean as a
 * serializable extra. Set-default and delete each build a form holding the session token from
 * BaseApplication's dataMap and the address id, then post it in the background through the inner
 * WeakAsyncTask subclasses. When the reply's status is "0", each task shows a toast and posts a
 * MessageEvent with code 1433 on the default EventBus. The adapter never changes its own list
 * after a reply.
 */
package com.valnotia.efun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.address.UpdateAddressActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.AddressManagerBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理列表的适配器
 */

@SuppressLint("InflateParams")
public class AddressAdapter extends BaseAdapter {

    // 上下文对象
    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list; a caller that changes it must call notifyDataSetChanged.
     */
    private List<AddressManagerBean> addresses;
    /**
     * Created once from the context so that getView does not look it up for every row.
     */
    private LayoutInflater inflater;

    public AddressAdapter(Context context, List<AddressManagerBean> addresses) {
        this.context = context;
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the edit listener can capture it; every bind installs fresh listeners, so a
        // recycled row never acts on the address it showed before.
        final AddressManagerBean bean = addresses.get(position);
        AddressHolder holder;
        // Child views are looked up only when a row is first inflated and are kept in the holder
        // through setTag; recycled rows take the holder back from the tag.
        if (convertView == null) {
            holder = new AddressHolder();
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.item_manage_address, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_address_list_title);
            holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_address_chose);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_list_address);
            holder.defaultTagText = (TextView) convertView.findViewById(R.id.bt_address_list_default);
            holder.setDefaultButton = (TextView) convertView.findViewById(R.id.bt_address_list_set_default);
            holder.editButton = (TextView) convertView.findViewById(R.id.bt_address_list_edit);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.bt_address_list_delete);
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        // 显示默认的地址
        if (1 == bean.getIsDefault()) {
            // Only a value of exactly 1 counts as default; 0 or any other value hides the marker
            // and shows the set-default button instead.
            holder.chooseLayout.setVisibility(View.VISIBLE);
            holder.setDefaultButton.setVisibility(View.GONE);
        } else {
            holder.chooseLayout.setVisibility(View.GONE);
            holder.setDefaultButton.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(bean.getContact());
        // Province, city, area and street are joined with single spaces; because this is string
        // concatenation, a null part prints as "null".
        holder.addressText.setText(bean.getPrvName() + " " + bean.getCityName() + " " + bean.getAreaName() + " " +
                bean.getAddress());
        if (holder.setDefaultButton != null) {
            holder.setDefaultButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the position, not the bean, so addressSetDefault looks up whichever
                    // address sits at that index when the click happens.
                    addressSetDefault(position);
                }
            });
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdateAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressManager", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteAddress(position);
            }
        });
        return convertView;
    }


    /**
     * 设置默认地址
     */
    public void addressSetDefault(int position) {
        // The URL and the form map are passed in that order because runInBackground reads them as
        // params[0] and params[1].
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("token", BaseApplication.getInstance().dataMap.get("token"));
        param.put("addressId", addresses.get(position).getAddressId());
        String url = AppConfig.getServer() + "recAddress/setDefault";
        new SetDefaultTask(context).execute(url, param);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(int position) {
        // Uses the same form as addressSetDefault and changes only the endpoint path.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("token", BaseApplication.getInstance().dataMap.get("token"));
        param.put("addressId", addresses.get(position).getAddressId());
        String url = AppConfig.getServer() + "recAddress/delete";
        new DeleteAddressTask(context).execute(url, param);
    }

    /**
     * The HTTP post runs in runInBackground; handleResult then receives the reply string together
     * with the context kept by WeakAsyncTask.
     */
    @SuppressWarnings({"ReturnInsideFinallyBlock", "SameReturnValue"})
    public class DeleteAddressTask extends
            WeakAsyncTask<Object, Integer, String, Context> {

        public DeleteAddressTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            // Starts as an empty string, so a failed request returns "" rather than null;
            // handleResult then finds no "0" status, and no toast or event follows.
            String result = "";
            try {
                result = HttpUtil.postFormData(activity, params[0].toString(),
                        (Map) params[1]);
                System.out.println(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String str) {
            super.handleResult(activity, str);
            try {
                JsonResult jr = JSON.parseObject(str, JsonResult.class);
                // Success means the status string equals "0". Putting the constant first avoids a
                // NullPointerException when the status is null.
                if ("0".equals(jr.getStatus())) {
                    CommonUtils.showToast(activity, activity.getString(R.string.str_address_delect));

                    final MessageEvent msg = new MessageEvent();
                    // SetDefaultTask posts this same code, so a receiver cannot tell from the code
                    // alone which action succeeded.
                    msg.code = 1433;
                    EventBus.getDefault().post(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Follows DeleteAddressTask step for step but shows the set-default toast and does not print
     * the URL.
     */
    @SuppressWarnings("SameReturnValue")
    public class SetDefaultTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SetDefaultTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(activity, params[0].toString(),
                        (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String str) {
            super.handleResult(activity, str);
            try {
                JsonResult jr = JSON.parseObject(str, JsonResult.class);
                if ("0".equals(jr.getStatus())) {
                    CommonUtils.showToast(activity, activity.getString(R.string.str_address_default));
                    final MessageEvent msg = new MessageEvent();
                    msg.code = 1433;
                    EventBus.getDefault().post(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Caches one row's child views. getView looks up defaultTagText but never writes to it.
     */
    public final class AddressHolder {
        public TextView titleText;
        public LinearLayout chooseLayout;
        public TextView addressText;
        public TextView defaultTagText;
        public TextView setDefaultButton;
        public TextView editButton;
        public TextView deleteButton;
    }

}
