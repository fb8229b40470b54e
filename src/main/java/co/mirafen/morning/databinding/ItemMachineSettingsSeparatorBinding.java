/*
 * Wraps a layout that has a single view. inflate creates the root from its resource, and bind
 * stores it after a null check with no casts or id lookups, so bind never fails on view type.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

/**
 * Binding for a layout whose only view is its plain View root, a divider line.
 */
public final class ItemMachineSettingsSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemMachineSettingsSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machine_settings_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsSeparatorBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, since the cast and the constructor both
    // accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View is accepted as the root here.
    return new ItemMachineSettingsSeparatorBinding((View) rootView);
  }
}
