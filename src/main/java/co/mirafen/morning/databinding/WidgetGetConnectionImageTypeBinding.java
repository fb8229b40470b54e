/*
 * Binds the widget_get_connection_image_type layout, holding its ConstraintLayout root and the two
 * ShapeableImageViews coffee_machine_iv and phone_ble_iv. inflate creates the view tree without
 * attaching it, optionally adds it to a parent, and always finishes in bind, which resolves both
 * images or throws.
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

public final class WidgetGetConnectionImageTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coffeeMachineIv;

  @NonNull
  public final ShapeableImageView phoneBleIv;

  private WidgetGetConnectionImageTypeBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetGetConnectionImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGetConnectionImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView below, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.widget_get_connection_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGetConnectionImageTypeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id reported in the exception.
    int id;
    missingId: {
      id = R.id.coffee_machine_iv;
      ShapeableImageView coffeeMachineIv = ViewBindings.findChildViewById(rootView, id);
      if (coffeeMachineIv == null) {
        break missingId;
      }

      id = R.id.phone_ble_iv;
      // Reached only after coffee_machine_iv was found; a missing phone_ble_iv leaves id set to
      // this value when control breaks out.
      ShapeableImageView phoneBleIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneBleIv == null) {
        break missingId;
      }

      return new WidgetGetConnectionImageTypeBinding((ConstraintLayout) rootView, coffeeMachineIv,
          phoneBleIv);
    }
    // Resolving the id to its resource name happens only on failure, so the successful path never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
