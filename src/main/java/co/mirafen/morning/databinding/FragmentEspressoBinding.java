/*
 * Holds typed references to the children of the fragment_espresso layout so callers reach them as
 * fields instead of looking views up by id. Instances are made only through bind, which either
 * inflate overload calls after inflating the layout. bind looks up each required child under the
 * given root and, once all are found, passes them with the root to the private constructor. If any
 * child is absent the lookups stop and a NullPointerException naming that id is thrown, so a
 * returned binding never holds a null reference. All fields are final and assigned once, and
 * getRoot returns the layout's CoordinatorLayout root.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.CircleSeekBar;
import co.mirafen.morning.ui.widget.RipplePulseLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Implements ViewBinding, whose only required method is getRoot; the other public members are the
 * typed child references and the static factories.
 */
public final class FragmentEspressoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is typed
   * CoordinatorLayout because bind casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so whatever widget class carries this id in the layout is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View blueOval;

  @NonNull
  public final ImageView bottomCircle;

  @NonNull
  public final ExtendedFloatingActionButton brewCoffeeButton;

  @NonNull
  public final ImageView capsuleButton;

  @NonNull
  public final TextView capsuleText;

  @NonNull
  public final ConstraintLayout centralContainer;

  @NonNull
  public final TextView centralSign;

  @NonNull
  public final TextView centralText;

  @NonNull
  public final TextView centralValue;

  @NonNull
  public final RelativeLayout chartContainer;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Comes from the discretescrollview library rather than the platform; bind fills it from the
   * coffee_flow id.
   */
  @NonNull
  public final DiscreteScrollView coffeeFlow;

  /**
   * Shares its class with waterSeekBar; bind tells the two apart only by the ids coffeeSeekBar and
   * waterSeekBar, so swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final CircleSeekBar coffeeSeekBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  @NonNull
  public final AppCompatImageView favouriteIcon;

  @NonNull
  public final TextView flowTitle;

  @NonNull
  public final RipplePulseLayout layoutRipplePulse;

  @NonNull
  public final AppCompatImageView machineIcon;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ConstraintLayout recipeInfoContainer;

  @NonNull
  public final TextView recipeName;

  @NonNull
  public final FloatingActionButton resetButton;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final FloatingActionButton saveButton;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView topCircle;

  @NonNull
  public final CircleSeekBar waterSeekBar;

  /**
   * Private so that bind, which has already checked every argument for null, is the only way to
   * create an instance; it only stores the references.
   */
  private FragmentEspressoBinding(@NonNull CoordinatorLayout rootView, @NonNull View blueOval,
      @NonNull ImageView bottomCircle, @NonNull ExtendedFloatingActionButton brewCoffeeButton,
      @NonNull ImageView capsuleButton, @NonNull TextView capsuleText,
      @NonNull ConstraintLayout centralContainer, @NonNull TextView centralSign,
      @NonNull TextView centralText, @NonNull TextView centralValue,
      @NonNull RelativeLayout chartContainer, @NonNull ImageButton closeButton,
      @NonNull DiscreteScrollView coffeeFlow, @NonNull CircleSeekBar coffeeSeekBar,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView description,
      @NonNull LinearLayoutCompat descriptionLayout, @NonNull AppCompatImageView favouriteIcon,
      @NonNull TextView flowTitle, @NonNull RipplePulseLayout layoutRipplePulse,
      @NonNull AppCompatImageView machineIcon, @NonNull ImageButton menuButton,
      @NonNull ConstraintLayout recipeInfoContainer, @NonNull TextView recipeName,
      @NonNull FloatingActionButton resetButton, @NonNull TextView resetText,
      @NonNull FloatingActionButton saveButton, @NonNull TextView saveText,
      @NonNull ConstraintLayout scanLayout, @NonNull NestedScrollView scrollView,
      @NonNull View spacer, @NonNull TextView status, @NonNull ImageView topCircle,
      @NonNull CircleSeekBar waterSeekBar) {
    this.rootView = rootView;
    this.blueOval = blueOval;
    this.bottomCircle = bottomCircle;
    this.brewCoffeeButton = brewCoffeeButton;
    this.capsuleButton = capsuleButton;
    this.capsuleText = capsuleText;
    this.centralContainer = centralContainer;
    this.centralSign = centralSign;
    this.centralText = centralText;
    this.centralValue = centralValue;
    this.chartContainer = chartContainer;
    this.closeButton = closeButton;
    this.coffeeFlow = coffeeFlow;
    this.coffeeSeekBar = coffeeSeekBar;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.favouriteIcon = favouriteIcon;
    this.flowTitle = flowTitle;
    this.layoutRipplePulse = layoutRipplePulse;
    this.machineIcon = machineIcon;
    this.menuButton = menuButton;
    this.recipeInfoContainer = recipeInfoContainer;
    this.recipeName = recipeName;
    this.resetButton = resetButton;
    this.resetText = resetText;
    this.saveButton = saveButton;
    this.saveText = saveText;
    this.scanLayout = scanLayout;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.status = status;
    this.topCircle = topCircle;
    this.waterSeekBar = waterSeekBar;
  }

  /**
   * Returns the same view object that was passed to bind, already narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the layout is inflated without parent layout params and is never
   * attached.
   */
  @NonNull
  public static FragmentEspressoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_espresso and binds it; the parent, when given, only supplies layout params
   * during inflation.
   */
  @NonNull
  public static FragmentEspressoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_espresso, parent, false);
    // A parent must be supplied whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if bind throws, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated fragment_espresso root. Lookups run in alphabetical
   * order of field names, from blue_oval to waterSeekBar, so when several children are absent only
   * the first in that order is reported; with both status and spacer missing, the message names
   * spacer.
   */
  @NonNull
  public static FragmentEspressoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The id local always holds the id of the lookup in progress, so after a break it names
    // exactly the child that was not found.
    missingId: {
      id = R.id.blue_oval;
      // A null result means no view with this id exists below rootView; the break skips every
      // remaining lookup and the constructor call.
      View blueOval = ViewBindings.findChildViewById(rootView, id);
      if (blueOval == null) {
        break missingId;
      }

      id = R.id.bottom_circle;
      ImageView bottomCircle = ViewBindings.findChildViewById(rootView, id);
      if (bottomCircle == null) {
        break missingId;
      }

      id = R.id.brew_coffee_button;
      // The generic return type is inferred from the local, so a view found under this id but of
      // an incompatible class raises ClassCastException here instead of breaking out.
      ExtendedFloatingActionButton brewCoffeeButton = ViewBindings.findChildViewById(rootView, id);
      if (brewCoffeeButton == null) {
        break missingId;
      }

      id = R.id.capsule_button;
      ImageView capsuleButton = ViewBindings.findChildViewById(rootView, id);
      if (capsuleButton == null) {
        break missingId;
      }

      id = R.id.capsule_text;
      TextView capsuleText = ViewBindings.findChildViewById(rootView, id);
      if (capsuleText == null) {
        break missingId;
      }

      id = R.id.centralContainer;
      ConstraintLayout centralContainer = ViewBindings.findChildViewById(rootView, id);
      if (centralContainer == null) {
        break missingId;
      }

      id = R.id.centralSign;
      TextView centralSign = ViewBindings.findChildViewById(rootView, id);
      if (centralSign == null) {
        break missingId;
      }

      id = R.id.centralText;
      TextView centralText = ViewBindings.findChildViewById(rootView, id);
      if (centralText == null) {
        break missingId;
      }

      id = R.id.centralValue;
      TextView centralValue = ViewBindings.findChildViewById(rootView, id);
      if (centralValue == null) {
        break missingId;
      }

      id = R.id.chart_container;
      RelativeLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coffee_flow;
      DiscreteScrollView coffeeFlow = ViewBindings.findChildViewById(rootView, id);
      if (coffeeFlow == null) {
        break missingId;
      }

      id = R.id.coffeeSeekBar;
      CircleSeekBar coffeeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coffeeSeekBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayoutCompat descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.favouriteIcon;
      AppCompatImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.flow_title;
      TextView flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

      id = R.id.layout_ripple_pulse;
      RipplePulseLayout layoutRipplePulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipplePulse == null) {
        break missingId;
      }

      id = R.id.machineIcon;
      AppCompatImageView machineIcon = ViewBindings.findChildViewById(rootView, id);
      if (machineIcon == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.recipe_info_container;
      ConstraintLayout recipeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipeInfoContainer == null) {
        break missingId;
      }

      id = R.id.recipeName;
      TextView recipeName = ViewBindings.findChildViewById(rootView, id);
      if (recipeName == null) {
        break missingId;
      }

      id = R.id.resetButton;
      FloatingActionButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Like blueOval, typed as plain View, so only its presence is checked, not its class.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top_circle;
      ImageView topCircle = ViewBindings.findChildViewById(rootView, id);
      if (topCircle == null) {
        break missingId;
      }

      id = R.id.waterSeekBar;
      // Last lookup; reaching the return below means every required child was found non-null.
      CircleSeekBar waterSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waterSeekBar == null) {
        break missingId;
      }

      // Only now is rootView cast to CoordinatorLayout, so a root of another class surfaces as
      // ClassCastException and only when all children exist. The argument order must match the
      // constructor's parameter list exactly, since many parameters share a type and a misordering
      // would still compile.
      return new FragmentEspressoBinding((CoordinatorLayout) rootView, blueOval, bottomCircle,
          brewCoffeeButton, capsuleButton, capsuleText, centralContainer, centralSign, centralText,
          centralValue, chartContainer, closeButton, coffeeFlow, coffeeSeekBar, constraintLayout,
          description, descriptionLayout, favouriteIcon, flowTitle, layoutRipplePulse, machineIcon,
          menuButton, recipeInfoContainer, recipeName, resetButton, resetText, saveButton, saveText,
          scanLayout, scrollView, spacer, status, topCircle, waterSeekBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing status view is reported by the entry name status rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the @NonNull return is never met with null, and callers see the failure
    // when bind runs rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
