/*
 * Holds the views of a profile editing form under a ConstraintLayout root: two buttons, two
 * CardViews, a MaterialCardView, a CircularImageView, a toolbar, a title and two EditTexts. No
 * lookup happens here, so the caller must find each view and pass it in the constructor's order.
 * getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final CardView cardAvatarOne;

  @NonNull
  public final CardView cardAvatarTwo;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final EditText editOne;

  @NonNull
  public final EditText editTwo;

  /**
   * Buttons, CardViews and EditTexts each come in same-typed pairs, so swapping one pair compiles
   * but exchanges the two fields. No null checks are made.
   */
  public ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull CardView cardAvatarOne, @NonNull CardView cardAvatarTwo,
      @NonNull MaterialCardView cardMain, @NonNull CircularImageView imageAvatar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView textTitle, @NonNull EditText editOne,
      @NonNull EditText editTwo) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.cardAvatarOne = cardAvatarOne;
    this.cardAvatarTwo = cardAvatarTwo;
    this.cardMain = cardMain;
    this.imageAvatar = imageAvatar;
    this.toolbar = toolbar;
    this.textTitle = textTitle;
    this.editOne = editOne;
    this.editTwo = editTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
