/*
 * Gives typed access to the filter button row, whose root is a FrameLayout holding one text view
 * named button. inflate creates it from item_bottom_filter_button and passes the root to bind.
 * bind looks up that one child and builds the binding or throws with the missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_bottom_filter_button. The label is a plain text view, so taps reach the row
 * root.
 */
public final class ItemBottomFilterButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  private ItemBottomFilterButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true. A null
   * parent is accepted only in that false case.
   */
  @NonNull
  public static ItemBottomFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup happens here. A miss means id still equals R.id.button, and the root cast is
   * never reached.
   */
  @NonNull
  public static ItemBottomFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemBottomFilterButtonBinding((FrameLayout) rootView, button);
    }
    // The message names the button resource, since that is the only id this method ever tries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
