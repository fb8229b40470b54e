/*
 * Supplies AmplifyAuthImpl objects through Dagger's Factory interface: create() hands back one
 * shared factory, and each get() on it builds a fresh instance with no arguments.
 */
package co.mirafen.morning.data;

import dagger.internal.Factory;

public final class AmplifyAuthImpl_Factory implements Factory<AmplifyAuthImpl> {
  @Override
  public AmplifyAuthImpl get() {
    return newInstance();
  }

  public static AmplifyAuthImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmplifyAuthImpl newInstance() {
    return new AmplifyAuthImpl();
  }

  private static final class InstanceHolder {
    private static final AmplifyAuthImpl_Factory INSTANCE = new AmplifyAuthImpl_Factory();
  }
}
