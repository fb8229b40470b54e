/*
 * Collects the views of layout fragment_connection_flow into one object with typed, final fields.
 * Both inflate methods build the tree and call bind. bind resolves each of the six required
 * children in turn and either builds the binding or throws, naming the first id it could not find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.ConnectionFlowStateWidget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentConnectionFlowBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be of that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 machinePager;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final MaterialButton prevBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConnectionFlowStateWidget wStateMachine;

  private FragmentConnectionFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager2 machinePager,
      @NonNull AppCompatButton nextBtn, @NonNull MaterialButton prevBtn,
      @NonNull MaterialToolbar toolbar, @NonNull ConnectionFlowStateWidget wStateMachine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.machinePager = machinePager;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.toolbar = toolbar;
    this.wStateMachine = wStateMachine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent is passed, so the root gets no container LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound; a
    // given parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.fragment_connection_flow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionFlowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The first null lookup ends the block, so the order below decides which missing id is
    // reported: with appBar found and machine_pager absent, the message names machine_pager.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.machine_pager;
      ViewPager2 machinePager = ViewBindings.findChildViewById(rootView, id);
      if (machinePager == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      MaterialButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.w_state_machine;
      ConnectionFlowStateWidget wStateMachine = ViewBindings.findChildViewById(rootView, id);
      if (wStateMachine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes every field safe
      // to mark NonNull.
      return new FragmentConnectionFlowBinding((ConstraintLayout) rootView, appBar, machinePager,
          nextBtn, prevBtn, toolbar, wStateMachine);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
