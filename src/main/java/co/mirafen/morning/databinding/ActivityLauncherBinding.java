/*
 * Binds the activity_launcher layout: a CoordinatorLayout root containing the ivLoading ImageView.
 * inflate builds the tree and calls bind, which finds the image and pairs it with the root. bind
 * either returns a binding with both fields set or throws a NullPointerException naming the absent
 * ID.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private ActivityLauncherBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true. In that case it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Records which ID is being resolved, so that the error after the block can name it.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // Lookup searches the root's descendants, so the root view itself cannot satisfy the
      // ivLoading ID.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A missing ivLoading is therefore reported
      // before a wrong root type would raise a ClassCastException.
      return new ActivityLauncherBinding((CoordinatorLayout) rootView, ivLoading);
    }
    // getResourceName turns the stored numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
