/*
 * Hands out FilterListSetUseCase objects, which take no dependencies; create returns one shared
 * factory, built when the nested holder class is first initialized, while each get call still
 * constructs a new use case.
 */
package co.mirafen.morning.data.usecase.filter;

import dagger.internal.Factory;

public final class FilterListSetUseCase_Factory implements Factory<FilterListSetUseCase> {
  @Override
  public FilterListSetUseCase get() {
    return newInstance();
  }

  public static FilterListSetUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterListSetUseCase newInstance() {
    return new FilterListSetUseCase();
  }

  private static final class InstanceHolder {
    private static final FilterListSetUseCase_Factory INSTANCE = new FilterListSetUseCase_Factory();
  }
}
