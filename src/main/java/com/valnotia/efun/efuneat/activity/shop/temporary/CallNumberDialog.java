/*
 * Shows a centred, untitled dialog listing phone numbers; tapping a row calls that number through
 * CommonUtils.callPhone, and the cancel text or a touch outside closes it. The list given to the
 * constructor feeds both the adapter and the row click handler, so a row's position is also its
 * index in that same list.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class CallNumberDialog extends Dialog {

    private Context context;
    /**
     * Kept by reference as passed in; the adapter and the click handler both read this one list,
     * so a change to it after onCreate needs the adapter notified.
     */
    private List<String>phones;
    private PhoneAdapter adapter;

    //view
    private ListView listView;
    TextView cancelText;

    public CallNumberDialog(Context context, List<String> phones) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.phones = phones;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_call_number);

        listView = (ListView) window.findViewById(R.id.lv_dialog_content);
        cancelText = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter = new PhoneAdapter(context, phones);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into phones; this holds only because
                // the adapter was built from the same list.
                CommonUtils.callPhone(context, phones.get(position));
            }
        });
    }

}
