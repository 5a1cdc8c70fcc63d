/*
 * Shows past draw periods as a paged list, one row per period with its label and drawn number.
 * Tapping a row opens RewardDetailActivity for that period. Pages are appended through addItems,
 * which reports only the inserted range.
 */
package com.talsavan.daily.baitao.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.model.SpeedPage.SpeedPeriod;
import com.talsavan.daily.baitao.view.RewardResultView;

import java.util.ArrayList;
import java.util.List;

public class RewardHistoryAdapter extends RecyclerView.Adapter<RewardHistoryAdapter.HistoryHolder> {

    private List<SpeedPeriod> items = new ArrayList<>();

    /**
     * Appends a page and reports just the new range: 10 rows plus 5 more notify an insert of 5
     * rows at position 10. A null page is ignored.
     */
    public void addItems(List<SpeedPeriod> more) {
        if (more != null) {
            int oldSize = items.size();
            items.addAll(more);
            notifyItemRangeInserted(oldSize, more.size());
        }
    }

    /**
     * Empties the list without notifying, so the RecyclerView keeps the old row count until a
     * later notification.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_reward_history_result, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        RewardResultView periodResult;
        TextView period;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.period);
            periodResult = itemView.findViewById(R.id.period_result);
        }

        private void onItemClick(@NonNull SpeedPeriod speedPeriod, @NonNull View view) {
            RewardDetailActivity.start(itemView.getContext(), speedPeriod.period, false);
        }

        public void bindData(@NonNull SpeedPeriod speedPeriod) {
            // Rows whose layout lacks period_result are left unbound.
            if (periodResult == null) {
                return;
            }

            period.setText(period.getContext().getString(R.string.reward_period, speedPeriod.period));
            periodResult.setNumbers(speedPeriod.number); // 开奖结果
            // The listener is replaced on every bind so that it carries the period currently
            // shown. The false flag is passed as is to RewardDetailActivity.start.
            itemView.setOnClickListener(v -> onItemClick(speedPeriod, v));
        }
    }
}
