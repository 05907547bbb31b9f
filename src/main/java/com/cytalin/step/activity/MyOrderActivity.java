/*
 * Lists the user's withdrawal history page by page in a RecyclerView through a load-more adapter.
 * onCreate binds the list first, then builds the adapter that is attached to it, then loads the
 * first page. The page field is shared by refreshOrders and loadMore. Each successful load goes
 * through showOrders, which moves page forward and decides whether more data can follow.
 */
package com.cytalin.step.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldato.base.bean.WithDrawHistory;
import com.cytalin.step.R;
import com.cytalin.step.adapter.MyOrderAdapter;

import java.util.List;

import unnamed.CoinApi;
import unnamed.StatusBarHelper;
import unnamed.ResponseCallback;

public class MyOrderActivity extends BaseActivity {
    public RecyclerView orderList;
    public MyOrderAdapter orderAdapter;

    /**
     * This is the next page number to request. showOrders adds one to it after every successful
     * load, and refreshOrders sets it back to 1.
     */
    public int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent()
                .darkFont(true)
                .apply();
        setContentView(R.layout.activity_my_order);

        // The order of these calls matters: the adapter needs orderList to exist, and
        // refreshOrders needs orderAdapter to exist.
        initViews();
        initAdapter();
        refreshOrders();
    }


    public final void initAdapter() {
        orderAdapter = new MyOrderAdapter();
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                MyOrderActivity.this.loadMore();
            }
        }, orderList);
        orderAdapter.openLoadAnimation();
        orderList.setAdapter(orderAdapter);
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_footer_text_no_more_data, null);
        orderAdapter.addFooterView(v);
        orderAdapter.setEmptyView(R.layout.view_order_empty);
    }

    public final void initViews() {
        orderList = findViewById(R.id.order_list);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });
    }

    public final void loadMore() {
        new CoinApi().fetchWithdrawHistory(page, new ResponseCallback<List<WithDrawHistory>>() {
            @Override
            public void onSuccess(List<WithDrawHistory> withDrawBeans) {
                MyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Treats the result as a fresh list only when page is still 1, meaning no
                        // earlier load has succeeded.
                        boolean isRefresh = page == 1;
                        showOrders(isRefresh, withDrawBeans);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                MyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failure, page is not moved forward, so the next load-more
                        // retries the same page.
                        orderAdapter.loadMoreFail();
                        Toast.makeText(MyOrderActivity.this, "加载更多失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    public final void refreshOrders() {
        page = 1;
        // setEnableLoadMore(false) here is paired with setEnableLoadMore(true) on both success and
        // error, so neither outcome leaves it false.
        orderAdapter.setEnableLoadMore(false);
        new CoinApi().fetchWithdrawHistory(page, new ResponseCallback<List<WithDrawHistory>>() {
            @Override
            public void onSuccess(List<WithDrawHistory> withDrawBeans) {
                MyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrders(true, withDrawBeans);
                        orderAdapter.setEnableLoadMore(true);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                MyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderAdapter.setEnableLoadMore(true);
                    }
                });
            }
        });
    }

    public final void showOrders(boolean isRefresh, List<WithDrawHistory> withDrawBeans) {
        // The page number goes up even when the list is empty or null, so the next request always
        // asks for the following page.
        page++;
        int count = withDrawBeans == null ? 0 : withDrawBeans.size();
        if (isRefresh) {
            orderAdapter.setNewData(withDrawBeans);
        } else if (count > 0) {
            orderAdapter.addData(withDrawBeans);
        }
        // 不足一页时视为没有更多数据
        if (count < 10) {
            orderAdapter.loadMoreEnd(isRefresh);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }
}
