/*
 * QR scanner screen with two modes. If the caller passed an eventReturn code, the raw scan text is
 * posted on EventBus and the screen closes. Otherwise the text is routed by its parameters: a
 * product page, a pay screen, a shop page chosen by a server lookup of the shop type, or a web
 * view for http links. The camera view is created only after the camera permission is granted.
 * onResume and onPause start and stop it only once it exists.
 */
package com.valnotia.efun.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZbarScannerAty extends BaseAty implements ZBarScannerView.ResultHandler {

    @BindView(R.id.bt_flash)
    ImageView btFlash;

    private ZBarScannerView scannerView;
    /**
     * -1 means no caller is waiting for the raw result; any other value is sent back as
     * MessageEvent.code.
     */
    private int eventReturn = -1;// EventBus使用
    /**
     * Only the value 110 is checked; it sends shop codes straight to the pay screen.
     */
    private int turnFrom = -1;
    protected String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to -1, so a plain launch falls into the routing mode.
        eventReturn = getIntent().getIntExtra("eventReturn", -1);
        turnFrom = getIntent().getIntExtra("turnFrom", -1);
        setContentView(R.layout.aty_zbar_scanner);
    }

    @Override
    public void init() {
        // If nothing is missing the scanner is built right away; otherwise it waits for
        // onRequestPermissionsResult.
        List<String> result = findUngrantedPermissions(cameraPermissions);
        if (result == null || result.size() == 0) {
            this.initScanner();
        } else {
            this.requestPermissions(result);
        }
    }

    @OnClick({R.id.bt_flash})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_flash:
                // The view is null while permission is missing, so the toggle does nothing then.
                if (null != scannerView) {
                    scannerView.setFlash(!scannerView.getFlash());
                    // The state is read back after toggling so the icon follows the camera's
                    // actual flash state.
                    if (scannerView.getFlash()) {
                        btFlash.setImageResource(R.mipmap.ic_flash_on_white);
                    } else {
                        btFlash.setImageResource(R.mipmap.ic_flash_off_white);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initScanner() {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZBarScannerView(this);
        scannerView.setAutoFocus(true);
        List<BarcodeFormat> formats = new ArrayList<>();
        // Only QR codes are decoded; other barcode formats are ignored.
        formats.add(BarcodeFormat.QRCODE);
        scannerView.setFormats(formats);
        contentFrame.addView(scannerView);
    }

    private List<String> findUngrantedPermissions(String... permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission counts as ungranted if it is not granted or if the system says a
            // rationale should be shown.
            if ((ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }

    private void requestPermissions(List<String> permissions) {
        if ((permissions != null) && (permissions.size() > 0)) {
            // Request code 81 links this request to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 81);
        }
    }

    private boolean allGranted(int[] grantResults) {
        // An empty grant array passes this check and returns true.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 81 为相机权限请求
        if (requestCode != 81 || allGranted(grantResults)) {
            this.initScanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != scannerView) {
            // The handler is set again on every resume, before the camera starts, so results reach
            // handleResult.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != scannerView) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void handleResult(final Result scanResult) {
        try {
            if (eventReturn != -1) {
                // 把扫码结果返回到上个页面
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = eventReturn;
                messageEvent.tag = scanResult.getContents();
                EventBus.getDefault().post(messageEvent);
                finish();
            } else {
                // Checks run in order. Text containing both productId and shopId therefore goes to
                // the product page. Line breaks are removed before any parameter is read.
                if (scanResult.getContents().contains("productId")) {
                    // A non-numeric productId, for example "productId=abc", makes parseInt throw.
                    // The catch block then handles the text as a link or shows it in a toast.
                    int productId = Integer.parseInt(UrlUtils.getParameter(scanResult.getContents().replaceAll("\r|\n", ""), "productId")) ;
                    Intent intent = new Intent(this, EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", productId);
                    intent.putExtra("TURN_FROM", "扫一扫");
                    startActivity(intent);
                }else if (scanResult.getContents().contains("shopId")) {
                    final String shopId = UrlUtils.getParameter(scanResult.getContents().replaceAll("\r|\n", ""), "shopId");
                    String waiterId = UrlUtils.getParameter(scanResult.getContents().replaceAll("\r|\n", ""), "waiterId");
                    // Both branches open the pay screen with the shop and waiter ids; turnFrom 110
                    // wins even if "toBuy" is missing.
                    if (110 == turnFrom){
                        Intent intent = new Intent(this, EfunPlusPayAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        intent.putExtra("WAITER_ID", waiterId);
                        intent.putExtra("isFromScannerQr", 1);
                        startActivity(intent);
                    }else if(scanResult.getContents().contains("toBuy")){
                        Intent intent = new Intent(this, EfunPlusPayAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        intent.putExtra("WAITER_ID", waiterId);
                        intent.putExtra("isFromScannerQr", 1);
                        startActivity(intent);
                    }else {
                        //这里请求E惠购接口，判断以下商铺类型
                        if (null != pendingRequest) {
                            pendingRequest.cancel(true);
                            pendingRequest = null;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("shopId", shopId);
                        pendingRequest = RequestHelper.postFormData(ZbarScannerAty.this, EatUrls.EatCartUrls.shopInfo, params, new ResultCallback() {
                            @Override
                            public void onCallback(JsonResult jsonResult) {
                                try {
                                    if ("0".equals(jsonResult.getStatus())) {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonResult.getData()));
                                        int type = jsonObject.getInt("type");
                                        // A type above 2 opens the EfunPlus shop, so type 3 goes
                                        // there and type 2 goes to the eat shop. Any other status
                                        // or parse error also falls back to the eat shop.
                                        if (2 < type){
                                            openEfunPlusShop(shopId);
                                        }else {
                                            openEatShop(scanResult, shopId);
                                        }
                                    } else {
                                        openEatShop(scanResult, shopId);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    openEatShop(scanResult, shopId);
                                }
                            }
                        });
                        // Returns without finishing; the callback's open method finishes the
                        // screen once the lookup answers.
                        return;
                    }
                } else if (scanResult.getContents().startsWith("http")) {
                    Intent intent = new Intent(this, WebViewHomeAty.class);
                    intent.putExtra("url",scanResult.getContents());
                    startActivity(intent);
                }
                // Reached after the product, pay or link branches, and also when the text matched
                // none of them. In that last case the screen just closes.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (Exception e) {
            // Any exception in the routing above ends here. Text starting with http still opens
            // the web view; anything else is shown as a toast before closing.
            if (scanResult.getContents().startsWith("http")) {
                Intent intent = new Intent(this, WebViewHomeAty.class);
                intent.putExtra("url",scanResult.getContents());
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                CommonUtils.showToast(getApplicationContext(), scanResult.getContents());
                finish();
            }
        }
    }

    // 打开店铺页面，二维码带桌号时一并传递桌号信息
    private void openEatShop(Result result, String shopId) {
        Intent intent = new Intent(ZbarScannerAty.this, EatShopMainAty.class);
        // TURN_FROM 22 marks the eat shop launched from a scan; openEfunPlusShop uses 23.
        intent.putExtra("TURN_FROM", 22);
        intent.putExtra("SHOP_ID", shopId);
        if (result.getContents().contains("tableNumber")) {
            String resultContents = result.getContents();
            try {
                String tableNum = UrlUtils.getParameter(resultContents.replaceAll("\r|\n", ""), "tableNumber");
                // The table number's bytes are taken as SJIS and read back as UTF-8. If UrlUtils
                // flags the result as garbled, the raw value is used instead.
                String s = new String(tableNum.getBytes("SJIS"), "UTF-8");
                if (UrlUtils.isMessyCode(s)) {//编码是乱码的情况下用原字符串
                    s = tableNum;
                }
                intent.putExtra("tableNumber", s);
                String tableId = UrlUtils.getParameter(resultContents.replaceAll("\r|\n", ""), "tableId");
                String keruyunTableId = UrlUtils.getParameter(resultContents.replaceAll("\r|\n", ""), "keruyunTableId");
                intent.putExtra("tableId", tableId);
                intent.putExtra("keruyunTableId", keruyunTableId);
            } catch (Exception ex) {
                // 就当是没有传
            }
        } else {
            //当扫描新的二维码，而且没有 tableNumber 的时候要清除 tableNumber 数据
            SpUtils.remove(getApplicationContext(), "tableNumber" + shopId);
        }
        startActivity(intent);
        finish();
    }
    private void openEfunPlusShop(String shopId){
        Intent intent = new Intent(this, EfunPlusShopAty.class);
        intent.putExtra("TURN_FROM", 23);
        intent.putExtra("SHOP_ID", shopId);
        startActivity(intent);
        finish();
    }

    /**
     * Holds the shop-type lookup so a newer scan or onDestroy can cancel it.
     */
    private PostRequestTask pendingRequest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the callback from starting a shop screen after this activity is
        // gone.
        if (null != pendingRequest) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
    }

}
