/*
 * Gives typed access to a two-text settings row: a label TextView and a value TextView inside a
 * LinearLayout root. inflate turns the layout resource into views and passes the root to bind.
 * bind looks up the label and then the value, and builds the binding only when both are found.
 * Binding an existing view, such as a recycled list row, goes straight to bind.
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
 * Row binding with a label on the left and its value on the right.
 */
public final class ItemMachineSettingsRightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final TextView settingsValue;

  private ItemMachineSettingsRightDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsLabel, @NonNull TextView settingsValue) {
    this.rootView = rootView;
    this.settingsLabel = settingsLabel;
    this.settingsValue = settingsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsRightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsRightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent serves only as the source of layout params. The addView after it attaches
    // the row, so the method can still return the row root.
    View root = inflater.inflate(R.layout.item_machine_settings_right_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsRightDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_label;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.settings_value;
      TextView settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMachineSettingsRightDetailBinding((LinearLayout) rootView, settingsLabel,
          settingsValue);
    }
    // id holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
