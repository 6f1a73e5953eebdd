/*
 * Callback that passes a single untyped result object to its implementer.
 */
package com.valnotia.efun.efuneat.activity.order;

public interface ObjectDatasListener {
    void onObjectDatas(Object object);
}
