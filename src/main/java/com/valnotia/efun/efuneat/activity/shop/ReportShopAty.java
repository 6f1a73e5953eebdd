/*
 * Shows the shop-report screen by setting its layout in onCreate; init has an empty body, so
 * nothing more is set up.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.os.Bundle;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;

/**
 * 举报商家
 */
public class ReportShopAty extends BaseAty {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_report_shop);
	}


	@Override
	public void init() {
	}

}
