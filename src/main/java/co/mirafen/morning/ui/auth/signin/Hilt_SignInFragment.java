/*
 * Injects SignInFragment's dependencies when it is attached, and routes its context, inflater and
 * ViewModel factory through its component. Either onAttach overload wraps the host context once
 * and then calls inject. inject asks componentManager for the fragment component, which creates
 * the FragmentComponentManager lazily, and hands this instance to
 * SignInFragment_GeneratedInjector. The superclass onAttach must run first, because the wrapper is
 * built from super.getContext().
 */
package co.mirafen.morning.ui.auth.signin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import co.mirafen.morning.ui.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt wrapper for {@link SignInFragment}. */
public abstract class Hilt_SignInFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  // The fragment's context wrapped so that views inflated with it can reach this fragment's
  // component.
  private ContextWrapper componentContext;

  /**
   * Built lazily by componentManager; it is volatile so a thread that skips the lock sees a fully
   * set manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignInFragment() {
    super();
  }

  Hilt_SignInFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping comes before inject, and from then on getContext returns the wrapper.
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops the attach when an earlier attach wrapped a different activity, that is, when a
    // retained fragment is moved to a new host.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first attach creates the wrapper; a later attach keeps it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Null until the first attach. No @DisableFragmentGetContextFix flag is bound, so, as in Hilt
  // 2.42 without that flag, the wrapper is still returned after the fragment is detached.
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's context afresh, so views this fragment inflates can reach its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager is set, the volatile read skips the lock, and the
    // second check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass may supply its own manager; componentManager calls it at most once per
   * instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // Both onAttach overloads call this; the flag keeps injection to one run per instance.
    if (!injected) {
      injected = true;
      ((SignInFragment_GeneratedInjector) this.generatedComponent()).injectSignInFragment(UnsafeCasts.<SignInFragment>unsafeCast(this));
    }
  }

  // ViewModels requested through viewModels() are built by Hilt's factory, which falls back to the
  // default factory for classes outside the component's ViewModel key set.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
