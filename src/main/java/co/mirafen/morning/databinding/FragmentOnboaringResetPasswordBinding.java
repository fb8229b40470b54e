/*
 * View binding for the fragment_onboaring_reset_password layout. It has a FrameLayout root, an
 * email input, a send button, its input layout and a toolbar. inflate inflates detached, attaches
 * on request and hands the layout's root to bind. bind finds each view by id below that root and
 * builds the binding only if all four exist. Otherwise it throws NullPointerException naming the
 * first id that is missing.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_onboaring_reset_password. The email field sits inside tilSignInEmail, two
 * parents up.
 */
public final class FragmentOnboaringResetPasswordBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a FrameLayout; getRoot returns this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final Button sendButton;

  /**
   * The id is written in camel case, unlike the other ids in this layout, and the field keeps it
   * unchanged.
   */
  @NonNull
  public final TextInputLayout tilSignInEmail;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and every field it receives has been
   * null-checked.
   */
  private FragmentOnboaringResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText email, @NonNull Button sendButton,
      @NonNull TextInputLayout tilSignInEmail, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.sendButton = sendButton;
    this.tilSignInEmail = tilSignInEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboaringResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent makes the inflater ignore the root's layout_ attributes from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboaringResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind gets the layout's root and not the parent.
    // Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboaring_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboaringResetPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so after a break it names the first view not found.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.email;
      // The lookup searches all descendants of the root, so the nested email field is found
      // directly, without going through its input layout.
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tilSignInEmail;
      TextInputLayout tilSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentOnboaringResetPasswordBinding((FrameLayout) rootView, email, sendButton,
          tilSignInEmail, toolbar);
    }
    // Turns the numeric id into its resource name, such as co.mirafen.morning:id/email, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
