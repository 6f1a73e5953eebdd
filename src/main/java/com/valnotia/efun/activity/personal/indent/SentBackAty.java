/*
 * Screen where a user enters a carrier and tracking number, either to send returned goods back
 * (orderType 1, the default) or to change an order's logistics (orderType 2). onCreate reads the
 * order type and id from the intent, binds views, registers with EventBus and fetches the carrier
 * list. The carrier can come from a 791 event, the bottom popup, a server lookup on a scanned
 * number, or, in change mode, the order's last saved logistics. The fields selectedLogistics and
 * logisticsId hold that shared choice: each path writes them, and returnGoods or submitChange
 * reads them when confirm is pressed.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragmentActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SentBackAty
  extends BaseFragmentActivity
  implements View.OnClickListener
{
  @BindView(R.id.btn_indent_sentback_confirm)
  Button btnIndentSentbackConfirm;
  @BindView(R.id.et_indent_sentback_logistics_no)
  EditText etIndentSentbackLogisticsNo;
  @BindView(R.id.lin_indent_sentback)
  LinearLayout linIndentSentback;
  /**
   * Filled by LogisticsListTask only on a status "0" response and otherwise stays null;
   * showLogisticsPop passes it to the popup.
   */
  private List<LogisticsCompany> logisticsList;
  private String logisticsNo;
  /**
   * Stays -1 until a carrier is chosen; each carrier path sets it together with selectedLogistics,
   * and it is sent as the logisticsId form field.
   */
  private int logisticsId = -1;
  /**
   * Only 2 selects change mode in initTitle and onClick; 1 or any other value from the intent is
   * handled as send-back.
   */
  private int orderType = 1;
  private String orderId;
  LogisticsPopup popup;
  /**
   * Null means no carrier has been chosen yet, and both submit methods refuse to post while it is
   * null.
   */
  private LogisticsCompany selectedLogistics;
  @BindView(R.id.tv_tab_title)
  TextView title;
  @BindView(R.id.tv_indent_sentback_company)
  TextView tvIndentSentbackCompany;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  
  /**
   * The company label is reached through its bound field, so this relies on the views having been
   * bound before it runs.
   */
  @Override
  protected void bindClickListeners()
  {
    $(R.id.tv_tab_back).setOnClickListener(this);
    $(R.id.bt_scan).setOnClickListener(this);
    $(R.id.btn_indent_sentback_confirm).setOnClickListener(this);
    this.tvIndentSentbackCompany.setOnClickListener(this);
  }
  
  /**
   * Shows the loading dialog and posts to the carrier-list endpoint; the null second argument
   * becomes params[1], which LogisticsListTask never reads.
   */
  public void getCompany()
  {
    this.loadingDialog.show();
    new LogisticsListTask(this).execute(AppConfig.getServer() + "userOrder/getLogistics", null);
  }
  
  @Override
  protected void initTitle()
  {
    // Change mode retitles the screen, shows the tip text and prefills the carrier and number from
    // the order's last saved logistics.
    if (this.orderType == 2)
    {
      this.title.setText("更改物流");
      this.tvTips.setVisibility(View.VISIBLE);
      loadOrderLogistics();
      return;
    }
    this.title.setText(getString(R.string.sent_back));
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.tv_tab_back: 
      finish();
      return;
    case R.id.bt_scan: 
      // The scanner is given code 7408, the same code onMainEventBus handles by filling in the
      // number and looking up its carrier.
      Intent intent = new Intent(this, ZxingScannerAty.class);
      intent.putExtra("eventReturn", 7408);
      startActivity(intent);
      return;
    case R.id.tv_indent_sentback_company: 
      // No result is requested here; the 791 case in onMainEventBus is where this screen takes in
      // a selected carrier.
      startActivity(new Intent(this, LogisticSelectAty.class));
      return;
    case R.id.btn_indent_sentback_confirm: 
      // Change mode checks the carrier before the number and opens the selector when none is set,
      // while send-back checks the number first.
      if (this.orderType == 2)
      {
        submitChange();
        return;
      }
      returnGoods();
      return;
    default: 
      return;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A missing orderType extra falls back to 1 (send back); a missing orderId leaves the field
    // null, and that null is put into each request map.
    this.orderType = getIntent().getIntExtra("orderType", 1);
    this.orderId = getIntent().getStringExtra("orderId");
    setContentView(R.layout.aty_indent_sentback);
    ButterKnife.bind(this);
    // Registration lets the scanner and carrier-selection results reach onMainEventBus as
    // MessageEvents.
    EventBus.getDefault().register(this);
    // The list is fetched in both modes, although in this class only showLogisticsPop reads it.
    getCompany();
  }
  
  @Subscribe(threadMode= ThreadMode.MAIN)
  public void onMainEventBus(MessageEvent event)
  {
    // Runs on the main thread so both cases can set view text directly; any code other than 791 or
    // 7408 is ignored.
    switch (event.code)
    {
    // a logistics company was selected
    case 791: 
      // event.data is cast without a check, so a 791 event must carry a LogisticsCompany; null
      // data would throw on the next line.
      this.selectedLogistics = ((LogisticsCompany)event.data);
      this.logisticsId = this.selectedLogistics.getLogisticsId();
      this.tvIndentSentbackCompany.setText(this.selectedLogistics.getLogisticsName());
      return;
    // tracking number returned by the scanner
    case 7408: 
      // The number field is filled first; the lookup that follows replaces the chosen carrier only
      // if the server returns an expressId for the number.
      this.etIndentSentbackLogisticsNo.setText(event.tag.toString());
      queryExpressCompany(event.tag.toString());
      return;
    default: 
      return;
    }
  }
  
  /**
   * Send-back mode requires a non-blank number and a chosen carrier. It then posts the token,
   * carrier id and number, and sends orderId under the key returnId.
   */
  public void returnGoods()
  {
    this.logisticsNo = this.etIndentSentbackLogisticsNo.getText().toString();
    if (StringUtils.isBlank(this.logisticsNo))
    {
      CommonUtils.showToast(getApplicationContext(), R.string.please_input_logistics_no);
      return;
    }
    if (this.selectedLogistics == null)
    {
      CommonUtils.showToast(getApplicationContext(), R.string.select_logistics_company1);
      return;
    }
    this.loadingDialog.show();
    Map params = new HashMap();
    params.put("token", BaseApplication.getInstance().token);
    params.put("returnId", this.orderId);
    params.put("logisticsId", this.logisticsId);
    params.put("logisticsNo", this.logisticsNo);
    new SendGoodsBackTask(this).execute(AppConfig.getServer() + "userOrder/sendGoodsBack", params);
  }
  
  /**
   * Shows a bottom popup over lin_indent_sentback listing logisticsList and dims the window to
   * alpha 0.6; the dismiss listener restores 1.0 however the popup closes.
   */
  public void showLogisticsPop()
  {
    this.popup = new LogisticsPopup(this, this.logisticsList, new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The popup's selection is copied only when it is non-null, so confirming with nothing
        // selected keeps the earlier carrier and id.
        SentBackAty.this.selectedLogistics = SentBackAty.this.popup.getSelectedLogistics();
        if (SentBackAty.this.selectedLogistics != null)
        {
          SentBackAty.this.tvIndentSentbackCompany.setText(SentBackAty.this.selectedLogistics.getLogisticsName());
          SentBackAty.this.logisticsId = SentBackAty.this.selectedLogistics.getLogisticsId();
        }
        SentBackAty.this.popup.dismiss();
      }
    });
    this.popup.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      @Override
      public void onDismiss()
      {
        CommonUtils.backgroundAlpha(SentBackAty.this, 1.0F);
      }
    });
    this.popup.showAtLocation((View) $(R.id.lin_indent_sentback), Gravity.BOTTOM, 0, 0);
    CommonUtils.backgroundAlpha(this, 0.6F);
  }
  
  /**
   * Fetches carriers off the main thread and stores them in logisticsList on success; an empty or
   * unparsable response ends in the catch and leaves the list unchanged.
   */
  public class LogisticsListTask
    extends WeakAsyncTask<Object, Integer, String, Context>
  {
    public LogisticsListTask(Context context)
    {
      super(context);
    }
    
    @Override
    protected String runInBackground(Context context, Object... params)
    {
      String str = "";
      try
      {
        // The outer activity is passed as the context, not the context argument, and the post
        // carries no form fields.
        str = HttpUtil.postFormData(SentBackAty.this, params[0].toString(), null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return str;
    }
    
    @Override
    protected void handleResult(Context context, String result)
    {
      super.handleResult(context, result);
      // The dialog is dismissed before parsing, so it closes even when the response cannot be
      // read.
      SentBackAty.this.loadingDialog.dismiss();
      try
      {
        JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
        // Status "0" means success; the data is serialized back to JSON and parsed as a
        // LogisticsCompany array.
        if ("0".equals(jsonResult.getStatus())) {
          SentBackAty.this.logisticsList = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), LogisticsCompany.class);
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public class SendGoodsBackTask
    extends WeakAsyncTask<Object, Integer, String, Context>
  {
    public SendGoodsBackTask(Context context)
    {
      super(context);
    }
    
    @Override
    protected String runInBackground(Context context, Object... params)
    {
      String response;
      try
      {
        // params[0] is the URL and params[1] the form map built by returnGoods; a network
        // exception turns into an empty response.
        response = HttpUtil.postFormData(context, params[0].toString(), (Map)params[1]);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        response = "";
      }
      return response;
    }
    
    @Override
    protected void handleResult(Context context, String result)
    {
      super.handleResult(context, result);
      try
      {
        if (SentBackAty.this.loadingDialog.isShowing()) {
          SentBackAty.this.loadingDialog.dismiss();
        }
        JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
        // The server message is shown whatever the status, but only status "0" closes the screen;
        // otherwise the form stays for another try.
        CommonUtils.showToast(context, jsonResult.getMsg());
        if ("0".equals(jsonResult.getStatus())) {
          SentBackAty.this.finish();
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Change mode posts orderId, carrier id and number to the alter-express endpoint. Status "0"
   * shows a success toast and closes; status "3" shows the server message with one button that
   * opens the order list with ORDER_STATUS -1 and closes this screen. Any other status only shows
   * the message, and a null result only dismisses the dialog.
   */
  private void submitChange()
  {
    if (this.selectedLogistics == null)
    {
      CommonUtils.showToast(getApplicationContext(), R.string.select_logistics_company1);
      startActivity(new Intent(this, LogisticSelectAty.class));
      return;
    }
    String str = this.etIndentSentbackLogisticsNo.getText().toString();
    // Only an empty number is rejected here, so whitespace passes, whereas returnGoods rejects
    // blank input.
    if (TextUtils.isEmpty(str))
    {
      CommonUtils.showToast(getApplicationContext(), R.string.please_input_logistics_no);
      return;
    }
    this.loadingDialog.show();
    Map<String, Object> params = new HashMap<>();
    params.put("token", BaseApplication.getInstance().token);
    params.put("orderId", this.orderId);
    params.put("logisticsId", this.logisticsId);
    params.put("logisticsNo", str);
    RequestHelper.postFormData(this, ApiUrls.ExpressUrls.alterExpressUrl, params, new ResultCallback()
    {
      @Override
      public void onCallback(JsonResult result)
      {
        SentBackAty.this.loadingDialog.dismiss();
        if (result != null) {
          if ("0".equals(result.getStatus()))
          {
            CommonUtils.showToast(SentBackAty.this.getApplicationContext(), "更改成功");
            SentBackAty.this.finish();
          }
          else if ("3".equals(result.getStatus()))
          {
            CommonUtils.showAlertDialogOneBt(SentBackAty.this, "", result.getMsg(), "确定", new CommonUtils.ConfirmCallback()
            {
              @Override
              public void onCancel() {}
              
              @Override
              public void onConfirm()
              {
                Intent intent = new Intent(SentBackAty.this, MyIndentActivity.class);
                intent.putExtra("ORDER_STATUS", -1);
                SentBackAty.this.startActivity(intent);
                SentBackAty.this.finish();
                // The transition is overridden right after finish so the slide animations apply to
                // this screen's exit.
                SentBackAty.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
              }
            }).show();
          }
          else
          {
            CommonUtils.showAlertDialogOneBt(SentBackAty.this, "", result.getMsg(), "确定", null).show();
          }
        }
      }
    });
  }
  
  /**
   * Prefills the form with the order's last used carrier and number, and builds a LogisticsCompany
   * from the response so submitChange sees a carrier already chosen.
   */
  private void loadOrderLogistics()
  {
    Map<String, Object> params = new HashMap<>();
    params.put("token", BaseApplication.getInstance().token);
    params.put("orderId", this.orderId);
    RequestHelper.postFormData(this, ApiUrls.ExpressUrls.lastUseExpressCompanyUrl, params, new ResultCallback()
    {
      @Override
      public void onCallback(JsonResult result)
      {
        SentBackAty.this.loadingDialog.dismiss();
        if (result != null) {
          try
          {
            if ("0".equals(result.getStatus()))
            {
              JSONObject data = JSON.parseObject(JSON.toJSONString(result.getData()));
              String logisticsName = data.getString("logisticsName");
              String number = data.getString("logisticsNo");
              // getIntValue yields 0 when logisticsId is absent, so such a response leaves the id
              // at 0 rather than -1.
              SentBackAty.this.logisticsId = data.getIntValue("logisticsId");
              SentBackAty.this.tvIndentSentbackCompany.setText(logisticsName);
              SentBackAty.this.etIndentSentbackLogisticsNo.setText(number);
              SentBackAty.this.selectedLogistics = new LogisticsCompany();
              SentBackAty.this.selectedLogistics.setLogisticsId(SentBackAty.this.logisticsId);
              SentBackAty.this.selectedLogistics.setLogisticsName(logisticsName);
              // Puts the cursor after the filled-in number; a 12-character number gives selection
              // index 12.
              SentBackAty.this.etIndentSentbackLogisticsNo.setSelection(SentBackAty.this.etIndentSentbackLogisticsNo.getText().toString().length());
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    });
  }
  
  /**
   * Asks the server which carrier a tracking number belongs to, sending it as nu. A status "0"
   * reply with an expressId sets the label, logisticsId and selectedLogistics.
   */
  private void queryExpressCompany(String number)
  {
    Map<String, Object> params = new HashMap<>();
    params.put("token", BaseApplication.getInstance().token);
    params.put("nu", number);
    RequestHelper.postFormData(this, ApiUrls.ExpressUrls.autoNumberUrl, params, new ResultCallback()
    {
      @Override
      public void onCallback(JsonResult result)
      {
        SentBackAty.this.loadingDialog.dismiss();
        if (result != null && "0".equals(result.getStatus()) && result.getData() != null)
        {
          JSONObject data = JSON.parseObject(JSON.toJSONString(result.getData()));
          // Without an expressId the number identifies no carrier, so the current choice is left
          // as it was.
          if (data == null || data.getInteger("expressId") == null) {
            return;
          }
          String str = data.getString("expressName");
          SentBackAty.this.tvIndentSentbackCompany.setText(str);
          SentBackAty.this.logisticsId = data.getInteger("expressId");
          // An existing carrier object is changed in place, so one taken from a 791 event gets
          // this name and id written over it.
          if (SentBackAty.this.selectedLogistics == null) {
            SentBackAty.this.selectedLogistics = new LogisticsCompany();
          }
          SentBackAty.this.selectedLogistics.setLogisticsName(str);
          SentBackAty.this.selectedLogistics.setLogisticsId(SentBackAty.this.logisticsId);
        }
      }
    });
  }
}
