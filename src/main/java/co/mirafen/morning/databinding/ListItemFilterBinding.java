/*
 * Binds one filter chip: a LinearLayout root holding a close icon and a label, both found once in
 * bind. Inflation routes through bind, so a chip missing either view throws instead of returning a
 * binding.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for list_item_filter, one active filter chip with its close icon.
 */
public final class ListItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon view. Any click handling for removing the filter is set by the caller.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind after both lookups succeed.
   */
  private ListItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for LayoutParams but not attached by the inflater. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // close_icon is checked first, so a layout missing both views is reported as missing
      // close_icon.
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemFilterBinding((LinearLayout) rootView, closeIcon, text);
    }
    // Resolves the failing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
