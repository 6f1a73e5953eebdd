/*
 * Lets the user edit their display name. initData fills the field from the MemberInfo extra, and
 * the right-hand title text calls updateUserName. updateUserName rejects an empty name, or else
 * posts the token and new name through UpdateNameTask. When the reply has status "0", the task
 * sends message 790. onMessage then shows a toast, writes the name into the shared "member"
 * object, saves that object as JSON in SpUtils, and closes. The newName field carries the
 * submitted name from updateUserName to onMessage.
 */
package com.valnotia.efun.activity.personal.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.MemberInfo;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.XEditText;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserNameActivity extends BaseHandlerActivity implements View.OnClickListener{

    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.et_update_username)
    XEditText etUserName;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_right)
    TextView tvCommit;

    private MemberInfo memberInfo;

    /**
     * Set on each submit attempt and read later in onMessage. If the user edits the field while
     * the request is running, the name saved is still the one that was sent.
     */
    private String newName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_updata_username);

    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what){
            // 790 is sent only by UpdateNameTask after a successful reply.
            case 790:
                CommonUtils.showToast(UpdateUserNameActivity.this, R.string.str_update_username_msg_success);
                // 更新member共享变量与sp对应变量
                Member member = (Member)BaseApplication.getInstance().dataMap.get("member");
                // Changes the cached Member object in place, so other screens holding it see the
                // new name.
                member.getUser().setUserName(newName);
                // Saving the JSON keeps the new name after a restart, when the cached map is
                // rebuilt.
                SpUtils.putString(this, "member", JSON.toJSONString(member));
                BaseApplication.getInstance().dataMap.put("member", member);

                finish();

                break;
        }
    }

    @Override
    protected void initData() {

        tvTitle.setText(getResources().getString(R.string.str_personal_username));

        try {
            memberInfo = (MemberInfo)getIntent().getExtras().getSerializable("memberInfo");
        } catch(Exception e) {
            memberInfo = new MemberInfo();
        }

        etUserName.setSeparator("");
        etUserName.setText(memberInfo.getUserName());
        tvCommit.setText(getResources().getString(R.string.str_address_save));

    }

    @Override
    protected void initListeners() {

        btBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // This one listener serves both the back text and the save text, told apart by view id.
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_tab_right:
                updateUserName();
                break;
        }
    }

    private void updateUserName() {
        newName = etUserName.getText().toString();
        // Empty names stop here with a toast, and nothing is sent.
        if(StringUtils.isEmpty(newName)) {
            CommonUtils.showToast(this, R.string.str_update_username_msg_nonnull);
        }else {
            String url = AppConfig.getServer() + "user/updateName";

            Map<String,Object> map = new HashMap<String,Object>();
            // String.valueOf turns a missing token into the text "null" rather than a null value.
            map.put("token",  String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
            map.put("newName", newName);

            // 提交服务器更新数据
            UpdateUserNameActivity.UpdateNameTask updateNameTask = new UpdateUserNameActivity.UpdateNameTask(this);
            updateNameTask.execute(url, map);
        }

    }


    /**
     * An inner class, so it can reach the activity's handler and context.
     */
    public class UpdateNameTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UpdateNameTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(UpdateUserNameActivity.this,
                        params[0].toString(), (Map)params[1]);
                System.out.println(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Empty when the post throws, which makes parsing in handleResult fail and show the
            // failure toast.
            return result;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            try {
                JsonResult user = JSON.parseObject(s, JsonResult.class);

                // Only status "0" is success; for any other status the server message is shown and
                // the screen stays open.
                if(!"0".equals(user.getStatus())){
                    CommonUtils.showToast(context, user.getMsg());
                } else {
                    // The cache and storage update runs in onMessage through the handler, not
                    // here.
                    handler.sendEmptyMessage(790);
                }

            }catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(context, "更新失败，请稍后重试");
            }
        }
    }

}
