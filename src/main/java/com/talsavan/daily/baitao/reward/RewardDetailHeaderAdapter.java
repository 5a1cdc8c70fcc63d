/*
 * Supplies the single header row of the reward detail screen, built from a Lottery, a list of
 * broadcast strings and a next-period id held in the adapter. setDetail always triggers a rebind,
 * and setBroadcasts does so once a Lottery is set. setNextPeriod only stores its value, so the
 * value is seen only at a later bind, such as the one a following setDetail causes. Each bind
 * shows either a not-yet-drawn notice or the drawn number split across seven city views, and
 * restarts the broadcast ticker.
 */
package com.talsavan.daily.baitao.reward;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.model.Lottery;
import com.talsavan.daily.baitao.model.StringBundle;
import com.talsavan.daily.baitao.view.CitySpeedView;
import com.talsavan.daily.baitao.view.HorizontalBroadcastLayout;
import com.talsavan.daily.baitao.view.RewardResultView;

import java.util.ArrayList;

public class RewardDetailHeaderAdapter extends RecyclerView.Adapter<RewardDetailHeaderAdapter.HeaderHolder> {

    String nextPeriod;
    private Lottery detail;
    ArrayList<StringBundle> broadcasts;
    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        holder.bindData(detail);
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_reward_detail_header, parent, false));
    }

    public void setBroadcasts(ArrayList<StringBundle> broadcasts) {
        this.broadcasts = broadcasts;
        // Broadcasts alone do not redraw the header until a Lottery has been set; setDetail then
        // binds both.
        if (this.detail != null) {
            notifyDataSetChanged();
        }
    }

    public void setDetail(Lottery detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    public void setNextPeriod(String nextPeriod) {
        // Stored without a notify; bindData is the only reader.
        this.nextPeriod = nextPeriod;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one header row, even before setDetail. In that case it binds
        // with a null Lottery and shows only broadcasts, if any.
        return 1;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        View unopenArea;
        HorizontalBroadcastLayout broadcastLayout;
        View speedDetails;
        TextView tipsFolder;
        RewardResultView periodResult;
        CitySpeedView[] cities;
        BroadcastAdapter adapter;
        TextView beforeTime;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            beforeTime = itemView.findViewById(R.id.before_time);
            unopenArea = itemView.findViewById(R.id.unopen_area);
            // The not-yet-drawn area starts hidden; bindData shows it only for a Lottery that is
            // not valid.
            unopenArea.setVisibility(View.GONE);
            periodResult = itemView.findViewById(R.id.period_result);
            tipsFolder = itemView.findViewById(R.id.tips_folder);
            broadcastLayout = itemView.findViewById(R.id.broadcast_layout);
            speedDetails = itemView.findViewById(R.id.speed_details);
            cities = new CitySpeedView[7];
            cities[0] = itemView.findViewById(R.id.city1);
            cities[1] = itemView.findViewById(R.id.city2);
            cities[2] = itemView.findViewById(R.id.city3);
            cities[3] = itemView.findViewById(R.id.city4);
            cities[4] = itemView.findViewById(R.id.city5);
            cities[5] = itemView.findViewById(R.id.city6);
            cities[6] = itemView.findViewById(R.id.city7);
            tipsFolder.setOnClickListener(this::toggleDetails);
        }

        /**
         * Visibility of speedDetails is the only fold state. The label becomes common_unfold when
         * the details are hidden and common_fold when they are shown.
         */
        private void toggleDetails(@NonNull View v) {
            if (speedDetails.getVisibility() == View.VISIBLE) {
                speedDetails.setVisibility(View.GONE);
                tipsFolder.setText(R.string.common_unfold);
            } else {
                speedDetails.setVisibility(View.VISIBLE);
                tipsFolder.setText(R.string.common_fold);
            }
        }

        public void bindData(Lottery detail) {
            if (detail != null) {
                if (detail.period != null) {
                    // A Lottery that is not valid is shown as not yet drawn. It gets the tomorrow
                    // text when its period equals nextPeriod and the today text otherwise;
                    // TextUtils.equals also counts two nulls as equal.
                    boolean open = detail.isValid();
                    if (!open) {
                        unopenArea.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(nextPeriod, detail.period.period)) {
                            beforeTime.setText(R.string.reward_record_unopen_tomorrow);
                        } else {
                            beforeTime.setText(R.string.reward_record_unopen_today);
                        }
                    } else {
                        unopenArea.setVisibility(View.GONE);
                        periodResult.setNumbers(detail.period.number); // 开奖结果
                        String[] cityNames = itemView.getResources().getStringArray(R.array.lottery_result_city_array);
                        // Each of the seven cities takes one character of the drawn number plus
                        // the speed and the name at the same index, e.g. city 3 gets
                        // number.substring(2, 3). The number needs at least seven characters,
                        // speeds at least seven entries and the name array at least seven names.
                        for (int i = 0; i < cities.length; i++) {
                            cities[i].setNumber(detail.period.number.substring(i, i + 1));
                            cities[i].setSpeed(detail.period.speeds.get(i));
                            cities[i].setCity(cityNames[i]);
                        }
                    }
                }
            }
            // Every bind with broadcasts builds a new BroadcastAdapter and calls start again; with
            // no broadcasts the layout keeps whatever it had.
            if (broadcasts != null && broadcasts.size() > 0) {
                adapter = new BroadcastAdapter();
                adapter.setItems(broadcasts);
                broadcastLayout.setAdapter(adapter);
                broadcastLayout.start();
            }
        }
    }
}
