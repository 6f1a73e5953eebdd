package com.valnotia.efun.qrcode.zxing;

/**
 * Where the scan was started from. NATIVE_APP_INTENT makes Back cancel the screen; with NONE or
 * ZXING_LINK, Back after a decode restarts scanning.
 */
enum DecodeStatus {
    NONE,
    NATIVE_APP_INTENT,
    ZXING_LINK
}
