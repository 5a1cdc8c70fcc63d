/*
 * Binds the top section of the withdrawal detail list, checking twelve child ids while keeping
 * only the root view. bind looks up amount, card_view, copy, give_up_withdrawal, invite_btn,
 * invite_code, invite_people, invite_progress, invite_size, receipt_account, tv_1 and wechat_name
 * in that order. The first one missing is reported in a NullPointerException. No child is exposed,
 * so a caller that needs one must find it from getRoot().
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.InviteFriendsProgressBar;

public final class WithdrawalDetailTopBinding {
  /**
   * The only field. The constructor receives twelve child views and stores none of them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private WithdrawalDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ConstraintLayout cardView, @NonNull TextView copy,
      @NonNull TextView giveUpWithdrawal, @NonNull AppCompatButton inviteBtn,
      @NonNull TextView inviteCode, @NonNull TextView invitePeople,
      @NonNull InviteFriendsProgressBar inviteProgress, @NonNull TextView inviteSize,
      @NonNull TextView receiptAccount, @NonNull TextView tv1, @NonNull TextView wechatName) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, which is also the view inflate
    // attached when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static WithdrawalDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added by hand below so that bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.item_withdrawal_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalDetailTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_view;
      // Declared as a ConstraintLayout, so the view with this id must be a ConstraintLayout or a
      // subclass for this assignment to succeed.
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.give_up_withdrawal;
      TextView giveUpWithdrawal = rootView.findViewById(id);
      if (giveUpWithdrawal == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      AppCompatButton inviteBtn = rootView.findViewById(id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_people;
      TextView invitePeople = rootView.findViewById(id);
      if (invitePeople == null) {
        break missingId;
      }

      id = R.id.invite_progress;
      // InviteFriendsProgressBar is the app's own view. Only its presence and type are checked
      // here.
      InviteFriendsProgressBar inviteProgress = rootView.findViewById(id);
      if (inviteProgress == null) {
        break missingId;
      }

      id = R.id.invite_size;
      TextView inviteSize = rootView.findViewById(id);
      if (inviteSize == null) {
        break missingId;
      }

      id = R.id.receipt_account;
      TextView receiptAccount = rootView.findViewById(id);
      if (receiptAccount == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.wechat_name;
      TextView wechatName = rootView.findViewById(id);
      if (wechatName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and runs only after all twelve lookups
      // succeed.
      return new WithdrawalDetailTopBinding((ConstraintLayout) rootView, amount, cardView, copy,
          giveUpWithdrawal, inviteBtn, inviteCode, invitePeople, inviteProgress, inviteSize,
          receiptAccount, tv1, wechatName);
    }
    // Converts the failing id to its resource name, so a missing tv_1 gives a message ending in
    // :id/tv_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
