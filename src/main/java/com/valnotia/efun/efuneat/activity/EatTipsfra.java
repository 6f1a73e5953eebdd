/*
 * Fragment that shows the fra_eat_help layout, inflating it on the first onCreateView and
 * returning the same cached view on later calls.
 */
package com.valnotia.efun.efuneat.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotia.efun.R;
import com.valnotia.efun.fragment.BaseFra;

public class EatTipsfra extends BaseFra{
    View view;
    public static EatTipsfra getInstance() {
        return new EatTipsfra();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view==null) {
            view = inflater.inflate(R.layout.fra_eat_help, null);
        }
        // A cached view may still be attached to an earlier container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }
}
