/*
 * Declares an empty activity with no layout or behaviour of its own.
 */
package com.valnotia.efun.qrcode.zxing;

import android.app.Activity;

public final class PreferencesActivity extends Activity {

}
