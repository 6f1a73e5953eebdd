package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row per phone number in CallNumberDialog; the rows follow the order of the list.
 */
public class PhoneAdapter extends ArrayAdapter<String> {

    public PhoneAdapter(Context context, List<String> phones) {
        super(context, android.R.layout.simple_list_item_1, phones);
    }
}
