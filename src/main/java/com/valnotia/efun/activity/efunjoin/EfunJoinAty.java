/*
 * Activity screen that inflates aty_efun_join, whose listView is bound through
 * EfunJoinAty_ViewBinding; neither onCreate nor init adds any further setup or data.
 */
package com.valnotia.efun.activity.efunjoin;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;

public class EfunJoinAty extends BaseAty {

    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_efun_join);

    }

    @Override
    public void init() {

    }

}
