package com.cjj;

/**
 * Stand-in for the MaterialRefreshLayout library's listener: told when a pull-down refresh or a
 * pull-up load-more starts. Load-more is optional, so it has an empty default.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
