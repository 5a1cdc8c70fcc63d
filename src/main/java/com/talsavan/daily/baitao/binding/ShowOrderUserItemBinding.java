/*
 * Inflates or binds a user order item made of an award number, a phase number, a mark view and a
 * nested order-content block. bind checks the four ids in order and delegates the order_content
 * subtree to OrderContentBinding.bind. Every view except mark is kept as a field.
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

public final class ShowOrderUserItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardNum;

  @NonNull
  public final OrderContentBinding orderContent;

  @NonNull
  public final TextView phaseNum;

  /**
   * mark is accepted only so that bind can require it; no field holds it.
   */
  private ShowOrderUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awardNum,
      @NonNull View mark, @NonNull OrderContentBinding orderContent, @NonNull TextView phaseNum) {
    this.rootView = rootView;
    this.awardNum = awardNum;
    this.orderContent = orderContent;
    this.phaseNum = phaseNum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOrderUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is done by addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_show_order_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowOrderUserItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break reports the correct missing id.
    int id;
    missingId: {
      id = R.id.award_num;
      TextView awardNum = rootView.findViewById(id);
      if (awardNum == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.order_content;
      View orderContent = rootView.findViewById(id);
      if (orderContent == null) {
        break missingId;
      }
      // If its subtree is incomplete, this delegated bind throws from OrderContentBinding before
      // phase_num is checked.
      OrderContentBinding binding_orderContent = OrderContentBinding.bind(orderContent);

      id = R.id.phase_num;
      TextView phaseNum = rootView.findViewById(id);
      if (phaseNum == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout, since it is cast here.
      return new ShowOrderUserItemBinding((ConstraintLayout) rootView, awardNum, mark,
          binding_orderContent, phaseNum);
    }
    // Builds the exception message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
