/*
 * Binds the widget_linking_machine layout by inflating it directly into a required parent and then
 * binding that parent, so getRoot returns the parent as a plain View. bind needs six children, a
 * Button, an ImageView, a ShapeableImageView and three TextViews, resolved in a fixed order. A
 * child absent from the parent stops the lookups and raises a NullPointerException naming that
 * child's resource id; otherwise all six are kept in final fields.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class WidgetLinkingMachineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConnectToWifi;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeableImageView ivMachine;

  @NonNull
  public final TextView tvMachineName;

  @NonNull
  public final TextView tvMachineState;

  @NonNull
  public final TextView tvStatusMachine;

  private WidgetLinkingMachineBinding(@NonNull View rootView, @NonNull Button btnConnectToWifi,
      @NonNull ImageView ivLoading, @NonNull ShapeableImageView ivMachine,
      @NonNull TextView tvMachineName, @NonNull TextView tvMachineState,
      @NonNull TextView tvStatusMachine) {
    this.rootView = rootView;
    this.btnConnectToWifi = btnConnectToWifi;
    this.ivLoading = ivLoading;
    this.ivMachine = ivMachine;
    this.tvMachineName = tvMachineName;
    this.tvMachineState = tvMachineState;
    this.tvStatusMachine = tvStatusMachine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLinkingMachineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the inflated views are added to parent and parent becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent.
    inflater.inflate(R.layout.widget_linking_machine, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLinkingMachineBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      // Lookups run in field order; with several children missing, the exception names only the
      // first one reached, starting with btn_connect_to_wifi.
      id = R.id.btn_connect_to_wifi;
      Button btnConnectToWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectToWifi == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_machine;
      // A view with this id that is a plain ImageView rather than a ShapeableImageView fails here
      // with ClassCastException instead of being reported as missing.
      ShapeableImageView ivMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivMachine == null) {
        break missingId;
      }

      id = R.id.tv_machine_name;
      TextView tvMachineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineName == null) {
        break missingId;
      }

      id = R.id.tv_machine_state;
      TextView tvMachineState = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineState == null) {
        break missingId;
      }

      id = R.id.tv_status_machine;
      TextView tvStatusMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMachine == null) {
        break missingId;
      }

      return new WidgetLinkingMachineBinding(rootView, btnConnectToWifi, ivLoading, ivMachine,
          tvMachineName, tvMachineState, tvStatusMachine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
