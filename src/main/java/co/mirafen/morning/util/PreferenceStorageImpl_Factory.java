/*
 * Creates PreferenceStorageImpl from a single Context provider and resolves the context on each
 * get call, while newInstance builds one directly from a given Context.
 */
package co.mirafen.morning.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStorageImpl_Factory implements Factory<PreferenceStorageImpl> {
  private final Provider<Context> contextProvider;

  public PreferenceStorageImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call constructs a new PreferenceStorageImpl, so any sharing of one instance must come
   * from the surrounding scope.
   */
  @Override
  public PreferenceStorageImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceStorageImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorageImpl_Factory(contextProvider);
  }

  public static PreferenceStorageImpl newInstance(Context context) {
    return new PreferenceStorageImpl(context);
  }
}
