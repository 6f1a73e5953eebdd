/*
 * Shows a fixed maintenance layout and nothing else: initView and initData are empty, and the
 * fragment only returns its cached inflated view.
 */
package com.valnotia.efun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseFragment;

public class NullFragment extends BaseFragment {

    View emptyView ;

    public NullFragment() {
        // Required empty public constructor
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent the first time only, then reused whenever the view is
        // recreated.
        if(emptyView == null) {

            emptyView = inflater.inflate(R.layout.enpty_maintenance, null);
        }

        // A reused view may still sit in the previous container; it is detached first because a
        // view that already has a parent cannot be attached again.
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        if (parent != null) {
            parent.removeView(emptyView);
        }

        return emptyView;
    }


    public static NullFragment getInstance(){

        return new NullFragment();
    }
}
