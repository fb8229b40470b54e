/*
 * Supplies CoffeeMachineManagerImpl objects through a no-argument Factory; create always returns
 * one shared factory, while every get builds a fresh manager.
 */
package co.mirafen.morning.service;

import dagger.internal.Factory;

public final class CoffeeMachineManagerImpl_Factory implements Factory<CoffeeMachineManagerImpl> {
  @Override
  public CoffeeMachineManagerImpl get() {
    return newInstance();
  }

  public static CoffeeMachineManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoffeeMachineManagerImpl newInstance() {
    return new CoffeeMachineManagerImpl();
  }

  /**
   * Holder class is initialised only on first access, so the shared factory is created lazily and
   * exactly once by the JVM.
   */
  private static final class InstanceHolder {
    private static final CoffeeMachineManagerImpl_Factory INSTANCE = new CoffeeMachineManagerImpl_Factory();
  }
}
