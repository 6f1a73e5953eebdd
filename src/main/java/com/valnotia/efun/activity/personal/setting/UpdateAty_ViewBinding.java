/*
 * Binds UpdateAty's views on top of the base binding and routes taps on the download label to
 * onViewClicked. The constructor calls the base first, then looks up each view by id. The download
 * view is kept in a field so unbind can detach its listener as well as null the target's fields.
 */
package com.valnotia.efun.activity.personal.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class UpdateAty_ViewBinding<T extends UpdateAty> extends BaseAty_ViewBinding<T> {
    private View downloadView;

    public UpdateAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // The same view serves as both the tvDownload field and the click target, so it is looked
        // up once and then cast.
        View downloadView = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(downloadView, R.id.tv_download, "field 'tvDownload'", TextView.class);
        this.downloadView = downloadView;
        // Butter Knife's debouncing listener drops a click that comes straight after another one,
        // which limits double taps on the download label.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and this class's fields are
        // cleared through that local afterwards.
        T target = this.target;

        super.unbind();
        target.tvApp = null;
        target.tvMsg = null;
        target. tvDownload= null;
        target.progressBar = null;

        // Removing the listener breaks the view's link back to the target through the anonymous
        // listener.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
