/*
 * Binds a screen inflated from R.layout.activity_alphabet that has seven FrameLayouts, seven
 * ImageViews and seven LottieAnimationViews, plus a LinearLayout container and three image
 * buttons, under a FrameLayout root. inflate creates the view tree and always passes it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind resolves twenty-five ids in a
 * fixed order and stops at the first absent one with a NullPointerException naming it; otherwise
 * it builds the instance. Every field is final and set once, so a binding always reflects the tree
 * it was built from.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final FrameLayout frameSeven;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageButton buttonOne;

  @NonNull
  public final ImageButton buttonTwo;

  @NonNull
  public final LottieAnimationView animOne;

  @NonNull
  public final LottieAnimationView animTwo;

  @NonNull
  public final LottieAnimationView animThree;

  @NonNull
  public final LottieAnimationView animFour;

  @NonNull
  public final LottieAnimationView animFive;

  @NonNull
  public final LottieAnimationView animSix;

  @NonNull
  public final LottieAnimationView animSeven;

  @NonNull
  public final ImageButton buttonThree;

  /**
   * Takes twenty-six positional parameters with seven of each repeated type, so argument order
   * alone ties each frame, image and animation to its numbered field. A shifted argument compiles
   * silently.
   */
  public HomeLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour, @NonNull FrameLayout frameFive, @NonNull FrameLayout frameSix,
      @NonNull FrameLayout frameSeven, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ImageView imageSeven, @NonNull ImageButton buttonOne,
      @NonNull ImageButton buttonTwo, @NonNull LottieAnimationView animOne,
      @NonNull LottieAnimationView animTwo, @NonNull LottieAnimationView animThree,
      @NonNull LottieAnimationView animFour, @NonNull LottieAnimationView animFive,
      @NonNull LottieAnimationView animSix, @NonNull LottieAnimationView animSeven,
      @NonNull ImageButton buttonThree) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.frameSeven = frameSeven;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.animOne = animOne;
    this.animTwo = animTwo;
    this.animThree = animThree;
    this.animFour = animFour;
    this.animFive = animFive;
    this.animSix = animSix;
    this.animSeven = animSeven;
    this.buttonThree = buttonThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root that bind received, which is the freshly inflated view when
    // inflate was used.
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so root layout attributes from the XML are ignored and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated root, which bind needs. The parent
    // is still used to build layout parameters.
    View root = inflater.inflate(R.layout.activity_alphabet, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means a layout missing an id is left attached to the parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path reports the id that actually failed.
    int id;
    missingId: {
      // The lookup walks the root's children, and the type of the local decides the cast, so a
      // view of the wrong class under an id throws ClassCastException here.
      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }
      // The XML ids are frame1 to frame7 while the fields are frameOne to frameSeven. Renaming an
      // id in the layout must be matched in these lookups, not in the field names.
      id = R.id.frame1;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }
      id = R.id.frame2;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }
      id = R.id.frame3;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }
      id = R.id.frame4;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }
      id = R.id.frame5;
      FrameLayout frameFive = ViewBindings.findChildViewById(rootView, id);
      if (frameFive == null) {
        break missingId;
      }
      id = R.id.frame6;
      FrameLayout frameSix = ViewBindings.findChildViewById(rootView, id);
      if (frameSix == null) {
        break missingId;
      }
      id = R.id.frame7;
      FrameLayout frameSeven = ViewBindings.findChildViewById(rootView, id);
      if (frameSeven == null) {
        break missingId;
      }
      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }
      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }
      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }
      id = R.id.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }
      id = R.id.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }
      id = R.id.imageSix;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }
      id = R.id.imageSeven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }
      id = R.id.buttonOne;
      ImageButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.buttonTwo;
      ImageButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      // The lottie ids feed the animOne to animSeven fields. A missing one is reported by its id
      // name (for example id/lottieFour), not by the field name.
      id = R.id.lottieOne;
      LottieAnimationView animOne = ViewBindings.findChildViewById(rootView, id);
      if (animOne == null) {
        break missingId;
      }
      id = R.id.lottieTwo;
      LottieAnimationView animTwo = ViewBindings.findChildViewById(rootView, id);
      if (animTwo == null) {
        break missingId;
      }
      id = R.id.lottieThree;
      LottieAnimationView animThree = ViewBindings.findChildViewById(rootView, id);
      if (animThree == null) {
        break missingId;
      }
      id = R.id.lottieFour;
      LottieAnimationView animFour = ViewBindings.findChildViewById(rootView, id);
      if (animFour == null) {
        break missingId;
      }
      id = R.id.lottieFive;
      LottieAnimationView animFive = ViewBindings.findChildViewById(rootView, id);
      if (animFive == null) {
        break missingId;
      }
      id = R.id.lottieSix;
      LottieAnimationView animSix = ViewBindings.findChildViewById(rootView, id);
      if (animSix == null) {
        break missingId;
      }
      id = R.id.lottieSeven;
      LottieAnimationView animSeven = ViewBindings.findChildViewById(rootView, id);
      if (animSeven == null) {
        break missingId;
      }
      // buttonThree is checked last, after all seven animations. A layout missing both an
      // ImageView and buttonThree therefore reports the ImageView, because lookups stop at the
      // first failure.
      id = R.id.buttonThree;
      ImageButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }
      // The cast requires the root itself to be a FrameLayout, and the arguments must keep the
      // constructor's order exactly.
      return new HomeLayoutBinding((FrameLayout) rootView, linearContainer, frameOne, frameTwo, frameThree, frameFour, frameFive, frameSix, frameSeven, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, buttonOne, buttonTwo, animOne, animTwo, animThree, animFour, animFive, animSix, animSeven, buttonThree);
    }
    // For example, if frame4 is absent, the container and frame1 to frame3 are found, the lookup
    // then stops, and the message ends in id/frame4.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers see it at bind or inflate time without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
