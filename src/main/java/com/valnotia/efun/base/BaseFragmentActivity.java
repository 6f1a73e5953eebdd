package com.valnotia.efun.base;

/**
 * Fragment专用Activity模板
 */
public abstract class BaseFragmentActivity extends BaseActivity
{

}
