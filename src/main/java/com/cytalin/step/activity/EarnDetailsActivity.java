package com.cytalin.step.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytalin.step.R;
import com.cytalin.step.adapter.EarnDetailsAdapter;
import com.seldato.base.bean.EarnDetailBean;

import java.util.List;

import unnamed.CoinApi;
import unnamed.ResponseCallback;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

/**
 * The coin ledger: what was earned and what withdrawals took, newest first, in pages of 10 that
 * load as the list reaches its end.
 */
public class EarnDetailsActivity extends BaseActivity {

    public RecyclerView detailsList;
    public EarnDetailsAdapter detailsAdapter;

    /** Next page to ask for. */
    public int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent()
                .darkFont(true)
                .apply();
        setContentView(R.layout.activity_earn_details);
        findViewById(R.id.iv_ac_earn_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailsList = findViewById(R.id.rv_ac_earn_details);
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        detailsAdapter = new EarnDetailsAdapter();
        detailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage();
            }
        }, detailsList);
        detailsAdapter.setEmptyView(R.layout.view_earn_empty);
        detailsList.setAdapter(detailsAdapter);
        loadPage();
    }

    public final void loadPage() {
        new CoinApi().fetchEarnDetails(page, new ResponseCallback<List<EarnDetailBean>>() {
            @Override
            public void onSuccess(List<EarnDetailBean> rows) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPage(rows);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailsAdapter.loadMoreFail();
                        ToastUtil.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        });
    }

    public final void showPage(List<EarnDetailBean> rows) {
        if (page == 1) {
            detailsAdapter.setNewData(rows);
        } else {
            detailsAdapter.addData(rows);
        }
        page++;
        // A short page is the last one.
        if (rows.size() < 10) {
            detailsAdapter.loadMoreEnd(false);
        } else {
            detailsAdapter.loadMoreComplete();
        }
    }
}
