/*
 * Binds layout fragment_connection to typed fields. Plain views and custom widgets are looked up
 * directly by id. The three included sub-layouts are found as plain View objects and handed to
 * their own binding classes, and the bindings those classes return are what this object stores.
 * Both inflate methods end in bind, and the private constructor runs only once every lookup and
 * nested bind has succeeded. All references are final and set once.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.WidgetLinkingMachine;
import co.mirafen.morning.ui.widget.WidgetSearchMachine;

public final class FragmentConnectionBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView digiGreyStepIndicatorIv;

  @NonNull
  public final FrameLayout flFifthTitle;

  @NonNull
  public final ImageView greyCircleIv;

  @NonNull
  public final TextView onboardingStepInfoTv;

  @NonNull
  public final WidgetLinkingMachine wLinkingMachine;

  @NonNull
  public final WidgetSearchMachine wSearchingMachine;

  /**
   * Holds the binding returned by WidgetNoMachineFoundBinding.bind, not the included View itself;
   * the two fields below hold bindings in the same way.
   */
  @NonNull
  public final WidgetNoMachineFoundBinding widNoMachineFound;

  @NonNull
  public final WidgetSearchWifiBinding widSearchingWifi;

  @NonNull
  public final WidgetMachineSetupedBinding widSetupFinished;

  private FragmentConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView digiGreyStepIndicatorIv, @NonNull FrameLayout flFifthTitle,
      @NonNull ImageView greyCircleIv, @NonNull TextView onboardingStepInfoTv,
      @NonNull WidgetLinkingMachine wLinkingMachine,
      @NonNull WidgetSearchMachine wSearchingMachine,
      @NonNull WidgetNoMachineFoundBinding widNoMachineFound,
      @NonNull WidgetSearchWifiBinding widSearchingWifi,
      @NonNull WidgetMachineSetupedBinding widSetupFinished) {
    this.rootView = rootView;
    this.digiGreyStepIndicatorIv = digiGreyStepIndicatorIv;
    this.flFifthTitle = flFifthTitle;
    this.greyCircleIv = greyCircleIv;
    this.onboardingStepInfoTv = onboardingStepInfoTv;
    this.wLinkingMachine = wLinkingMachine;
    this.wSearchingMachine = wSearchingMachine;
    this.widNoMachineFound = widNoMachineFound;
    this.widSearchingWifi = widSearchingWifi;
    this.widSetupFinished = widSetupFinished;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams because attachToRoot is false; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_connection, parent, false);
    if (attachToParent) {
      // Passing true with a null parent makes the next line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Ids are checked in declaration order and only the first missing one reaches the message: if
    // digi_grey_step_indicator_iv is present but fl_fifth_title is not, the exception names
    // fl_fifth_title even when later views are also absent.
    missingId: {
      id = R.id.digi_grey_step_indicator_iv;
      ImageView digiGreyStepIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (digiGreyStepIndicatorIv == null) {
        break missingId;
      }

      id = R.id.fl_fifth_title;
      FrameLayout flFifthTitle = ViewBindings.findChildViewById(rootView, id);
      if (flFifthTitle == null) {
        break missingId;
      }

      id = R.id.grey_circle_iv;
      ImageView greyCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (greyCircleIv == null) {
        break missingId;
      }

      id = R.id.onboarding_step_info_tv;
      TextView onboardingStepInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepInfoTv == null) {
        break missingId;
      }

      id = R.id.w_linking_machine;
      WidgetLinkingMachine wLinkingMachine = ViewBindings.findChildViewById(rootView, id);
      if (wLinkingMachine == null) {
        break missingId;
      }

      id = R.id.w_searching_machine;
      WidgetSearchMachine wSearchingMachine = ViewBindings.findChildViewById(rootView, id);
      if (wSearchingMachine == null) {
        break missingId;
      }

      id = R.id.wid_no_machine_found;
      // Typed as View because this id marks an included layout; only its presence is checked here
      // before its own binding class is applied.
      View widNoMachineFound = ViewBindings.findChildViewById(rootView, id);
      if (widNoMachineFound == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, and nothing it throws is caught here.
      // A failure inside the included layout therefore surfaces before the later ids are checked,
      // and it does not carry the message built at the end of this method.
      WidgetNoMachineFoundBinding binding_widNoMachineFound = WidgetNoMachineFoundBinding.bind(widNoMachineFound);

      id = R.id.wid_searching_wifi;
      View widSearchingWifi = ViewBindings.findChildViewById(rootView, id);
      if (widSearchingWifi == null) {
        break missingId;
      }
      WidgetSearchWifiBinding binding_widSearchingWifi = WidgetSearchWifiBinding.bind(widSearchingWifi);

      id = R.id.wid_setup_finished;
      View widSetupFinished = ViewBindings.findChildViewById(rootView, id);
      if (widSetupFinished == null) {
        break missingId;
      }
      WidgetMachineSetupedBinding binding_widSetupFinished = WidgetMachineSetupedBinding.bind(widSetupFinished);

      // The constructor receives the three nested bindings in place of the raw included views.
      return new FragmentConnectionBinding((FrameLayout) rootView, digiGreyStepIndicatorIv,
          flFifthTitle, greyCircleIv, onboardingStepInfoTv, wLinkingMachine, wSearchingMachine,
          binding_widNoMachineFound, binding_widSearchingWifi, binding_widSetupFinished);
    }
    // Reached only through a break, with id still holding the lookup that returned null; its full
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
