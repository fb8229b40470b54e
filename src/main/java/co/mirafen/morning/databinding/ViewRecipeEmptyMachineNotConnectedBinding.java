/*
 * Binds the view_recipe_empty_machine_not_connected layout, pairing its LinearLayoutCompat root
 * with the MaterialButton whose id is get_connected_button. Both inflate overloads inflate without
 * attaching and pass the root to bind, which resolves the button once and stores it in a final
 * field.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

public final class ViewRecipeEmptyMachineNotConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton getConnectedButton;

  private ViewRecipeEmptyMachineNotConnectedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton getConnectedButton) {
    this.rootView = rootView;
    this.getConnectedButton = getConnectedButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeEmptyMachineNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeEmptyMachineNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; attaching happens through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_recipe_empty_machine_not_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeEmptyMachineNotConnectedBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      id = R.id.get_connected_button;
      // The lookup is generic, so a view with this id that is not a MaterialButton fails with
      // ClassCastException rather than returning null.
      MaterialButton getConnectedButton = ViewBindings.findChildViewById(rootView, id);
      if (getConnectedButton == null) {
        break missingId;
      }

      return new ViewRecipeEmptyMachineNotConnectedBinding((LinearLayoutCompat) rootView,
          getConnectedButton);
    }
    // Reached only through the break, with id still set to get_connected_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
