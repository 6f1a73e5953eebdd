/*
 * Lets the user search a nationality list by typed text and hands the chosen entry back over
 * EventBus. Each text change clears the shown results, cancels any request still running and posts
 * a new query for page 1 with up to 99 items. The callback appends the returned items to the same
 * list the adapter reads. A tap on a row posts code 1022 with that NationalInfo and closes the
 * screen, so the entry reaches only subscribers registered on the default EventBus.
 */
package com.valnotia.efun.consignment.cash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchAddressAty extends BaseAty {
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Shared by the adapter and the request callback. The adapter is built on this list instance,
     * so it is cleared and filled in place and never reassigned.
     */
    private List<NationalInfo> results = new ArrayList<>();
    private SearchAdapter searchAdapter;
    /**
     * The request in flight, kept so that a newer keystroke can cancel it before the next search
     * starts.
     */
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_address_aty);
    }

    @Override
    public void init() {
        searchAdapter = new SearchAdapter(this, results);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px)
                .colorResId(R.color.colord1d1d1).build());
        recycler_list.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int postion) {
                // Ignores a tap whose index is outside the current list, for example after a
                // keystroke has just cleared it.
                if (results.size() > 0 && postion < results.size()) {
                    EventBus.getDefault().post(new MessageEvent(null, 1022, results.get(postion)));
                    finish();
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Deleting all text does nothing, so the last results stay on screen. Any
                // non-empty text clears the list at once and searches with the trimmed text, which
                // is empty if only spaces were typed.
                if (charSequence.length() > 0) {
                    results.clear();
                    searchAdapter.notifyDataSetChanged();
                    search(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void search(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 99);
        params.put("label", title);
        // Cancelling first keeps an older reply from appending its items after the list was
        // cleared for a newer query.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.nationalityListUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                // A null reply or a status other than "0" leaves the list empty, because it was
                // cleared before the search. The adapter is refreshed in every case.
                if (json != null) {
                    if ("0".equals(json.getStatus())) {
                        // The data object is written back to JSON and parsed with a TypeReference
                        // so that fastjson keeps NationalInfo as the item type inside the page.
                        PageResult<NationalInfo> data = JSON.parseObject(JSON.toJSONString(json.getData()), new TypeReference<PageResult<NationalInfo>>() {
                        });
                        results.addAll(data.getList());
                    }
                }
                searchAdapter.notifyDataSetChanged();
            }
        });
    }
}
