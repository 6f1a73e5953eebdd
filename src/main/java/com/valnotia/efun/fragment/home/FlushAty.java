/*
 * Activity that finishes itself as soon as it is created and shows no content of its own.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.os.Bundle;

public class FlushAty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
