/*
 * Holds typed references to the nine views of the espresso progress layout, from the action button
 * to the circular seek bar and nested scroll view. Callers get an instance through inflate, which
 * builds the tree from R.layout.fragment_brew_espresso_progress and delegates to bind, or they
 * call bind directly on an already inflated root. bind resolves each child by id in the
 * alphabetical order of the fields and throws a NullPointerException naming the first one it
 * cannot find, so a returned instance has every field set. The root must be a ConstraintLayout.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.CoffeeFlowControl;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class FragmentBrewEspressoProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CoffeeFlowControl coffeeFlowControl;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView displayValue;

  @NonNull
  public final TextView displayValueSign;

  @NonNull
  public final ImageView greyCircle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final CircularSeekBar mqttProgressSeekBar;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentBrewEspressoProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull CoffeeFlowControl coffeeFlowControl,
      @NonNull TextView displayText, @NonNull TextView displayValue,
      @NonNull TextView displayValueSign, @NonNull ImageView greyCircle,
      @NonNull TextView headerTitle, @NonNull CircularSeekBar mqttProgressSeekBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.coffeeFlowControl = coffeeFlowControl;
    this.displayText = displayText;
    this.displayValue = displayValue;
    this.displayValueSign = displayValueSign;
    this.greyCircle = greyCircle;
    this.headerTitle = headerTitle;
    this.mqttProgressSeekBar = mqttProgressSeekBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrewEspressoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrewEspressoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the addView call below;
    // parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_brew_espresso_progress, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException before any
    // view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrewEspressoProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each lookup sets id first and breaks out on null, so lookups after a missing view are
    // skipped. For example, if display_value is absent, id stays R.id.display_value and
    // grey_circle and the later views are never searched.
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.coffee_flow_control;
      CoffeeFlowControl coffeeFlowControl = ViewBindings.findChildViewById(rootView, R.id.coffee_flow_control);
      if (coffeeFlowControl == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, R.id.display_text);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.display_value;
      TextView displayValue = ViewBindings.findChildViewById(rootView, R.id.display_value);
      if (displayValue == null) {
        break missingId;
      }

      id = R.id.display_value_sign;
      TextView displayValueSign = ViewBindings.findChildViewById(rootView, R.id.display_value_sign);
      if (displayValueSign == null) {
        break missingId;
      }

      id = R.id.grey_circle;
      ImageView greyCircle = ViewBindings.findChildViewById(rootView, R.id.grey_circle);
      if (greyCircle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mqttProgressSeekBar;
      CircularSeekBar mqttProgressSeekBar = ViewBindings.findChildViewById(rootView, R.id.mqttProgressSeekBar);
      if (mqttProgressSeekBar == null) {
        break missingId;
      }

      // This nested scroll view is a child of the root, so it is found by id rather than taken
      // from rootView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The cast runs only after all nine views were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentBrewEspressoProgressBinding((ConstraintLayout) rootView, actionButton,
          coffeeFlowControl, displayText, displayValue, displayValueSign, greyCircle, headerTitle,
          mqttProgressSeekBar, scrollView);
    }
    // Only reachable through break missingId, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
