/*
 * Binds the switch row layout and exposes its switch and its two text views, found once by id
 * below the root. Both inflate overloads hand the new root to bind, which either returns a fully
 * populated binding or throws, naming the first missing view.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for item_profile_switch: a profile row with a label, a hint below it and a switch.
 */
public final class ItemProfileSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SwitchMaterial, so if the view under R.id.button is of another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial button;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private ItemProfileSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial button, @NonNull TextView subText, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the LayoutParams type but is never attached here, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Order is button, sub_text, text, and the first one absent stops the search and is the one
      // reported.
      id = R.id.button;
      SwitchMaterial button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemProfileSwitchBinding((ConstraintLayout) rootView, button, subText, text);
    }
    // Resolves the numeric id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
