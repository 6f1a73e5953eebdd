/*
 * Butter Knife-style binding for the order detail screen. The constructor finds fourteen views by
 * id in the source view and stores them, correctly typed, in the activity's @BindView fields.
 * unbind clears each of those fields. Ids and types here must stay in step with the activity's
 * annotations and layout.
 */
package com.valnotia.efun.activity.personal.efunorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

@SuppressWarnings("unchecked")
public class EfunOurderDetailAty_ViewBinding<T extends EfunOurderDetailAty> extends BaseAty_ViewBinding<T> {

    /**
     * The base binding runs first, so the fields BaseAty_ViewBinding handles are already set when
     * these assignments run.
     */
    public EfunOurderDetailAty_ViewBinding(T target, View source) {
        super(target, source);

        // Throws, with the quoted field name in the message, if the id is absent from the layout
        // or its view is not the stated type.
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrder'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img_efun, "field 'img'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_efun_product_name, "field 'tvName'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source,R.id.tv_efun_property, "field 'tvProperty'", TextView.class);
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_efun_issue, "field 'tvIssue'", TextView.class);
        target.efunDetailNum = Utils.findRequiredViewAsType(source, R.id.efun_detail_num, "field 'efunDetailNum'", TextView.class);
        target.tvPlayMoney = Utils.findRequiredViewAsType(source,R.id.tv_detail_play_money, "field 'tvPlayMoney'", TextView.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source,R.id.efun_detail_take_time, "field 'tvTakeTime'", TextView.class);
        target.tvComeNum = Utils.findRequiredViewAsType(source,R.id.efun_detail_come_num, "field 'tvComeNum'", TextView.class);
        target.efunPublisTime = Utils.findRequiredViewAsType(source,R.id.tv_efun_publish_time, "field 'efunPublisTime'", TextView.class);
        target.tvWinNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_win_num, "field 'tvWinNum'", TextView.class);
        target.tvParticipationNum = Utils.findRequiredViewAsType(source,R.id.tv_order_take_participation_num, "field 'tvParticipationNum'", TextView.class);
        target.tvWiningNum = Utils.findRequiredViewAsType(source,R.id.tv_order_winimg_num, "field 'tvWiningNum'", TextView.class);
        // tvMyNum receives the HTML-styled number list built by TextViewShowUtils in the activity.
        target.tvMyNum = Utils.findRequiredViewAsType(source,R.id.tv_detail_my_num, "field 'tvMyNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before super.unbind() runs, so the fields below can still
        // be cleared.
        T target = this.target;
        super.unbind();

        // Clears the same fourteen fields the constructor set, so no view stays referenced after
        // unbind.
        target.llOrder = null;
        target.img = null;
        target.tvName = null;
        target.tvProperty = null;
        target.tvIssue = null;
        target.efunDetailNum = null;
        target.tvPlayMoney = null;
        target.tvTakeTime = null;
        target.tvComeNum = null;
        target.efunPublisTime = null;
        target.tvWinNum = null;
        target.tvParticipationNum = null;
        target.tvWiningNum = null;
        target.tvMyNum = null;
    }
}
