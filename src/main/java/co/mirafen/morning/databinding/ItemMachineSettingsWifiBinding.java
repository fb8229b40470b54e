/*
 * Binds the Wi-Fi row. inflate creates it from its layout resource and hands it to bind, which
 * finds the TextViews with ids button and text under the LinearLayout root. They are looked up in
 * that order, and the binding is built only when both exist, so its fields are never null.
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
 * Binding for the Wi-Fi row of the machine settings: a label and an action text.
 */
public final class ItemMachineSettingsWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView text;

  private ItemMachineSettingsWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attachment is the addView below. The row root is
    // therefore what gets returned, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_machine_settings_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The energy row binding also looks up R.id.button, but findChildViewById searches only
      // below the root it is given, so the two rows do not clash.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemMachineSettingsWifiBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
