/*
 * Builds CoffeeMachineServiceImpl objects, each needing a Context, through a Factory that holds a
 * Context provider; get resolves that provider and passes the result to the static newInstance,
 * which calls the constructor.
 */
package co.mirafen.morning.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoffeeMachineServiceImpl_Factory implements Factory<CoffeeMachineServiceImpl> {
  private final Provider<Context> contextProvider;

  public CoffeeMachineServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoffeeMachineServiceImpl get() {
    // The provider is queried on every call, so each new service receives whatever Context the
    // provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static CoffeeMachineServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new CoffeeMachineServiceImpl_Factory(contextProvider);
  }

  public static CoffeeMachineServiceImpl newInstance(Context context) {
    return new CoffeeMachineServiceImpl(context);
  }
}
