/*
 * Shows the lottery history list with pull-to-refresh and load-more, both of which call the
 * history API after a 500 ms delay on the main thread. A refresh requests page 1 and replaces the
 * rows; a load-more requests the page that the last response named and appends. Each response
 * updates nextPage and the no-more-data state, and every outcome that reaches the refresh layout
 * ends both of its spinners.
 */
package com.talsavan.daily.baitao.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.MainThreadHelper;
import com.talsavan.daily.baitao.base.TrackedActivity;
import com.talsavan.daily.baitao.http.ResultCallback;
import com.talsavan.daily.baitao.http.RetrofitClient;
import com.talsavan.daily.baitao.model.SpeedPage;
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager;
import com.talsavan.daily.baitao.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class RewardListActivity extends TrackedActivity {

    TitleBarView titleBar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RewardHistoryAdapter adapter;
    /**
     * Starts at 1 and afterwards holds the page number from the last successful response.
     */
    private int nextPage = 1;

    /**
     * Called once data is applied or the request failed, whether a refresh or a load-more started it.
     */
    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadDataDelayed(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadDataDelayed(false);
    }

    /**
     * A refresh clears before adding, so it replaces the rows. A load-more only appends. An empty
     * batch adds nothing but still ends the refresh state. A refresh asks the server for the first
     * page, a load-more for the page that the last one named; nextPage 0 means there is no more.
     */
    private void loadData(boolean refresh) {
        // Because refresh always sends page 1, a refresh after the end was reached starts paging
        // again from the beginning.
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchLotteryHistory(refresh ? 1 : nextPage), new ResultCallback<SpeedPage>() {
            @Override
            public void onSuccess(SpeedPage speedPage) {
                if (speedPage != null && speedPage.list != null) {
                    // nextPage is updated before the rows change, so the next load-more uses the
                    // server's value even if this batch is empty.
                    nextPage = speedPage.nextPage;
                    if (refresh) {
                        adapter.clearItems();
                    }
                    if (speedPage.list.size() > 0) {
                        adapter.addItems(speedPage.list);
                    }
                    finishRefreshing();
                    // This runs after the spinners are finished: when the server returns page 0,
                    // the footer switches to its no-more-data state and stops offering load-more.
                    refreshLayout.setNoMoreData(nextPage == 0);
                }
            }

            @Override
            public void onFailure(Throwable t, boolean isCanceled) {
                finishRefreshing();
            }
        });
    }

    private void loadDataDelayed(boolean refresh) {
        // Each request starts 500 ms after the trigger, on the main thread.
        MainThreadHelper.postDelayed(() -> loadData(refresh), 500);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RewardListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Builds a local page of eight periods whose period and number strings are made from the loop
     * index; nextPage is left at its default.
     */
    public SpeedPage createMockData() {
        SpeedPage page = new SpeedPage();
        page.list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            SpeedPage.SpeedPeriod period = new SpeedPage.SpeedPeriod();
            period.period = "2021040" + i;
            period.number = i + "97227" + i;
            page.list.add(period);
        }
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackClick(this::onBackClick);
        recyclerView = findViewById(R.id.reward_history_recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);
        adapter = new RewardHistoryAdapter();
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setEnableLoadMore(true);
        // The first load runs as a refresh, so it requests page 1 and replaces whatever rows are
        // present.
        loadDataDelayed(true);
    }
}
