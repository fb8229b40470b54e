/*
 * Binds the view_recipe_empty_machine_is_offline layout: a LinearLayoutCompat root and one
 * required Button with id get_connected_button. Both inflate overloads end in bind, which looks up
 * the button under the root and either builds the binding or throws.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ViewRecipeEmptyMachineIsOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button getConnectedButton;

  private ViewRecipeEmptyMachineIsOfflineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button getConnectedButton) {
    this.rootView = rootView;
    this.getConnectedButton = getConnectedButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeEmptyMachineIsOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeEmptyMachineIsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach decision is made by addView below; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.view_recipe_empty_machine_is_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeEmptyMachineIsOfflineBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      id = R.id.get_connected_button;
      // Returns null when no view with this id exists under rootView, which routes control to the
      // exception below.
      Button getConnectedButton = ViewBindings.findChildViewById(rootView, id);
      if (getConnectedButton == null) {
        break missingId;
      }

      return new ViewRecipeEmptyMachineIsOfflineBinding((LinearLayoutCompat) rootView,
          getConnectedButton);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
