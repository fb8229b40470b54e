/*
 * Binds the widget_flowbar_state layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the views to parent and then binds
 * parent itself, so getRoot returns the parent, typed as plain View. bind requires seven children,
 * five ImageViews and two ProgressIndicatorWidgets, looked up in a fixed order; the first absent
 * one ends the search and its id is reported.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.ProgressIndicatorWidget;

public final class WidgetFlowbarStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivConnectedMachineChecker;

  @NonNull
  public final ImageView ivLinkedMachineChecker;

  @NonNull
  public final ImageView ivMobileAzure;

  @NonNull
  public final ImageView ivMorningMachine;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ProgressIndicatorWidget loaderIndicator;

  @NonNull
  public final ProgressIndicatorWidget pagerIndicator;

  private WidgetFlowbarStateBinding(@NonNull View rootView,
      @NonNull ImageView ivConnectedMachineChecker, @NonNull ImageView ivLinkedMachineChecker,
      @NonNull ImageView ivMobileAzure, @NonNull ImageView ivMorningMachine,
      @NonNull ImageView ivWifi, @NonNull ProgressIndicatorWidget loaderIndicator,
      @NonNull ProgressIndicatorWidget pagerIndicator) {
    this.rootView = rootView;
    this.ivConnectedMachineChecker = ivConnectedMachineChecker;
    this.ivLinkedMachineChecker = ivLinkedMachineChecker;
    this.ivMobileAzure = ivMobileAzure;
    this.ivMorningMachine = ivMorningMachine;
    this.ivWifi = ivWifi;
    this.loaderIndicator = loaderIndicator;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFlowbarStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views end up as its children and the binding wraps
    // parent itself; a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, and the return value is not needed because parent is bound next.
    inflater.inflate(R.layout.widget_flowbar_state, parent);
    return bind(parent);
  }

  /**
   * Works on any view that already contains these seven ids, such as a parent this layout was
   * inflated into; no cast is made, so the root can be any View type.
   */
  @NonNull
  public static WidgetFlowbarStateBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      // The first lookup that fails decides the reported id, so with several children absent only
      // the earliest in this order is named.
      id = R.id.iv_connected_machine_checker;
      ImageView ivConnectedMachineChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedMachineChecker == null) {
        break missingId;
      }

      id = R.id.iv_linked_machine_checker;
      ImageView ivLinkedMachineChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedMachineChecker == null) {
        break missingId;
      }

      id = R.id.iv_mobile_azure;
      ImageView ivMobileAzure = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileAzure == null) {
        break missingId;
      }

      id = R.id.iv_morning_machine;
      ImageView ivMorningMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivMorningMachine == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.loader_indicator;
      ProgressIndicatorWidget loaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loaderIndicator == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ProgressIndicatorWidget pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, which matches the View type of getRoot.
      return new WidgetFlowbarStateBinding(rootView, ivConnectedMachineChecker, ivLinkedMachineChecker,
          ivMobileAzure, ivMorningMachine, ivWifi, loaderIndicator, pagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
