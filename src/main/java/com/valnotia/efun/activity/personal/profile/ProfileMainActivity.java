/*
 * Shows the signed-in user's profile and sends edits of avatar, sex and birthday to the server.
 * Each onResume fetches user/userInfo through UserInfoTask, which fills the views, stores the
 * reply in memberInfo and writes the avatar into the cached Member. Sex and birthday edits go
 * through PostFormTask, which reloads the profile once the server answers status "0". A new avatar
 * comes either from the gallery selector, returned as EventBus code 445, or from the camera into
 * tmpFile under request 100. Both paths end in AvatarUploadTask, whose success posts 0x159 so that
 * onMessage reloads. Name and area edits are handed to other screens along with memberInfo.
 */
package com.valnotia.efun.activity.personal.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.MemberInfo;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.FileUtil;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.IntentUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.pickerview.DatePicker;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资料
 */
public class ProfileMainActivity extends BaseHandlerActivity implements View.OnClickListener {

    /**
     * Year bounds passed to datePicker.setRange in initView. They are static and not final, so
     * changing them affects every instance.
     */
    private static int minYear = 1900;
    private static int maxYear = 2100;

    /**
     * Bottom popups built by initAvatarPopWindow and initSexPopWindow. onClick shows them only
     * when they are non-null, and each popup's dismiss listener restores the background alpha that
     * was dimmed to 0.5 on show.
     */
    private PopupWindow avatarPopWindow;
    private PopupWindow sexPopWindow;
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.layout_personal_avatar)
    RelativeLayout layout_avatar;
    @BindView(R.id.layout_personal_userName)
    RelativeLayout layout_userName;
    @BindView(R.id.layout_personal_sex)
    RelativeLayout layout_sex;
    @BindView(R.id.layout_personal_birthday)
    RelativeLayout layout_birthday;
    @BindView(R.id.layout_personal_address)
    RelativeLayout layout_address;
    @BindView(R.id.img_profile_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_profile_username)
    TextView tvUserName;
    @BindView(R.id.tv_profile_sex)
    TextView tvSex;
    @BindView(R.id.tv_profile_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_profile_address)
    TextView tvAddress;
    @BindView(R.id.iv_personal_data_username_go)
    ImageView userNameGo;
    private DatePicker datePicker;
    /**
     * Camera output file created by openCamera. onActivityResult reads it for request 100, then
     * either uploads it or deletes it.
     */
    private File tmpFile;
    /**
     * Stays null if the constructor in initView throws SQLException. UserInfoTask uses it to turn
     * region codes into names.
     */
    private CityDao cityDao;
    /**
     * Starts as an empty MemberInfo so that clicks made before the first load still have an object
     * to pass on. UserInfoTask replaces it with each successful reply.
     */
    private MemberInfo memberInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so onMainEventBus receives the selector's results only while
        // this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_personal_data);

        memberInfo = new MemberInfo();
    }

    protected void uploadAvatar(String filePath) {
        // AvatarUploadTask dismisses this dialog when it finishes. The task takes the URL, the
        // token and the local file path, in that order.
        progressDialog.show();
        String url = AppConfig.getServer() + "user/updateAvatar";
        String token = BaseApplication.getInstance().token;
        new AvatarUploadTask(this).execute(url, token, filePath);
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            // 0x159 is sent by AvatarUploadTask after a successful upload. Reloading then
            // refreshes the avatar and the other fields from the server.
            case 0x159:
                try {
                    loadUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        try {
            // A failed open is only logged, which leaves cityDao null for UserInfoTask.
            cityDao = new CityDao(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_tab_title)).setText(getResources().getString(R.string.str_personal_my_data));

        initAvatarPopWindow();
        initSexPopWindow();

        // 选择出生日期
        datePicker = new DatePicker(this, 0);
        // The initial selection is 1990, 10, 3 within minYear..maxYear. A picked date's three
        // strings are joined with hyphens without padding, so "1990", "10", "3" becomes
        // "1990-10-3", and it is posted at once.
        datePicker.setRange(minYear, maxYear);
        datePicker.setSelectedItem(1990, 10, 3);
        datePicker.setOnDatePickListener(new DatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                updateBirthday(year + "-" + month + "-" + day);
            }
        });
        // Stays visible until the first UserInfoTask reply dismisses it.
        progressDialog.show();
    }

    public static String getTime(Date date) {
        // A new formatter is built on each call, so callers never share one SimpleDateFormat. For
        // example, 3 Oct 1990 gives "1990-10-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void initListener() {
        // The back button and every profile row route to onClick below.
        btBack.setOnClickListener(this);
        layout_avatar.setOnClickListener(this);
        layout_userName.setOnClickListener(this);
        layout_sex.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        layout_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:  // 返回
                finish();
                break;
            case R.id.layout_personal_avatar:   // 头像
                // Clicking the row while the popup is showing closes it. Otherwise the popup opens
                // at the bottom of the personal_data view and dims the window to half alpha until
                // its dismiss listener restores it.
                if (avatarPopWindow != null) {
                    if (avatarPopWindow.isShowing()) {
                        avatarPopWindow.dismiss();
                    } else {
                        // 显示窗口
                        avatarPopWindow.showAtLocation((View) findViewById(R.id.personal_data),
                                Gravity.BOTTOM, 0, 0);
                        CommonUtils.backgroundAlpha(this, 0.5f);
                    }
                }
                break;
            case R.id.layout_personal_userName:  // 用户名
                // Renaming opens only while the server's update flag is "0", with memberInfo
                // passed as a Serializable extra under "memberInfo". Otherwise the arrow is hidden
                // and nothing opens.
                if (null != memberInfo && "0".equals(memberInfo.getUpdateNameFlag())) {
                    userNameGo.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(ProfileMainActivity.this, UpdateUserNameActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("memberInfo", memberInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    userNameGo.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.layout_personal_sex:    // 性别
                if (sexPopWindow != null) {
                    if (sexPopWindow.isShowing()) {
                        sexPopWindow.dismiss();
                    } else {
                        // 显示窗口
                        sexPopWindow.showAtLocation((View) findViewById(R.id.personal_data),
                                Gravity.BOTTOM, 0, 0);
                        CommonUtils.backgroundAlpha(this, 0.5f);
                    }
                }
                break;
            case R.id.layout_personal_birthday:   // 出生日期
                // The picked date is sent by the listener set in initView.
                datePicker.show();
                break;
            case R.id.layout_personal_address:    //所在地区
                // The area screen gets the same memberInfo extra. onResume reloads the profile
                // when this activity comes back to the front.
                Intent intent = new Intent(ProfileMainActivity.this, UpdatePersonalArea.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("memberInfo", memberInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 修改生日
     */
    private void updateBirthday(String birthday) {
        String url = AppConfig.getServer() + "user/updateBirthday";
        Map<String, Object> params = new HashMap<>();
        // The token is read from the dataMap entry "token" and joined with "", so a missing entry
        // is sent as the text "null".
        params.put("token", BaseApplication.getInstance().dataMap.get("token") + "");
        params.put("newBirthDay", "" + birthday);
        new PostFormTask(this).execute(url, params);
    }

    /**
     * 修改性别
     */
    private void updateSex(String sex) {
        String url = AppConfig.getServer() + "user/updateSex";
        Map<String, Object> params = new HashMap<>();
        // The sex code comes from the popup's button position: the first button sends "0", the
        // second "1" and the third "2".
        params.put("token", BaseApplication.getInstance().token);
        params.put("newSex", "" + sex);
        new PostFormTask(this).execute(url, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the name or area screens show on return.
        // Errors are only logged.
        try {
            loadUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // 选择头像后上传
            case 445:
                // Code 445 is the return_event that openGallery gives the selector. Only the first
                // path is uploaded, and a null or empty list does nothing.
                List<String> images = (ArrayList<String>) messageEvent.data;
                if (images != null && images.size() > 0) {
                    uploadAvatar(images.get(0));
                }
                break;
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() throws Exception {
        String url = AppConfig.getServer() + "user/userInfo";
        Map<String, Object> params = new HashMap<>();
        // The fetch is asynchronous, and the result lands in UserInfoTask.handleResult.
        params.put("token", BaseApplication.getInstance().token);
        new UserInfoTask(this).execute(url, params);
    }

    /**
     * 打开照相机类
     */
    private void openCamera() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Goes on only if some app handles ACTION_IMAGE_CAPTURE; otherwise it shows
            // msg_no_camera.
            if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // If creation throws, tmpFile keeps its previous value, so the exists check
                    // below decides whether to go on.
                    tmpFile = FileUtil.createTmpFile(ProfileMainActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (tmpFile != null && tmpFile.exists()) {
                    Uri uri = IntentUtils.getUriForFile(this, tmpFile);
                    // EXTRA_OUTPUT makes the camera write the full image to this URI, and request
                    // 100 is matched in onActivityResult.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(openCameraIntent, 100);
                } else {
                    Toast.makeText(ProfileMainActivity.this, "图片错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ProfileMainActivity.this,
                        R.string.msg_no_camera,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // 启动多图选择
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        // 自定义接收事件返回参数
        intent.putExtra("return_event", 445);
        //启动
        startActivity(intent);
    }

    /**
     * 初始化头像窗口
     */
    private void initAvatarPopWindow() {
        // The three button ids map by position to the labels array: gallery, camera, cancel. Each
        // choice also dismisses the popup.
        avatarPopWindow = CommonUtils.getPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_dialog_pop_select_general_1: //--选择相片
                        openGallery();
                        avatarPopWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_2: //--打开相机
                        openCamera();
                        avatarPopWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_3: //--取消
                        avatarPopWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new String[]{"从相册中选一张", "拍照", "取消"});
        // Restores the alpha dimmed in onClick, however the popup closes.
        avatarPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(ProfileMainActivity.this, 1.0f);
            }
        });
    }

    /**
     * 初始化性别窗口
     */
    private void initSexPopWindow() {
        // Same layout helper as the avatar popup. Positions map to codes "0", "1" and "2", and
        // each choice dismisses the popup after posting.
        sexPopWindow = CommonUtils.getPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_dialog_pop_select_general_1: // 男
                        updateSex("0");
                        sexPopWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_2: // 女
                        updateSex("1");
                        sexPopWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_3: //--保密
                        updateSex("2");
                        sexPopWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new String[]{"男", "女", "保密"});
        sexPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(ProfileMainActivity.this, 1.0f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:   // 照相
                // On success tmpFile holds the photo and is uploaded by its path. On cancel or
                // failure the file is deleted, and the field is cleared only if the delete
                // succeeded.
                if (resultCode == RESULT_OK) {
                    if (tmpFile != null) {
                        uploadAvatar(tmpFile.getPath());
                    }
                } else {
                    if (tmpFile != null && tmpFile.exists()) {
                        boolean success = tmpFile.delete();
                        if (success) {
                            tmpFile = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 上传服务器
     *
     */
    public class AvatarUploadTask extends WeakAsyncTask<String, Integer, String, Context> {

        public AvatarUploadTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, String... params) {
            // An empty string is returned if the upload throws, so handleResult never sees the
            // exception.
            String json = "";
            try {
                json = HttpUtil.uploadImage(ProfileMainActivity.this, params[0], params[1], params[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context context, String json) {
            super.handleResult(context, json);
            // Closes the dialog opened by uploadAvatar before parsing, whatever the outcome.
            progressDialog.dismiss();
            try {
                JsonResult result = JSON.parseObject(json, JsonResult.class);
                if (result == null) {
                    CommonUtils.showToast(ProfileMainActivity.this, "上传失败");
                } else if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(ProfileMainActivity.this, result.getMsg());
                } else {
                    // 更新头像值
                    JSONObject data = JSON.parseObject(JSON.toJSONString(result.getData()));
                    // data is re-serialized and parsed again so that avatarImg can be read as a
                    // string.
                    String avatarUrl = data.getString("avatarImg");

                    // The cached Member in dataMap is updated in place, written to SpUtils as JSON
                    // under "member", and then put back.
                    Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                    member.getUser().setAvatarImg(avatarUrl);

                    // 缓存到Sap
                    SpUtils.putString(ProfileMainActivity.this, "member", JSON.toJSONString(member));
                    BaseApplication.getInstance().dataMap.put("member", member);

                    // Triggers the reload in onMessage, so the views show the avatar as the server
                    // now has it.
                    handler.sendEmptyMessage(0x159);
                    CommonUtils.showToast(ProfileMainActivity.this, getString(R.string.str_profile_success));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载用户详细信息
     */
    public class UserInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UserInfoTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String json = "";
            try {
                // params are the URL, read through toString, and the query map, in the order
                // loadUserInfo passes them.
                json = HttpUtil.getByMap(ProfileMainActivity.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context context, String json) {
            super.handleResult(context, json);
            try {
                // Closes the dialog opened in initView; later reloads find it already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult result = JSON.parseObject(json, JsonResult.class);
                // Any status other than "0" leaves the views and memberInfo unchanged.
                if (!"0".equals(result.getStatus())) {
                    progressDialog.dismiss();
                } else {
                    memberInfo = JSON.parseObject(JSON.toJSONString(result.getData()), MemberInfo.class);
                    // The arrow's visibility follows the same "0" rule as the username click.
                    if(null != memberInfo && "0".equals(memberInfo.getUpdateNameFlag())) {
                        userNameGo.setVisibility(View.VISIBLE);
                    } else {
                        userNameGo.setVisibility(View.INVISIBLE);
                    }
                    tvUserName.setText(memberInfo.getUserName());
                    tvSex.setText(CommonUtils.sexCode2Sex(memberInfo.getSex()));
                    tvBirthday.setText(memberInfo.getBirthDay());
                    tvAddress.setText(memberInfo.getUserAddress());

                    // 加载头像
                    String avatarUrl = memberInfo.getAvatarImg();
                    // A relative path gets the image base prepended, so "a/b.jpg" becomes
                    // AppConfig.getImageUrl() + "a/b.jpg". URLs starting with http and empty
                    // values pass through unchanged.
                    if (!TextUtils.isEmpty(avatarUrl) && !avatarUrl.startsWith("http")) {
                        avatarUrl = AppConfig.getImageUrl() + avatarUrl;
                    }
                    ImageLoader.getInstance().showCircleImg(ProfileMainActivity.this, avatarUrl, imgAvatar);

                    //--添加省市区显示
                    String prv = cityDao.queryByCode(Integer.parseInt(memberInfo.getPrvCode())).size() > 0 ?
                            cityDao.queryByCode(Integer.parseInt(memberInfo.getPrvCode())).get(0).getName() : "";
                    String city = cityDao.queryByCode(Integer.parseInt(memberInfo.getCityCode())).size() > 0 ?
                            cityDao.queryByCode(Integer.parseInt(memberInfo.getCityCode())).get(0).getName() : "";
                    String area = cityDao.queryByCode(Integer.parseInt(memberInfo.getAreaCode())).size() > 0 ?
                            cityDao.queryByCode(Integer.parseInt(memberInfo.getAreaCode())).get(0).getName() : "";
                    tvAddress.setText(prv + " " + city + " " + area + "  " + memberInfo.getUserAddress());

                    // Copies the server's raw avatar path, not the prefixed URL, into the cached
                    // Member and persists it, the same way AvatarUploadTask does.
                    Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                    member.getUser().setAvatarImg(memberInfo.getAvatarImg());

                    // 缓存到Sap
                    SpUtils.putString(context, "member", JSON.toJSONString(member));
                    BaseApplication.getInstance().dataMap.put("member", member);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POST task shared by the sex and birthday edits. params are the URL and then the form map.
     */
    public class PostFormTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public PostFormTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String json = "";
            try {
                json = HttpUtil.postFormData(ProfileMainActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context context, String json) {
            super.handleResult(context, json);
            try {
                JsonResult result = JSON.parseObject(json, JsonResult.class);
                if (result == null) {
                    CommonUtils.showToast(ProfileMainActivity.this, "修改失败");
                } else if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(ProfileMainActivity.this, result.getMsg());
                } else {
                    // On success the profile is fetched again instead of being patched locally.
                    loadUserInfo();
                    CommonUtils.showToast(ProfileMainActivity.this, getString(R.string.str_profile_success));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
