/*
 * Fills the reward detail list with up to three sections in fixed order. First comes a receive row
 * when the Lottery's own list is drawable, then a task row when ShowState holds a third task, then
 * either a title row followed by one row per product or a single empty row. getItemCount,
 * getItemViewType and onBindViewHolder each recompute the same section sizes from the Lottery
 * given to setData and from ShowState, so they agree only while neither changes between
 * notifications. Holders are built for view types 4 to 8, and product rows are bound through
 * bindProduct rather than bindData.
 */
package com.talsavan.daily.baitao.reward;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsavan.daily.baitao.base.ToastUtils;
import com.talsavan.daily.baitao.home.SkuDetailActivity;
import com.talsavan.daily.baitao.model.Lottery;
import com.talsavan.daily.baitao.model.PeriodListPage;
import com.talsavan.daily.baitao.popup.TaskEntryDialog;
import com.talsavan.daily.baitao.show.ShowState;
import com.talsavan.daily.baitao.TaskResponse.Task;
import com.talsavan.daily.baitao.view.TicketResultView;

public class RewardDetailAdapter extends RecyclerView.Adapter<RewardDetailAdapter.BaseHolder> {
    /**
     * Set through setData. getItemCount and getItemViewType read data.myList with no null check on
     * data itself, so a Lottery must be set before the list asks for rows.
     */
    private Lottery data;

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Section sizes: the receive row is 0 or 1, the task row is 0 or 1, and count covers the
        // title plus the products, or is 1 for the empty row. With a drawable list, a task and 3
        // products, receive is 1, task is 1 and count is 4.
        int receiveItemCount = data.myList != null && data.myList.isDrawable() ? 1 : 0;
        int taskCount = ShowState.getThirdTask() == null ? 0 : 1;
        int count = 1;
        if (data.myList != null && data.myList.hasProducts()) {
            count = 1 + data.myList.products.size();
        }
        // Positions below listStart fall through to bindData, and positions at or past listStart +
        // count are skipped. Inside the list, listStart itself is the title row and later
        // positions are products. In the example listStart is 2, so positions 3 to 5 bind products
        // 0 to 2 through position - listStart - 1.
        if (position >= receiveItemCount) {
            int listStart = receiveItemCount + taskCount;
            if (position >= listStart) {
                if (position >= listStart + count) {
                    return;
                }
                if (data.myList != null && data.myList.hasProducts() &&
                    position != listStart) {
                    // The instanceof check keeps a holder of another type from being cast; such a
                    // holder is left unbound.
                    if (holder instanceof MineContentHolder) {
                        ((MineContentHolder)holder).bindProduct(data, data.myList.products.get(position - listStart - 1));
                    }
                    return;
                }
            }
        }
        // Receive, task, title and empty rows all bind from the whole Lottery; the receive and
        // title holders ignore it.
        holder.bindData(data);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType: 4 is the title, 5 a product, 6 the task, 7 the
        // receive row and 8 the empty row.
        if (viewType == 4) {
            return new MineTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_mine_title, parent, false));
        } else if (viewType == 5) {
            return new MineContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_mine_content, parent, false));
        } else if (viewType == 6) {
            return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_task_item, parent, false));
        } else if (viewType == 7) {
            return new ReceiveRewardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_receive_reward_item, parent, false));
        } else if (viewType == 8) {
            return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_detail_empty_item, parent, false));
        }
        return null;
    }

    public void setData(Lottery data) {
        // Refreshes every row, since a new Lottery can change every section size.
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With products the count is title + products + receive row + task row, e.g. 1 + 3 + 1 + 1
        // = 6. Without products only the empty row and the task row are counted.
        if (data.myList != null && data.myList.hasProducts()) {
            return 1 + data.myList.products.size() + 
                (data.myList.isDrawable() ? 1 : 0) +
                (ShowState.getThirdTask() == null ? 0 : 1);
        } else {
            return 1 + (ShowState.getThirdTask() == null ? 0 : 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int receiveItemCount = data.myList != null && data.myList.isDrawable() ? 1 : 0;
        int taskCount = ShowState.getThirdTask() == null ? 0 : 1;
        int count = 1;
        if (data.myList != null && data.myList.hasProducts()) {
            count = 1 + data.myList.products.size();
        }
        // Checks run top to bottom: receive (7), then task (6), then the list section. In the
        // 6-row example, positions 0, 1, 2 and 3 to 5 give 7, 6, 4 and 5.
        if (position < receiveItemCount) {
            return 7;
        }
        if (position < receiveItemCount + taskCount) {
            return 6;
        }
        if (position < receiveItemCount + taskCount + count) {
            if (data.myList != null && data.myList.hasProducts()) {
                if (position == receiveItemCount + taskCount) { // 列表的第一项
                    return 4;
                }
                return 5;
            } else {
                // Without products the list section is the one empty row.
                return 8;
            }
        }
        // Positions past every section fall back to RecyclerView's default type 0.
        return super.getItemViewType(position);
    }

    /**
     * Common base so that onBindViewHolder can call bindData on any row type; product rows also
     * have bindProduct.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(Lottery data);
    }

    public class ReceiveRewardHolder extends BaseHolder {

        public ReceiveRewardHolder(@NonNull View itemView) {
            super(itemView);
            // The receive button opens a new TaskEntryDialog; the row shows no Lottery data, so
            // bindData is empty.
            itemView.findViewById(R.id.receive_button).setOnClickListener(v -> new TaskEntryDialog(v.getContext()).show());
        }

        @Override
        public void bindData(@NonNull Lottery data) {
        }
    }

    public class MineTitleHolder extends BaseHolder {

        public MineTitleHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Lottery data) {
        }
    }

    /**
     * Product row with six ticket views. After binding, the first two are shown, and the fold
     * control shows or hides the other four.
     */
    public class MineContentHolder extends BaseHolder {
        SimpleDraweeView productImg;
        TextView productName;
        TicketResultView[] numbers;
        TextView productButton;
        ImageView ticketFold;

        public MineContentHolder(@NonNull View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.product_img);
            productName = itemView.findViewById(R.id.product_name);
            productButton = itemView.findViewById(R.id.product_button);
            ticketFold = itemView.findViewById(R.id.ticket_fold);
            numbers = new TicketResultView[6];
            numbers[0] = itemView.findViewById(R.id.number1);
            numbers[1] = itemView.findViewById(R.id.number2);
            numbers[2] = itemView.findViewById(R.id.number3);
            numbers[3] = itemView.findViewById(R.id.number4);
            numbers[4] = itemView.findViewById(R.id.number5);
            numbers[5] = itemView.findViewById(R.id.number6);
            ticketFold.setOnClickListener(this::toggleTicketFold);
        }

        private void openSkuDetail(@NonNull View view) {
            // Starts SkuDetailActivity from the button's context with no extras.
            Intent intent = new Intent(productButton.getContext(), SkuDetailActivity.class);
            productButton.getContext().startActivity(intent);
        }

        /**
         * The selected state of ticketFold records whether tickets 3 to 6 are showing. Each click
         * flips it and shows or hides views 2 to 5 to match, leaving the first two ticket views
         * untouched.
         */
        private void toggleTicketFold(@NonNull View view) {
            if (ticketFold.isSelected()) {
                ticketFold.setSelected(false);
                for (int i = 2; i < numbers.length; i++) {
                    numbers[i].hideTicket();
                }
            } else {
                ticketFold.setSelected(true);
                for (int i = 2; i < numbers.length; i++) {
                    numbers[i].showTicket();
                }
            }
        }

        /**
         * Binds one product; each TicketResultView gets the period's drawn number from data
         * together with its own ticket.
         */
        public void bindProduct(Lottery data, PeriodListPage.Product product) {
            productImg.setImageURI(product.picUrl);
            productName.setText(product.name);
            // Views past the product's tickets are emptied, so a recycled row shows no old numbers.
            for (int i = 0; i < numbers.length; i++) {
                numbers[i].setTicket(data.period.number, i < product.numbers.size() ? product.numbers.get(i) : null);
            }
            // The fold control appears only when a product has more than two tickets: three
            // tickets show it, two hide it.
            if (product.numbers.size() > 2) {
                ticketFold.setVisibility(View.VISIBLE);
            } else {
                ticketFold.setVisibility(View.GONE);
            }
            // Rebinding resets the fold: views 0 and 1 are shown, views 2 to 5 are hidden and
            // ticketFold is unselected, so a recycled row never keeps another product's unfolded
            // state.
            for (int i = 0; i < numbers.length; i++) {
                if (i < 2) {
                    numbers[i].showTicket();
                } else {
                    numbers[i].hideTicket();
                }
                ticketFold.setSelected(false);
            }
            productButton.setOnClickListener(this::openSkuDetail);
        }

        @Override
        public void bindData(Lottery data) {
        }
    }

    public class TaskHolder extends BaseHolder {
        TextView taskTitle;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            taskTitle = itemView.findViewById(R.id.task_title);
        }

        @Override
        public void bindData(@NonNull Lottery data) {
            // The task is read from ShowState at bind time, not from data, and getItemCount
            // includes this row only when it is non-null. The string receives currentStep -
            // targetStep, targetStep and currentStep in that order, e.g. currentStep 5 and
            // targetStep 3 give 2, 3 and 5.
            Task task = ShowState.getThirdTask();
            taskTitle.setText(taskTitle.getResources().getString(R.string.reward_detail_task_title,
                task.currentStep - task.targetStep,
                task.targetStep,
                task.currentStep));
        }
    }

    public class EmptyHolder extends BaseHolder {
        TextView period;
        TextView button;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.period);
            button = itemView.findViewById(R.id.button);
            // The button only shows a fixed short toast.
            button.setOnClickListener(v -> ToastUtils.showShortToast("去抢购"));
        }

        @Override
        public void bindData(Lottery data) {
            // Shows the Lottery's period through the reward_period format string.
            period.setText(period.getResources().getString(R.string.reward_period, data.period.period));
        }
    }
}
