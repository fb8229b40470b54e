/*
 * Wraps the reset row's LinearLayout root. inflate creates it from its layout resource, and bind
 * checks and casts it without any child lookups. Callers reach anything inside the row through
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
 * Holds only the root LinearLayout of the user data reset row; no child views are bound by id.
 */
public final class ItemMachineSettingsResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMachineSettingsResetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machine_settings_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsResetBinding bind(@NonNull View rootView) {
    // The null check is explicit because no id lookup runs that would otherwise fail on a null
    // root. The message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemMachineSettingsResetBinding((LinearLayout) rootView);
  }
}
