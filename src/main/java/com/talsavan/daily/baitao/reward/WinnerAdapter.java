/*
 * Shows the winners of a drawn Lottery as a title row, one row per winner and, with more than two
 * winners, a trailing spread row that switches between showing the first two winners and all of
 * them. The shared expanded flag drives the row count. setData sets it true for more than two
 * winners, which is the state showing only two; the spread row flips it and then redraws the whole
 * list. Title and spread rows bind through bindData, winner rows through bindWinner with their
 * adapter position.
 */
package com.talsavan.daily.baitao.reward;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsavan.daily.baitao.me.RuleActivity;
import com.talsavan.daily.baitao.model.Lottery;
import com.talsavan.daily.baitao.view.TicketResultView;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerBaseHolder> {
    /**
     * Lottery from setData. When it is valid, prizeList must be non-null, since the count and type
     * methods read its size without a check.
     */
    private Lottery data;
    boolean expanded = false;
    /**
     * Context from the constructor; the rule page is opened from it rather than from a view.
     */
    private Context context;

    public WinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WinnerBaseHolder holder, int position) {
        if (holder instanceof WinnerTitleHolder || 
            holder instanceof SpreadHolder) {
            holder.bindData(data);
        } else if (holder instanceof WinnerHolder) { 
            ((WinnerHolder) holder).bindWinner(data, position);
        }
    }

    @NonNull
    @Override
    public WinnerBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new WinnerTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_winner_title, parent, false));
        } else if (viewType == 2) {
            return new WinnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_winner_content, parent, false));
        } else if (viewType == 3) {
            return new SpreadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_winner_spread_item, parent, false));
        }
        return null;
    }

    public void setData(Lottery value) {
        this.data = value;
        // More than two winners start in the state that shows two; two or fewer leave the flag
        // false and get no spread row.
        this.expanded = value != null && value.prizeList != null && value.prizeList.size() > 2;
        notifyDataSetChanged();
    }

    /**
     * Two winners give 3 rows (title + 2). Five winners with expanded false give 5 + 1 + 1 = 7
     * rows (title, five winners, spread); with expanded true they give 4 rows. No lottery, or an
     * invalid one, gives no rows.
     */
    @Override
    public int getItemCount() {
        if (data != null && data.isValid()) {
            int length;
            if (data.prizeList.size() > 2) {
                if (expanded) {
                    return 4;
                }
                length = data.prizeList.size() + 1;
            } else {
                length = data.prizeList.size();
            }
            return length + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title. With more than two winners the last row is the spread row, e.g.
        // position 3 of 4 rows or 6 of 7. Every other position is a winner row.
        if (data != null && data.isValid()) {
            if (position == 0) {
                return 1;
            }
            if (data.prizeList.size() > 2 && position == getItemCount() - 1) {
                return 3;
            }
            return 2;
        } else {
            // For no Lottery or an invalid one getItemCount is 0, so this branch just returns the
            // default type.
            return super.getItemViewType(position);
        }
    }

    public abstract class WinnerBaseHolder extends RecyclerView.ViewHolder {

        public WinnerBaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(@NonNull Lottery lottery);
    }

    public class WinnerTitleHolder extends WinnerBaseHolder {
        TextView subTitle;

        public WinnerTitleHolder(@NonNull View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.sub_title);
            itemView.findViewById(R.id.title_rule).setOnClickListener(this::openRule);
        }

        private void openRule(@NonNull View view) {
            // Opens RuleActivity with 2, using the adapter's context.
            RuleActivity.start(context, 2);
        }

        @Override
        public void bindData(@NonNull Lottery lottery) {
            // The subtitle is the reward_winner_title_sub string filled with the winner count and
            // parsed as HTML.
            subTitle.setText(Html.fromHtml(subTitle.getResources().getString(R.string.reward_winner_title_sub, lottery.prizeList.size())));
        }
    }

    public class SpreadHolder extends WinnerBaseHolder {
        TextView spread;

        public SpreadHolder(@NonNull View itemView) {
            super(itemView);
            spread = itemView.findViewById(R.id.spread);
            spread.setOnClickListener(this::toggleExpanded);
        }

        /**
         * Flipping the flag switches getItemCount between 4 and the full count, so every row is
         * redrawn.
         */
        private void toggleExpanded(@NonNull View view) {
            expanded = !expanded;
            notifyDataSetChanged();
        }

        @Override
        public void bindData(@NonNull Lottery lottery) {
            // In the expanded state (two winners shown) the label is common_unfold and unselected;
            // otherwise it is common_fold and selected.
            if (expanded) {
                spread.setText(R.string.common_unfold);
                spread.setSelected(false);
            } else {
                spread.setText(R.string.common_fold);
                spread.setSelected(true);
            }
        }
    }

    public class WinnerHolder extends WinnerBaseHolder {
        SimpleDraweeView avatar;
        SimpleDraweeView productImg;
        TextView name;
        TextView productName;
        TicketResultView ticketView;

        public WinnerHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            productImg = itemView.findViewById(R.id.product_img);
            name = itemView.findViewById(R.id.name);
            productName = itemView.findViewById(R.id.product_name);
            ticketView = itemView.findViewById(R.id.number);
        }

        @Override
        public void bindData(@NonNull Lottery lottery) {
        }

        public void bindWinner(@NonNull Lottery detail, int position) {
            // Positions are offset by the title row, so position 1 is winner 0. The winner comes
            // from the adapter's data field, while the drawn number comes from detail, which
            // onBindViewHolder passes as that same Lottery.
            Lottery.Winner winner = data.prizeList.get(position - 1);
            itemView.setVisibility(View.VISIBLE); 
            avatar.setImageURI(winner.avatar);
            name.setText(winner.name);
            ticketView.setTicket(detail.period.number, winner.number);
            productImg.setImageURI(winner.product.picUrl);
            productName.setText(winner.product.name);
        }
    }
}
