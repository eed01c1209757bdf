/*
 * Binds the activity_parent_control layout into typed fields, including nested bindings for
 * included rows. bind looks up each id in turn; for ids that name an included layout it finds that
 * layout's root as a plain View and hands it to NoticeBarBinding.bind or ParentRowBinding.bind,
 * which resolve the inner children. Any view not found stops the process with a
 * NullPointerException naming the id. The constructor is private, so bind and the two inflate
 * overloads that call it are the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.NoticeBarBinding;
import app.binding.ParentRowBinding;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding of layout activity_parent_control (generated form). */
public final class EditorToolbarBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A MaterialToolbar, looked up under the infoText id.
   */
  @NonNull
  public final MaterialToolbar infoText;

  /**
   * Nested binding over the view found under the noticeBar id; its own bind checks the included
   * layout's children.
   */
  @NonNull
  public final NoticeBarBinding noticeBar;

  /**
   * The eight ParentRowBinding fields share one type, so only their position in the constructor
   * call in bind ties each to its id.
   */
  @NonNull
  public final ParentRowBinding optionOne;

  @NonNull
  public final ParentRowBinding optionTwo;

  @NonNull
  public final ParentRowBinding childLockRow;

  @NonNull
  public final ParentRowBinding optionThree;

  @NonNull
  public final ParentRowBinding optionFour;

  @NonNull
  public final ParentRowBinding optionFive;

  @NonNull
  public final ParentRowBinding optionSix;

  @NonNull
  public final ParentRowBinding accountRow;

  @NonNull
  public final ParentRowBinding stubRow;

  /**
   * From here the fields hold plain views stored directly, with no nested binding.
   */
  @NonNull
  public final ImageView itemOne;

  @NonNull
  public final ImageView itemTwo;

  @NonNull
  public final ImageView itemThree;

  @NonNull
  public final ImageView itemFour;

  @NonNull
  public final ImageView itemFive;

  @NonNull
  public final ImageView itemSix;

  @NonNull
  public final TextView actionOne;

  @NonNull
  public final TextView actionTwo;

  @NonNull
  public final TextView actionThree;

  @NonNull
  public final TextView accountButton;

  /**
   * Private, so every instance comes from bind, which null-checks each lookup before construction
   * and so meets the NonNull annotations.
   */
  private EditorToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialToolbar infoText, @NonNull NoticeBarBinding noticeBar, @NonNull ParentRowBinding optionOne, @NonNull ParentRowBinding optionTwo, @NonNull ParentRowBinding childLockRow, @NonNull ParentRowBinding optionThree, @NonNull ParentRowBinding optionFour, @NonNull ParentRowBinding optionFive, @NonNull ParentRowBinding optionSix, @NonNull ParentRowBinding accountRow, @NonNull ParentRowBinding stubRow, @NonNull ImageView itemOne, @NonNull ImageView itemTwo, @NonNull ImageView itemThree, @NonNull ImageView itemFour, @NonNull ImageView itemFive, @NonNull ImageView itemSix, @NonNull TextView actionOne, @NonNull TextView actionTwo, @NonNull TextView actionThree, @NonNull TextView accountButton) {
    this.rootLayout = rootLayout;
    this.infoText = infoText;
    this.noticeBar = noticeBar;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.childLockRow = childLockRow;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.accountRow = accountRow;
    this.stubRow = stubRow;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.accountButton = accountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; attaching is then done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parent_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere below skips the return; id always holds the id of the last lookup, which is
    // the one that came back null.
    missingId: {
      id = R.id.infoText;
      MaterialToolbar infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.noticeBar;
      // Looked up as a plain View because this id marks an included layout's root; the typed
      // binding is built from it on the next step.
      View noticeBarView = ViewBindings.findChildViewById(rootView, id);
      if (noticeBarView == null) {
        break missingId;
      }
      // Runs only after the null check, so NoticeBarBinding.bind never receives null; any
      // exception it throws is not caught here and bypasses the missing-id message.
      NoticeBarBinding noticeBar = NoticeBarBinding.bind(noticeBarView);
      id = R.id.optionOne;
      View optionOneView = ViewBindings.findChildViewById(rootView, id);
      if (optionOneView == null) {
        break missingId;
      }
      // The same find, check, bind pattern repeats for each of the eight included rows.
      ParentRowBinding optionOne = ParentRowBinding.bind(optionOneView);
      id = R.id.optionTwo;
      View optionTwoView = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoView == null) {
        break missingId;
      }
      ParentRowBinding optionTwo = ParentRowBinding.bind(optionTwoView);
      id = R.id.childLockRow;
      View childLockRowView = ViewBindings.findChildViewById(rootView, id);
      if (childLockRowView == null) {
        break missingId;
      }
      ParentRowBinding childLockRow = ParentRowBinding.bind(childLockRowView);
      id = R.id.optionThree;
      View optionThreeView = ViewBindings.findChildViewById(rootView, id);
      if (optionThreeView == null) {
        break missingId;
      }
      ParentRowBinding optionThree = ParentRowBinding.bind(optionThreeView);
      id = R.id.optionFour;
      View optionFourView = ViewBindings.findChildViewById(rootView, id);
      if (optionFourView == null) {
        break missingId;
      }
      ParentRowBinding optionFour = ParentRowBinding.bind(optionFourView);
      id = R.id.optionFive;
      View optionFiveView = ViewBindings.findChildViewById(rootView, id);
      if (optionFiveView == null) {
        break missingId;
      }
      ParentRowBinding optionFive = ParentRowBinding.bind(optionFiveView);
      id = R.id.optionSix;
      View optionSixView = ViewBindings.findChildViewById(rootView, id);
      if (optionSixView == null) {
        break missingId;
      }
      ParentRowBinding optionSix = ParentRowBinding.bind(optionSixView);
      id = R.id.accountRow;
      View accountRowView = ViewBindings.findChildViewById(rootView, id);
      if (accountRowView == null) {
        break missingId;
      }
      ParentRowBinding accountRow = ParentRowBinding.bind(accountRowView);
      id = R.id.stubRow;
      View stubRowView = ViewBindings.findChildViewById(rootView, id);
      if (stubRowView == null) {
        break missingId;
      }
      ParentRowBinding stubRow = ParentRowBinding.bind(stubRowView);
      // The remaining ten ids name plain views that go straight into fields.
      id = R.id.itemOne;
      ImageView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      id = R.id.itemTwo;
      ImageView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      id = R.id.itemThree;
      ImageView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      id = R.id.itemFour;
      ImageView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }
      id = R.id.itemFive;
      ImageView itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }
      id = R.id.itemSix;
      ImageView itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }
      id = R.id.actionOne;
      TextView actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }
      id = R.id.actionTwo;
      TextView actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }
      id = R.id.actionThree;
      TextView actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }
      id = R.id.accountButton;
      TextView accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameters; swapping two of the same type
      // compiles but binds the wrong view.
      return new EditorToolbarBinding((ConstraintLayout) rootView, infoText, noticeBar, optionOne, optionTwo, childLockRow, optionThree, optionFour, optionFive, optionSix, accountRow, stubRow, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, actionOne, actionTwo, actionThree, accountButton);
    }
    // Converts the failing id to its resource name so the message shows a readable id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
