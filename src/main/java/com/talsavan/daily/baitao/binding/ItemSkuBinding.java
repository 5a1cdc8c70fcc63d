/*
 * Holds the views of a SKU item layout and exposes its image, name, price and total texts. bind
 * checks seven ids in order, buy_btn, sku_img, sku_name, sku_original_price, sku_price, sku_total
 * and watermark. It builds the binding only when all seven are present and otherwise throws with
 * the first missing id's resource name. inflate creates the tree from the item layout and passes
 * its root to bind.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSkuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView skuImg;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView skuPrice;

  @NonNull
  public final TextView skuTotal;

  private ItemSkuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyBtn,
      @NonNull ShapeableImageView skuImg, @NonNull TextView skuName,
      @NonNull TextView skuOriginalPrice, @NonNull TextView skuPrice, @NonNull TextView skuTotal,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.skuImg = skuImg;
    this.skuName = skuName;
    this.skuPrice = skuPrice;
    this.skuTotal = skuTotal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if non-null, supplies the layout params; attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns to a typed local, so a view with this id but a type other than
      // TextView fails with ClassCastException rather than a null result.
      id = R.id.buy_btn;
      TextView buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.sku_img;
      ShapeableImageView skuImg = rootView.findViewById(id);
      if (skuImg == null) {
        break missingId;
      }

      id = R.id.sku_name;
      TextView skuName = rootView.findViewById(id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.sku_original_price;
      TextView skuOriginalPrice = rootView.findViewById(id);
      if (skuOriginalPrice == null) {
        break missingId;
      }

      id = R.id.sku_price;
      TextView skuPrice = rootView.findViewById(id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_total;
      TextView skuTotal = rootView.findViewById(id);
      if (skuTotal == null) {
        break missingId;
      }

      // watermark is looked up as an ImageView; if it were the only view missing, the message
      // would end in id/watermark.
      id = R.id.watermark;
      ImageView watermark = rootView.findViewById(id);
      if (watermark == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSkuBinding((ConstraintLayout) rootView, buyBtn, skuImg, skuName,
          skuOriginalPrice, skuPrice, skuTotal, watermark);
    }
    // id holds whichever lookup broke out of the block, so the message always names exactly one
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
