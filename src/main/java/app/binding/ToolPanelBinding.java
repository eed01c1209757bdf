package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.LayoutBinding;

/** UI binding class for layout. */
public final class ToolPanelBinding implements LayoutBinding {
  /**
   * getRoot returns this view; attach it, not topPanel or bottomPanel, when placing the panel.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout topPanel;

  /**
   * buttonOne to buttonSeven follow topPanel and buttonEight to buttonTwelve follow bottomPanel in
   * both field and parameter order, with numbering running on across the two.
   */
  public final ImageButton buttonOne;

  public final ImageButton buttonTwo;

  public final ImageButton buttonThree;

  public final ImageButton buttonFour;

  public final ImageButton buttonFive;

  public final ImageButton buttonSix;

  public final ImageButton buttonSeven;

  public final LinearLayout bottomPanel;

  public final ImageButton buttonEight;

  public final ImageButton buttonNine;

  public final ImageButton buttonTen;

  public final ImageButton buttonEleven;

  public final ImageButton buttonTwelve;

  /**
   * All fifteen arguments are stored as given; swapping two ImageButton arguments still compiles,
   * so call sites must keep this order.
   */
  public ToolPanelBinding(
      ConstraintLayout rootView,
      LinearLayout topPanel,
      ImageButton buttonOne,
      ImageButton buttonTwo,
      ImageButton buttonThree,
      ImageButton buttonFour,
      ImageButton buttonFive,
      ImageButton buttonSix,
      ImageButton buttonSeven,
      LinearLayout bottomPanel,
      ImageButton buttonEight,
      ImageButton buttonNine,
      ImageButton buttonTen,
      ImageButton buttonEleven,
      ImageButton buttonTwelve) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.buttonSeven = buttonSeven;
    this.bottomPanel = bottomPanel;
    this.buttonEight = buttonEight;
    this.buttonNine = buttonNine;
    this.buttonTen = buttonTen;
    this.buttonEleven = buttonEleven;
    this.buttonTwelve = buttonTwelve;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
