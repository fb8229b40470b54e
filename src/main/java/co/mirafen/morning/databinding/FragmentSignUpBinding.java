/*
 * Gives typed access to the sign-up screen's views: three input fields with their layouts, the
 * sign-in text, the sign-up button and the toolbar. Either inflate overload creates the tree from
 * fragment_sign_up and delegates to bind. bind checks each required child in a fixed order and
 * builds an instance only when all nine are found. Because the constructor is private, no binding
 * can exist with a null field. Any missing view ends in a NullPointerException naming that view's
 * resource, not in a half-filled binding.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_sign_up. Each edit text sits inside its TextInputLayout, two parents up.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Not exposed directly. getRoot returns it as a FrameLayout, which also fixes the type the
   * layout's root must have.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSignUpBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView signInText, @NonNull Button signUpButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.signInText = signInText;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView only when asked. This lets parent provide
   * layout params even when attachToParent is false. Passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view whose tree holds these ids, not only on one made by inflate. Each
   * field refers to a view inside rootView.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so once the labeled block is left by break it holds the id
    // that failed.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The lookup order decides which view is reported. If confirm_password and toolbar are both
      // absent, only confirm_password appears in the message.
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

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSignUpBinding((FrameLayout) rootView, confirmPassword,
          confirmPasswordLayout, email, emailLayout, password, passwordLayout, signInText,
          signUpButton, toolbar);
    }
    // Reached only through a break, since every successful path returns from inside the block. The
    // exception type is NullPointerException, which a caller handling a missing view must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
