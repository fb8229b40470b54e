/*
 * Wraps the maintenance row as a LinearLayout without any id lookups. inflate builds the view tree
 * and bind only checks and casts the root, so anything inside the row must be reached through
 * getRoot.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

/**
 * Holds only the root LinearLayout of the maintenance row; no child views are bound by id.
 */
public final class ItemMachineSettingsMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMachineSettingsMaintenanceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_machine_settings_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsMaintenanceBinding bind(@NonNull View rootView) {
    // bind has no child lookup that would fail first, so null is checked explicitly and reported
    // by the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemMachineSettingsMaintenanceBinding((LinearLayout) rootView);
  }
}
