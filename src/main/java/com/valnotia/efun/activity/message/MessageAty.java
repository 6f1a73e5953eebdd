/*
 * Fills the message centre list with one title per message kind and starts the matching screen
 * when a row is tapped. TITLES supplies the row texts and SCREENS the screens. The two arrays are
 * paired purely by position.
 */
package com.valnotia.efun.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;

/**
 * Message centre: one row per message kind, each opening its own list screen.
 */
public class MessageAty extends BaseAty {
    /**
     * Paired with SCREENS by index, so both arrays must keep the same length and order. For
     * example, row 2 shows assets_message and opens MsgAssetsAty.
     */
    private static final int[] TITLES = {R.string.str_mst_inform, R.string.order_message, R.string.assets_message,
            R.string.reduction_message, R.string.system_notice, R.string.wonderful_activities};
    private static final Class<?>[] SCREENS = {MsgSystemAty.class, MsgOrderAty.class, MsgAssetsAty.class,
            MsgReductionAty.class, MsgNoticeAty.class, MsgWonderfulActivitiesAty.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_message);
    }

    @Override
    public void init() {
        ListView listView = (ListView) findViewById(R.id.listview);
        // The ids are resolved to strings first because ArrayAdapter displays each item's
        // toString, which for a raw int resource id would just be the number.
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = getString(TITLES[i]);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter built over TITLES, so it indexes SCREENS
                // correctly only while the two arrays stay aligned.
                startActivity(new Intent(MessageAty.this, SCREENS[position]));
            }
        });
    }
}
