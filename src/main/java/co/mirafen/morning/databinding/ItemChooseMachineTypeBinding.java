/*
 * Binds the machine type row to typed fields. inflate creates the row from its layout resource and
 * hands it to bind, which finds the icon and name children by id and wraps them with the root.
 * Callers either inflate a new row or call bind on a view they already hold, such as a recycled
 * item view. Both paths end in bind, so a missing child fails the same way.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Row binding for one machine type: its icon and its name.
 */
public final class ItemChooseMachineTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView machineIcon;

  @NonNull
  public final TextView machineName;

  private ItemChooseMachineTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView machineIcon, @NonNull TextView machineName) {
    this.rootView = rootView;
    this.machineIcon = machineIcon;
    this.machineName = machineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This variant passes no parent, so the inflater has no container to build the root's layout
   * params from.
   */
  @NonNull
  public static ItemChooseMachineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMachineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_choose_machine_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMachineTypeBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the view that was not found. When
    // both views are present, control reaches the return and the throw is skipped.
    int id;
    missingId: {
      id = R.id.machine_icon;
      ImageView machineIcon = ViewBindings.findChildViewById(rootView, id);
      if (machineIcon == null) {
        break missingId;
      }

      id = R.id.machine_name;
      TextView machineName = ViewBindings.findChildViewById(rootView, id);
      if (machineName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new ItemChooseMachineTypeBinding((LinearLayout) rootView, machineIcon, machineName);
    }
    // getResourceName turns the id into a package:type/entry name for the message; if the id has
    // no resource, it throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
