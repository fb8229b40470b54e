/*
 * Injects BaseActivity's fields through the activity component once a Context exists. Each
 * constructor registers a listener whose callback calls inject(). inject() asks
 * generatedComponent() for the component, which builds the component manager on first use, and it
 * runs the injector at most once. The default ViewModel factory is wrapped by Hilt's.
 */
package co.mirafen.morning.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt wrapper for {@link BaseActivity}. As the root of the app's activity hierarchy it holds the
 * activity component manager and the Hilt ViewModel factory; the Hilt_ classes of the concrete
 * activities only override inject().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  // Built on first use. The double-checked lock below makes sure only one manager, and so only one
  // activity component, exists per activity instance.
  private volatile ActivityComponentManager componentManager;

  // A private lock object, so code that synchronizes on the activity itself cannot block or
  // interleave with building the manager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseActivity() {
    super();
    // Both constructors register the listener, so whichever one a subclass calls, every instance
    // gets exactly one injection trigger.
    _initHiltInternal();
  }

  Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until a Context is available, so injected fields are still null during
    // construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Dispatches to the overridable inject(), so a subclass's version runs here; the injected
        // flag turns repeat callbacks into no-ops.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  // Overridable hook; componentManager() caches whatever it returns for the life of the activity.
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Subclasses that are entry points themselves override this and inject through their own
    // GeneratedInjector instead.
    if (!injected) {
      // Set before the injector runs, so an inject() call made during injection returns at once.
      injected = true;
      ((BaseActivity_GeneratedInjector) this.generatedComponent()).injectBaseActivity(UnsafeCasts.<BaseActivity>unsafeCast(this));
    }
  }

  // ViewModels requested through viewModels() are built by Hilt's factory, which falls back to
  // the default factory for classes outside the component's ViewModel key set.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
