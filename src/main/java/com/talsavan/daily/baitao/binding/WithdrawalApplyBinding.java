/*
 * Binds the withdrawal application screen, checking fifteen child ids and exposing the root plus
 * seven of them: three radio buttons, the cash amount and detail texts, the title bar and the
 * withdraw button. inflate builds the screen from its layout, and bind does the ordered lookups.
 * The first missing id stops the lookups and is named in a NullPointerException. Views that are
 * checked but not stored must still exist in the layout, even though callers cannot reach them
 * through this object.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.TitleBarView;

public final class WithdrawalApplyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton amount50;

  @NonNull
  public final RadioButton amountFree;

  @NonNull
  public final TextView cashAmount;

  @NonNull
  public final TextView detail;

  @NonNull
  public final RadioButton onlyNew;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatButton withdrawalNow;

  private WithdrawalApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull RadioButton amount50, @NonNull RadioButton amountFree,
      @NonNull ImageView bgImage, @NonNull TextView cashAmount, @NonNull TextView detail,
      @NonNull CardView drawWayLayout, @NonNull RadioButton onlyNew,
      @NonNull ConstraintLayout onlyNewLayout, @NonNull TextView rules,
      @NonNull TitleBarView titleBar, @NonNull TextView userName, @NonNull TextView way,
      @NonNull AppCompatButton withdrawalNow, @NonNull TextView withdrawalWay) {
    this.rootView = rootView;
    this.amount50 = amount50;
    this.amountFree = amountFree;
    this.cashAmount = cashAmount;
    this.detail = detail;
    this.onlyNew = onlyNew;
    this.titleBar = titleBar;
    this.withdrawalNow = withdrawalNow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added to the parent below only when attachToParent
    // is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_withdrawal_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount50;
      RadioButton amount50 = rootView.findViewById(id);
      if (amount50 == null) {
        break missingId;
      }

      id = R.id.amount_free;
      RadioButton amountFree = rootView.findViewById(id);
      if (amountFree == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.cash_amount;
      TextView cashAmount = rootView.findViewById(id);
      if (cashAmount == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.draw_way_layout;
      // CardView comes from the androidx cardview library; a view with this id of another class
      // fails at this assignment.
      CardView drawWayLayout = rootView.findViewById(id);
      if (drawWayLayout == null) {
        break missingId;
      }

      id = R.id.only_new;
      RadioButton onlyNew = rootView.findViewById(id);
      if (onlyNew == null) {
        break missingId;
      }

      id = R.id.only_new_layout;
      ConstraintLayout onlyNewLayout = rootView.findViewById(id);
      if (onlyNewLayout == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = rootView.findViewById(id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBarView is the app's own view class. Only its presence and type are checked here.
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.way;
      TextView way = rootView.findViewById(id);
      if (way == null) {
        break missingId;
      }

      id = R.id.withdrawal_now;
      // Declared as AppCompatButton, so a view with this id that is not an AppCompatButton fails
      // the implicit cast with ClassCastException.
      AppCompatButton withdrawalNow = rootView.findViewById(id);
      if (withdrawalNow == null) {
        break missingId;
      }

      id = R.id.withdrawal_way;
      TextView withdrawalWay = rootView.findViewById(id);
      if (withdrawalWay == null) {
        break missingId;
      }

      // Passes all fifteen views, though the constructor keeps only seven. The argument order must
      // match the constructor's parameter list exactly, because several arguments share the
      // TextView type and a swap would still compile.
      return new WithdrawalApplyBinding((ConstraintLayout) rootView, amount, amount50, amountFree,
          bgImage, cashAmount, detail, drawWayLayout, onlyNew, onlyNewLayout, rules, titleBar,
          userName, way, withdrawalNow, withdrawalWay);
    }
    // Looks up the name of the id that failed, for example one ending in :id/withdrawal_way if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
