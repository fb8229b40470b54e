/*
 * Produces UserLocationHolder objects for Dagger; each get() constructs a new holder with no
 * arguments.
 */
package co.mirafen.morning.data.holder;

import dagger.internal.Factory;

public final class UserLocationHolder_Factory implements Factory<UserLocationHolder> {
  @Override
  public UserLocationHolder get() {
    return newInstance();
  }

  public static UserLocationHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserLocationHolder newInstance() {
    return new UserLocationHolder();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays creating the shared factory until create() first touches it,
     * relying on Java's lazy class initialisation.
     */
    private static final UserLocationHolder_Factory INSTANCE = new UserLocationHolder_Factory();
  }
}
