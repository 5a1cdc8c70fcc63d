/*
 * Holds the views of a collection item layout whose root is a CardView: a buy-now text, an image,
 * a name, a people amount and a price. bind finds five children by id and reuses the root itself
 * as cardView instead of looking it up, then builds the binding. A missing child ends in a
 * NullPointerException that names its id. Only the three-argument inflate exists, so callers
 * always pass a parent, which may be null, and say whether to attach.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cy.htt.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMyCollectionsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView peopleAmount;

  @NonNull
  public final TextView price;

  private ItemMyCollectionsBinding(@NonNull CardView rootView, @NonNull TextView buyNow,
      @NonNull CardView cardView, @NonNull ShapeableImageView image, @NonNull TextView name,
      @NonNull TextView peopleAmount, @NonNull TextView price) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.cardView = cardView;
    this.image = image;
    this.name = name;
    this.peopleAmount = peopleAmount;
    this.price = price;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root only takes layout params from parent; the addView
    // below attaches it when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If buy_now is missing, the exception names buy_now and the root cast below is never
      // reached.
      id = R.id.buy_now;
      TextView buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      // cardView is the root cast to CardView, not a child found by id, so cardView and getRoot
      // return the same object; a root of another type throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.people_amount;
      TextView peopleAmount = rootView.findViewById(id);
      if (peopleAmount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the same CardView is passed twice.
      return new ItemMyCollectionsBinding((CardView) rootView, buyNow, cardView, image, name,
          peopleAmount, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
