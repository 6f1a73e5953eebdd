/*
 * Lets the user pick or type the five base URLs (mall, eat, plus, embedded pages, image path),
 * stores them through SpUtils, and then ends the app. onCreate binds the views, fills a list of
 * seven preset environments, and then loads the stored values into the edit fields. Tapping a
 * preset copies its five URLs into the fields. Each stored value that is empty is replaced by the
 * first preset's value. The save button writes the trimmed field text under the same keys that
 * loadSavedUrls reads, exits the app through AppHelper and kills its own process.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择域名
 */
public class ChooseUrlDialog extends Dialog {
    /**
     * These fields are assigned by the binding class during ButterKnife.bind in onCreate, so they
     * are null until then and cannot be private.
     */
    @BindView(R.id.et_main_host_mall)
    EditText mEtMainHostMall;
    @BindView(R.id.et_main_host_eat)
    EditText mEtMainHostEat;
    @BindView(R.id.et_main_host_plus)
    EditText etMainHostPlus;
    @BindView(R.id.et_main_host_embedded_pages)
    EditText etMainHostEmbeddedPages;
    @BindView(R.id.et_ting_image)
    EditText mEtTingImage;
    @BindView(R.id.lv_url)
    ListView mLvUrl;
    @BindView(R.id.bt_save)
    AppCompatButton mBtSave;
    /**
     * Used for every SpUtils read and write, and to get the application context passed to AppExit
     * on save.
     */
    private Context context;

    public ChooseUrlDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题，必须在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true); //触摸边外消失
        this.setCancelable(true); //true-可以关闭，false-不可关闭
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_choose_url);
        // Binding must follow setContentView, because the required-view lookups search the content
        // just set and would fail if run earlier.
        ButterKnife.bind(this);
        // The list is filled before loadSavedUrls runs, but no preset is applied on open, so the
        // fields show the stored or default values.
        initUrlList();
        loadSavedUrls();
    }

    /**
     * Builds the presets in display order, so a row's position is also its index in urls, which
     * the click listener depends on.
     */
    private void initUrlList() {
        // Final because the anonymous click listener captures it.
        final List<UrlEnvironment> urls = new ArrayList<>();
        UrlEnvironment environment1 = new UrlEnvironment();
        environment1.setMallUrl("https://app.shop.example/");
        environment1.setEatUrl("https://eat-app.shop.example/");
        environment1.setPlusUrl("https://buy.shop.example/");
        environment1.setEmbeddedPagesUrl("https://cac.shop.example/");
        environment1.setTingUrl("https://img.shop.example/file/images/");
        // The name is the only part the adapter displays; the five URLs only reach the fields on a
        // tap.
        environment1.setName("正式环境");
        UrlEnvironment environment2 = new UrlEnvironment();
        environment2.setMallUrl("https://tapp.shop.example/");
        environment2.setEatUrl("https://eat-tapp.shop.example/");
        environment2.setPlusUrl("https://tbuy.shop.example/");
        environment2.setEmbeddedPagesUrl("https://tcac.shop.example/");
        environment2.setTingUrl("https://cimg.shop.example/file/images/");
        environment2.setName("预发布环境");
        UrlEnvironment environment3 = new UrlEnvironment();
        environment3.setMallUrl("https://wapp.shop.example/");
        environment3.setEatUrl("https://eat-wapp.shop.example/");
        environment3.setPlusUrl("https://wbuy.shop.example/");
        environment3.setEmbeddedPagesUrl("https://wcac.shop.example/");
        environment3.setTingUrl("https://cimg.shop.example/file/images/");
        environment3.setName("伪正式环境");
        UrlEnvironment environment4 = new UrlEnvironment();
        environment4.setMallUrl("https://sapp.shop.example/");
        environment4.setEatUrl("https://eat-sapp.shop.example/");
        environment4.setPlusUrl("https://sbuy.shop.example/");
        environment4.setEmbeddedPagesUrl("https://scac.shop.example/");
        environment4.setTingUrl("https://simg.shop.example/file/images/");
        environment4.setName("模拟环境");
        UrlEnvironment environment5 = new UrlEnvironment();
        environment5.setMallUrl("https://capp.shop.example/");
        environment5.setEatUrl("https://eat-capp.shop.example/");
        environment5.setPlusUrl("https://cbuy.shop.example/");
        environment5.setEmbeddedPagesUrl("https://ccac.shop.example/");
        environment5.setTingUrl("https://cimg.shop.example/file/images/");
        environment5.setName("内部142环境");
        UrlEnvironment environment6 = new UrlEnvironment();
        environment6.setMallUrl("http:/mall-app.shoptest.example/");
        environment6.setEatUrl("http://eat-kapp.shop.example/");
        environment6.setPlusUrl("http://kbuy.shop.example/");
        environment6.setEmbeddedPagesUrl("https://ccac.shop.example/");
        environment6.setTingUrl("https://kimg.shop.example/file/images/");
        environment6.setName("K环境");
        UrlEnvironment environment7 = new UrlEnvironment();
        environment7.setMallUrl("http://192.168.88.88:8080/mall-app/");
        environment7.setEatUrl("http://192.168.88.88:8080/mall-app/");
        environment7.setPlusUrl("http://192.168.88.88:8080/mall-app/");
        environment7.setEmbeddedPagesUrl("http://192.168.88.88:8080/mall-app/");
        environment7.setTingUrl("https://cimg.shop.example/file/images/");
        environment7.setName("内部调试环境");
        urls.add(environment1);
        urls.add(environment2);
        urls.add(environment3);
        urls.add(environment4);
        urls.add(environment5);
        urls.add(environment6);
        urls.add(environment7);
        // The adapter keeps this same list instance rather than a copy.
        UrlAdapter adapter = new UrlAdapter(urls);
        mLvUrl.setAdapter(adapter);
        mLvUrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes urls directly because the adapter renders urls in the
                    // same order; any exception is only printed, and the fields keep their
                    // previous text.
                    UrlEnvironment iTem = urls.get(position);
                    mEtMainHostMall.setText(iTem.getMallUrl());
                    mEtMainHostEat.setText(iTem.getEatUrl());
                    etMainHostPlus.setText(iTem.getPlusUrl());
                    etMainHostEmbeddedPages.setText(iTem.getEmbeddedPagesUrl());
                    mEtTingImage.setText(iTem.getTingUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载上次保存的域名
     */
    private void loadSavedUrls() {
        // Each key must match the one written in OnClickView, or saved values would never be read
        // back.
        String mallUrl = SpUtils.getString(context, "spMainHostMallKey");
        String eatUrl = SpUtils.getString(context, "spMainHostEatKey");
        String plusUrl = SpUtils.getString(context, "spMainHostPlusKey");
        String embeddedPagesUrl = SpUtils.getString(context, "spMainHostEmbeddedPagesKey");
        String tingUrl = SpUtils.getString(context, "spTingImagePathKey");
        // 本地保存的为空，则用默认值（正式环境）
        if (TextUtils.isEmpty(mallUrl)) {
            mallUrl = "https://app.shop.example/";
        }
        if (TextUtils.isEmpty(eatUrl)) {
            eatUrl = "https://eat-app.shop.example/";
        }
        if (TextUtils.isEmpty(plusUrl)) {
            plusUrl = "https://buy.shop.example/";
        }
        if (TextUtils.isEmpty(embeddedPagesUrl)) {
            embeddedPagesUrl = "https://cac.shop.example/";
        }
        if (TextUtils.isEmpty(tingUrl)) {
            tingUrl = "https://img.shop.example/file/images/";
        }
        // Only the fields change here; nothing is persisted until save is pressed.
        mEtMainHostMall.setText(mallUrl);
        mEtMainHostEat.setText(eatUrl);
        etMainHostPlus.setText(plusUrl);
        etMainHostEmbeddedPages.setText(embeddedPagesUrl);
        mEtTingImage.setText(tingUrl);
    }


    /**
     * Reached through the binding's DebouncingOnClickListener, so a burst of quick repeat taps
     * triggers this once.
     */
    @OnClick(R.id.bt_save)
    public void OnClickView(View view) {
        // 保存域名
        SpUtils.putString(context, "spMainHostMallKey", mEtMainHostMall.getText().toString().trim());
        SpUtils.putString(context, "spMainHostEatKey", mEtMainHostEat.getText().toString().trim());
        SpUtils.putString(context, "spTingImagePathKey", mEtTingImage.getText().toString().trim());
        SpUtils.putString(context, "spMainHostPlusKey", etMainHostPlus.getText().toString().trim());
        SpUtils.putString(context, "spMainHostEmbeddedPagesKey", etMainHostEmbeddedPages.getText().toString().trim());
        // 退出应用
        AppHelper.getAppManager().AppExit(context.getApplicationContext());
        /**杀死该应用进程*/
        android.os.Process.killProcess(android.os.Process.myPid());
        dismiss();
    }

    /**
     * Holds one preset: a display name and five URLs, set once in initUrlList and read by the
     * click listener and the adapter.
     */
    static class UrlEnvironment {
        String mallUrl;
        String name; // 环境名称
        String eatUrl;
        String tingUrl;
        String plusUrl;
        String embeddedPagesUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }

        public String getEatUrl() {
            return eatUrl;
        }

        public void setEatUrl(String eatUrl) {
            this.eatUrl = eatUrl;
        }

        public String getTingUrl() {
            return tingUrl;
        }

        public void setTingUrl(String tingUrl) {
            this.tingUrl = tingUrl;
        }

        public String getPlusUrl() {
            return plusUrl;
        }

        public void setPlusUrl(String plusUrl) {
            this.plusUrl = plusUrl;
        }

        public String getEmbeddedPagesUrl() {
            return embeddedPagesUrl;
        }

        public void setEmbeddedPagesUrl(String embeddedPagesUrl) {
            this.embeddedPagesUrl = embeddedPagesUrl;
        }
    }

    /**
     * Shows each environment's name as a single styled TextView row, reading from the list it was
     * given.
     */
    static class UrlAdapter extends BaseAdapter {

        private List<UrlEnvironment> items;

        UrlAdapter(List<UrlEnvironment> environments) {
            this.items = environments;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A TextView is created and styled only when there is no recycled view; its holder is
            // stored as the tag so a reused row skips the setup.
            if (convertView == null) {
                convertView = new TextView(parent.getContext());
                ((TextView) convertView).setTextColor(parent.getContext().getResources().getColor(R.color.colorRoutine));
                ((TextView) convertView).setTextSize(20);
                convertView.setPadding(10, 5, 10, 5);
                holder = new ViewHolder();
                holder.label = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the text changes per bind; the colour, size and padding come from when the row
            // was first created.
            holder.label.setText(items.get(position).getName());
            return convertView;
        }

        static class ViewHolder {
            TextView label;
        }
    }

}
