/*
 * Binds the hot-list item layout, checking seven child ids and exposing six of them; one of those
 * is a nested binding for the order_content view. bind walks the ids in order. The order_content
 * view is found like the others and then passed to OrderContentBinding.bind, so this binding holds
 * the nested binding rather than the raw view. A missing id ends the walk and is reported by name.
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

public final class ShowListHotItemBinding {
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

  /**
   * Holds the nested binding built from the order_content view; that view's own children are
   * reached through it.
   */
  @NonNull
  public final OrderContentBinding orderContent;

  @NonNull
  public final TextView phaseNum;

  private ShowListHotItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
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
  public static ShowListHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_show_list_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListHotItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatar;
      // Declared as the app's RoundImageView, so the avatar view must be that class or a subclass
      // for this assignment to succeed.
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

      id = R.id.order_content;
      // Fetched as a plain View because it is only handed on to the nested bind, so its own type
      // is not checked here.
      View orderContent = rootView.findViewById(id);
      if (orderContent == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never gets null. It also runs before
      // phase_num is looked up, so anything this call throws leaves the method before phase_num is
      // checked.
      OrderContentBinding binding_orderContent = OrderContentBinding.bind(orderContent);

      id = R.id.phase_num;
      TextView phaseNum = rootView.findViewById(id);
      if (phaseNum == null) {
        break missingId;
      }

      return new ShowListHotItemBinding((ConstraintLayout) rootView, address, avatar, awardNum,
          location, name, binding_orderContent, phaseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
