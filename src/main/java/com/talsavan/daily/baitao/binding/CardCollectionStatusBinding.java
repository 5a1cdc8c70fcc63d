/*
 * Looks up the twelve views of a collection-status layout under a root the caller already has, and
 * hands eight of them, the icon and the text of four entries, to callers as final fields. There is
 * no inflate step and no root accessor, so bind is the only way in. It checks each id in turn and
 * either builds the binding or throws an exception naming the first id it could not find. The root
 * is cast to ConstraintLayout but not kept.
 */
package com.talsavan.daily.baitao.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.cy.htt.app.R;

public final class CardCollectionStatusBinding {
  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final ImageView participationRecordIcon;

  @NonNull
  public final TextView participationRecordText;

  @NonNull
  public final ImageView unboxingIcon;

  @NonNull
  public final TextView unboxingText;

  @NonNull
  public final ImageView winningRecordIcon;

  @NonNull
  public final TextView winningRecordText;

  /**
   * Fields take their views by argument position, so collectionImage becomes collectionIcon,
   * joinImage participationRecordIcon, rewardImage unboxingIcon and winImage winningRecordIcon.
   * The root and the four Group arguments are accepted but not stored.
   */
  private CardCollectionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectionImage, @NonNull TextView collectionText,
      @NonNull Group groupCollection, @NonNull Group groupJoin, @NonNull Group groupReward,
      @NonNull Group groupWin, @NonNull ImageView joinImage, @NonNull TextView joinText,
      @NonNull ImageView rewardImage, @NonNull TextView rewardText, @NonNull ImageView winImage,
      @NonNull TextView winText) {
    this.collectionIcon = collectionImage;
    this.collectionText = collectionText;
    this.participationRecordIcon = joinImage;
    this.participationRecordText = joinText;
    this.unboxingIcon = rewardImage;
    this.unboxingText = rewardText;
    this.winningRecordIcon = winImage;
    this.winningRecordText = winText;
  }

  @NonNull
  public static CardCollectionStatusBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when a check breaks out, the throw below
    // still names the view that was absent.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw after it.
    // The block ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.collection_image;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id. The assignment casts the result, so a view of another type under this id throws
      // ClassCastException instead.
      ImageView collectionImage = rootView.findViewById(id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collection_text;
      TextView collectionText = rootView.findViewById(id);
      if (collectionText == null) {
        break missingId;
      }

      // The four Group views are required like the others even though the binding keeps no
      // reference to them, so a layout without them fails here.
      id = R.id.group_collection;
      Group groupCollection = rootView.findViewById(id);
      if (groupCollection == null) {
        break missingId;
      }

      id = R.id.group_join;
      Group groupJoin = rootView.findViewById(id);
      if (groupJoin == null) {
        break missingId;
      }

      id = R.id.group_reward;
      Group groupReward = rootView.findViewById(id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.group_win;
      Group groupWin = rootView.findViewById(id);
      if (groupWin == null) {
        break missingId;
      }

      id = R.id.join_image;
      ImageView joinImage = rootView.findViewById(id);
      if (joinImage == null) {
        break missingId;
      }

      id = R.id.join_text;
      TextView joinText = rootView.findViewById(id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.win_image;
      ImageView winImage = rootView.findViewById(id);
      if (winImage == null) {
        break missingId;
      }

      id = R.id.win_text;
      TextView winText = rootView.findViewById(id);
      if (winText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and it does so only after every lookup has succeeded.
      return new CardCollectionStatusBinding((ConstraintLayout) rootView, collectionImage,
          collectionText, groupCollection, groupJoin, groupReward, groupWin, joinImage, joinText,
          rewardImage, rewardText, winImage, winText);
    }
    // getResourceName turns the failing id into its full package:type/entry form. For example, it
    // ends in id/win_text when only the last lookup failed, so the message points at the exact
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
