/*
 * Binds reward_fragment: a ConstraintLayout root holding a RecyclerView, a SmartRefreshLayout, a
 * tips image and two title texts. inflate builds the layout under an optional parent, adds it when
 * asked, and passes the root to bind. bind finds each view by id and throws, naming the first
 * absent one. Otherwise it returns a holder whose public fields stay fixed for its life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RewardFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView rewardTitleTipsImage;

  @NonNull
  public final TextView titleHistoryEntryText;

  @NonNull
  public final TextView titleText;

  private RewardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView rewardTitleTipsImage, @NonNull TextView titleHistoryEntryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rewardTitleTipsImage = rewardTitleTipsImage;
    this.titleHistoryEntryText = titleHistoryEntryText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is recycler_view, refresh_layout, reward_title_tips_image, title_history_entry_text,
    // title_text. A layout lacking both refresh_layout and title_text reports refresh_layout.
    missingId: {
      id = R.id.recycler_view;
      // findViewById searches the whole tree under the root, so recycler_view need not be a direct
      // child and may sit inside refresh_layout.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The assignment casts to SmartRefreshLayout. A view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reward_title_tips_image;
      ImageView rewardTitleTipsImage = rootView.findViewById(id);
      if (rewardTitleTipsImage == null) {
        break missingId;
      }

      id = R.id.title_history_entry_text;
      TextView titleHistoryEntryText = rootView.findViewById(id);
      if (titleHistoryEntryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new RewardFragmentBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
          rewardTitleTipsImage, titleHistoryEntryText, titleText);
    }
    // getResourceName turns the failing id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
