/*
 * Collects identity details for a real-name record and submits them. Country, certificate type and
 * uploaded image paths arrive as EventBus messages handled on the main thread: code 1022 carries a
 * NationalInfo, 5012 a 1-based type index, and 534 the image paths chosen in the picker opened for
 * one of three card slots. Each chosen image is uploaded in an ImageUploadTask whose result fills
 * the slot recorded in cardIndex. The commit button then validates the collected values and posts
 * them, closing the screen on status "0".
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.order.ImageInfo;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.PopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NameCashAty extends BaseAty {

    @BindView(R.id.tv_type_value)
    TextView tv_type_value;
    @BindView(R.id.et_country)
    TextView et_country;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_no)
    EditText et_no;
    @BindView(R.id.img_card_1)
    ImageView img_card_1;
    @BindView(R.id.img_card_2)
    ImageView img_card_2;
    @BindView(R.id.img_card_3)
    ImageView img_card_3;

    private List<ImageInfo> imageList;
    private TypeCashPopupWindow typePopup;
    private String[] typeNames;
    /**
     * 1-based index into typeNames; it stays 0 until a type is chosen, which submitCashInfo
     * rejects.
     */
    private int typeIndex;
    /**
     * Card slot, 1 to 3, for the image being picked; it is read again when the upload returns, so
     * its value at that moment decides which slot the result fills.
     */
    private int cardIndex;
    /**
     * Server paths of the uploaded card images, set by ImageUploadTask and sent on commit; each is
     * null until its upload succeeds.
     */
    private String cardImage1;
    private String cardImage2;
    private String cardImage3;
    private NationalInfo nationalInfo;
    private int pendingIndex = -1;
    private String lastPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_name_cash);
        // Registration lets onMainEventBus receive the country, type and image messages.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        imageList = new ArrayList<>();
        // Loaded here so the 5012 handler can map the chosen index to a label.
        typeNames = getResources().getStringArray(R.array.cash_type);
        typePopup = new TypeCashPopupWindow(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event){
        switch (event.code) {
            case 1022:
                nationalInfo = (NationalInfo)event.data;
                if(nationalInfo != null){
                    et_country.setText(nationalInfo.getNationalityLavel());
                }
                break;
            case 5012:
                typeIndex = (int)event.data;
                // The index is 1-based: data 1 shows typeNames[0].
                tv_type_value.setText(typeNames[typeIndex - 1]);
                break;
            case 534: //选择图片回调
                // Code 534 matches the return_event that openImagePicker passes to the picker.
                getUploadImgs((ArrayList)event.data);
                break;
        }
    }

    @OnClick({R.id.img_card_1, R.id.img_card_2, R.id.img_card_3, R.id.layout_type_select, R.id.tv_commit, R.id.img_address, R.id.layout_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                startActivity(new Intent(this,SearchAddressAty.class));
                break;
            case R.id.layout_type_select:
                // Code 5012 passed here is the one onMainEventBus handles as the type choice.
                typePopup.setDatas(5012);
                showPopup(tv_type_value);
                break;
            case R.id.img_card_1:
                cardIndex = 1;
                openImagePicker();
                break;
            case R.id.img_card_2:
                cardIndex = 2;
                openImagePicker();
                break;
            case R.id.img_card_3:
                cardIndex = 3;
                openImagePicker();
                break;
            case R.id.tv_commit:
                // Checked here before nationalInfo is dereferenced; submitCashInfo then covers a
                // NationalInfo whose value is empty.
                if(nationalInfo == null){
                    CommonUtils.showToast(this,"请输入国家与地区");
                    return;
                }
                submitCashInfo(nationalInfo.getNationalityValue(),typeIndex,et_name.getText().toString().trim(),et_no.getText().toString().trim(),cardImage1,cardImage2,cardImage3);
                break;
        }
    }

    private void showPopup(View v) {
        try{
            // Exceptions from showing the popup are printed and ignored, so a failed display
            // leaves the screen as it was.
            PopupUtils.showAsDropDown(typePopup,v,0,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if(typePopup != null && typePopup.isShowing()){
                typePopup.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);                               // 是否显示调用相机拍照
        // One image per pick, since each pick fills a single card slot.
        intent.putExtra("max_select_count", 1);                               // 最大可选择图片数量
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);                               // 选择模式
        intent.putExtra("return_event", 534);      // 总线
        startActivity(intent);
    }

    public void getUploadImgs(ArrayList<String> data) {
        loadingDialog.show();
        // The token is taken from the application's dataMap here, while the form requests use its
        // token field.
        String token = ((String) BaseApplication.getInstance().dataMap.get("token"));
        String url = ApiUrls.ConsignUrls.uploadIdCardUrl;
        // runInBackground reads the parameters by position: upload URL, token, then the list of
        // local paths.
        new ImageUploadTask(this).execute(url, token, data);
    }

    public class ImageUploadTask extends WeakAsyncTask<Object,Integer,String,Context> {
        public ImageUploadTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            // Stays empty if the upload throws, which handleResult then treats as a failure.
            String result = "";
            try {
                result = HttpUtil.uploadImageListNew(NameCashAty.this, params[0].toString(),params[1].toString(), (List<String>)params[2]);
                System.out.println(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity,result);
            // The dialog shown in getUploadImgs is dismissed before parsing, so it closes on every
            // outcome.
            loadingDialog.dismiss();
            try {
                JsonResult res = JSON.parseObject(result,JsonResult.class);
                if("0".equals(res.getStatus())){
                    // The response's data must be a JSON object with an idCradImg path; that
                    // relative path is stored for submission and prefixed with AppConfig.imageUrl
                    // only for display.
                    String url = JSONObject.parseObject(res.getData().toString()).getString("idCradImg");
                    switch (cardIndex){
                        case 1:
                            cardImage1 = url;
                            ImageLoader.showImg(activity, AppConfig.imageUrl+url,img_card_1);
                            break;
                        case 2:
                            cardImage2 = url;
                            ImageLoader.showImg(activity, AppConfig.imageUrl+url,img_card_2);
                            break;
                        case 3:
                            cardImage3 = url;
                            ImageLoader.showImg(activity,AppConfig.imageUrl+url,img_card_3);
                            break;
                    }
                }else{
                    CommonUtils.showToast(NameCashAty.this,res.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(NameCashAty.this,"图片上传失败，请选择其他图片！");
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first missing one with a toast: country value,
     * type above 0, name, ID number, front image, back image. The third image is not checked and
     * goes into the map even when null.
     */
    private void submitCashInfo(String nationalityValue,int cardType, String applyName,String idcard,String idcardFaceImage,String idcardBackImage,String idcardBackImage2) {
        if (TextUtils.isEmpty(nationalityValue)){
            // Clears the country field so it does not keep showing a label for a country with no
            // value.
            et_country.setText("");
            CommonUtils.showToast(this,"请输入国家与地区");
            return;
        }
        if (cardType <= 0){
            CommonUtils.showToast(this,"请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(applyName)){
            CommonUtils.showToast(this,"请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)){
            CommonUtils.showToast(this,"请输入您的证件号");
            return;
        }
        if (TextUtils.isEmpty(idcardFaceImage)){
            CommonUtils.showToast(this,"请选择您的正面证件照");
            return;
        }

        if (TextUtils.isEmpty(idcardBackImage)){
            CommonUtils.showToast(this,"请选择您的反面证件照");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("nationalityValue",nationalityValue);
        map.put("cardType",cardType);
        map.put("applyName",applyName);
        map.put("idcard",idcard);
        map.put("idcardFaceImage",idcardFaceImage);
        map.put("idcardBackImage",idcardBackImage);
        map.put("idcardBackImage2",idcardBackImage2);
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.realNameRecordAddUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Only status "0" closes the screen; the server message is toasted in every case.
                if (result.getStatus().equals("0")){
                    finish();
                }
                CommonUtils.showToast(NameCashAty.this,result.getMsg());
            }
        });
    }
}
