/*
 * Injects MainActivity's dependencies once a Context is available. Both constructors register a
 * listener that calls inject. inject casts this activity to GeneratedComponentManagerHolder,
 * fetches its component and passes the instance to MainActivity_GeneratedInjector. This class does
 * not implement that interface itself, so the cast fails at run time unless BaseActivity or a
 * subclass does.
 */
package co.mirafen.morning.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import co.mirafen.morning.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_MainActivity extends BaseActivity {
  // Keeps injection to a single run per activity instance.
  private boolean injected = false;

  Hilt_MainActivity() {
    _initHiltInternal();
  }

  // Passes the layout id up to BaseActivity and still registers the injection listener, so both
  // constructors inject the same way.
  Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until a Context is available, so injected fields are still null during
    // construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // If the listener fires again or a subclass calls inject(), nothing is injected a second time.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
