/*
 * Runs a three-card pick in which the tapped card always shows the amount from setSelected and the
 * other two show the remaining rewardOptions entries. A tap removes all three listeners, writes
 * the amount texts, and flips the tapped card at once. The other two cards flip after 700 ms, and
 * the result dialog is queued for 1900 ms. Each flip turns the front edge-on over 500 ms, then
 * swaps in the back and turns it face-on over another 500 ms.
 */
package com.talsavan.daily.baitao.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.BaseDialog;
import com.talsavan.daily.baitao.base.MainThreadHelper;
import com.talsavan.daily.baitao.binding.DialogQuickWithdrawFlipCardBinding;
import com.talsavan.daily.baitao.util.FormatUtils;

public class CardFlipDialog extends BaseDialog {
    /**
     * Fixed amounts for the three cards; selected is expected to equal one of them so that exactly
     * two remain for the two other cards.
     */
    private static final int[] rewardOptions = {
            10, 9, 20,
    };

    Context context;
    DialogQuickWithdrawFlipCardBinding binding;
    /**
     * Amount revealed on the tapped card and passed to the result dialog. It is read at tap time,
     * so setSelected must run before the user taps; it starts at 0.
     */
    int selected = 0;

    public CardFlipDialog(Context context) {
        super(context);
        this.context = context;
        binding = DialogQuickWithdrawFlipCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back faces start gone so only the fronts show; flipViews makes each one visible halfway
        // through its flip.
        binding.cardResult1.setVisibility(View.GONE);
        binding.cardResult2.setVisibility(View.GONE);
        binding.cardResult3.setVisibility(View.GONE);

        binding.card1.setOnClickListener(this::onFirstPick);
        binding.card2.setOnClickListener(this::onSecondPick);
        binding.card3.setOnClickListener(this::onThirdPick);
    }

    /**
     * Front rotates from 0 to 90 degrees, ending edge-on, and is then hidden while back starts at
     * -90 (also edge-on) and turns to 0, so the pair reads as one card turning over 1000 ms in
     * total.
     */
    private void flipViews(View front, View back) {
        ObjectAnimator animIn = ObjectAnimator.ofFloat(front, "rotationY", 0f, 90f);
        animIn.setDuration(500);
        animIn.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animOut = ObjectAnimator.ofFloat(back, "rotationY", -90f, 0f);
        animOut.setDuration(500);
        animOut.setInterpolator(new DecelerateInterpolator());

        animIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.INVISIBLE);
                animOut.start();
                back.setVisibility(View.VISIBLE);
            }
        });

        animIn.start();
    }

    private void onFirstPick(View v) {
        // Clearing every card's listener allows one pick per dialog; a second tap would start
        // another flip and queue another result dialog.
        binding.card1.setOnClickListener(null);
        binding.card2.setOnClickListener(null);
        binding.card3.setOnClickListener(null);

        binding.cardResultValue1.setText(context.getString(R.string.task_reward, FormatUtils.formatPrice(selected)));
        binding.cardResultCheck1.setVisibility(View.VISIBLE);

        // Remaining amounts go to the other two cards in array order; with selected 9, card 2
        // shows 10 and card 3 shows 20.
        fillOtherRewards(binding.cardResultValue2, binding.cardResultValue3);

        flipViews(binding.card1, binding.cardResult1);

        // The 700 ms delay lets the tapped card pass its edge-on midpoint at 500 ms before the
        // others start turning.
        MainThreadHelper.postDelayed(this::flipPairsExceptFirst, 700);

        scheduleWithdrawDialog();
    }

    private void onSecondPick(View v) {
        binding.card1.setOnClickListener(null);
        binding.card2.setOnClickListener(null);
        binding.card3.setOnClickListener(null);

        binding.cardResultCheck2.setVisibility(View.VISIBLE);

        fillOtherRewards(binding.cardResultValue1, binding.cardResultValue3);

        binding.cardResultValue2.setText(context.getString(R.string.task_reward, FormatUtils.formatPrice(selected)));

        flipViews(binding.card2, binding.cardResult2);

        MainThreadHelper.postDelayed(this::flipPairsExceptSecond, 700);

        scheduleWithdrawDialog();
    }

    private void onThirdPick(View v) {
        binding.card1.setOnClickListener(null);
        binding.card2.setOnClickListener(null);
        binding.card3.setOnClickListener(null);

        binding.cardResultCheck3.setVisibility(View.VISIBLE);

        // Options fill in array order. With selected 9, cardResultValue2 gets 10 and
        // cardResultValue1 gets 20.
        fillOtherRewards(binding.cardResultValue2, binding.cardResultValue1);

        binding.cardResultValue3.setText(context.getString(R.string.task_reward, FormatUtils.formatPrice(selected)));

        flipViews(binding.card3, binding.cardResult3);

        MainThreadHelper.postDelayed(this::flipPairsExceptThird, 700);

        scheduleWithdrawDialog();
    }

    private void flipPairsExceptFirst() {
        flipViews(binding.card2, binding.cardResult2);
        flipViews(binding.card3, binding.cardResult3);
    }

    private void flipPairsExceptSecond() {
        flipViews(binding.card1, binding.cardResult1);
        flipViews(binding.card3, binding.cardResult3);
    }

    private void flipPairsExceptThird() {
        flipViews(binding.card2, binding.cardResult2);
        flipViews(binding.card1, binding.cardResult1);
    }

    private void openWithdrawDialog() {
        // Closed by back, or its screen closed, within the delay: no result dialog.
        if (!isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Dismissed first so only the result stays on screen; mode false gives the result the
        // doubling button.
        dismiss();

        WithdrawResultDialog withdrawResultDialog = new WithdrawResultDialog(getContext());
        withdrawResultDialog.setReward(selected);
        withdrawResultDialog.setResultMode(false);
        withdrawResultDialog.show();
    }
    
    private void scheduleWithdrawDialog() {
        // Set for 1900 ms after the tap: the other cards start at 700 and finish at 1700, which
        // leaves 200 ms with all three faces showing.
        MainThreadHelper.postDelayed(this::openWithdrawDialog, 1900);
    }

    // Writes every reward other than the selected one onto the given views, in order.
    private void fillOtherRewards(TextView... views) {
        // Index into views, advanced only when an amount is written, so the skipped entry leaves
        // no gap.
        int currentFilling = 0;
        for (int i = 0; i < rewardOptions.length; ++i) {
            if (rewardOptions[i] == selected) {
                continue;
            }

            views[currentFilling].setText(context.getString(R.string.task_reward, FormatUtils.formatPrice(rewardOptions[i])));
            ++currentFilling;
        }
    }

    public CardFlipDialog setSelected(int selected) {
        this.selected = selected;
        return this;
    }
}
