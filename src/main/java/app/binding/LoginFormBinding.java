/*
 * Holds the views of a form with a country code picker and a phone text field under a
 * NestedScrollView root, along with a card container, three buttons and two plain views. There is
 * no bind or inflate, so the caller looks up every view and passes it in the constructor's order.
 * getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.hbb20.CountryCodePicker;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final com.hbb20.CountryCodePicker countryPicker;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final View viewFooter;

  /**
   * The three Button parameters and the two plain View parameters share types, so a swapped pair
   * compiles but wires the wrong field. Nothing is checked for null.
   */
  public LoginFormBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardContainer,
      @NonNull Button buttonOne, @NonNull Button buttonTwo, @NonNull Button buttonThree,
      @NonNull View viewDivider, @NonNull com.hbb20.CountryCodePicker countryPicker,
      @NonNull EditText editPhone, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.viewDivider = viewDivider;
    this.countryPicker = countryPicker;
    this.editPhone = editPhone;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
