/*
 * Supplies CreateBannerLinkUseCase objects for Dagger; the use case needs no dependencies, so
 * create() returns one shared factory and each get() constructs a new instance.
 */
package co.mirafen.morning.data.usecase.banners;

import dagger.internal.Factory;

public final class CreateBannerLinkUseCase_Factory implements Factory<CreateBannerLinkUseCase> {
  @Override
  public CreateBannerLinkUseCase get() {
    return newInstance();
  }

  public static CreateBannerLinkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateBannerLinkUseCase newInstance() {
    return new CreateBannerLinkUseCase();
  }

  private static final class InstanceHolder {
    /**
     * Created only when InstanceHolder is first accessed.
     */
    private static final CreateBannerLinkUseCase_Factory INSTANCE = new CreateBannerLinkUseCase_Factory();
  }
}
