/*
 * Binds fragment_recent, whose root is a ConstraintLayout holding a RecyclerView, a
 * RecipeItemFilter and two included layouts. bind looks the four ids up below the root in a fixed
 * order. For each include it finds the include's root view and hands it to that layout's own
 * binding class. Only when every lookup succeeds does the private constructor run, so all fields
 * are non-null; otherwise the first failing id ends up in the NullPointerException message.
 * inflate(inflater) is the same as inflate(inflater, null, false).
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.RecipeItemFilter;

/**
 * Binding for fragment_recent. The two empty states are included layouts bound with their own
 * bindings.
 */
public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding rather than a view, built from the view found under machine_empty_view.
   */
  @NonNull
  public final ViewRecipeEmptyMachineNotConnectedBinding machineEmptyView;

  @NonNull
  public final ViewRecipeEmptyRecentBinding recipesEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecipeItemFilter rifView;

  private FragmentRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewRecipeEmptyMachineNotConnectedBinding machineEmptyView,
      @NonNull ViewRecipeEmptyRecentBinding recipesEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull RecipeItemFilter rifView) {
    this.rootView = rootView;
    this.machineEmptyView = machineEmptyView;
    this.recipesEmptyView = recipesEmptyView;
    this.recyclerView = recyclerView;
    this.rifView = rifView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.machine_empty_view;
      View machineEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (machineEmptyView == null) {
        break missingId;
      }
      // Runs before recipes_empty_view is looked up, so any exception this nested bind throws
      // surfaces before the later ids are even checked.
      ViewRecipeEmptyMachineNotConnectedBinding binding_machineEmptyView = ViewRecipeEmptyMachineNotConnectedBinding.bind(machineEmptyView);

      id = R.id.recipes_empty_view;
      View recipesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recipesEmptyView == null) {
        break missingId;
      }
      ViewRecipeEmptyRecentBinding binding_recipesEmptyView = ViewRecipeEmptyRecentBinding.bind(recipesEmptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rif_view;
      // findChildViewById is generic, so if the view under rif_view is not a RecipeItemFilter the
      // assignment throws ClassCastException rather than breaking out.
      RecipeItemFilter rifView = ViewBindings.findChildViewById(rootView, id);
      if (rifView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRecentBinding((ConstraintLayout) rootView, binding_machineEmptyView,
          binding_recipesEmptyView, recyclerView, rifView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
