/*
 * Binds the dialog_bottom_machine_list layout, rooted in a FrameLayout, to final fields; one of
 * these fields is itself a binding for an included sub-layout. The inflate overloads build the
 * tree unattached, optionally add it to a parent, and pass the root to bind. bind resolves eight
 * IDs in order and wraps the included view in its own binding as soon as it is found. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

public final class DialogBottomMachineListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addNewBtn;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Holds a nested binding, not a view. Its root is the view carrying the emptyViewInclude ID, and
   * that view's children are reached through this binding.
   */
  @NonNull
  public final ViewRecipeEmptyMachineNotConnectedBinding emptyViewInclude;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout found by ID beneath the FrameLayout root. It is a different view from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view2;

  private DialogBottomMachineListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addNewBtn, @NonNull AppCompatImageView closeIcon,
      @NonNull ViewRecipeEmptyMachineNotConnectedBinding emptyViewInclude,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.addNewBtn = addNewBtn;
    this.closeIcon = closeIcon;
    this.emptyViewInclude = emptyViewInclude;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.title = title;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMachineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMachineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_bottom_machine_list, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMachineListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addNewBtn;
      MaterialButton addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.emptyViewInclude;
      // Looked up as a plain View; typed access to its children comes from the nested bind below.
      View emptyViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewInclude == null) {
        break missingId;
      }
      // Runs before progress and the later IDs are looked up. Any exception from the nested bind
      // propagates unchanged, without this method's missing-ID message.
      ViewRecipeEmptyMachineNotConnectedBinding binding_emptyViewInclude = ViewRecipeEmptyMachineNotConnectedBinding.bind(emptyViewInclude);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups and the nested bind have succeeded.
      return new DialogBottomMachineListBinding((FrameLayout) rootView, addNewBtn, closeIcon,
          binding_emptyViewInclude, progress, recyclerView, rootLayout, title, view2);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null. For example,
    // with addNewBtn and closeIcon present but no emptyViewInclude, the message names
    // emptyViewInclude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
