/*
 * Binds IndentAddress entries to rows showing contact, mobile, and a space-joined region and
 * street line. A check icon appears on the row whose address id equals selectedAddressId. The
 * selection lives only in this adapter: setSelectedAddressId changes it, and the next getView pass
 * redraws the icons. Each row's edit icon opens IndentUpdateAddressActivity and passes that row's
 * address as a Serializable extra.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.indent.IndentUpdateAddressActivity;
import com.valnotia.efun.bean.IndentAddress;
import com.valnotia.efun.database.dao.CityDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单收货地址适配器
 */
public class AddressAdapter2 extends BaseAdapter {

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private Context context;
    private List<IndentAddress> addresses;
    /**
     * The starting value is -1, so no row shows the check icon until a caller sets an id that some
     * address carries.
     */
    private int selectedAddressId = -1;
    private CityDao addressDao;

    public AddressAdapter2(List<IndentAddress> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
        try {
            // If CityDao throws SQLException, the stack trace is printed, the field stays null,
            // and construction still completes.
            addressDao = new CityDao(context);
        } catch (SQLException e) {
            e.printStackTrace();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        AddressHolder holder;
        final IndentAddress address = addresses.get(position);
        // A new row inflates the layout and caches its five child views in a holder stored as the
        // view tag. A recycled row reads that holder back instead of calling findViewById again.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_indentaffirm_shippingaddress_item, null);
            holder = new AddressHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_indent_address_name);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_indent_address_phone);
            holder.addressView = (TextView) view.findViewById(R.id.tv_indent_address);
            holder.editIcon = (ImageView) view.findViewById(R.id.iv_indentaddirm_shippingaddress_redact);
            holder.chooseIcon = (ImageView) view.findViewById(R.id.iv_indentaddirm_shippingaddress_chose);
            view.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
            view = convertView;
        }


        // Both branches set the visibility, so a recycled row never keeps the check icon from the
        // address it showed before.
        if (selectedAddressId == address.getAddressId()) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
        }

        holder.nameView.setText(address.getContact());
        holder.phoneView.setText(address.getMobile());
        // The parts are joined with single spaces by string concatenation, so a null part prints
        // as the text null.
        holder.addressView.setText(address.getPrvName() + " " + address.getCityName() + " " + address.getAreaName() + " " + address.getAddress());

        // The listener is replaced on every bind, so it reads the address at this row's current
        // position, not the one the recycled row held earlier.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IndentUpdateAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EDITADDRESS", addresses.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }


    public int getSelectedAddressId() {
        return selectedAddressId;
    }

    /**
     * This only stores the id and does not refresh the list. The check icon moves after the list
     * redraws, for example after notifyDataSetChanged.
     */
    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    class AddressHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        ImageView editIcon;
        ImageView chooseIcon;
    }
}
