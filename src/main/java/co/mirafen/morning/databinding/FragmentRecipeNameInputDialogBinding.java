/*
 * Wraps the root FrameLayout of fragment_recipe_name_input_dialog without looking up any child
 * views, so bind cannot fail on a missing id. Both inflate overloads route to bind, and
 * inflate(inflater) passes a null parent with no attaching.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

/**
 * Holds only the root FrameLayout; the layout has no child views bound by id.
 */
public final class FragmentRecipeNameInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRecipeNameInputDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeNameInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeNameInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_recipe_name_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeNameInputDialogBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentRecipeNameInputDialogBinding((FrameLayout) rootView);
  }
}
