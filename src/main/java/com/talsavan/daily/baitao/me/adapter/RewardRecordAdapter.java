/*
 * Flattens a list of periods into RecyclerView rows, with view type 1 for a period's title row and
 * 2 for each of its product rows. getItemCount, getItemViewType, findPeriodAt and onBindViewHolder
 * each walk the periods from the start, adding 1 plus the product count per period, to map an
 * adapter position back to a period and product. Title rows switch between two colour schemes by
 * isDrawable and open a task dialog from their button. Product rows hold six ticket slots, two
 * always visible and the rest behind a fold toggle.
 */
package com.talsavan.daily.baitao.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsavan.daily.baitao.model.Period;
import com.talsavan.daily.baitao.model.PeriodListPage;
import com.talsavan.daily.baitao.popup.TaskEntryDialog;
import com.talsavan.daily.baitao.view.TicketResultView;

import java.util.ArrayList;
import java.util.List;

// Each period takes one title row followed by one row per product.
public class RewardRecordAdapter extends RecyclerView.Adapter {
    private List<Period> periods = new ArrayList<>();

    /**
     * Returns the period whose title row sits at the position. With period A of 2 products and B
     * of 1, the title rows are at 0 and 3. A position that matches no title row falls back to the
     * first period, so the list must not be empty.
     */
    private Period findPeriodAt(int position) {
        int count = 0;
        for (int i = 0; i < periods.size(); i++) {
            if (position == count) {
                return periods.get(i);
            }
            count = count + 1 + periods.get(i).products.size();
        }
        return periods.get(0);
    }

    public void addItems(List<Period> items) {
        if (items != null) {
            // The count is taken before adding because each period adds its own title row as well
            // as its products: with 4 rows present and one period of 2 products added, 3 rows are
            // reported as inserted at 4.
            int size = getItemCount();
            periods.addAll(items);
            notifyItemRangeInserted(size, getItemCount() - size);
        }
    }

    public void clearItems() {
        periods.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The total is the sum of 1 plus the product count over every period, which is the same
        // layout that the position lookups walk.
        int count = 0;
        for (int i = 0; i < periods.size(); i++) {
            count = count + 1 + periods.get(i).products.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the running count is a title; otherwise the count advances past this
        // period and any position still below it is a product. With A of 2 products, 0 gives 1, 1
        // and 2 give 2, and 3 is B's title.
        int count = 0;
        for (int i = 0; i < periods.size(); i++) {
            if (position == count) {
                return 1;
            } else {
                count = count + 1 + periods.get(i).products.size();
                if (position < count) {
                    return 2;
                }
            }
        }
        // A position past the last period is treated as a title.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type follows the view type chosen in getItemViewType, so title holders only
        // get title positions.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(findPeriodAt(position));
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            int count = 0;
            for (int i = 0; i < periods.size(); i++) {
                count = count + 1 + periods.get(i).products.size();
                if (position < count) {
                    // count now ends just past this period's last product, so the distance from
                    // the end gives the index. With A of 2 products, count is 3, and position 2
                    // gives 2 - (3 - 2) = 1, the second product.
                    int index = periods.get(i).products.size() - (count - position);
                    PeriodListPage.Product product = periods.get(i).products.get(index);
                    viewHolder.bind(periods.get(i), product);
                    return;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the title layout; every other type gets the product layout.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_reward_record_title, parent, false));
        }
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_reward_detail_mine_content, parent, false));
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        View backgroundView;
        View iconView;
        TextView titleText;
        TextView numberText;
        TextView resultText;
        TextView stateText;
        TextView buttonText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background);
            iconView = itemView.findViewById(R.id.icon);
            titleText = itemView.findViewById(R.id.title);
            numberText = itemView.findViewById(R.id.number);
            resultText = itemView.findViewById(R.id.result);
            stateText = itemView.findViewById(R.id.state);
            buttonText = itemView.findViewById(R.id.button);
        }

        private void showTaskDialog(View v) {
            new TaskEntryDialog(buttonText.getContext()).show();
        }

        public void bind(Period period) {
            // The period number fills the title string's format argument.
            titleText.setText(titleText.getResources().getString(R.string.reward_record_title_period, period.periodNo));
            numberText.setText(period.number);
            // Both branches set the button visibility, both backgrounds, every text colour and the
            // state text, so a recycled title row never keeps the other scheme.
            if (period.isDrawable()) {
                buttonText.setVisibility(View.VISIBLE);
                backgroundView.setBackgroundResource(R.drawable.bg_red_corner_5);
                iconView.setBackgroundResource(R.drawable.ic_title_white);
                titleText.setTextColor(titleText.getResources().getColor(R.color.white));
                numberText.setTextColor(numberText.getResources().getColor(R.color.white));
                resultText.setTextColor(resultText.getResources().getColor(R.color.white));
                stateText.setTextColor(stateText.getResources().getColor(R.color.white_80));
                stateText.setText(R.string.task_state_unreceived);
            } else {
                buttonText.setVisibility(View.GONE);
                backgroundView.setBackgroundResource(R.drawable.bg_white_corner_5);
                iconView.setBackgroundResource(R.drawable.ic_title_red);
                titleText.setTextColor(titleText.getResources().getColor(R.color.black));
                numberText.setTextColor(numberText.getResources().getColor(R.color.broadcast_text_color));
                resultText.setTextColor(resultText.getResources().getColor(R.color.common_color_red));
                stateText.setTextColor(stateText.getResources().getColor(R.color.black_20));
                stateText.setText(R.string.task_state_received);
            }
            // The listener is set in both cases, but the button can only be tapped when isDrawable
            // made it visible.
            buttonText.setOnClickListener(this::showTaskDialog);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView productImage;
        TextView productName;
        ImageView foldButton;
        /**
         * The six slots match the number1 to number6 views found in the constructor.
         */
        TicketResultView[] ticketViews = new TicketResultView[6];

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_img);
            productName = itemView.findViewById(R.id.product_name);
            foldButton = itemView.findViewById(R.id.ticket_fold);
            ticketViews[0] = itemView.findViewById(R.id.number1);
            ticketViews[1] = itemView.findViewById(R.id.number2);
            ticketViews[2] = itemView.findViewById(R.id.number3);
            ticketViews[3] = itemView.findViewById(R.id.number4);
            ticketViews[4] = itemView.findViewById(R.id.number5);
            ticketViews[5] = itemView.findViewById(R.id.number6);
            // Set once per holder; the fold button's selected state is what records whether the
            // extra tickets are expanded.
            foldButton.setOnClickListener(this::toggleTickets);
        }

        // The first two tickets are always shown; the rest fold in and out.
        private void toggleTickets(View view) {
            // Selected means expanded, so tapping it then collapses slots 2 to 5 and clears the
            // selection; otherwise it shows them and sets it.
            if (foldButton.isSelected()) {
                foldButton.setSelected(false);
                for (int i = 2; i < ticketViews.length; i++) {
                    ticketViews[i].hideTicket();
                }
            } else {
                foldButton.setSelected(true);
                for (int i = 2; i < ticketViews.length; i++) {
                    ticketViews[i].showTicket();
                }
            }
        }

        public void bind(Period period, PeriodListPage.Product product) {
            productImage.setImageURI(product.picUrl);
            productName.setText(product.name);
            // ticketViews has six slots: as many are filled as there are numbers, and the rest are
            // emptied, so a recycled row shows no old numbers.
            for (int i = 0; i < ticketViews.length; i++) {
                // Each slot also gets the period's number along with its ticket.
                ticketViews[i].setTicket(period.number, i < product.numbers.size() ? product.numbers.get(i) : null);
            }
            // The toggle only appears when more than two numbers exist, since the first two are
            // shown anyway.
            if (product.numbers.size() > 2) {
                foldButton.setVisibility(View.VISIBLE);
            } else {
                foldButton.setVisibility(View.GONE);
            }
            // Every bind resets the row to the folded state, so a recycled row does not stay
            // expanded from its previous product.
            for (int i = 0; i < ticketViews.length; i++) {
                if (i < 2) {
                    ticketViews[i].showTicket();
                } else {
                    ticketViews[i].hideTicket();
                }
                foldButton.setSelected(false);
            }
        }
    }
}
