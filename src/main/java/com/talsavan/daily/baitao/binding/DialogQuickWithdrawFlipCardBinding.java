/*
 * Inflates or binds the quick-withdraw flip-card dialog, which holds three parallel card slots
 * numbered 1 to 3. For each slot it exposes the card image, a result container, a result check
 * image and a result value text, all kept as final fields alongside the ConstraintLayout root.
 * bind looks up fifteen views in a fixed order and throws on the first missing one. Callers
 * therefore receive either a fully populated binding or an exception naming the absent id.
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

public final class DialogQuickWithdrawFlipCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Slot n is made of cardn, cardResultn, cardResultCheckn and cardResultValuen. Code that loops
   * over slots has to keep these digit suffixes aligned.
   */
  @NonNull
  public final ImageView card1;

  @NonNull
  public final ImageView card2;

  @NonNull
  public final ImageView card3;

  /**
   * The result containers are typed ConstraintLayout, so the layout must declare them with that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardResult1;

  @NonNull
  public final ConstraintLayout cardResult2;

  @NonNull
  public final ConstraintLayout cardResult3;

  @NonNull
  public final ImageView cardResultCheck1;

  @NonNull
  public final ImageView cardResultCheck2;

  @NonNull
  public final ImageView cardResultCheck3;

  @NonNull
  public final TextView cardResultValue1;

  @NonNull
  public final TextView cardResultValue2;

  @NonNull
  public final TextView cardResultValue3;

  /**
   * The three title text views are required parameters but are not stored, so they are reachable
   * only by searching the root view.
   */
  private DialogQuickWithdrawFlipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView card1, @NonNull ImageView card2, @NonNull ImageView card3,
      @NonNull ConstraintLayout cardResult1, @NonNull ConstraintLayout cardResult2,
      @NonNull ConstraintLayout cardResult3, @NonNull ImageView cardResultCheck1,
      @NonNull ImageView cardResultCheck2, @NonNull ImageView cardResultCheck3,
      @NonNull TextView cardResultTitle1, @NonNull TextView cardResultTitle2,
      @NonNull TextView cardResultTitle3, @NonNull TextView cardResultValue1,
      @NonNull TextView cardResultValue2, @NonNull TextView cardResultValue3) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.cardResult1 = cardResult1;
    this.cardResult2 = cardResult2;
    this.cardResult3 = cardResult3;
    this.cardResultCheck1 = cardResultCheck1;
    this.cardResultCheck2 = cardResultCheck2;
    this.cardResultCheck3 = cardResultCheck3;
    this.cardResultValue1 = cardResultValue1;
    this.cardResultValue2 = cardResultValue2;
    this.cardResultValue3 = cardResultValue3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickWithdrawFlipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root, for example
    // as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickWithdrawFlipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params, while the addView below
    // attaches the root only when asked. That call requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_quick_withdraw_flip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickWithdrawFlipCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception names the view that actually failed.
    int id;
    missingId: {
      // Lookups go card images, result containers, check images, titles, then values. If several
      // ids are missing, the one reported is the first in this order. For example, with both
      // card_result2 and card_result_value1 absent, the message names card_result2.
      id = R.id.card1;
      ImageView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      ImageView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      ImageView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_result1;
      ConstraintLayout cardResult1 = rootView.findViewById(id);
      if (cardResult1 == null) {
        break missingId;
      }

      id = R.id.card_result2;
      ConstraintLayout cardResult2 = rootView.findViewById(id);
      if (cardResult2 == null) {
        break missingId;
      }

      id = R.id.card_result3;
      ConstraintLayout cardResult3 = rootView.findViewById(id);
      if (cardResult3 == null) {
        break missingId;
      }

      id = R.id.card_result_check1;
      ImageView cardResultCheck1 = rootView.findViewById(id);
      if (cardResultCheck1 == null) {
        break missingId;
      }

      id = R.id.card_result_check2;
      ImageView cardResultCheck2 = rootView.findViewById(id);
      if (cardResultCheck2 == null) {
        break missingId;
      }

      id = R.id.card_result_check3;
      ImageView cardResultCheck3 = rootView.findViewById(id);
      if (cardResultCheck3 == null) {
        break missingId;
      }

      // Titles must exist even though the binding drops them after this check.
      id = R.id.card_result_title1;
      TextView cardResultTitle1 = rootView.findViewById(id);
      if (cardResultTitle1 == null) {
        break missingId;
      }

      id = R.id.card_result_title2;
      TextView cardResultTitle2 = rootView.findViewById(id);
      if (cardResultTitle2 == null) {
        break missingId;
      }

      id = R.id.card_result_title3;
      TextView cardResultTitle3 = rootView.findViewById(id);
      if (cardResultTitle3 == null) {
        break missingId;
      }

      id = R.id.card_result_value1;
      TextView cardResultValue1 = rootView.findViewById(id);
      if (cardResultValue1 == null) {
        break missingId;
      }

      id = R.id.card_result_value2;
      TextView cardResultValue2 = rootView.findViewById(id);
      if (cardResultValue2 == null) {
        break missingId;
      }

      id = R.id.card_result_value3;
      TextView cardResultValue3 = rootView.findViewById(id);
      if (cardResultValue3 == null) {
        break missingId;
      }

      // Arguments are positional. Swapping two views of the same type here would still compile but
      // would bind the wrong slot.
      return new DialogQuickWithdrawFlipCardBinding((ConstraintLayout) rootView, card1, card2,
          card3, cardResult1, cardResult2, cardResult3, cardResultCheck1, cardResultCheck2,
          cardResultCheck3, cardResultTitle1, cardResultTitle2, cardResultTitle3, cardResultValue1,
          cardResultValue2, cardResultValue3);
    }
    // Only a break reaches this point. The message is the resource name of the id held when the
    // break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
