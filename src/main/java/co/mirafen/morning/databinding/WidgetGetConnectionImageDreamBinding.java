/*
 * Binds the widget_get_connection_image_dream layout: a ConstraintLayout root with two
 * ShapeableImageViews, coffee_machine_iv and phone_ble_iv. Both inflate overloads inflate without
 * attaching and hand the root to bind, which needs both images to be present and throws naming the
 * first missing id otherwise.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class WidgetGetConnectionImageDreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coffeeMachineIv;

  @NonNull
  public final ShapeableImageView phoneBleIv;

  private WidgetGetConnectionImageDreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coffeeMachineIv, @NonNull ShapeableImageView phoneBleIv) {
    this.rootView = rootView;
    this.coffeeMachineIv = coffeeMachineIv;
    this.phoneBleIv = phoneBleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGetConnectionImageDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGetConnectionImageDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and attaching
    // is left to addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_get_connection_image_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGetConnectionImageDreamBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      // coffee_machine_iv is checked first, so if both images are missing the exception names
      // coffee_machine_iv.
      id = R.id.coffee_machine_iv;
      ShapeableImageView coffeeMachineIv = ViewBindings.findChildViewById(rootView, id);
      if (coffeeMachineIv == null) {
        break missingId;
      }

      id = R.id.phone_ble_iv;
      ShapeableImageView phoneBleIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneBleIv == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new WidgetGetConnectionImageDreamBinding((ConstraintLayout) rootView, coffeeMachineIv,
          phoneBleIv);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
