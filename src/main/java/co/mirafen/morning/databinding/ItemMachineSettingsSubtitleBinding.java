/*
 * Binds a settings row with two texts and a SwitchMaterial inside a LinearLayout root. inflate
 * builds the view tree from its layout resource and always ends in bind, which looks up subtitle,
 * switch and title by id. The binding is created only when all three exist. Every public field is
 * final and non-null once construction succeeds, so callers can set text and listeners without
 * checks.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Row binding with a title, a subtitle under it and a switch at the end.
 */
public final class ItemMachineSettingsSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsSubtitle;

  /**
   * The lookup in bind is generic, so a view of another type under this id fails with
   * ClassCastException when assigned to this SwitchMaterial.
   */
  @NonNull
  public final SwitchMaterial settingsSwitch;

  @NonNull
  public final TextView settingsTitle;

  private ItemMachineSettingsSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsSubtitle, @NonNull SwitchMaterial settingsSwitch,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsSwitch = settingsSwitch;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the returned
    // view is the row root either way.
    View root = inflater.inflate(R.layout.item_machine_settings_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null.
    missingId: {
      id = R.id.settings_subtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_switch;
      SwitchMaterial settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      return new ItemMachineSettingsSubtitleBinding((LinearLayout) rootView, settingsSubtitle,
          settingsSwitch, settingsTitle);
    }
    // For example, if the switch is absent, id holds settings_switch here and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
