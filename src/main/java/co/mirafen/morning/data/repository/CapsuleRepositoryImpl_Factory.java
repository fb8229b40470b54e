/*
 * Creates CapsuleRepositoryImpl objects around a CapsuleResource obtained from an injected
 * Provider. Every get() fetches the resource anew and forwards it to newInstance(), which can also
 * be called directly with an existing resource. create() never shares factories; it constructs a
 * new one on each call.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.CapsuleResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapsuleRepositoryImpl_Factory implements Factory<CapsuleRepositoryImpl> {
  private final Provider<CapsuleResource> capsuleResourceProvider;

  public CapsuleRepositoryImpl_Factory(Provider<CapsuleResource> capsuleResourceProvider) {
    this.capsuleResourceProvider = capsuleResourceProvider;
  }

  @Override
  public CapsuleRepositoryImpl get() {
    return newInstance(capsuleResourceProvider.get());
  }

  public static CapsuleRepositoryImpl_Factory create(
      Provider<CapsuleResource> capsuleResourceProvider) {
    return new CapsuleRepositoryImpl_Factory(capsuleResourceProvider);
  }

  public static CapsuleRepositoryImpl newInstance(CapsuleResource capsuleResource) {
    return new CapsuleRepositoryImpl(capsuleResource);
  }
}
