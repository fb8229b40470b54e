/*
 * Binds the view_recipe_multiselect layout: a ConstraintLayout root holding an image view, two
 * MaterialButtons and a text view, each required. bind looks the four children up in a fixed order
 * and stops at the first one absent, reporting its id; only when all four are found is the binding
 * built. The inflate overloads differ only in whether a parent supplies layout params and receives
 * the root.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

public final class ViewRecipeMultiselectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearAction;

  @NonNull
  public final MaterialButton mainAction;

  @NonNull
  public final MaterialButton optionalAction;

  @NonNull
  public final AppCompatTextView selectedCount;

  private ViewRecipeMultiselectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearAction, @NonNull MaterialButton mainAction,
      @NonNull MaterialButton optionalAction, @NonNull AppCompatTextView selectedCount) {
    this.rootView = rootView;
    this.clearAction = clearAction;
    this.mainAction = mainAction;
    this.optionalAction = optionalAction;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added with addView,
    // so parent cannot be null then.
    View root = inflater.inflate(R.layout.view_recipe_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeMultiselectBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if clear_action and
      // selected_count are both absent, only clear_action is named.
      id = R.id.clear_action;
      AppCompatImageView clearAction = ViewBindings.findChildViewById(rootView, id);
      if (clearAction == null) {
        break missingId;
      }

      id = R.id.main_action;
      // Each lookup overwrites id before searching, so when the break fires id names exactly the
      // child that was not found.
      MaterialButton mainAction = ViewBindings.findChildViewById(rootView, id);
      if (mainAction == null) {
        break missingId;
      }

      id = R.id.optional_action;
      MaterialButton optionalAction = ViewBindings.findChildViewById(rootView, id);
      if (optionalAction == null) {
        break missingId;
      }

      id = R.id.selected_count;
      AppCompatTextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // all children were found.
      return new ViewRecipeMultiselectBinding((ConstraintLayout) rootView, clearAction, mainAction,
          optionalAction, selectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
