/*
 * Gives typed access to the two value texts of the water section, tdsValue and waterValue, inside
 * a LinearLayout root. inflate creates the view tree from its layout resource and passes it to
 * bind, which finds both texts by id. The binding is built only if both exist; otherwise bind
 * throws, naming the missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for the water section of the machine settings: the lime-scale (TDS) value and the
 * water tank level.
 */
public final class ItemMachineSettingsWaterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tdsValue;

  @NonNull
  public final TextView waterValue;

  private ItemMachineSettingsWaterInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tdsValue, @NonNull TextView waterValue) {
    this.rootView = rootView;
    this.tdsValue = tdsValue;
    this.waterValue = waterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsWaterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the section is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsWaterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machine_settings_water_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsWaterInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.tds_value;
      TextView tdsValue = ViewBindings.findChildViewById(rootView, id);
      if (tdsValue == null) {
        break missingId;
      }

      id = R.id.water_value;
      TextView waterValue = ViewBindings.findChildViewById(rootView, id);
      if (waterValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMachineSettingsWaterInfoBinding((LinearLayout) rootView, tdsValue, waterValue);
    }
    // If the id is not a known resource, resolving its name throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
