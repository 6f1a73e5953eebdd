/*
 * Edits or adds the user's bank card and submits it to the server. initData reads the jfinal_token
 * extra passed by BankActivity. Each onResume reads the bank list that BankActivity stored in the
 * application dataMap and, when one is present, builds a bottom dialog listing the banks. Choosing
 * a bank sets bankId and the bank name. Save checks the fields in order and then posts them to
 * bankCard/setup. On success the screen finishes, and BankActivity refreshes on resume.
 */
package com.valnotia.efun.activity.personal.bank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.BankSelectAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BankSelectListBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.XEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankUpdateActivity extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.layout_select_bank)
    LinearLayout layoutSelectBank;
    @BindView(R.id.et_subbranch)
    EditText etSubbranch;
    @BindView(R.id.et_card)
    XEditText etCard;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_bank)
    TextView etBank;

    /**
     * This is null when BankActivity had no token to forward, and in that case updateBank sends no
     * jfinal_token.
     */
    private String jfinalToken;
    /**
     * Stays null until a bank list is found in dataMap, and until then tapping the bank row does
     * nothing.
     */
    private Dialog bankDialog = null;
    private List<BankSelectListBean> bankSelectList;
    private BankSelectAdapter bankSelectAdapter;

    /**
     * 0 means no bank is chosen. It changes only through a dialog selection, so save is blocked
     * until the user picks a bank on this screen.
     */
    private int bankId = 0;
    private String bankAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_update);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_bank_title));
        etCard.setPattern(new int[] { 4, 4, 4, 4, 4 });

        jfinalToken = getIntent().getStringExtra("jfinal_token");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is rebuilt on every resume from whatever list is currently in dataMap.
        loadBankSelectList();
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: bank, sub-branch, card, then account. Only the
                // first failing check shows its hint, and the request is sent only when all four
                // pass.
                if (bankId == 0){
                    CommonUtils.showToast(getApplicationContext(), R.string.str_bank_bank_name_hint);
                } else if (StringUtils.isEmpty(etSubbranch.getText().toString())) {
                    CommonUtils.showToast(getApplicationContext(), R.string.str_bank_bank_subbranch_hint);
                } else if (StringUtils.isEmpty(etCard.getText().toString())) {
                    CommonUtils.showToast(getApplicationContext(), R.string.str_bank_bank_card_hint);
                } else if (StringUtils.isEmpty(etAccount.getText().toString())) {
                    CommonUtils.showToast(getApplicationContext(), R.string.str_bank_bank_account_hint);
                } else {
                    updateBank();
                }
            }
        });

        layoutSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankDialog != null){
                    bankDialog.show();
                }
            }
        });
    }

    private void loadBankSelectList() {
        // The list gets here only by way of BankActivity's BankListTask. If that never succeeded,
        // the lookup returns null and no dialog is built.
        bankSelectList = (List<BankSelectListBean>) BaseApplication.getInstance().dataMap.get("bankSelectList");
        if (bankSelectList != null){
            bankDialog = createBankDialog();
        }
    }

    private Dialog createBankDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_select_bank, null);

        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        // The Android API requires the title feature to be removed before content is set on the
        // window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(v);
        window.setWindowAnimations(R.style.dialog_flade_style);

        ImageView img=(ImageView)v.findViewById(R.id.img_dialog_dismiss);

        // Tapping this header view closes the dialog, the same as the dismiss icon does.
        View customTitle = $(v, R.id.textView13);
        customTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView lvBank = (ListView) v.findViewById(R.id.lv_select_bank);
        bankSelectAdapter = new BankSelectAdapter(this, bankSelectList);
        lvBank.setAdapter(bankSelectAdapter);

        lvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etBank.setText(bankSelectList.get(position).getBankName());
                // The list's textual id becomes the int that the save check tests and updateBank
                // sends; for example, "3" becomes 3.
                bankId = Integer.parseInt(bankSelectList.get(position).getBankId());
                dialog.dismiss();
            }
        });

        // Together with the width set below, this makes the dialog a full-width sheet at the
        // bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Setting the width to the display width stretches the dialog edge to edge.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p); //设置生效

        return dialog;

    }

    /**
     * 更新银行卡信息
     */
    public void updateBank() {
        progressDialog.show();
        // The map holds Objects because bankId goes in as an int next to the string fields.
        Map<String, Object> param = new HashMap<>();
        param.put("token", BaseApplication.getInstance().token);
        if (!StringUtils.isEmpty(bankAccountId)){
            param.put("bankAccountId", bankAccountId);
        }
        param.put("bankId", bankId);
        param.put("subBranch", etSubbranch.getText().toString());
        param.put("accountNo", etCard.getText().toString());
        param.put("accountName", etAccount.getText().toString());

        // The token is sent only when BankActivity supplied one.
        if (!TextUtils.isEmpty(jfinalToken)){
            param.put("jfinal_token", jfinalToken);
        }

        String url = AppConfig.getServer() + "bankCard/setup";
        new UpdateBankTask(this).execute(url, param);
    }

    /**
     * 更新银行卡信息
     */
    public class UpdateBankTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UpdateBankTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String json = "";
            try {
                // The request is posted as form data. If it throws, an empty string reaches
                // handleResult, and any resulting parse failure is caught there.
                json = HttpUtil.postFormData(BankUpdateActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context cxt, String responseInfo) {
            super.handleResult(cxt, responseInfo);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JsonResult result = JSON.parseObject(responseInfo, JsonResult.class);
                // On a non-"0" status the server's message is shown and the screen stays open so
                // the user can correct the input. On "0" a success toast is shown and the screen
                // finishes, and BankActivity reloads on resume.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(BankUpdateActivity.this, result.getMsg());
                } else {
                    CommonUtils.showToast(BankUpdateActivity.this, getString(R.string.str_bank_update_success));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
