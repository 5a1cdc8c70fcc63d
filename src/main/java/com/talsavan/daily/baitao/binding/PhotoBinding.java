/*
 * Binds the photo layout to its root, its back image and its view pager. inflate builds the view
 * tree without a parent and passes the root to bind. bind looks up each view by id, in order, and
 * returns a binding only when both views are found.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cy.htt.app.R;

public final class PhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager viewPager;

  private PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached.
    View root = inflater.inflate(R.layout.photo, null, false);
    return bind(root);
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new PhotoBinding((ConstraintLayout) rootView, back, viewPager);
    }
    // id still holds the lookup that failed, so the message names that view as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
