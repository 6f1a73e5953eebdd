package com.valnotia.efun.base;

/**
 * Background task of a screen: the same weak-target task as WeakAsyncTask, so runInBackground and
 * handleResult are skipped once the screen is gone.
 */
public abstract class BaseAsyncTask<Params, Progress, Result, WeakTarget> extends WeakAsyncTask<Params, Progress, Result, WeakTarget> {

    public BaseAsyncTask(WeakTarget target) {
        super(target);
    }
}
