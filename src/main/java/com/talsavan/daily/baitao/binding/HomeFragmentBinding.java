/*
 * Binds the home_fragment layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, two images, tab strip and ViewPager. inflate takes no parent and returns a detached root
 * that the caller must add to a container. bind finds the five views by id in a fixed order and
 * throws, naming the first one it cannot find.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.cy.htt.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields are final and set once in the private constructor, so a holder always describes the one
 * view tree it was bound to.
 */
public final class HomeFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView toTopImage;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView moreImage, @NonNull TabLayout tabLayout, @NonNull ImageView toTopImage,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.moreImage = moreImage;
    this.tabLayout = tabLayout;
    this.toTopImage = toTopImage;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent container.
    View root = inflater.inflate(R.layout.home_fragment, null, false);
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The assignment casts the found view to TabLayout. A view with this id but another class
      // fails with ClassCastException, not with the missing-view message.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.to_top_image;
      ImageView toTopImage = rootView.findViewById(id);
      if (toTopImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This layout expects the older ViewPager class under view_pager, so a ViewPager2 with that
      // id would fail the same cast.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, appBar, moreImage, tabLayout,
          toTopImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
