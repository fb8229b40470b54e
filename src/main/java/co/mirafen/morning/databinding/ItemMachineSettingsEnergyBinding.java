/*
 * Binds the energy-saving row. inflate creates it from its layout resource and hands it to bind,
 * which finds the TextView with id button under the LinearLayout root. Only that one child is
 * bound; any other view in the row is reached through getRoot.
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
 * Binding for the energy-saving row of the machine settings; button shows the current timeout.
 */
public final class ItemMachineSettingsEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  private ItemMachineSettingsEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the row to parent by hand, so the returned root is the row even
    // when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_machine_settings_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsEnergyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ItemMachineSettingsEnergyBinding((LinearLayout) rootView, button);
    }
    // id still holds the button id here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
