/*
 * Holds the views of a SKU detail info item: a vertical broadcast layout, a ViewPager2 banner with
 * its BannerIndicatorView, a go-buy text, and name, price, original price and buyer count texts.
 * bind looks up thirteen ids in name order, from broadcast_layout to sku_price, including four
 * avatar images and an order text. The first one missing stops the lookups and throws with its
 * resource name. Otherwise the binding is built with every exposed view non-null. inflate expands
 * the item layout, optionally attaches it to the parent and then runs the same bind, so both entry
 * points share these checks.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.htt.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.talsavan.daily.baitao.view.BannerIndicatorView;
import com.talsavan.daily.baitao.view.VerticalBroadcastLayout;

public final class ItemSkuDetailInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalBroadcastLayout broadcastLayout;

  @NonNull
  public final TextView goBuyBtn;

  @NonNull
  public final ViewPager2 skuBanner;

  @NonNull
  public final TextView skuBuyerCount;

  @NonNull
  public final BannerIndicatorView skuIndicator;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView skuOriginalPrice;

  @NonNull
  public final TextView skuPrice;

  private ItemSkuDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalBroadcastLayout broadcastLayout, @NonNull TextView goBuyBtn,
      @NonNull ShapeableImageView skuAvatar1, @NonNull ShapeableImageView skuAvatar2,
      @NonNull ShapeableImageView skuAvatar3, @NonNull ShapeableImageView skuAvatar4,
      @NonNull ViewPager2 skuBanner, @NonNull TextView skuBuyerCount,
      @NonNull BannerIndicatorView skuIndicator, @NonNull TextView skuName,
      @NonNull TextView skuOrder, @NonNull TextView skuOriginalPrice, @NonNull TextView skuPrice) {
    this.rootView = rootView;
    this.broadcastLayout = broadcastLayout;
    this.goBuyBtn = goBuyBtn;
    this.skuBanner = skuBanner;
    this.skuBuyerCount = skuBuyerCount;
    this.skuIndicator = skuIndicator;
    this.skuName = skuName;
    this.skuOriginalPrice = skuOriginalPrice;
    this.skuPrice = skuPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sku_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; the order decides which id the
      // exception names when several are missing.
      id = R.id.broadcast_layout;
      VerticalBroadcastLayout broadcastLayout = rootView.findViewById(id);
      if (broadcastLayout == null) {
        break missingId;
      }

      id = R.id.go_buy_btn;
      TextView goBuyBtn = rootView.findViewById(id);
      if (goBuyBtn == null) {
        break missingId;
      }

      // Each avatar id is checked separately, so a layout with only three avatar views fails at
      // sku_avatar_4.
      id = R.id.sku_avatar_1;
      ShapeableImageView skuAvatar1 = rootView.findViewById(id);
      if (skuAvatar1 == null) {
        break missingId;
      }

      id = R.id.sku_avatar_2;
      ShapeableImageView skuAvatar2 = rootView.findViewById(id);
      if (skuAvatar2 == null) {
        break missingId;
      }

      id = R.id.sku_avatar_3;
      ShapeableImageView skuAvatar3 = rootView.findViewById(id);
      if (skuAvatar3 == null) {
        break missingId;
      }

      id = R.id.sku_avatar_4;
      ShapeableImageView skuAvatar4 = rootView.findViewById(id);
      if (skuAvatar4 == null) {
        break missingId;
      }

      id = R.id.sku_banner;
      // The banner is assigned to a ViewPager2 local, so a view with this id of a different type
      // fails with ClassCastException instead of being skipped.
      ViewPager2 skuBanner = rootView.findViewById(id);
      if (skuBanner == null) {
        break missingId;
      }

      id = R.id.sku_buyer_count;
      TextView skuBuyerCount = rootView.findViewById(id);
      if (skuBuyerCount == null) {
        break missingId;
      }

      id = R.id.sku_indicator;
      // The indicator is typed as BannerIndicatorView; a plain View with this id would fail the
      // assignment cast.
      BannerIndicatorView skuIndicator = rootView.findViewById(id);
      if (skuIndicator == null) {
        break missingId;
      }

      id = R.id.sku_name;
      TextView skuName = rootView.findViewById(id);
      if (skuName == null) {
        break missingId;
      }

      // sku_order must exist as a TextView for bind to succeed; if it were the only view missing,
      // the message would end in id/sku_order.
      id = R.id.sku_order;
      TextView skuOrder = rootView.findViewById(id);
      if (skuOrder == null) {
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

      // The root is cast to ConstraintLayout, so a layout with another root element throws
      // ClassCastException here, after all thirteen lookups succeed.
      return new ItemSkuDetailInfoBinding((ConstraintLayout) rootView, broadcastLayout, goBuyBtn,
          skuAvatar1, skuAvatar2, skuAvatar3, skuAvatar4, skuBanner, skuBuyerCount, skuIndicator,
          skuName, skuOrder, skuOriginalPrice, skuPrice);
    }
    // Reached only through a break, so id names the failed lookup; with a missing sku_banner, the
    // message ends in id/sku_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
