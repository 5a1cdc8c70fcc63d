/*
 * Shows period items as rows with a period label and a state text, and opens the reward detail
 * screen for a row's period when it is tapped. Callers fill the list with setItems, addItems or
 * clearItems, and setCurrentPeriod supplies the period that bind compares each item against.
 * setCurrentPeriod does not notify the adapter, so rows already on screen keep their state text
 * until they are bound again.
 */
package com.talsavan.daily.baitao.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.model.PeriodPage;
import com.talsavan.daily.baitao.reward.RewardDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ParticipationRecordAdapter extends RecyclerView.Adapter {
    private List<PeriodPage.PeriodItem> items = new ArrayList<>();
    String currentPeriod;

    public void addItems(List<PeriodPage.PeriodItem> items) {
        if (items != null) {
            int size = this.items.size();
            this.items.addAll(items);
            // The start index is the old size and the count is the new batch's size: with 5 rows
            // and 3 added, rows 5 to 7 are reported as inserted.
            notifyItemRangeInserted(size, items.size());
        }
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<PeriodPage.PeriodItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setCurrentPeriod(String currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ParticipationViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participation_record, parent, false));
    }

    public class ParticipationViewHolder extends RecyclerView.ViewHolder {
        TextView periodText;
        TextView stateText;

        public ParticipationViewHolder(View itemView) {
            super(itemView);
            periodText = itemView.findViewById(R.id.period);
            stateText = itemView.findViewById(R.id.state);
        }

        private void openDetail(PeriodPage.PeriodItem periodItem, View v) {
            // The third argument is always true, so the detail screen opened from here shows the
            // product grid with load-more.
            RewardDetailActivity.start(itemView.getContext(), periodItem.period, true);
        }

        public void bind(PeriodPage.PeriodItem item) {
            if (item != null) {
                periodText.setText(periodText.getContext().getString(R.string.reward_period, item.period));
                // Holders are recycled, so the alpha is reset to full here; only a read row dims
                // it to 0.5.
                stateText.setAlpha(1.0f);
                // An item without a number picks between two strings by isDifferentPeriod against
                // currentPeriod; an item with a number picks by isRead instead.
                if (TextUtils.isEmpty(item.number)) {
                    if (item.isDifferentPeriod(currentPeriod)) {
                        stateText.setText(R.string.participation_record_today);
                    } else {
                        stateText.setText(R.string.participation_record_tomorrow);
                    }
                } else {
                    if (item.isRead) {
                        stateText.setText(R.string.participation_record_read);
                        stateText.setAlpha(0.5f);
                    } else {
                        stateText.setText(R.string.participation_record_unread);
                    }
                }
                // The listener is replaced on each bind, so a recycled row opens the item it shows
                // now.
                itemView.setOnClickListener(v -> openDetail(item, v));
            }
        }
    }
}
