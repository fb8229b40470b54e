/*
 * Holds typed references to the three buttons of the widget_no_machine_found layout, whose root is
 * a FrameLayout. Both inflate overloads build the view tree and then pass its root to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when all three are found.
 * The first child that is missing stops the lookup and raises a NullPointerException that names
 * that resource.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class WidgetNoMachineFoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton fabBack;

  @NonNull
  public final ExtendedFloatingActionButton fabSearchAgain;

  @NonNull
  public final ExtendedFloatingActionButton fabStartOver;

  private WidgetNoMachineFoundBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton fabBack,
      @NonNull ExtendedFloatingActionButton fabSearchAgain,
      @NonNull ExtendedFloatingActionButton fabStartOver) {
    this.rootView = rootView;
    this.fabBack = fabBack;
    this.fabSearchAgain = fabSearchAgain;
    this.fabStartOver = fabStartOver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNoMachineFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNoMachineFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and handled by hand below, so the parent only
    // supplies layout params; when attachToParent is true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.widget_no_machine_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNoMachineFoundBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the ID
    // that was not found; if fab_search_again is absent, id stays at that value and fab_start_over
    // is never searched.
    missingId: {
      id = R.id.fab_back;
      MaterialButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.fab_search_again;
      ExtendedFloatingActionButton fabSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (fabSearchAgain == null) {
        break missingId;
      }

      id = R.id.fab_start_over;
      ExtendedFloatingActionButton fabStartOver = ViewBindings.findChildViewById(rootView, id);
      if (fabStartOver == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new WidgetNoMachineFoundBinding((FrameLayout) rootView, fabBack, fabSearchAgain,
          fabStartOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
