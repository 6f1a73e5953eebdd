/*
 * Deprecated device-info helper whose one method returns the CUID that DeviceId reports for the
 * given Context.
 */
package com.baidu.a.a.b;

import android.content.Context;

/**
 * 设备信息接口
 * 
 */
@Deprecated
public class a {

    private static final String a = a.class.getSimpleName();

    /**
     * 获取CUID
     * 
     * @param mContext
     * @return CUID
     */
    @Deprecated
    public static String getCUID(Context mContext) {
        return com.baidu.android.common.util.DeviceId.getCUID(mContext);
    }
}
