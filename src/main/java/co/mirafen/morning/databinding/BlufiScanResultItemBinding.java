/*
 * Binds one row of the blufi_scan_result_item layout. The row is a LinearLayout with a connect
 * button, a header, a signal-strength icon, a network name and a password area made of a
 * TextInputLayout and its TextInputEditText. bind resolves seven child IDs in a fixed order and
 * stops at the first one that is missing, throwing a NullPointerException named after that ID. The
 * root LinearLayout is stored both as the private root and as the public rootContainer field.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BlufiScanResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final LinearLayout itWifiSearchHeader;

  @NonNull
  public final ImageView ivSignalStrength;

  @NonNull
  public final LinearLayout llNetworkPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * The same object as the private rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvNetworkName;

  private BlufiScanResultItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
      @NonNull LinearLayout itWifiSearchHeader, @NonNull ImageView ivSignalStrength,
      @NonNull LinearLayout llNetworkPassword, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearLayout rootContainer,
      @NonNull TextView tvNetworkName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.itWifiSearchHeader = itWifiSearchHeader;
    this.ivSignalStrength = ivSignalStrength;
    this.llNetworkPassword = llNetworkPassword;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.rootContainer = rootContainer;
    this.tvNetworkName = tvNetworkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlufiScanResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlufiScanResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater use that parent's layout params for the
    // row. The row is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.blufi_scan_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlufiScanResultItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the first missing ID. For example, if
    // both password and tv_network_name are absent, only password is reported.
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.it_wifi_search_header;
      LinearLayout itWifiSearchHeader = ViewBindings.findChildViewById(rootView, id);
      // The header is also a LinearLayout found by ID, distinct from the root. It must exist for
      // the binding to be built.
      if (itWifiSearchHeader == null) {
        break missingId;
      }

      id = R.id.iv_signal_strength;
      ImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStrength == null) {
        break missingId;
      }

      id = R.id.ll_network_password;
      LinearLayout llNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkPassword == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are looked up separately, and both are required.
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

      // rootContainer is the root itself cast to LinearLayout rather than a looked-up child, so it
      // cannot be missing. A root of another type throws a ClassCastException here, after the
      // first six lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Last lookup, so a missing tv_network_name is detected only after every other child has
      // been found.
      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The root appears first as the
      // private root and again, as rootView_, in the rootContainer position.
      return new BlufiScanResultItemBinding((LinearLayout) rootView, btnConnect,
          itWifiSearchHeader, ivSignalStrength, llNetworkPassword, password, passwordLayout,
          rootView_, tvNetworkName);
    }
    // id holds the ID that failed, and getResourceName turns that number into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
