/*
 * Hands out FilterHolder objects for Dagger: create() returns one shared factory, and every get()
 * on it constructs a separate holder rather than reusing an earlier one.
 */
package co.mirafen.morning.data.holder;

import dagger.internal.Factory;

public final class FilterHolder_Factory implements Factory<FilterHolder> {
  @Override
  public FilterHolder get() {
    return newInstance();
  }

  public static FilterHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterHolder newInstance() {
    return new FilterHolder();
  }

  private static final class InstanceHolder {
    private static final FilterHolder_Factory INSTANCE = new FilterHolder_Factory();
  }
}
