/*
 * Holds typed references to the views of the coffee_flow_control layout so callers need not look
 * up IDs again. inflate adds the layout's content straight into a parent supplied by the caller,
 * then binds that parent, so the parent becomes the root. bind looks up all 27 child IDs in a
 * fixed order inside one labeled block. The first lookup that returns null breaks out of the
 * block, keeping its ID in a local, and that ID is turned into a resource name for a
 * NullPointerException. Only a complete set of views reaches the private constructor.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import java.util.Objects;

/**
 * Each public field is final and set once by the constructor. A binding therefore keeps pointing
 * at the views found at bind time, even if the tree changes later.
 */
public final class CoffeeFlowControlBinding implements ViewBinding {
  /**
   * Not a view created by this layout: inflate passes the caller's parent here, and bind stores
   * whatever view it was given, typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bloomView;

  @NonNull
  public final View coffeeLine;

  @NonNull
  public final TextView coffeeTv;

  /**
   * pressure0 through pressure7 are eight separate required views. Their IDs carry an underscore
   * (pressure_0 … pressure_7) that the field names drop.
   */
  @NonNull
  public final View pressure0;

  @NonNull
  public final View pressure1;

  @NonNull
  public final View pressure2;

  @NonNull
  public final View pressure3;

  @NonNull
  public final View pressure4;

  @NonNull
  public final View pressure5;

  @NonNull
  public final View pressure6;

  @NonNull
  public final View pressure7;

  /**
   * Unlike most fields here, this one is typed as ConstraintLayout, so the view carrying this ID
   * must be one; bind casts its lookup result to this type.
   */
  @NonNull
  public final ConstraintLayout pressureBar;

  @NonNull
  public final View pressureLine;

  @NonNull
  public final TextView pressureTv;

  @NonNull
  public final View stageEndPoint;

  @NonNull
  public final View stageEndVerticalLine;

  @NonNull
  public final View stageOneHorizontalLine;

  @NonNull
  public final View stageOnePoint;

  @NonNull
  public final View stageOneVerticalLine;

  @NonNull
  public final View stageThreeHorizontalLine;

  @NonNull
  public final View stageThreePoint;

  @NonNull
  public final View stageThreeVerticalLine;

  @NonNull
  public final View stageTwoHorizontalLine;

  @NonNull
  public final View stageTwoPoint;

  @NonNull
  public final View stageTwoVerticalLine;

  @NonNull
  public final View touchableCoffeeLine;

  @NonNull
  public final View touchablePressureLine;

  /**
   * Private, so bind is the only way to build a binding. It stores the references without checking
   * them and relies on bind to have rejected nulls first.
   */
  private CoffeeFlowControlBinding(@NonNull View rootView, @NonNull View bloomView,
      @NonNull View coffeeLine, @NonNull TextView coffeeTv, @NonNull View pressure0,
      @NonNull View pressure1, @NonNull View pressure2, @NonNull View pressure3,
      @NonNull View pressure4, @NonNull View pressure5, @NonNull View pressure6,
      @NonNull View pressure7, @NonNull ConstraintLayout pressureBar, @NonNull View pressureLine,
      @NonNull TextView pressureTv, @NonNull View stageEndPoint,
      @NonNull View stageEndVerticalLine, @NonNull View stageOneHorizontalLine,
      @NonNull View stageOnePoint, @NonNull View stageOneVerticalLine,
      @NonNull View stageThreeHorizontalLine, @NonNull View stageThreePoint,
      @NonNull View stageThreeVerticalLine, @NonNull View stageTwoHorizontalLine,
      @NonNull View stageTwoPoint, @NonNull View stageTwoVerticalLine,
      @NonNull View touchableCoffeeLine, @NonNull View touchablePressureLine) {
    this.rootView = rootView;
    this.bloomView = bloomView;
    this.coffeeLine = coffeeLine;
    this.coffeeTv = coffeeTv;
    this.pressure0 = pressure0;
    this.pressure1 = pressure1;
    this.pressure2 = pressure2;
    this.pressure3 = pressure3;
    this.pressure4 = pressure4;
    this.pressure5 = pressure5;
    this.pressure6 = pressure6;
    this.pressure7 = pressure7;
    this.pressureBar = pressureBar;
    this.pressureLine = pressureLine;
    this.pressureTv = pressureTv;
    this.stageEndPoint = stageEndPoint;
    this.stageEndVerticalLine = stageEndVerticalLine;
    this.stageOneHorizontalLine = stageOneHorizontalLine;
    this.stageOnePoint = stageOnePoint;
    this.stageOneVerticalLine = stageOneVerticalLine;
    this.stageThreeHorizontalLine = stageThreeHorizontalLine;
    this.stageThreePoint = stageThreePoint;
    this.stageThreeVerticalLine = stageThreeVerticalLine;
    this.stageTwoHorizontalLine = stageTwoHorizontalLine;
    this.stageTwoPoint = stageTwoPoint;
    this.stageTwoVerticalLine = stageTwoVerticalLine;
    this.touchableCoffeeLine = touchableCoffeeLine;
    this.touchablePressureLine = touchablePressureLine;
  }

  /**
   * For a binding made by inflate this is the caller's parent, which may hold other children
   * besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No attach flag, unlike the three-argument form of the other bindings: the content is always
   * attached to parent, which is required.
   */
  @NonNull
  public static CoffeeFlowControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before any inflation, because both
    // the attach and the later bind need a real parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to a non-null root. Its return value is not
    // kept, because binding works from parent.
    inflater.inflate(R.layout.coffee_flow_control, parent);
    return bind(parent);
  }

  /**
   * Each lookup is checked right after it runs, so IDs resolve strictly in the listed order and
   * the method stops at the first one that is absent.
   */
  @NonNull
  public static CoffeeFlowControlBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that failed.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below.
    // Falling through to the return never reaches that path.
    missingId: {
      id = R.id.bloomView;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, but
      // not rootView itself. If rootView is not a ViewGroup it returns null, so bloomView is
      // reported missing first.
      View bloomView = ViewBindings.findChildViewById(rootView, id);
      if (bloomView == null) {
        break missingId;
      }

      id = R.id.coffeeLine;
      View coffeeLine = ViewBindings.findChildViewById(rootView, id);
      if (coffeeLine == null) {
        break missingId;
      }

      id = R.id.coffeeTv;
      // The result is assigned to a TextView, so a view with this ID but of another class fails
      // here with ClassCastException instead of at the null check.
      TextView coffeeTv = ViewBindings.findChildViewById(rootView, id);
      if (coffeeTv == null) {
        break missingId;
      }

      id = R.id.pressure_0;
      View pressure0 = ViewBindings.findChildViewById(rootView, id);
      if (pressure0 == null) {
        break missingId;
      }

      id = R.id.pressure_1;
      View pressure1 = ViewBindings.findChildViewById(rootView, id);
      if (pressure1 == null) {
        break missingId;
      }

      id = R.id.pressure_2;
      View pressure2 = ViewBindings.findChildViewById(rootView, id);
      if (pressure2 == null) {
        break missingId;
      }

      id = R.id.pressure_3;
      View pressure3 = ViewBindings.findChildViewById(rootView, id);
      if (pressure3 == null) {
        break missingId;
      }

      id = R.id.pressure_4;
      View pressure4 = ViewBindings.findChildViewById(rootView, id);
      if (pressure4 == null) {
        break missingId;
      }

      id = R.id.pressure_5;
      View pressure5 = ViewBindings.findChildViewById(rootView, id);
      if (pressure5 == null) {
        break missingId;
      }

      id = R.id.pressure_6;
      View pressure6 = ViewBindings.findChildViewById(rootView, id);
      if (pressure6 == null) {
        break missingId;
      }

      id = R.id.pressure_7;
      View pressure7 = ViewBindings.findChildViewById(rootView, id);
      if (pressure7 == null) {
        break missingId;
      }

      id = R.id.pressureBar;
      ConstraintLayout pressureBar = ViewBindings.findChildViewById(rootView, id);
      if (pressureBar == null) {
        break missingId;
      }

      id = R.id.pressureLine;
      View pressureLine = ViewBindings.findChildViewById(rootView, id);
      if (pressureLine == null) {
        break missingId;
      }

      id = R.id.pressureTv;
      TextView pressureTv = ViewBindings.findChildViewById(rootView, id);
      if (pressureTv == null) {
        break missingId;
      }

      id = R.id.stageEndPoint;
      View stageEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (stageEndPoint == null) {
        break missingId;
      }

      id = R.id.stageEndVerticalLine;
      View stageEndVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageEndVerticalLine == null) {
        break missingId;
      }

      id = R.id.stageOneHorizontalLine;
      View stageOneHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageOneHorizontalLine == null) {
        break missingId;
      }

      id = R.id.stageOnePoint;
      View stageOnePoint = ViewBindings.findChildViewById(rootView, id);
      if (stageOnePoint == null) {
        break missingId;
      }

      id = R.id.stageOneVerticalLine;
      View stageOneVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageOneVerticalLine == null) {
        break missingId;
      }

      id = R.id.stageThreeHorizontalLine;
      View stageThreeHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageThreeHorizontalLine == null) {
        break missingId;
      }

      id = R.id.stageThreePoint;
      View stageThreePoint = ViewBindings.findChildViewById(rootView, id);
      if (stageThreePoint == null) {
        break missingId;
      }

      id = R.id.stageThreeVerticalLine;
      View stageThreeVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageThreeVerticalLine == null) {
        break missingId;
      }

      id = R.id.stageTwoHorizontalLine;
      View stageTwoHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageTwoHorizontalLine == null) {
        break missingId;
      }

      id = R.id.stageTwoPoint;
      View stageTwoPoint = ViewBindings.findChildViewById(rootView, id);
      if (stageTwoPoint == null) {
        break missingId;
      }

      id = R.id.stageTwoVerticalLine;
      View stageTwoVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (stageTwoVerticalLine == null) {
        break missingId;
      }

      id = R.id.touchableCoffeeLine;
      View touchableCoffeeLine = ViewBindings.findChildViewById(rootView, id);
      if (touchableCoffeeLine == null) {
        break missingId;
      }

      id = R.id.touchablePressureLine;
      View touchablePressureLine = ViewBindings.findChildViewById(rootView, id);
      if (touchablePressureLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Most are plain View, so
      // swapping two of them would still compile and bind the wrong view to a field.
      return new CoffeeFlowControlBinding((View) rootView, bloomView, coffeeLine, coffeeTv,
          pressure0, pressure1, pressure2, pressure3, pressure4, pressure5, pressure6, pressure7,
          pressureBar, pressureLine, pressureTv, stageEndPoint, stageEndVerticalLine,
          stageOneHorizontalLine, stageOnePoint, stageOneVerticalLine, stageThreeHorizontalLine,
          stageThreePoint, stageThreeVerticalLine, stageTwoHorizontalLine, stageTwoPoint,
          stageTwoVerticalLine, touchableCoffeeLine, touchablePressureLine);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. For
    // example, if every view up to stageTwoHorizontalLine was found but stageTwoPoint was not, id
    // holds R.id.stageTwoPoint and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; once one fails, the later IDs are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
