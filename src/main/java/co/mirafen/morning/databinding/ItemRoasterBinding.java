/*
 * Gives typed access to a roaster row holding a logo image and two text views, origin and title.
 * inflate builds R.layout.item_roaster, attaches it only when asked, and calls bind. bind checks
 * the ids logo, origin and title in that order and either returns an immutable holder or throws on
 * the first one missing.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ItemRoasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView origin;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemRoasterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView origin, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.origin = origin;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params type here; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_roaster, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoasterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemRoasterBinding((ConstraintLayout) rootView, logo, origin, title);
    }
    // For example "co.mirafen.morning:id/logo" when logo is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
