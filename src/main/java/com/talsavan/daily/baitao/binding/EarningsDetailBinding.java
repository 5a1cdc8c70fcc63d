/*
 * Wraps the earnings_detail layout: a ConstraintLayout root and five TextViews found by id.
 * inflate creates the layout, adds it to the parent when asked, then hands the root to bind. bind
 * checks amount, date, is_return, state and we_chat_withdrawal in that order and throws for the
 * first one absent.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class EarningsDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView isReturn;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView weChatWithdrawal;

  private EarningsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView date, @NonNull TextView isReturn, @NonNull TextView state,
      @NonNull TextView weChatWithdrawal) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.isReturn = isReturn;
    this.state = state;
    this.weChatWithdrawal = weChatWithdrawal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent with attachToParent false still gives the root that parent's layout params
   * without adding it. With true, the view is added after inflation using those same params.
   */
  @NonNull
  public static EarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.earnings_detail, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the inflated view stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // No holder is constructed until every lookup succeeds, so a throw leaves no partly filled
    // instance.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.is_return;
      TextView isReturn = rootView.findViewById(id);
      if (isReturn == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.we_chat_withdrawal;
      TextView weChatWithdrawal = rootView.findViewById(id);
      if (weChatWithdrawal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new EarningsDetailBinding((ConstraintLayout) rootView, amount, date, isReturn, state,
          weChatWithdrawal);
    }
    // Reached only through a break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
