/*
 * Gives typed access to the sign-in screen's views without repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id in
 * a fixed order and hands them all to the private constructor. If any child is missing, bind
 * throws before an instance exists, so every public field of a returned binding is non-null. A
 * binding holds no other state, and its references never change after construction.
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
 * Binding for fragment_sign_in. Each edit text sits inside its TextInputLayout, two parents up.
 */
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the narrower FrameLayout type rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView signup;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextView forgotPassword,
      @NonNull Button loginButton, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView signup,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.emailLayout = emailLayout;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.signup = signup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls inflate with attachToRoot false and adds the root itself afterwards, so parent
   * only supplies layout params. If attachToParent is true, parent must be non-null or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated, such as one handed in by a fragment, and creates no
   * views.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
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

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSignInBinding((FrameLayout) rootView, email, emailLayout, forgotPassword,
          loginButton, password, passwordLayout, signup, toolbar);
    }
    // getResourceName gives the full resource name in package:type/entry form. For example, if
    // email is found but email_layout is not, id still equals R.id.email_layout and the message
    // names email_layout. Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
