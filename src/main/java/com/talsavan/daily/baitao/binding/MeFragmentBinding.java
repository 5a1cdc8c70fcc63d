/*
 * Exposes the me_fragment screen as typed fields: a ScrollView root, six MeItemView rows, four
 * TextViews, a head image and a nested binding for the included top_layout. inflate builds the
 * layout under an optional parent and passes the root to bind. bind finds the twelve ids in a
 * fixed order and passes the top_layout view to CardCollectionStatusBinding.bind. Only then does
 * it construct the holder, so any failure leaves no instance behind.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.MeItemView;

/**
 * top_layout is an include of card_collection_status, exposed as its own
 * CardCollectionStatusBinding.
 */
public final class MeFragmentBinding {
  /**
   * Kept private, so getRoot is the only way to reach the ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MeItemView aboutItem;

  @NonNull
  public final MeItemView bindNumberItem;

  @NonNull
  public final TextView cashLabelText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final MeItemView clearCacheItem;

  @NonNull
  public final MeItemView customerServiceItem;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final MeItemView feedBackItem;

  @NonNull
  public final ImageView headIconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MeItemView shareItem;

  /**
   * Holds the nested binding rather than the raw top_layout view, so the included views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final CardCollectionStatusBinding topLayoutBinding;

  private MeFragmentBinding(@NonNull ScrollView rootView, @NonNull MeItemView aboutItem,
      @NonNull MeItemView bindNumberItem, @NonNull TextView cashLabelText,
      @NonNull TextView cashText, @NonNull MeItemView clearCacheItem,
      @NonNull MeItemView customerServiceItem, @NonNull TextView exitText,
      @NonNull MeItemView feedBackItem, @NonNull ImageView headIconImage,
      @NonNull TextView nameText, @NonNull MeItemView shareItem,
      @NonNull CardCollectionStatusBinding topLayoutBinding) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.bindNumberItem = bindNumberItem;
    this.cashLabelText = cashLabelText;
    this.cashText = cashText;
    this.clearCacheItem = clearCacheItem;
    this.customerServiceItem = customerServiceItem;
    this.exitText = exitText;
    this.feedBackItem = feedBackItem;
    this.headIconImage = headIconImage;
    this.nameText = nameText;
    this.shareItem = shareItem;
    this.topLayoutBinding = topLayoutBinding;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Pass the intended parent even when attachToParent is false, so the ScrollView root gets that
   * parent's layout params.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Twelve lookups run from about_item to top_layout. The first null exits the block, and the
    // rest are not searched.
    missingId: {
      id = R.id.about_item;
      MeItemView aboutItem = rootView.findViewById(id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.bind_number_item;
      MeItemView bindNumberItem = rootView.findViewById(id);
      if (bindNumberItem == null) {
        break missingId;
      }

      id = R.id.cash_label_text;
      TextView cashLabelText = rootView.findViewById(id);
      if (cashLabelText == null) {
        break missingId;
      }

      id = R.id.cash_text;
      TextView cashText = rootView.findViewById(id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.clear_cache_item;
      MeItemView clearCacheItem = rootView.findViewById(id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.customer_service_item;
      MeItemView customerServiceItem = rootView.findViewById(id);
      if (customerServiceItem == null) {
        break missingId;
      }

      id = R.id.exit_text;
      TextView exitText = rootView.findViewById(id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.feed_back_item;
      MeItemView feedBackItem = rootView.findViewById(id);
      if (feedBackItem == null) {
        break missingId;
      }

      id = R.id.head_icon_image;
      ImageView headIconImage = rootView.findViewById(id);
      if (headIconImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.share_item;
      MeItemView shareItem = rootView.findViewById(id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View, so this line places no class requirement on the include's root.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // This call is outside the break path. An exception from the nested bind is not caught here
      // and reaches the caller unchanged, without being rewrapped with top_layout's id.
      CardCollectionStatusBinding binding_topLayout = CardCollectionStatusBinding.bind(topLayout);

      // The root must be a ScrollView for this cast.
      return new MeFragmentBinding((ScrollView) rootView, aboutItem, bindNumberItem, cashLabelText,
          cashText, clearCacheItem, customerServiceItem, exitText, feedBackItem, headIconImage,
          nameText, shareItem, binding_topLayout);
    }
    // Covers only the twelve lookups above. A missing top_layout is reported here as top_layout,
    // before the nested bind is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
