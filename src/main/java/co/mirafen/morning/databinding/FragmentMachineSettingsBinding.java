/*
 * Binds the fragment_machine_settings layout, whose root is a CoordinatorLayout, to typed fields
 * for the header, toolbar, text views and a series of included rows. inflate builds the view tree
 * and calls bind, which looks every required view up by id in field declaration order. Each
 * included row is found as a plain View and wrapped at once in its own binding class, so callers
 * reach a row's children through fields such as energyLayer. The constructor runs only when every
 * lookup has succeeded; otherwise bind throws a NullPointerException naming the first absent id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentMachineSettingsBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the given root to that type, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ItemMachineSettingsEnergyBinding energyLayer;

  /**
   * The only included row not bound through an ItemMachineSettings class; its view is wrapped by
   * ItemProfileFirmwareBinding.bind.
   */
  @NonNull
  public final ItemProfileFirmwareBinding firmwareLayer;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ItemMachineSettingsMaintenanceBinding maintenanceLayer;

  @NonNull
  public final ItemMachineSettingsResetBinding resetLayer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final ItemMachineSettingsWaterInfoBinding waterLayer;

  /**
   * waterSeparator is an included layout, so it is held as its binding rather than as the
   * separator view itself.
   */
  @NonNull
  public final ItemMachineSettingsSeparatorBinding waterSeparator;

  @NonNull
  public final ItemMachineSettingsWifiBinding wifiLayer;

  /**
   * Private. bind supplies the arguments in the same order as the fields, so adding a view means
   * changing the fields, this signature and the call in bind together.
   */
  private FragmentMachineSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnEdit,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ItemMachineSettingsEnergyBinding energyLayer,
      @NonNull ItemProfileFirmwareBinding firmwareLayer, @NonNull ImageView ivHeader,
      @NonNull ItemMachineSettingsMaintenanceBinding maintenanceLayer,
      @NonNull ItemMachineSettingsResetBinding resetLayer, @NonNull Toolbar toolbar,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvId, @NonNull TextView tvModel,
      @NonNull ItemMachineSettingsWaterInfoBinding waterLayer,
      @NonNull ItemMachineSettingsSeparatorBinding waterSeparator,
      @NonNull ItemMachineSettingsWifiBinding wifiLayer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.collapsingToolbar = collapsingToolbar;
    this.energyLayer = energyLayer;
    this.firmwareLayer = firmwareLayer;
    this.ivHeader = ivHeader;
    this.maintenanceLayer = maintenanceLayer;
    this.resetLayer = resetLayer;
    this.toolbar = toolbar;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvId = tvId;
    this.tvModel = tvModel;
    this.waterLayer = waterLayer;
    this.waterSeparator = waterSeparator;
    this.wifiLayer = wifiLayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMachineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater attaches nothing, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMachineSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater. The next step attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_machine_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMachineSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception can name its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // From here on, some ids name included layouts. The lookup only proves the include's root
      // exists, and the nested bind call then takes over that layout's views.
      id = R.id.energyLayer;
      View energyLayer = ViewBindings.findChildViewById(rootView, id);
      if (energyLayer == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so any exception from
      // ItemMachineSettingsEnergyBinding.bind surfaces before later ids in this method are
      // checked.
      ItemMachineSettingsEnergyBinding binding_energyLayer = ItemMachineSettingsEnergyBinding.bind(energyLayer);

      id = R.id.firmwareLayer;
      View firmwareLayer = ViewBindings.findChildViewById(rootView, id);
      if (firmwareLayer == null) {
        break missingId;
      }
      ItemProfileFirmwareBinding binding_firmwareLayer = ItemProfileFirmwareBinding.bind(firmwareLayer);

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.maintenanceLayer;
      View maintenanceLayer = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLayer == null) {
        break missingId;
      }
      ItemMachineSettingsMaintenanceBinding binding_maintenanceLayer = ItemMachineSettingsMaintenanceBinding.bind(maintenanceLayer);

      id = R.id.resetLayer;
      View resetLayer = ViewBindings.findChildViewById(rootView, id);
      if (resetLayer == null) {
        break missingId;
      }
      ItemMachineSettingsResetBinding binding_resetLayer = ItemMachineSettingsResetBinding.bind(resetLayer);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.waterLayer;
      View waterLayer = ViewBindings.findChildViewById(rootView, id);
      if (waterLayer == null) {
        break missingId;
      }
      ItemMachineSettingsWaterInfoBinding binding_waterLayer = ItemMachineSettingsWaterInfoBinding.bind(waterLayer);

      id = R.id.water_separator;
      View waterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (waterSeparator == null) {
        break missingId;
      }
      ItemMachineSettingsSeparatorBinding binding_waterSeparator = ItemMachineSettingsSeparatorBinding.bind(waterSeparator);

      id = R.id.wifiLayer;
      View wifiLayer = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayer == null) {
        break missingId;
      }
      ItemMachineSettingsWifiBinding binding_wifiLayer = ItemMachineSettingsWifiBinding.bind(wifiLayer);

      // The cast runs last, so a root that is not a CoordinatorLayout is reported as
      // ClassCastException only once all fifteen lookups pass.
      return new FragmentMachineSettingsBinding((CoordinatorLayout) rootView, btnBack, btnEdit,
          collapsingToolbar, binding_energyLayer, binding_firmwareLayer, ivHeader,
          binding_maintenanceLayer, binding_resetLayer, toolbar, tvConnectionStatus, tvId, tvModel,
          binding_waterLayer, binding_waterSeparator, binding_wifiLayer);
    }
    // Example: if every view through tv_id exists but tv_model does not, id is R.id.tv_model and
    // the message ends in co.mirafen.morning:id/tv_model. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
