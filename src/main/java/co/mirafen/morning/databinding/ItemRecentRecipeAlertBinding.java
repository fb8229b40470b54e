/*
 * Binds the recent-recipe alert row: a ConstraintLayout root holding a message view and a dismiss
 * view. Both inflate overloads pass the new root to bind, which checks both views and stores them,
 * or throws naming the one that is missing.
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

/**
 * Binding for item_recent_recipe_alert, an alert row with its message and dismiss action.
 */
public final class ItemRecentRecipeAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Message view, found under R.id.textView.
   */
  @NonNull
  public final TextView textView;

  /**
   * Dismiss view, a TextView. Any click handling is attached by the caller.
   */
  @NonNull
  public final TextView tvDismiss;

  /**
   * Called only from bind after both views are found.
   */
  private ItemRecentRecipeAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecipeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecipeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, and a null parent with attachToParent true makes that call
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_recent_recipe_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecipeAlertBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // textView is checked before tv_dismiss, so if both are missing the message names textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRecentRecipeAlertBinding((ConstraintLayout) rootView, textView, tvDismiss);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
