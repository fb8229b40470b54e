/*
 * Holds typed references to four children of the widget_search_wifi layout: an image, a
 * RecyclerView, a text view and a nested FrameLayout, all under a FrameLayout root. Both inflate
 * overloads create the tree and pass its root to bind. bind searches the four IDs in a fixed order
 * and constructs the holder only when every one is present; otherwise it throws a
 * NullPointerException naming the first ID that was not found.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class WidgetSearchWifiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ibSearchWifi;

  @NonNull
  public final RecyclerView rvWifiNetworks;

  @NonNull
  public final TextView tvSearchingNetworks;

  /**
   * A FrameLayout found by its own ID; the binding exposes only the container, not any views
   * inside it.
   */
  @NonNull
  public final FrameLayout widNoNetworkFound;

  private WidgetSearchWifiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ibSearchWifi,
      @NonNull RecyclerView rvWifiNetworks, @NonNull TextView tvSearchingNetworks,
      @NonNull FrameLayout widNoNetworkFound) {
    this.rootView = rootView;
    this.ibSearchWifi = ibSearchWifi;
    this.rvWifiNetworks = rvWifiNetworks;
    this.tvSearchingNetworks = tvSearchingNetworks;
    this.widNoNetworkFound = widNoNetworkFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent is used for layout params and, only when
    // attachToParent is true, gets the root through addView, so it must then be non-null.
    View root = inflater.inflate(R.layout.widget_search_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID it searched for; if
    // rv_wifi_networks is missing, the error names rv_wifi_networks and the last two lookups are
    // skipped.
    missingId: {
      id = R.id.ib_search_wifi;
      ImageView ibSearchWifi = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchWifi == null) {
        break missingId;
      }

      id = R.id.rv_wifi_networks;
      RecyclerView rvWifiNetworks = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiNetworks == null) {
        break missingId;
      }

      id = R.id.tv_searching_networks;
      TextView tvSearchingNetworks = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingNetworks == null) {
        break missingId;
      }

      id = R.id.wid_no_network_found;
      FrameLayout widNoNetworkFound = ViewBindings.findChildViewById(rootView, id);
      if (widNoNetworkFound == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new WidgetSearchWifiBinding((FrameLayout) rootView, ibSearchWifi, rvWifiNetworks,
          tvSearchingNetworks, widNoNetworkFound);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
