/*
 * Looks up a RewordAdapter row holder's reward and tips text views in its item view and stores
 * them in the holder, then nulls them on unbind.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RewordAdapter$ViewHolder_ViewBinding<T extends RewordAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public RewordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvReword = Utils.findRequiredViewAsType(source, R.id.tv_reword, "field 'tvReword'", TextView.class);
        target.tvRewordTips = Utils.findRequiredViewAsType(source, R.id.tv_reword_tips, "field 'tvRewordTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvReword = null;
        target.tvRewordTips = null;

        this.target = null;
    }
}
