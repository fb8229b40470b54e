/*
 * Binds the coffee machine screen, a ConstraintLayout, to typed fields: a collapse arrow button,
 * the guidePeekHeight Guideline, a header shadow view and a FragmentContainerView. bind finds
 * those four by id and takes the sheet field from the root itself, so sheet and getRoot() return
 * the same object.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class FragmentCoffeeMachineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton collapseArrow;

  @NonNull
  public final Guideline guidePeekHeight;

  @NonNull
  public final View headerShadow;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ConstraintLayout sheet;

  private FragmentCoffeeMachineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton collapseArrow, @NonNull Guideline guidePeekHeight,
      @NonNull View headerShadow, @NonNull FragmentContainerView navHostFragment,
      @NonNull ConstraintLayout sheet) {
    this.rootView = rootView;
    this.collapseArrow = collapseArrow;
    this.guidePeekHeight = guidePeekHeight;
    this.headerShadow = headerShadow;
    this.navHostFragment = navHostFragment;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoffeeMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoffeeMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below, and bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_coffee_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoffeeMachineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Four lookups, each breaking out with id set on failure. A missing nav_host_fragment is
    // reported only if collapse_arrow, guide_peek_height and header_shadow were all found.
    missingId: {
      id = R.id.collapse_arrow;
      ImageButton collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = R.id.guide_peek_height;
      Guideline guidePeekHeight = ViewBindings.findChildViewById(rootView, id);
      if (guidePeekHeight == null) {
        break missingId;
      }

      id = R.id.header_shadow;
      View headerShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerShadow == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // sheet is the root itself rather than a looked-up child, because the child lookup searches
      // only the root's descendants and never returns the root. sheet and rootView are therefore
      // the same object.
      ConstraintLayout sheet = (ConstraintLayout) rootView;

      // The rootView and sheet arguments are the same cast of rootView. A root that is not a
      // ConstraintLayout has already failed with ClassCastException at the sheet assignment.
      return new FragmentCoffeeMachineBinding((ConstraintLayout) rootView, collapseArrow,
          guidePeekHeight, headerShadow, navHostFragment, sheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
