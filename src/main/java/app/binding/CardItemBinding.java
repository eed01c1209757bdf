/*
 * Holds typed references to the views of one card layout so callers can reach them without
 * repeated lookups. The static bind method walks the given root's children, resolving each
 * required id in a fixed order, and builds the instance only after all of them are found. The
 * constructor just stores what it is given, and getRoot hands back the FrameLayout root that bind
 * received. The first absent id stops the walk and raises a NullPointerException that names that
 * id's resource entry.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torvatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonFirst;

  @NonNull
  public final ImageButton buttonSecond;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final ImageButton buttonThird;

  @NonNull
  public final ImageButton buttonFourth;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final ImageButton buttonStateful;

  public CardItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonFirst,
      @NonNull ImageButton buttonSecond, @NonNull MaterialCardView cardMain,
      @NonNull ImageButton buttonThird, @NonNull ImageButton buttonFourth,
      @NonNull ImageView imageIcon, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView textPrimary, @NonNull TextView textSecondary,
      @NonNull ImageButton buttonStateful) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.cardMain = cardMain;
    this.buttonThird = buttonThird;
    this.buttonFourth = buttonFourth;
    this.imageIcon = imageIcon;
    this.progressIndicator = progressIndicator;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.buttonStateful = buttonStateful;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same FrameLayout that bind cast from its argument, so this is the view a caller
    // adds to a parent or shows.
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still holds the id
    // of the view that could not be found.
    int id;
    // Any null lookup breaks out of this labelled block. Control reaches the return inside it only
    // when every lookup has succeeded; otherwise it falls through to the error below.
    missingId: {
      id = R.id.button_first;
      // findChildViewById searches the root's child views, not the root itself. The explicit cast
      // assumes the id names an ImageButton, so a view of another class under this id raises
      // ClassCastException rather than the missing-view error.
      ImageButton buttonFirst =
          (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_first);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      LinearLayout contentFrame =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentFrame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.button_second;
      ImageButton buttonSecond =
          (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_second);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardMain);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.button_third;
      ImageButton buttonThird =
          (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_third);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.button_fourth;
      ImageButton buttonFourth =
          (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_fourth);
      if (buttonFourth == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageIcon);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textPrimary;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, R.id.textPrimary);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.textSecondary);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.button_stateful;
      ImageButton buttonStateful =
          (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_stateful);
      if (buttonStateful == null) {
        break missingId;
      }

      // The root passed to bind must itself be a FrameLayout or this cast fails. Arguments are
      // positional and five of them are ImageButtons, so swapping two would still compile but
      // would wire the wrong buttons.
      return new CardItemBinding((FrameLayout) rootView, buttonFirst, buttonSecond, cardMain,
          buttonThird, buttonFourth, imageIcon, progressIndicator, textPrimary, textSecondary,
          buttonStateful);
    }
    // getResourceName gives the full package:type/entry form of the id. For example, if
    // textSecondary is absent, the lookups before it succeed and the message ends in
    // id/textSecondary.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers need no try block. A layout whose ids
    // do not match these lookups fails here on first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
