/*
 * Gives typed access to one filter row: a country label and a radio icon under a LinearLayout
 * root. inflate creates the row from item_bottom_filter and hands it to bind. bind checks both
 * children and throws before construction if either is missing. Each row inflated gets its own
 * binding with its own references.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_bottom_filter, one selectable filter row with its radio icon.
 */
public final class ItemBottomFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final AppCompatImageView radioIcon;

  private ItemBottomFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView country,
      @NonNull AppCompatImageView radioIcon) {
    this.rootView = rootView;
    this.country = country;
    this.radioIcon = radioIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When used inside a list, passing the parent with attachToParent false gives correct layout
   * params without adding the row to that parent.
   */
  @NonNull
  public static ItemBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up country before radioIcon. A layout missing both reports only country.
   */
  @NonNull
  public static ItemBottomFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.country;
      AppCompatTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.radioIcon;
      AppCompatImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBottomFilterBinding((LinearLayout) rootView, country, radioIcon);
    }
    // Converts the int id into a readable resource name so the message says which view was missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
