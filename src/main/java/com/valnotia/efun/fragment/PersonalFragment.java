/*
 * Builds the signed-in user's personal page: a header with the avatar, the user name and
 * order-count badges, rows that open order, collection, wallet and other screens, and a
 * four-column grid whose entries come partly from server calls. onCreateView inflates the layout
 * once and registers for EventBus, and initViews wires every click, builds the avatar popup and
 * fills the grid with local data. Every time the fragment resumes, refreshUserInfo reloads the
 * profile. When the saved main index is 4, onResume also fetches the order counts and replaces
 * grid slots 0, 1, 2, 3 and 11 with server data. A new avatar arrives either from the camera
 * through onActivityResult or from the album through an EventBus message, and both paths end in
 * uploadAvatar.
 */
package com.valnotia.efun.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.AppVersion;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.login.PhoneBindingFristAty;
import com.valnotia.efun.activity.message.MessageAty;
import com.valnotia.efun.activity.personal.BrowsingHistoryActivity;
import com.valnotia.efun.activity.personal.GoodsCollectActivity;
import com.valnotia.efun.activity.personal.StoreCollectActivity;
import com.valnotia.efun.activity.personal.address.AddressManagerActivity;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.integral.IntegralActivity;
import com.valnotia.efun.activity.personal.profile.ProfileMainActivity;
import com.valnotia.efun.activity.personal.safe.AccountSafeActivity;
import com.valnotia.efun.activity.personal.setting.SettingMainActivity;
import com.valnotia.efun.activity.personal.stock.StockActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CornerMark;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.MemberInfo;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.consignment.ConsignmentAty;
import com.valnotia.efun.consignment.cash.ActivateInfo;
import com.valnotia.efun.consignment.cash.ActivateListAty;
import com.valnotia.efun.consignment.cash.NameCashAty;
import com.valnotia.efun.fragment.home.CaIndexInfo;
import com.valnotia.efun.fragment.home.PersonBottomAdapter;
import com.valnotia.efun.fragment.home.TeamAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.BadgeUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.FileUtil;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.IntentUtils;
import com.valnotia.efun.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most clicks go through the single onClick below, which switches on the view id. Nearly every
 * target first checks CommonUtils.isLogin and opens LoginActivity instead when no one is signed
 * in.
 */
public class PersonalFragment extends BaseFra implements View.OnClickListener {
    /**
     * Kept across onCreateView calls so the layout is inflated, registered and wired only once for
     * each fragment instance.
     */
    View rootView;
    //头像
    private ImageView avatarImage;
    //订单状态
    private LinearLayout allOrdersLayout, needPayLayout,
            bindMobileLayout;

    //用户名
    TextView usernameText;
    //订单角标图标

    ImageView obligationIcon, shipmentsIcon, takeIcon, evaluateIcon, reimburseIcon;
    //消息图标
    private View messageIcon;


    //底部
    private View walletLayout;
    private View integralLayout;
    private View stockLayout;
    /**
     * Created once in initPopupWindow and toggled by tapping the avatar. Its buttons pick from the
     * album, open the camera or cancel.
     */
    private PopupWindow popupWindow;

    private View settingButton;
    /**
     * Shown or hidden only by checkVersion, which compares the installed version with the
     * session's version info.
     */
    TextView updateTagText;

    /**
     * A four-column grid fed from caIndexInfos. Taps are routed by position in the listener set in
     * initViews.
     */
    private RecyclerView recyclerView;
    /**
     * Receives the same caIndexInfos list after every loader callback, followed by
     * notifyDataSetChanged to redraw.
     */
    private PersonBottomAdapter personBottomAdapter;
    /**
     * Holds the dialog opened from grid item 7, so that a repeat tap can dismiss the previous one
     * before showing a new one.
     */
    private Dialog serviceDialog;
    //照相文件
    private File tempPhotoFile;
    /**
     * Filled by the loadUserInfo overloads from the application's "member" entry. AvatarUploadTask
     * writes the new avatar path into it, so it must be set before an upload finishes.
     */
    private Member member;
    //请求参数
    private Map<String, String> requestParams = new HashMap<>();


    /**
     * Both consignment rows open ConsignmentAty and differ only in the "type" extra, 1 or 2.
     */
    private LinearLayout consignmentLayout;
    private LinearLayout consignmentLayout2;

    /**
     * Returns a plain new instance with no arguments Bundle. All state is loaded later from the
     * application and the server.
     */
    public static PersonalFragment getInstance() {
        return new PersonalFragment();
    }

    /**
     * Indexed by grid position. The loaders call set() on indexes 0, 1, 2, 3 and 11, so the list
     * built by initDataCan must already hold at least 12 entries, or set throws
     * IndexOutOfBoundsException.
     */
    List<CaIndexInfo> caIndexInfos = new ArrayList<>();


    /**
     * When the view already exists, the cached rootView is returned rather than inflating,
     * registering and wiring again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_personal, null);
            //EventBus
            EventBus.getDefault().register(this);
            initViews();
        }
        // A view can have only one parent. If the cached view is still attached to an old
        // container, it is removed so the framework can attach it again without an
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;

    }




    /**
     * Launches the camera app so that it writes the photo into a new temporary file. The result
     * returns with request code 100 to onActivityResult, which uploads that file or deletes it.
     */
    private void openCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture. The user
            // then gets the no-camera toast and nothing starts.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    // If createTmpFile throws, the exception is only printed and tempPhotoFile
                    // keeps whatever value it held before. The existence check below decides
                    // whether the capture can go ahead.
                    tempPhotoFile = FileUtil.createTmpFile(getActivity());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (tempPhotoFile != null && tempPhotoFile.exists()) {
                    // With EXTRA_OUTPUT set, the camera saves the full image to this URI rather
                    // than returning a thumbnail in the result Intent. That is why
                    // onActivityResult reads the path from tempPhotoFile and not from data.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, IntentUtils.getUriForFile(getActivity(), tempPhotoFile));
                    startActivityForResult(takePictureIntent, 100);
                } else {
                    Toast.makeText(getActivity(), "图片错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // This outer catch also covers a null getActivity() once the fragment is detached, so
            // a failure only prints the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Opens the album picker with startActivity, not for a result, limited to a single image and
     * without its own camera tile. The 444 passed as "return_event" is the same code
     * onMainEventBus handles, and that handler uploads the first path it receives.
     */
    private void openImageSelector() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        intent.putExtra("return_event", 444);
        startActivity(intent);
    }

    /**
     * Handles only request code 100 from openCamera. On RESULT_OK the file written by the camera
     * is uploaded. On cancel or failure the temporary file is deleted, and the field is cleared
     * only when the deletion succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (tempPhotoFile != null)
                    uploadAvatar(tempPhotoFile.getPath());
            } else {
                if (tempPhotoFile != null && tempPhotoFile.exists()) {
                    boolean success = tempPhotoFile.delete();
                    if (success) {
                        tempPhotoFile = null;
                    }
                }
            }
        }

    }

    /**
     * Must run after rootView is inflated, because every lookup goes through it. The popup is
     * built first so the avatar click set up later already has a window to show.
     */
    void initViews() {
        initPopupWindow();

        consignmentLayout = (LinearLayout) rootView.findViewById(R.id.layout_consignment_order);
        consignmentLayout2 = (LinearLayout) rootView.findViewById(R.id.layout_consignment_order_2);

        consignmentLayout.setOnClickListener(this);
        consignmentLayout2.setOnClickListener(this);
        //消息图标
        messageIcon = rootView.findViewById(R.id.img_personal_msg);
        avatarImage = (ImageView) rootView.findViewById(R.id.img_login);
        //底部等
        walletLayout = rootView.findViewById(R.id.layout_wallet);
        integralLayout = rootView.findViewById(R.id.ll_personal_main_integral);
        stockLayout = rootView.findViewById(R.id.ll_personal_main_stock);
        settingButton = $(rootView, R.id.ib_setting);
        updateTagText = (TextView) $(rootView, R.id.tv_update_tag);

        //用户名
        usernameText = (TextView) rootView.findViewById(R.id.tv_personal_fragment_username);
        //订单角标图标
        obligationIcon = ((ImageView) $(rootView, R.id.iv_personal_obligation));
        shipmentsIcon = ((ImageView) $(rootView, R.id.iv_personal_shipments));
        takeIcon = ((ImageView) $(rootView, R.id.iv_personal_take));
        evaluateIcon = ((ImageView) $(rootView, R.id.iv_personal_evaluate));
        reimburseIcon = ((ImageView) $(rootView, R.id.iv_personal_reimburse));
        //可点击
        allOrdersLayout = (LinearLayout) $(rootView, R.id.lin_personal_order_all);
        needPayLayout = (LinearLayout) $(rootView, R.id.lin_personal_order_needpay);
        bindMobileLayout = (LinearLayout) $(rootView, R.id.lin_bind_mobile);

        // All these order and shortcut rows share this fragment as their listener. Their handling
        // depends only on the view id in onClick.
        rootView.findViewById(R.id.layout_eat_order).setOnClickListener(this);

        rootView.findViewById(R.id.lin_personal_order_all).setOnClickListener(this);
        rootView.findViewById(R.id.lin_personal_order_needpay).setOnClickListener(this);
        rootView.findViewById(R.id.lin_personal_order_sent).setOnClickListener(this);
        rootView.findViewById(R.id.lin_personal_order_get).setOnClickListener(this);
        rootView.findViewById(R.id.lin_personal_order_comment).setOnClickListener(this);
        rootView.findViewById(R.id.lin_personal_order_return).setOnClickListener(this);
        rootView.findViewById(R.id.tv_personal_my_eql).setOnClickListener(this);

        bindMobileLayout.setOnClickListener(this);

        //设置
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingMainActivity.class));
            }
        });
        //商铺，商品，浏览
        rootView.findViewById(R.id.btn_personal_store_collect).setOnClickListener(this);
        rootView.findViewById(R.id.btn_personal_goods).setOnClickListener(this);
        rootView.findViewById(R.id.btn_personal_browsing).setOnClickListener(this);

        // Taps on the avatar, the wallet, integral and stock rows, the user name and the message
        // icon are all handled in onClick.
        avatarImage.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        stockLayout.setOnClickListener(this);
        usernameText.setOnClickListener(this);
        messageIcon.setOnClickListener(this);

        // Uses the version info held by AppSession at the time the views are created. The tag is
        // not rechecked on later resumes.
        checkVersion(AppSession.getInstance().versionInfo);
        // Shows a "0" badge on the settings button.
        BadgeUtils.show(settingButton, "0", getActivity());

        /******************************业务 列表******/
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_list_h);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page
        // and the enclosing view scrolls it instead.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setNestedScrollingEnabled(false);
        try {
            // If the local data cannot be built, the exception is printed and caIndexInfos stays
            // the empty list it was initialized with. Later loader calls to set() would then
            // throw.
            caIndexInfos = CommonUtils.initDataCan(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        personBottomAdapter = new PersonBottomAdapter(getActivity());
        personBottomAdapter.setCaIndexInfoList(caIndexInfos);
        recyclerView.setAdapter(personBottomAdapter);
        personBottomAdapter.setOnItemClickListener(new PersonBottomAdapter.OnItemClickListener2() {


            // Positions 0 to 2 open a web page whose URL is read from caIndexInfos at that
            // position, for example item 2 opens WebViewHomeAty with caIndexInfos.get(2).getUrl()
            // and no title bar. Positions 3 to 11 open fixed screens, most behind a login check.
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // The try around cases 0 and 1 keeps a missing list entry or a start
                        // failure from crashing the tap. Case 2 has no such guard.
                        try {
                            Intent temp = new Intent(getActivity(), WebViewHomeAty.class);
                            temp.putExtra("url", caIndexInfos.get(position).getUrl());
                            temp.putExtra("isShowRefresh", false);
                            startActivity(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            Intent temp2 = new Intent(getActivity(), WebViewHomeAty.class);
                            temp2.putExtra("url", caIndexInfos.get(position).getUrl());
                            temp2.putExtra("isShowRefresh", false);
                            startActivity(temp2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        Intent temp3 = new Intent(getActivity(), WebViewHomeAty.class);
                        temp3.putExtra("url", caIndexInfos.get(position).getUrl());
                        temp3.putExtra("isShowRefresh", false);
                        temp3.putExtra("isShowTitleBar", false);
                        startActivity(temp3);
                        break;
                    case 3:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), TeamAty.class));
                        }
                        break;
                    case 4:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Same WalletActivity as item 5, but with a "TYPE" extra of 3.
                            startActivity(new Intent(getActivity(), WalletActivity.class).putExtra("TYPE",3));
                        }
                        break;
                    case 5:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), WalletActivity.class));
                        }
                        break;
                    case 6:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), IntegralActivity.class));
                        }
                        break;
                    case 7:

                        // The old dialog is dismissed and dropped before a new one is built, so
                        // repeated taps leave one dialog on screen instead of stacking them.
                        if (serviceDialog != null) {
                            serviceDialog.dismiss();
                            serviceDialog = null;
                        }
                        serviceDialog = CommonUtils.showServiceDialog(getActivity());
                        serviceDialog.show();


                        break;
                    case 8:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), AddressManagerActivity.class));
                        }
                        break;
                    case 9:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), ProfileMainActivity.class));
                        }
                        break;
                    case 10:
                        if (CommonUtils.isLogin()) {
                            // A member whose user has isTemporary equal to 2 gets a toast instead
                            // of the account screen. A null member passes the check and opens
                            // AccountSafeActivity.
                            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                            if (member == null || 2 != member.getUser().getIsTemporary()) {
                                startActivity(new Intent(getActivity(), AccountSafeActivity.class));
                            } else {
                                CommonUtils.showToast(getActivity(), "请前往正式账号操作");
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 11:
                        if (!CommonUtils.isLogin()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Checks with the server first. openCashActivation chooses the next
                            // screen from the response status.
                            openCashActivation();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread because the upload it starts shows the loading dialog and touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 444://从相册中选择
                // The data is the picker's list of paths. Only the first one is uploaded, and a
                // null or empty list does nothing.
                List multiImagePathList = (ArrayList) messageEvent.data;
                if (multiImagePathList != null && multiImagePathList.size() > 0)
                    uploadAvatar((String) multiImagePathList.get(0));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the item for grid slot 3 with no parameters. Each loader shows the shared loading
     * dialog and dismisses it in its callback, so when several run together the first reply closes
     * it while the others are still pending.
     */
    private void loadCaInfo3() {
        loadingDialog.show();
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.caIndexUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                // getData is serialized back to JSON text and parsed again, which turns the
                // generic map fastjson produced into a typed CaIndexInfo.
                CaIndexInfo caIndexInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CaIndexInfo.class);
                // When parsing yields null, the old slot 3 entry stays, but the adapter is still
                // refreshed.
                if (caIndexInfo != null) {
                    caIndexInfo.setId(3);
                    caIndexInfos.set(3, caIndexInfo);
                }
                personBottomAdapter.setCaIndexInfoList(caIndexInfos);
                personBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike the other loaders, this one checks the status. A "0" reply places the parsed item in
     * slot 11. Any other status replaces slot 11 with an empty entry marked not to show in the
     * index, which hides it from the grid.
     */
    private void loadCaInfo11() {
        loadingDialog.show();
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.consignActiveUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.status)) {
                    CaIndexInfo caIndexInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CaIndexInfo.class);
                    if (caIndexInfo != null) {
                        caIndexInfo.setId(11);
                        caIndexInfos.set(11, caIndexInfo);
                    }
                } else {
                    CaIndexInfo caIndexInfo = new CaIndexInfo();
                    caIndexInfo.setShowInIndex(false);
                    caIndexInfo.setId(11);
                    caIndexInfos.set(11, caIndexInfo);
                }
                personBottomAdapter.setCaIndexInfoList(caIndexInfos);
                personBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same pattern as loadCaInfo3, for slot 2, from a separate URL. A null parse keeps the
     * previous entry.
     */
    private void loadCaInfo2() {
        loadingDialog.show();
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.indexNewUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                CaIndexInfo caIndexInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CaIndexInfo.class);
                if (caIndexInfo != null) {
                    caIndexInfo.setId(2);
                    caIndexInfos.set(2, caIndexInfo);
                }

                personBottomAdapter.setCaIndexInfoList(caIndexInfos);
                personBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same pattern for slot 0. The id is set to match the index it is stored at.
     */
    private void loadCaInfo0() {
        loadingDialog.show();
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.consignIndexUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                CaIndexInfo caIndexInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CaIndexInfo.class);
                if (caIndexInfo != null) {
                    caIndexInfo.setId(0);
                    caIndexInfos.set(0, caIndexInfo);
                }
                personBottomAdapter.setCaIndexInfoList(caIndexInfos);
                personBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same pattern for slot 1. The reply status is not checked, so any response with parseable
     * data replaces the entry.
     */
    private void loadCaInfo1() {
        loadingDialog.show();
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.consignPartTwoIndexUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                CaIndexInfo caIndexInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CaIndexInfo.class);
                if (caIndexInfo != null) {
                    caIndexInfo.setId(1);
                    caIndexInfos.set(1, caIndexInfo);
                }
                personBottomAdapter.setCaIndexInfoList(caIndexInfos);
                personBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Compares the installed version name with the server's versionNo by plain string equality.
     * For example, "2.1.0" against "2.1.1" shows the update tag, and matching strings hide it. A
     * null version or a failed lookup throws inside the try, which leaves the tag as it was.
     */
    private void checkVersion(AppVersion version) {
        try {
            if (!DeviceUtils.getVersionName(getActivity()).equals(version.getVersionNo())) {
                // The force-update flag does not change the result here. Both branches make the
                // tag visible.
                if (version.getForceUpdate() != 1) {
                    updateTagText.setVisibility(View.VISIBLE);
                } else {
                    updateTagText.setVisibility(View.VISIBLE);
                }
            } else {
                updateTagText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a token, all five order badges are reset to "0" and nothing is requested. With one,
     * the token is put into the shared requestParams map, replacing any earlier value, and the
     * counts are fetched off the main thread.
     */
    private void loadOrderCounts() {
        if (TextUtils.isEmpty(BaseApplication.getInstance().token)) {
            BadgeUtils.show(obligationIcon, "0", getActivity());
            BadgeUtils.show(reimburseIcon, "0", getActivity());
            BadgeUtils.show(shipmentsIcon, "0", getActivity());
            BadgeUtils.show(takeIcon, "0", getActivity());
            BadgeUtils.show(evaluateIcon, "0", getActivity());
        } else {
            // The URL is passed as the first task argument and the parameter map as the second.
            // runInBackground casts them back in that order.
            String url = AppConfig.getServer() + "userOrder/orderNumsOfStatus";
            requestParams.put("token", BaseApplication.getInstance().token);
            new OrderCountTask(getActivity()).execute(url, requestParams);
        }
    }

    /**
     * 订单数量
     */
    public class OrderCountTask extends WeakAsyncTask<Object, Integer, CornerMark, Context> {
        /**
         * Fetches the order counts in the background and writes them onto the five badge icons.
         */
        public OrderCountTask(Context context) {
            super(context);
        }

        @Override
        protected CornerMark runInBackground(Context context, Object... params) {
            // Any network, parse or status failure leads to a null return. Only a reply whose
            // status is "0" yields a CornerMark.
            try {
                String result = HttpUtil.postFormData(getActivity(), (String) params[0],
                        (Map<String, String>) params[1]);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    return JSON.parseObject(JSON.toJSONString(jsonResult.getData()), CornerMark.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void handleResult(Context context, CornerMark cornerMark) {
            super.handleResult(context, cornerMark);
            if (cornerMark != null) {
                try {
                    BadgeUtils.show(obligationIcon, "" + cornerMark.getDoingCount(), getActivity());
                    BadgeUtils.show(reimburseIcon, "" + cornerMark.getAnnounceCount(), getActivity());
                    BadgeUtils.show(shipmentsIcon, "" + cornerMark.getUnPaidNums(), getActivity());
                    BadgeUtils.show(takeIcon, "" + cornerMark.getUnReceivedNums(), getActivity());
                    BadgeUtils.show(evaluateIcon, "" + cornerMark.getWaitEvaluated(), getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传头像
     */
    public class AvatarUploadTask extends WeakAsyncTask<String, Integer, String, Context> {
        /**
         * Takes three string arguments in the order url, token, path, which matches the execute
         * call in uploadAvatar.
         */
        public AvatarUploadTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, String... strings) {
            // An upload exception is printed and the empty string is passed on. handleResult's own
            // try then swallows the failed parse.
            String result = "";
            try {
                result = HttpUtil.uploadImage(getActivity(), strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // The dialog is dismissed before parsing, so it closes even when the response cannot
            // be read.
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getActivity(), jsonResult.getMsg());
                } else {
                    JSONObject data = JSON.parseObject(JSON.toJSONString(jsonResult.getData()));
                    String avatarUrl = data.getString("avatarImg");
                    // The new avatar path is written into the cached member and saved both to
                    // preferences and to the application's dataMap, so later reads of "member" see
                    // it. A null member field throws here and is only printed.
                    member.getUser().setAvatarImg(avatarUrl);
                    SpUtils.putString(getActivity(), "member", JSON.toJSONString(member));
                    BaseApplication.getInstance().dataMap.put("member", member);
                    // The server returns a relative path, so the image base URL is prefixed before
                    // the circular avatar is loaded.
                    String url = AppConfig.getImageUrl() + avatarUrl;
                    ImageLoader.getInstance().showCircleUserIconImg(getActivity(), url, avatarImage);
                    CommonUtils.showToast(getActivity(), context.getString(R.string.str_success));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The common end point for both the camera and the album paths. It shows the loading dialog
     * that AvatarUploadTask.handleResult later dismisses.
     */
    protected void uploadAvatar(String path) {
        loadingDialog.show();
        String url = AppConfig.getServer() + "user/updateAvatar";
        String token = BaseApplication.getInstance().token;
        new AvatarUploadTask(getActivity()).execute(url, token, path);
    }

    /**
     * Each of the three popup buttons dismisses the window, after opening the picker or the camera
     * where needed. The dismiss listener restores full window alpha, which the avatar click
     * lowered to 0.5 to dim the page.
     */
    private void initPopupWindow() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_dialog_pop_select_general_1:
                        //从相册选取
                        openImageSelector();
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_2:
                        //拍照
                        openCamera();
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_3:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        popupWindow = CommonUtils.getPopWindow(getActivity(), clickListener,
                new String[]{"从相册中选一张", "拍照", "取消"});
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(), 1.0f);
            }
        });
    }


    /**
     * The intent is preset to MyIndentActivity. The order rows either add an ORDER_STATUS extra to
     * it or point it at EfunOrderRecordAty with setClass. Because it is created fresh on each
     * click, only the extra set in that case travels with it, for example the sent row starts
     * MyIndentActivity with ORDER_STATUS 1.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(getActivity(), MyIndentActivity.class);

        switch (v.getId()) {
            case R.id.img_login:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // 兼容 android 6.0 版本权限适配
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        List<String> deniedPermissions = findDeniedPermissions(requiredPermissions);
                        if (deniedPermissions == null || deniedPermissions.size() == 0) {
                            if (popupWindow != null) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                } else {
                                    // The popup is anchored at the bottom of the personal_data
                                    // view and the rest of the window is dimmed to half alpha. A
                                    // second tap while it is showing closes it.
                                    popupWindow.showAtLocation((View) rootView.findViewById(R.id.personal_data),
                                            Gravity.BOTTOM, 0, 0);
                                    CommonUtils.backgroundAlpha(getActivity(), 0.5f);
                                }
                            }
                        } else {
                            requestPermissions(deniedPermissions);
                        }
                    } else {
                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            } else {
                                popupWindow.showAtLocation((View) rootView.findViewById(R.id.personal_data),
                                        Gravity.BOTTOM, 0, 0);
                                CommonUtils.backgroundAlpha(getActivity(), 0.5f);
                            }
                        }
                    }
                }
                break;
            case R.id.lin_personal_order_all:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent.putExtra("ORDER_STATUS",-1);
                    startActivity(intent);
                }
                break;
            case R.id.lin_personal_order_needpay: //待付款
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // setClass retargets the preset intent, and EFUN_ORDER_TYPE 0 here against 1
                    // for the return row selects what EfunOrderRecordAty lists.
                    intent.setClass(getActivity(), EfunOrderRecordAty.class);
                    intent.putExtra("EFUN_ORDER_TYPE", 0);
                    startActivity(intent);
                }
                break;

            case R.id.lin_personal_order_return://退换货 1
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent.setClass(getActivity(), EfunOrderRecordAty.class);
                    intent.putExtra("EFUN_ORDER_TYPE", 1);
                    startActivity(intent);
                }
                break;

            case R.id.lin_personal_order_sent://待发货
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent.putExtra("ORDER_STATUS", 1);
                    startActivity(intent);
                }
                break;
            case R.id.lin_personal_order_get://待收货
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent .putExtra("ORDER_STATUS", 2);
                    startActivity(intent);
                }
                break;
            case R.id.lin_personal_order_comment://待评价
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent.putExtra("ORDER_STATUS", 3);
                    startActivity(intent);
                }
                break;
            case R.id.tv_personal_fragment_username://用户名
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ProfileMainActivity.class));
                }
                break;
            case R.id.btn_personal_goods://商品

                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GoodsCollectActivity.class));
                }
                break;
            case R.id.btn_personal_store_collect://商铺
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), StoreCollectActivity.class));
                }
                break;
            case R.id.btn_personal_browsing://浏览
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BrowsingHistoryActivity.class));
                }
                break;

            case R.id.img_personal_msg:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageAty.class));
                }
                break;

            case R.id.lin_bind_mobile:
                // This row has no login check. It is made visible only for a signed-in temporary
                // member in loadUserInfo and hidden in onResume when no one is signed in.
                getActivity().startActivity(new Intent(getActivity(), PhoneBindingFristAty.class));
                break;
            case R.id.tv_personal_my_eql://WDEQL
                if (CommonUtils.isLogin()) {
                    intent = new Intent(getActivity(), WebViewHomeAty.class);
                    // The token is appended to the page URL as a query parameter, so the web page
                    // gets the session without a separate header.
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
                    intent.putExtra("can_back", false);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layout_wallet:    //钱包
                if (CommonUtils.isLogin()) {
                    intent = new Intent(getActivity(), WebViewHomeAty.class);
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
                    intent.putExtra("can_back", false);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_personal_main_integral://获得

                if (CommonUtils.isLogin()) {
                    intent = new Intent(getActivity(), WebViewHomeAty.class);
                    intent.putExtra("url",AppConfig.serverUrl + "user/efun/myEfunWin?token=" + BaseApplication.getInstance().token);
                    intent.putExtra("can_back", false);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_personal_main_stock://我的库存
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), StockActivity.class));
                }
                break;
            case R.id.layout_eat_order://外卖订单

                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Instead of starting an activity, this row posts a MessageEvent with code
                    // 6404 for another subscriber and sets the slide transition on the host
                    // activity.
                    MessageEvent event = new MessageEvent(6404);
                    EventBus.getDefault().post(event);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

                break;
            case R.id.layout_consignment_order:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The consignment screen is started with "type" 1, while the second
                    // consignment row below passes 2.
                    startActivity(new Intent(getActivity(), ConsignmentAty.class).putExtra("type", 1));
                }
                break;
            case R.id.layout_consignment_order_2:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ConsignmentAty.class).putExtra("type", 2));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes the profile on every resume. The five grid loaders and the order counts run only
     * when the stored "main_index" equals 4, and that value defaults to 0 when missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();

        // When no one is signed in, the message badge is reset to "0" and the bind-phone row is
        // hidden, because loadUserInfo shows it only for a signed-in temporary member.
        if (!CommonUtils.isLogin()) {
            BadgeUtils.show(messageIcon, "0", getActivity());
            bindMobileLayout.setVisibility(View.GONE);
        }

        int position = SpUtils.getInt(getActivity(), "main_index", 0);
        if (position == 4) {
            // All six requests start at once with no ordering between their callbacks. Each grid
            // loader writes only its own slot, so the order in which they reply does not matter.
            loadOrderCounts();
            loadCaInfo2();
            loadCaInfo0();
            loadCaInfo1();
            loadCaInfo3();
            loadCaInfo11();
        }
    }


    /**
     * Also refreshes the profile when the fragment becomes visible, for example when paged into
     * view, in addition to the onResume refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            refreshUserInfo();
        }
    }


    /**
     * When signed in, the profile is requested. A "0" reply redraws from the fresh data and copies
     * its avatar and name into the cached member. Any other status redraws from the cached member.
     * When signed out, the default label and avatar are shown. Exceptions are caught and printed.
     */
    private void refreshUserInfo() {
        try {
            if (CommonUtils.isLogin()) {

                String url = AppConfig.getServer() + "user/userInfo";
                Map<String, Object> params = new HashMap<>();
                params.put("token", BaseApplication.getInstance().token);
                RequestHelper.postFormData(getActivity(), url, params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {
                        if ("0".equals(jsonResult.getStatus())) {
                            MemberInfo memberInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), MemberInfo.class);
                            loadUserInfo(memberInfo);
                            //refresh member
                            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                            member.getUser().setAvatarImg(memberInfo.getAvatarImg());
                            member.getUser().setUserName(memberInfo.getUserName());
                            SpUtils.putString(getActivity(), "member", JSON.toJSONString(member));
                            BaseApplication.getInstance().dataMap.put("member", member);
                        } else {
                            loadUserInfo();
                        }
                    }
                });
            } else {
                //refresh UI
                usernameText.setText(getActivity().getResources().getString(R.string.str_personal_top_log_reg));
                avatarImage.setImageResource(R.mipmap.ic_pc_avatar_imgbg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开通分仓
     */
    private void openCashActivation() {
        // Asks the server whether the signed-in user can activate a sub-account. Status "0" opens
        // ActivateListAty with the parsed info as "MODE_INFO". Status "501" opens NameCashAty and
        // also shows the message. Any other status only shows the message.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.decideActiveSubAccountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    ActivateInfo activateInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), ActivateInfo.class);
                    if (activateInfo != null) {
                        startActivity(new Intent(getActivity(), ActivateListAty.class).putExtra("MODE_INFO", activateInfo));
                    }
                } else {
                    if (jsonResult.getStatus().equals("501")) {
                        startActivity(new Intent(getActivity(), NameCashAty.class));
                    }
                    // This toast is shown for every status other than "0", including after
                    // NameCashAty has been started for "501".
                    CommonUtils.showToast(getActivity(), jsonResult.msg);
                }
            }
        });

    }

    /**
     * Draws the header from a fresh server profile and falls back to the cached member when that
     * is null. A relative avatar such as "img/a.png" becomes getImageUrl() + "img/a.png", while a
     * value starting with "http" is used as is. The member field is set here so a later avatar
     * upload can update it.
     */
    public void loadUserInfo(MemberInfo memberInfo) {
        if (CommonUtils.isLogin()) {
            if (memberInfo == null) {
                loadUserInfo();
            } else {
                member = (Member) BaseApplication.getInstance().dataMap.get("member");
                usernameText.setText(memberInfo.getUserName());

                String userIcon = memberInfo.getAvatarImg();
                if (!TextUtils.isEmpty(userIcon) && !userIcon.startsWith("http")) {
                    userIcon = AppConfig.getImageUrl() + userIcon;
                }
                ImageLoader.getInstance().showCircleUserIconImg(getActivity(), userIcon, avatarImage);
                // Only a user whose isTemporary equals 1 sees the bind-phone row. A null member or
                // any other value hides it.
                if (member != null && 1 == member.getUser().getIsTemporary()) {
                    bindMobileLayout.setVisibility(View.VISIBLE);
                } else {
                    bindMobileLayout.setVisibility(View.GONE);
                }
            }
        } else {
            usernameText.setText(getActivity().getResources().getString(R.string.str_personal_top_log_reg));
            avatarImage.setImageResource(R.mipmap.ic_pc_avatar_imgbg);
        }
    }

    /**
     * Draws the header from the cached member alone. getUser is called before the null check
     * below, so a missing member throws here.
     */
    public void loadUserInfo() {
        if (CommonUtils.isLogin()) {
            member = (Member) BaseApplication.getInstance().dataMap.get("member");
            usernameText.setText(member.getUser().getUserName());

            String userIcon = member.getUser().getAvatarImg();
            if (!TextUtils.isEmpty(userIcon) && !userIcon.startsWith("http")) {
                userIcon = AppConfig.getImageUrl() + userIcon;
            }
            ImageLoader.getInstance().showCircleUserIconImg(getActivity(), userIcon, avatarImage);
            if (member != null && 1 == member.getUser().getIsTemporary()) {
                bindMobileLayout.setVisibility(View.VISIBLE);
            } else {
                bindMobileLayout.setVisibility(View.GONE);
            }
        } else {
            usernameText.setText(getActivity().getResources().getString(R.string.str_personal_top_log_reg));
            avatarImage.setImageResource(R.mipmap.ic_pc_avatar_imgbg);
        }
    }

    //============================================ 运行时权限 =============================================
    protected String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    /**
     * Does nothing for a null or empty list. Otherwise the host activity is asked for the
     * permissions with request code 81, the code onRequestPermissionsResult checks.
     */
    private void requestPermissions(List<String> list) {
        if (list != null && list.size() > 0) {
            ActivityCompat.requestPermissions(getActivity(), list.toArray(new String[list.size()]), 81);
        }
    }

    /**
     * Collects each permission that is not granted, and also each one for which the system says a
     * rationale should be shown. For example, if only CAMERA is denied, the list is [CAMERA] and
     * the avatar tap asks for it instead of opening the popup.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Stops at the first result that is not granted. An empty array counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        boolean result = true;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Starts both location modes when every permission in a request-code-81 reply was granted. For
     * any other request code the flag stays true, so location is started as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        if (requestCode == 81) {
            if (!allPermissionsGranted(grantResults)) {
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            BaseApplication.getInstance().startLocation();
            BaseApplication.getInstance().startLocationOnlyGPS();
        }
    }
}
