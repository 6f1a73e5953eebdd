/*
 * Shows a self-pickup form with a contact name, a phone number and a list of pickup shops, and
 * reports the user's choice over EventBus. The host fills shopList with setO2OCodeCityData, may
 * pass an address with setDefaultAddress, and then calls refreshView to redraw the list and fill
 * both fields. Tapping a shop marks it through setIndentShopNo, which also stores it in
 * selectedShop. The confirm button posts a PickUpInfo with code 136, and the back button posts
 * code 135 with no data.
 */
package com.valnotia.efun.activity.indent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.O2OShopAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.DefaultAddressBean;
import com.valnotia.efun.bean.IndentO2OShop;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndentMeTakeFragment extends Fragment{

    /**
     * Inflated once and kept across onCreateView calls, so typed text and the shop selection
     * survive when the fragment's view is recreated.
     */
    View rootView;
    Member member;
    private EditText etName, etPhone;
    private ListView listView;
    private O2OShopAdapter shopAdapter; //提货点的适配器
    /**
     * The same list object is handed to shopAdapter, so it is changed in place rather than
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private List<IndentO2OShop> shopList = new ArrayList<>();
    private DefaultAddressBean defaultAddress;
    /**
     * Stays null until a shop with enough stock is tapped, and the confirm button posts nothing
     * while it is null.
     */
    IndentO2OShop selectedShop;  //选中的某个提货点

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //第一次加载
        if(rootView == null){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_indentaffirm_shippingaddress_noutoasiakas,null);
            initViews();
        }
        //防止多次加载
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(){
        etName = (EditText)rootView.findViewById(R.id.ed_shipp_user);
        etPhone = (EditText)rootView.findViewById(R.id.et_shipp_user_phone);
        TextView tvBack = (TextView)rootView.findViewById(R.id.tv_tab_back);
        TextView tvTitle = (TextView)rootView.findViewById(R.id.tv_tab_title);
        tvTitle.setText(R.string.str_indent_chose_shop);
        TextView tvRight = (TextView)rootView.findViewById(R.id.tv_tab_right);
        tvRight.setText(R.string.str_indent_ok);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEvent event = new MessageEvent();
                event.code = 135;   //选择收货方式页面返回
                EventBus.getDefault().post(event);
            }
        });
        //订单号和城市查询列表
        listView = (ListView)rootView.findViewById(R.id.lv_indent_code_city);
        shopAdapter = new O2OShopAdapter(getActivity(), shopList);
        listView.setAdapter(shopAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A shop can be chosen only if getIsEnough() returns exactly 1. Any other value
                // keeps the previous selection and shows a toast.
                if (1 == shopList.get(i).getIsEnough()) {
                    setIndentShopNo(i);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(getActivity(), R.string.o2oshop_no_stack);
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                // The checks run in the order name, phone, shop. The first one that fails shows
                // its toast and nothing is posted.
                if(TextUtils.isEmpty(name)){
                    CommonUtils.showToast(getActivity(), R.string.str_contact_notnull);
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    CommonUtils.showToast(getActivity(), R.string.mobile_notnull);
                    return;
                }
                if(null == selectedShop){
                    CommonUtils.showToast(getActivity(), R.string.please_select_2oshop);
                    return;
                }
                PickUpInfo pickUpInfo = new PickUpInfo();
                pickUpInfo.setPickUpName(etName.getText().toString());
                pickUpInfo.setPickUpMobile(etPhone.getText().toString());
                pickUpInfo.setO2oShopId(selectedShop.getO2oShopId());
                pickUpInfo.setO2oShopNo(selectedShop.getO2oShopNo());
                pickUpInfo.setO2oShopName(selectedShop.getO2oShopName());
                pickUpInfo.setO2oShopAddress(selectedShop.getO2oShopAddress());
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.data = pickUpInfo;
                messageEvent.code = 136;
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    /**
     * Call this after onCreateView, because it writes to etName and etPhone. An address set
     * through setDefaultAddress takes precedence over the member's own name and mobile.
     */
    public void refreshView(){
        //提货点大数据修改后自动刷新
        if(null != shopAdapter) {
            shopAdapter.notifyDataSetChanged();
        }
        if(null != defaultAddress) {
            etName.setText(defaultAddress.getContact());
            etPhone.setText(defaultAddress.getMobile());
        }else{
            // Reads the member stored under "member" in the application's dataMap. If it is absent
            // or has no user, the exception is swallowed and both fields keep their text.
            try{
                member = (Member) BaseApplication.getInstance().dataMap.get("member");
                etName.setText(member.getUser().getUserName());
                etPhone.setText(member.getUser().getMobile());
            }catch(Exception e){
            }
        }
    }

    /**
     * Copies the shops into shopList without notifying the adapter; refreshView does that.
     */
    public void setO2OCodeCityData(List<IndentO2OShop> data){
        shopList.clear();
        shopList.addAll(data);
    }

    public void setDefaultAddress(DefaultAddressBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * 设置选中的提货门店
     * @param position
     */
    public void setIndentShopNo(int position){
        // Only the tapped position gets the flag and every other shop is cleared. For example,
        // with three shops and position 1 the flags become false, true, false. A position outside
        // the list throws from shopList.get.
        for (int i = 0; i < shopList.size(); i++) {
            if(position==i){
                shopList.get(i).setSelect(true);
            }else{
                shopList.get(i).setSelect(false);
            }
        }
        selectedShop = shopList.get(position);
    }
}
