/*
 * Binds fragment_scan: a FrameLayout root holding a CameraX PreviewView, an ImageView named
 * staticPreviewView, an overlay View, close and flash images, and two buttons. bind looks up seven
 * ids below the root in alphabetical order. It stops at the first absent id and names it in a
 * NullPointerException; when all are present, the private constructor stores them with the root.
 * The binding only holds references and does not start or configure the camera preview.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for fragment_scan: the camera preview, the frozen frame shown while a photo is taken, and
 * the controls over them.
 */
public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView flashButton;

  /**
   * Typed as plain View, so any view class under the overlay id passes the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final Button searchByTextButton;

  @NonNull
  public final ImageView staticPreviewView;

  private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView flashButton, @NonNull View overlay, @NonNull PreviewView previewView,
      @NonNull Button scanButton, @NonNull Button searchByTextButton,
      @NonNull ImageView staticPreviewView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.flashButton = flashButton;
    this.overlay = overlay;
    this.previewView = previewView;
    this.scanButton = scanButton;
    this.searchByTextButton = searchByTextButton;
    this.staticPreviewView = staticPreviewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the FrameLayout root itself, which is what bind
    // casts; passing parent only gives the root the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the message after a break names that view. For example, if only
    // static_preview_view is missing, all six earlier lookups succeed and id equals
    // R.id.static_preview_view.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // If the view under preview_view is some other class, the generic findChildViewById return
      // throws ClassCastException at this assignment instead of taking the missing-id path.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.search_by_text_button;
      Button searchByTextButton = ViewBindings.findChildViewById(rootView, id);
      if (searchByTextButton == null) {
        break missingId;
      }

      id = R.id.static_preview_view;
      ImageView staticPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (staticPreviewView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentScanBinding((FrameLayout) rootView, closeIcon, flashButton, overlay,
          previewView, scanButton, searchByTextButton, staticPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
