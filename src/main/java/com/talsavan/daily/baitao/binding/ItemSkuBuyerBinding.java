/*
 * Wraps a buyer row layout and keeps only its ConstraintLayout root; the binding exposes no child
 * views, only getRoot. bind still requires ten children: an anchor Space, an avatar, a name, a
 * time and code1 through code6. It throws on the first one that is missing, so inflating a layout
 * that lacks any of them fails inside inflate or bind. inflate builds the tree and attaches it to
 * the parent only on request.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSkuBuyerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSkuBuyerBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
      @NonNull ShapeableImageView buyerAvatar, @NonNull TextView buyerName,
      @NonNull TextView buyerTime, @NonNull TextView code1, @NonNull TextView code2,
      @NonNull TextView code3, @NonNull TextView code4, @NonNull TextView code5,
      @NonNull TextView code6) {
    this.rootView = rootView;
  }

  /**
   * The only accessor; it returns the root passed to the constructor.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.item_sku_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuBuyerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The anchor is assigned to a Space local, so a view with this id of another type fails the
      // assignment with ClassCastException.
      id = R.id.anchor;
      Space anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.buyer_avatar;
      ShapeableImageView buyerAvatar = rootView.findViewById(id);
      if (buyerAvatar == null) {
        break missingId;
      }

      id = R.id.buyer_name;
      TextView buyerName = rootView.findViewById(id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.buyer_time;
      TextView buyerTime = rootView.findViewById(id);
      if (buyerTime == null) {
        break missingId;
      }

      // The six code ids are checked one by one in numeric order; if code3 and code5 were both
      // missing, only code3 would be reported.
      id = R.id.code1;
      TextView code1 = rootView.findViewById(id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextView code2 = rootView.findViewById(id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextView code3 = rootView.findViewById(id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextView code4 = rootView.findViewById(id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      TextView code5 = rootView.findViewById(id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      TextView code6 = rootView.findViewById(id);
      if (code6 == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new ItemSkuBuyerBinding((ConstraintLayout) rootView, anchor, buyerAvatar, buyerName,
          buyerTime, code1, code2, code3, code4, code5, code6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
