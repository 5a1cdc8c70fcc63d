/*
 * Binds the order-content block, a ConstraintLayout holding an order text, three round photos, an
 * order number, a product background, a product image, and product name, price and status texts.
 * It offers only bind, with no inflate and no root accessor. The list and user-item bindings use
 * it to wrap the view they find under order_content. Each of the ten lookups must succeed, or a
 * NullPointerException names the missing id.
 */
package com.talsavan.daily.baitao.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.RoundImageView;

public final class OrderContentBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final RoundImageView photoFirst;

  @NonNull
  public final RoundImageView photoSecond;

  @NonNull
  public final RoundImageView photoThird;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final View prodBackground;

  @NonNull
  public final RoundImageView productImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView snapUpPrice;

  @NonNull
  public final TextView buyButton;

  /**
   * Fields receive their views by position. order_content_text becomes content, order_img_1 to 3
   * become photoFirst to photoThird, prod_img becomes productImage, prod_name becomes name,
   * prod_price becomes snapUpPrice and prod_status becomes buyButton.
   */
  private OrderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderContentText, @NonNull RoundImageView orderImage1,
      @NonNull RoundImageView orderImage2, @NonNull RoundImageView orderImage3,
      @NonNull TextView orderNo, @NonNull View prodBackground, @NonNull RoundImageView prodImage, @NonNull TextView prodName,
      @NonNull TextView prodPrice, @NonNull TextView prodStatus) {
    this.content = orderContentText;
    this.photoFirst = orderImage1;
    this.photoSecond = orderImage2;
    this.photoThird = orderImage3;
    this.orderNo = orderNo;
    this.prodBackground = prodBackground;
    this.productImage = prodImage;
    this.name = prodName;
    this.snapUpPrice = prodPrice;
    this.buyButton = prodStatus;
  }

  /**
   * Given the view found under order_content, this searches only that subtree, so it never picks
   * up views of the enclosing item.
   */
  @NonNull
  public static OrderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_content_text;
      TextView orderContentText = rootView.findViewById(id);
      if (orderContentText == null) {
        break missingId;
      }

      // The three photo slots are RoundImageView. The layout must use that class for each of them,
      // or the assignment throws ClassCastException.
      id = R.id.order_img_1;
      RoundImageView orderImage1 = rootView.findViewById(id);
      if (orderImage1 == null) {
        break missingId;
      }

      id = R.id.order_img_2;
      RoundImageView orderImage2 = rootView.findViewById(id);
      if (orderImage2 == null) {
        break missingId;
      }

      id = R.id.order_img_3;
      RoundImageView orderImage3 = rootView.findViewById(id);
      if (orderImage3 == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      // prod_bg is required as a plain View, so any view type satisfies this check.
      id = R.id.prod_bg;
      View prodBackground = rootView.findViewById(id);
      if (prodBackground == null) {
        break missingId;
      }

      id = R.id.prod_img;
      RoundImageView prodImage = rootView.findViewById(id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.prod_name;
      TextView prodName = rootView.findViewById(id);
      if (prodName == null) {
        break missingId;
      }

      id = R.id.prod_price;
      TextView prodPrice = rootView.findViewById(id);
      if (prodPrice == null) {
        break missingId;
      }

      id = R.id.prod_status;
      TextView prodStatus = rootView.findViewById(id);
      if (prodStatus == null) {
        break missingId;
      }

      // The view passed in must itself be a ConstraintLayout. It is cast here but not stored.
      return new OrderContentBinding((ConstraintLayout) rootView, orderContentText, orderImage1,
          orderImage2, orderImage3, orderNo, prodBackground, prodImage, prodName, prodPrice, prodStatus);
    }
    // Reached only via a break. The message names the first id, in lookup order, that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
