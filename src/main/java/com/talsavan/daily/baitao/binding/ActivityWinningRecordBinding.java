/*
 * Holds the views of the winning record screen layout: a constraint Group for participation views,
 * a RecyclerView, a SmartRefreshLayout and the title bar. bind checks seven ids in a fixed order:
 * image, no_record, participation_group, participation_now, recyclerview, refresh_layout and
 * title_bar. It throws with the name of the first id that is not found, and otherwise wraps the
 * root. The inflate overloads create the tree from the layout resource and then run the same bind,
 * so a returned binding never holds a null view.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.talsavan.daily.baitao.view.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWinningRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group participationGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityWinningRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView noRecord,
      @NonNull Group participationGroup, @NonNull TextView participationNow,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.participationGroup = participationGroup;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWinningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the explicit addView below is the only attach step,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_winning_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinningRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_record;
      TextView noRecord = rootView.findViewById(id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.participation_group;
      // A constraint Group is a view in the tree, so it is found by findViewById like any widget;
      // its visibility applies to the views it references.
      Group participationGroup = rootView.findViewById(id);
      if (participationGroup == null) {
        break missingId;
      }

      id = R.id.participation_now;
      TextView participationNow = rootView.findViewById(id);
      if (participationNow == null) {
        break missingId;
      }

      // The id resource is named recyclerview, with no underscore, while the field it fills is
      // recyclerView; a rename in the layout must match this spelling.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new ActivityWinningRecordBinding((ConstraintLayout) rootView, image, noRecord,
          participationGroup, participationNow, recyclerView, refreshLayout, titleBar);
    }
    // Reached only through a break, so id holds the failing lookup; if no_record were missing, the
    // message would end in id/no_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
