/*
 * Callback that receives the ProperRatingBar whose rating the user has just picked.
 */
package com.valnotia.efun.views;

public interface OnRatePickedListener {
    /*选择评分*/
    void onRatePicked(ProperRatingBar ratingBar);
}
