/*
 * Binds the widget_machine_setuped layout: a FrameLayout root with a TextView and two
 * ExtendedFloatingActionButtons. Both inflate overloads inflate the layout unattached, optionally
 * add it to a parent and pass the root to bind, which resolves the three children in order and
 * throws on the first one missing.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class WidgetMachineSetupedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ExtendedFloatingActionButton fabBreCoffee;

  @NonNull
  public final ExtendedFloatingActionButton fabShowRecipes;

  private WidgetMachineSetupedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull ExtendedFloatingActionButton fabBreCoffee,
      @NonNull ExtendedFloatingActionButton fabShowRecipes) {
    this.rootView = rootView;
    this.description = description;
    this.fabBreCoffee = fabBreCoffee;
    this.fabShowRecipes = fabShowRecipes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMachineSetupedBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with a null parent and no attach, so the root is free-standing and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMachineSetupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, so a null parent together with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.widget_machine_setuped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMachineSetupedBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      // description is looked up first, so it is the id reported when it and either button are
      // absent together.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fab_bre_coffee;
      // The generic lookup casts to ExtendedFloatingActionButton, so a view with this id of
      // another type throws ClassCastException rather than breaking out.
      ExtendedFloatingActionButton fabBreCoffee = ViewBindings.findChildViewById(rootView, id);
      if (fabBreCoffee == null) {
        break missingId;
      }

      id = R.id.fab_show_recipes;
      ExtendedFloatingActionButton fabShowRecipes = ViewBindings.findChildViewById(rootView, id);
      if (fabShowRecipes == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new WidgetMachineSetupedBinding((FrameLayout) rootView, description, fabBreCoffee,
          fabShowRecipes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
