package com.valnotia.efun.fragment.home;

import android.app.Activity;

import java.util.List;

/**
 * Food category grid of the home page: one picture and name per category ad, shown and followed
 * like the top menu's ads.
 */
public class HomeEatClassificationAdapter extends HomeMenuAdapter {
    public HomeEatClassificationAdapter(Activity activity, List<AdInfo> ads) {
        super(activity, ads);
    }
}
