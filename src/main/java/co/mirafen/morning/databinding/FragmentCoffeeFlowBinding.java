/*
 * Binds the coffee flow screen, rooted in a CoordinatorLayout, to typed fields. These cover its
 * app bar, toolbar, apply button, bloom slider, switch and time text, the CoffeeFlowControl
 * widget, the scroll and container views, a grey circle image and three stage rows, two with info
 * icons. inflate builds the tree from R.layout.fragment_coffee_flow and passes its root to bind,
 * the one place a binding is constructed. bind checks fifteen ids one after another and stops at
 * the first absent one. A layout edit that drops or renames any of them therefore shows up as an
 * exception on first bind rather than a null field later.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.CoffeeFlowControl;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentCoffeeFlowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final Slider bloomSlider;

  @NonNull
  public final SwitchMaterial bloomSwitch;

  @NonNull
  public final TextView bloomTime;

  @NonNull
  public final CoffeeFlowControl coffeeFlowControl;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView greyCircle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout stage1;

  @NonNull
  public final ImageView stage1Info;

  @NonNull
  public final LinearLayout stage2;

  @NonNull
  public final ImageView stage2Info;

  @NonNull
  public final LinearLayout stage3;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes sixteen views in the same order bind finds them. The parameter order must match the
   * argument list at the return in bind: stage1 and stage2 share a type, as do stage1Info and
   * stage2Info, so a swap would still compile.
   */
  private FragmentCoffeeFlowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton apply,
      @NonNull Slider bloomSlider, @NonNull SwitchMaterial bloomSwitch,
      @NonNull TextView bloomTime, @NonNull CoffeeFlowControl coffeeFlowControl,
      @NonNull LinearLayout containerLayout, @NonNull ImageView greyCircle,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout stage1,
      @NonNull ImageView stage1Info, @NonNull LinearLayout stage2, @NonNull ImageView stage2Info,
      @NonNull LinearLayout stage3, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.apply = apply;
    this.bloomSlider = bloomSlider;
    this.bloomSwitch = bloomSwitch;
    this.bloomTime = bloomTime;
    this.coffeeFlowControl = coffeeFlowControl;
    this.containerLayout = containerLayout;
    this.greyCircle = greyCircle;
    this.scrollView = scrollView;
    this.stage1 = stage1;
    this.stage1Info = stage1Info;
    this.stage2 = stage2;
    this.stage2Info = stage2Info;
    this.stage3 = stage3;
    this.toolbar = toolbar;
  }

  /**
   * Typed as CoordinatorLayout, matching the cast in bind, so callers can use the root's own type
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoffeeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root gets no layout params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoffeeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater build layout params while
    // still returning the layout's own root to bind. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coffee_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoffeeFlowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup jumps to the message below with id set to that view's resource id.
    // For example, if stage2 and stage3 are both absent, stage2 is reported because it comes
    // earlier in the sequence.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.bloom_slider;
      Slider bloomSlider = ViewBindings.findChildViewById(rootView, id);
      if (bloomSlider == null) {
        break missingId;
      }

      id = R.id.bloom_switch;
      SwitchMaterial bloomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bloomSwitch == null) {
        break missingId;
      }

      id = R.id.bloom_time;
      TextView bloomTime = ViewBindings.findChildViewById(rootView, id);
      if (bloomTime == null) {
        break missingId;
      }

      id = R.id.coffee_flow_control;
      CoffeeFlowControl coffeeFlowControl = ViewBindings.findChildViewById(rootView, id);
      if (coffeeFlowControl == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.grey_circle;
      ImageView greyCircle = ViewBindings.findChildViewById(rootView, id);
      if (greyCircle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stage1;
      LinearLayout stage1 = ViewBindings.findChildViewById(rootView, id);
      if (stage1 == null) {
        break missingId;
      }

      id = R.id.stage1_info;
      ImageView stage1Info = ViewBindings.findChildViewById(rootView, id);
      if (stage1Info == null) {
        break missingId;
      }

      id = R.id.stage2;
      LinearLayout stage2 = ViewBindings.findChildViewById(rootView, id);
      if (stage2 == null) {
        break missingId;
      }

      id = R.id.stage2_info;
      ImageView stage2Info = ViewBindings.findChildViewById(rootView, id);
      if (stage2Info == null) {
        break missingId;
      }

      id = R.id.stage3;
      LinearLayout stage3 = ViewBindings.findChildViewById(rootView, id);
      if (stage3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the last check: a layout whose root has another type throws
      // ClassCastException after all fifteen lookups succeed.
      return new FragmentCoffeeFlowBinding((CoordinatorLayout) rootView, appBarLayout, apply,
          bloomSlider, bloomSwitch, bloomTime, coffeeFlowControl, containerLayout, greyCircle,
          scrollView, stage1, stage1Info, stage2, stage2Info, stage3, toolbar);
    }
    // Converts the integer id to its package:type/entry name for the message, and the failure
    // surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
