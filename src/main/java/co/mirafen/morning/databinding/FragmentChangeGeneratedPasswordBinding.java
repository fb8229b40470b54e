/*
 * Binds the change-generated-password layout: a FrameLayout root holding an app bar, a material
 * toolbar, two password inputs each with its own TextInputLayout, a divider, a submit button and a
 * text view. inflate builds R.layout.fragment_change_generated_password and passes its root to
 * bind. bind looks up nine children by id in the alphabetical order of their fields and returns
 * the holder only if every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangeGeneratedPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The editable field and its TextInputLayout are bound as separate fields; bind does not check
   * that one is nested in the other.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  /**
   * A plain View, so any widget with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentChangeGeneratedPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull View divider,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull Button submitButton, @NonNull TextView text1, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.divider = divider;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.text1 = text1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeGeneratedPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeGeneratedPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; the root joins it solely through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_change_generated_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeGeneratedPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Because lookups stop at the first null, their order decides the message: if both password
    // and toolbar are missing, id stays R.id.password and the toolbar is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      // A view with this id that is not a TextInputEditText throws ClassCastException on
      // assignment rather than being reported as missing.
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, R.id.confirm_password);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, R.id.confirm_password_layout);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.password_layout);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after all nine lookups; a root of another type
      // throws ClassCastException.
      return new FragmentChangeGeneratedPasswordBinding((FrameLayout) rootView, appBar,
          confirmPassword, confirmPasswordLayout, divider, password, passwordLayout, submitButton,
          text1, toolbar);
    }
    // id holds the failing lookup's id, which getResourceName expands into a package:type/entry
    // name, such as one ending in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
