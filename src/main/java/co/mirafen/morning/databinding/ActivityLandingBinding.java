/*
 * Binds the activity_landing layout. Its CoordinatorLayout root is also exposed as the public
 * content field, and it must contain a nav_host_fragment FragmentContainerView. inflate builds the
 * tree and calls bind. bind either returns a binding with both fields set or throws a
 * NullPointerException naming the missing ID.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as the private root, exposed under this name for callers.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.content = content;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching stays under the caller's control. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as content, so this cast runs before any lookup. A root of another
      // type throws a ClassCastException here rather than the missing-ID error.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.nav_host_fragment;
      // findChildViewById searches below the root, not the root itself. A null result means the
      // inflated layout has no view with this ID.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityLandingBinding((CoordinatorLayout) rootView, content, navHostFragment);
    }
    // Reached only through the break. id still holds nav_host_fragment, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
