/*
 * Inflates or binds a show-list item that pairs user details (address, round avatar, name, award
 * number and phase number) with a nested order-content block. The nested block is bound by
 * delegating to OrderContentBinding.bind on the view with id order_content, so any failure there
 * surfaces as that binding's NullPointerException. Only the three-argument inflate exists here, so
 * callers must always pass a parent and an attach flag.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.RoundImageView;

public final class ShowListTimeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView awardNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final OrderContentBinding orderContent;

  @NonNull
  public final TextView phaseNum;

  /**
   * bind checks location, but location is not stored.
   */
  private ShowListTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull RoundImageView avatar, @NonNull TextView awardNum, @NonNull ImageView location,
      @NonNull TextView name, @NonNull OrderContentBinding orderContent,
      @NonNull TextView phaseNum) {
    this.rootView = rootView;
    this.address = address;
    this.avatar = avatar;
    this.awardNum = awardNum;
    this.name = name;
    this.orderContent = orderContent;
    this.phaseNum = phaseNum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowListTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. The addView below needs it to be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_show_list_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message below.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.award_num;
      TextView awardNum = rootView.findViewById(id);
      if (awardNum == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // order_content is fetched as a plain View and handed to the nested binder. That binder
      // requires it to be a ConstraintLayout and to contain all ten order views.
      id = R.id.order_content;
      View orderContent = rootView.findViewById(id);
      if (orderContent == null) {
        break missingId;
      }
      // The nested block is bound before phase_num is looked up. If both a child inside
      // order_content and phase_num are missing, the exception comes from the nested bind and
      // names the nested id.
      OrderContentBinding binding_orderContent = OrderContentBinding.bind(orderContent);

      id = R.id.phase_num;
      TextView phaseNum = rootView.findViewById(id);
      if (phaseNum == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and runs only when every lookup has passed.
      return new ShowListTimeBinding((ConstraintLayout) rootView, address, avatar, awardNum,
          location, name, binding_orderContent, phaseNum);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
