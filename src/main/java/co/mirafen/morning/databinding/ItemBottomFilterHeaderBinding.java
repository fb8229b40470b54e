/*
 * Gives typed access to a filter section header: an arrow icon and a name label under a
 * LinearLayout root. inflate creates it from item_bottom_filter_header and defers to bind. bind
 * checks both ids in order and throws on the first one absent, so a returned header always has
 * both views.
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
 * Binding for item_bottom_filter_header, a section title with its expand arrow.
 */
public final class ItemBottomFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView name;

  private ItemBottomFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches manually after inflating with attachToRoot false. attachToParent true needs a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static ItemBottomFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks arrowIcon first, then name. If both are absent, the reported one is arrowIcon because
   * the break happens at the first miss.
   */
  @NonNull
  public static ItemBottomFilterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBottomFilterHeaderBinding((LinearLayout) rootView, arrowIcon, name);
    }
    // getResourceName turns R.id.arrowIcon or R.id.name back into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
