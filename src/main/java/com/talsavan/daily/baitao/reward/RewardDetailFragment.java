/*
 * Shows a reward period's detail as one RecyclerView joined from several adapters: a header with
 * broadcasts, detail rows, winners and, when the sku flag is set, a two-column product grid with
 * load-more. onViewCreated reads the period and flag from the arguments, binds sample lottery data
 * at once, then requests the real lottery and binds again when it arrives. Broadcasts flow from
 * BroadcastViewModel's LiveData into the header adapter after a reload scheduled one second later.
 * Each product load appends six generated products.
 */
package com.talsavan.daily.baitao.reward;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.BaseFragment;
import com.talsavan.daily.baitao.base.MainThreadHelper;
import com.talsavan.daily.baitao.binding.RewardFragmentBinding;
import com.talsavan.daily.baitao.home.model.BroadcastViewModel;
import com.talsavan.daily.baitao.http.ApiResponse;
import com.talsavan.daily.baitao.http.ResultCallback;
import com.talsavan.daily.baitao.http.RetrofitClient;
import com.talsavan.daily.baitao.init.AnalyticsHelper;
import com.talsavan.daily.baitao.me.RuleActivity;
import com.talsavan.daily.baitao.model.Lottery;
import com.talsavan.daily.baitao.model.PeriodListPage;
import com.talsavan.daily.baitao.model.StringBundle;
import com.talsavan.daily.baitao.util.DateUtils;
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailFragment extends BaseFragment {
    String period;
    boolean skuFlag = false;
    /**
     * These two adapters are kept across bindDetail calls, so products and broadcasts already
     * added survive a rebind, while the detail and winner adapters are made anew each time.
     */
    SkuAdapter productAdapter = new SkuAdapter();
    RewardDetailHeaderAdapter headerAdapter = new RewardDetailHeaderAdapter();
    private RewardFragmentBinding binding;
    private BroadcastViewModel viewModel;

    /**
     * Builds six products that have only a name set, with the index at both ends of the name.
     */
    private List<PeriodListPage.Product> createSampleProducts() {
        List<PeriodListPage.Product> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            PeriodListPage.Product product = new PeriodListPage.Product();
            product.name = i + "-商品名称shangpin商品名称商品名称商品名称" + i;
            list.add(product);
        }
        return list;
    }

    /**
     * Builds new detail and winner adapters from the lottery, then sets up the layout manager and
     * a new joined adapter, so each call replaces the whole list setup.
     */
    private void bindDetail(Lottery lottery, String nextPeriod) {
        binding.titleText.setText(getString(R.string.reward_detail_title, lottery.period.period));
        WinnerAdapter winnerAdapter = new WinnerAdapter(requireContext());
        RewardDetailAdapter detailAdapter = new RewardDetailAdapter();
        headerAdapter.setNextPeriod(nextPeriod);
        headerAdapter.setDetail(lottery);
        winnerAdapter.setData(lottery);
        detailAdapter.setData(lottery);
        if (skuFlag) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
            // Rows after the header, detail and winner sections are laid out two per line.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The section sizes are read again on every call. With 1 header, 3 detail and
                    // 2 winner rows, positions 0 to 5 span both columns and position 6 onward take
                    // one column each.
                    if (position >= headerAdapter.getItemCount() + detailAdapter.getItemCount() + winnerAdapter.getItemCount()) {
                        return 1;
                    }
                    return 2;
                }
            });

            // Added once: bindDetail runs again when the response arrives.
            if (binding.recyclerView.getItemDecorationCount() == 0) binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Relies on the item view's tag holding its ViewHolder; rows whose tag is not
                    // a SkuHolder get no extra offsets.
                    RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
                    if (viewHolder != null && viewHolder instanceof SkuAdapter.SkuHolder) {
                        // Odd positions get 30 pixels on the left and 15 on the right, and even
                        // positions the reverse.
                        if (viewHolder.getAdapterPosition() % 2 == 1) {
                            outRect.left = 30;
                            outRect.right = 15;
                        } else {
                            outRect.left = 15;
                            outRect.right = 30;
                        }
                    }
                }
            });
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            // Products come last, after the three full-width sections that the span lookup counts.
            binding.recyclerView.setAdapter(new ConcatAdapter(headerAdapter, detailAdapter, winnerAdapter, productAdapter));
            binding.refreshLayout.setEnableLoadMore(true);
        } else {
            binding.recyclerView.setLayoutManager(new SafeLinearLayoutManager(requireActivity()));
            // Without the sku flag the winners come before the detail rows, no products are shown,
            // and load-more is turned off.
            binding.recyclerView.setAdapter(new ConcatAdapter(headerAdapter, winnerAdapter, detailAdapter));
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }

    private void onRecordClick(View v) {
        // The event is tracked before the list screen starts.
        AnalyticsHelper.trackEvent("p_re_record_click");
        RewardListActivity.start(requireActivity());
    }

    private void onRuleClick(View v) {
        RuleActivity.start(requireContext(), 1);
        AnalyticsHelper.trackEvent("p_re_rule_click");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more always asks for a further page, which here appends another six sample
        // products.
        loadProducts(false);
    }

    private void onBroadcastsChanged(ArrayList<StringBundle> items) {
        headerAdapter.setBroadcasts(items);
    }

    private void reloadBroadcasts() {
        viewModel.loadMockBroadcasts();
    }

    private void loadProducts(boolean isFirstPage) {
        // The isFirstPage argument is not read, so the first load and each load-more add the same
        // batch; both refresh states are ended so the footer stops spinning.
        productAdapter.addItems(createSampleProducts());
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * The argument keys must match the ones read in onViewCreated.
     */
    public static Fragment newInstance(String period, boolean skuFlag) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RewardDetailFragment();
        bundle.putString("period", period);
        bundle.putBoolean("sku", skuFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set here, so onViewCreated reads a null period and a false sku flag.
     */
    public static RewardDetailFragment create() {
        Bundle bundle = new Bundle();
        RewardDetailFragment fragment = new RewardDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsHelper.trackEvent("p_reward_show");
        // Arguments are read here rather than in onCreate, so they are reloaded each time the view
        // is created.
        period = requireArguments().getString("period");
        skuFlag = requireArguments().getBoolean("sku");
        binding.titleHistoryEntryText.setOnClickListener(this::onRecordClick);
        binding.rewardTitleTipsImage.setOnClickListener(this::onRuleClick);
        // Pull-to-refresh is turned off and load-more on; bindDetail later sets load-more again
        // from the sku flag.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.refreshLayout.setEnableLoadMore(true);
        // The view model is scoped to this fragment, so it is kept across view re-creation as long
        // as the fragment lives.
        viewModel = new ViewModelProvider(this).get(BroadcastViewModel.class);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed,
        // which keeps headerAdapter from being fed for a view that is gone.
        viewModel.getBroadcasts().observe(getViewLifecycleOwner(), this::onBroadcastsChanged);
        // Only onResponse acts; the success and failure callbacks are empty, so a failed request
        // leaves the sample data in place.
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchLottery(period), new ResultCallback<Lottery>() {
            @Override
            public void onSuccess(Lottery lottery) {
            }

            @Override
            public void onResponse(ApiResponse<Lottery> response) {
                // A screen left before the answer has no view to bind.
                if (getView() == null) {
                    return;
                }
                // The server time, formatted by DateUtils, is passed as the next-period text for
                // the header.
                bindDetail(response.result, DateUtils.formatDate(response.getServerTime()));
            }

            @Override
            public void onFailure(Throwable t, boolean isCanceled) {
            }
        });
        // Sample data is bound before the response so the screen has content at once; an empty or
        // missing period falls back to a fixed string for the next-period text.
        bindDetail(Lottery.createSample(period), TextUtils.isEmpty(period) ? "20210305" : period);
        // Broadcasts are reloaded after a 1000 ms delay on the main thread.
        MainThreadHelper.postDelayed(this::reloadBroadcasts, 1000);
        loadProducts(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, before onViewCreated uses it.
        binding = RewardFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
