/*
 * Binds fragment_reset_password: a LinearLayout root holding a toolbar, a NestedScrollView, three
 * TextInputEditText fields, a TextInputLayout for each of them, and a save button. bind looks up
 * nine ids below the root, finding each field and its layout separately by id, so nothing here
 * ties a field to its layout beyond the ids themselves. The first id not found stops bind and is
 * named in a NullPointerException. Once all are found, the private constructor fills every public
 * field, all final. The binding keeps references only and reads no text from the fields.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_reset_password. Each edit text sits inside its TextInputLayout, two parents
 * up.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments arrive in the same order bind finds them, alphabetical by id; adding a view means
   * adding a parameter, a field assignment and a lookup step in bind.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText currentPassword, @NonNull TextInputLayout currentPasswordLayout,
      @NonNull TextInputEditText newPassword, @NonNull TextInputLayout newPasswordLayout,
      @NonNull Button saveButton, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPassword = currentPassword;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind expects to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it belongs to the view that came back
    // null. For example, if current_password is absent, confirm_password and
    // confirm_password_layout have passed, id equals R.id.current_password, and the message names
    // that resource.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.confirm_password;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.current_password;
      TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // toolbar is looked up last, so a layout missing both scroll_view and toolbar reports
      // scroll_view.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, confirmPassword,
          confirmPasswordLayout, currentPassword, currentPasswordLayout, newPassword,
          newPasswordLayout, saveButton, scrollView, toolbar);
    }
    // getResourceName yields the full package-qualified name for the id that failed, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
