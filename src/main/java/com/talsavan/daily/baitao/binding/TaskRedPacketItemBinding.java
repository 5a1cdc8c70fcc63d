/*
 * Inflates the red packet task item layout straight into a given parent, then finds container,
 * task_reward and task_state by searching from that parent. The layout is added under the parent
 * rather than returned as a separate view, so the parent itself becomes the binding's root.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

import java.util.Objects;

public final class TaskRedPacketItemBinding {
  /**
   * Typed as View rather than ConstraintLayout because it is whatever view was passed to bind;
   * through inflate, that is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView taskState;

  private TaskRedPacketItemBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull TextView taskReward, @NonNull TextView taskState) {
    this.rootView = rootView;
    this.container = container;
    this.taskReward = taskReward;
    this.taskState = taskState;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent. A parent is required because the inflated views are
    // added to it and bind searches from it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views now sit under parent and
    // are found by searching from it.
    inflater.inflate(R.layout.layout_item_task_red_packet, parent);
    return bind(parent);
  }

  @NonNull
  public static TaskRedPacketItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.task_reward;
      TextView taskReward = rootView.findViewById(id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.task_state;
      TextView taskState = rootView.findViewById(id);
      if (taskState == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View.
      return new TaskRedPacketItemBinding(rootView, container, taskReward, taskState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
