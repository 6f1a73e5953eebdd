package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the WeChat SDK's shared image: the bitmap as PNG bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
