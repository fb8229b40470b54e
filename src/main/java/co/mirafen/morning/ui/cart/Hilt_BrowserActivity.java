/*
 * Sets up field injection for BrowserActivity. Both constructors register a listener that runs
 * once the activity's context becomes available. That listener calls inject(), which casts the
 * activity to its component holder and passes it to the BrowserActivity injector.
 */
package co.mirafen.morning.ui.cart;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import co.mirafen.morning.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper for {@link BrowserActivity}. */
public abstract class Hilt_BrowserActivity extends BaseActivity {
  /**
   * Ensures the fields are injected at most once per activity instance, however many times
   * inject() is reached.
   */
  private boolean injected = false;

  Hilt_BrowserActivity() {
    _initHiltInternal();
  }

  Hilt_BrowserActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Both constructors call this, so injection is scheduled whether or not a layout id is given.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated call made during injection does
      // nothing.
      injected = true;
      ((BrowserActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBrowserActivity((BrowserActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
