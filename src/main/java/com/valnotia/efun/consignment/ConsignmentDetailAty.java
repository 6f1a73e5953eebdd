/*
 * Shows one consignment order, received whole as the "mode_info" intent extra: image, trade
 * number, amount, name, status label and creation time. If the extra is missing or cannot be read
 * as a ConsignmentInfo, the activity finishes at once.
 */
package com.valnotia.efun.consignment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

public class ConsignmentDetailAty extends BaseAty {

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;


    private ConsignmentInfo consignment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignment_detail_aty);
    }

    @Override
    public void init() {
        // A failed cast or read is caught and only logged, leaving consignment null so the check
        // below ends the activity.
        try {
            consignment = (ConsignmentInfo) getIntent().getSerializableExtra("mode_info");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (consignment == null) {
            finish();
            return;
        }

        // Relative image paths get AppConfig.imageUrl prepended, as in the list rows.
        ImageLoader.showImg(this, consignment.getProductImg().startsWith("http")
                ? consignment.getProductImg() : AppConfig.imageUrl + consignment.getProductImg(), img_logo);
        // A null or empty trade number shows 无 instead of a blank field.
        tv_no.setText(TextUtils.isEmpty(consignment.getTradeNo()) ? "无" : "" + consignment.getTradeNo());
        tv_money.setText(consignment.getMoney() + "元");
        tv_name.setText(consignment.getProductName());

        String statusMsg = "";
        // The same status labels as the list rows. There is no default branch, so an unknown
        // status leaves the label empty.
        switch (consignment.getStatus()) {
            case 1:
                statusMsg = "待支付";
                break;
            case 2:
                statusMsg = "待销售";
                break;
            case 3:
                statusMsg = "销售中";
                break;
            case 4:
                statusMsg = "已售出";
                break;
            case 5:
                statusMsg = "已退回";
                break;
            case 6:
                statusMsg = "待买家支付";
                break;
            case 7:
                statusMsg = "已取消";
                break;
            case 8:
                statusMsg = "已售出";
                break;
            case 9:
                statusMsg = "已取消";
                break;
        }
        tv_status.setText(statusMsg);
        tv_time.setText(consignment.getCreateTime());
    }
}
