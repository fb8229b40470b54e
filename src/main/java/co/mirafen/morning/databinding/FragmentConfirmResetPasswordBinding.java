/*
 * Binds the reset-password confirmation screen, a FrameLayout root, to typed fields. These are a
 * toolbar, a next button, a resend text view, three TextInputLayout fields and three
 * TextInputEditText fields. Both inflate overloads end in bind, which looks up the nine child ids
 * in a fixed order. It constructs the binding once all are found and otherwise throws, naming the
 * first missing id. The fields are final and refer to the live views, so reading text through them
 * returns whatever the views hold at that moment.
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

public final class FragmentConfirmResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextInputLayout tilResPassConf;

  @NonNull
  public final TextInputEditText titResPassConf;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, passing views in the same order as these parameters. Three fields of
   * each text-input type sit close together in the list, so a swapped pair would compile and bind
   * the wrong view.
   */
  private FragmentConfirmResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull Button nextButton,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView resendCode, @NonNull TextInputLayout tilResPassConf,
      @NonNull TextInputEditText titResPassConf, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.resendCode = resendCode;
    this.tilResPassConf = tilResPassConf;
    this.titResPassConf = titResPassConf;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment requested, the inflater would return the parent instead of the layout root.
    // Attaching is therefore left to addView below, so bind always gets the layout root; that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Nine lookups run in order. For example, if password_layout and toolbar are both absent, the
    // break after password_layout leaves id at R.id.password_layout, so only that one is reported.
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

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.tilResPassConf;
      TextInputLayout tilResPassConf = ViewBindings.findChildViewById(rootView, id);
      if (tilResPassConf == null) {
        break missingId;
      }

      id = R.id.titResPassConf;
      TextInputEditText titResPassConf = ViewBindings.findChildViewById(rootView, id);
      if (titResPassConf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found; a root of another type then
      // throws ClassCastException.
      return new FragmentConfirmResetPasswordBinding((FrameLayout) rootView, confirmPassword,
          confirmPasswordLayout, nextButton, password, passwordLayout, resendCode, tilResPassConf,
          titResPassConf, toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
