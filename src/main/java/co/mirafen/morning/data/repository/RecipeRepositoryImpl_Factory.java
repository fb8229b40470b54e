/*
 * Produces RecipeRepositoryImpl objects from a RecipeResource that an injected Provider yields.
 * get() reads the provider on each call and hands the resource to newInstance(), which also serves
 * callers that already have one. create() returns a newly constructed factory per invocation.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.RecipeResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeRepositoryImpl_Factory implements Factory<RecipeRepositoryImpl> {
  private final Provider<RecipeResource> recipeResourceProvider;

  public RecipeRepositoryImpl_Factory(Provider<RecipeResource> recipeResourceProvider) {
    this.recipeResourceProvider = recipeResourceProvider;
  }

  @Override
  public RecipeRepositoryImpl get() {
    return newInstance(recipeResourceProvider.get());
  }

  public static RecipeRepositoryImpl_Factory create(
      Provider<RecipeResource> recipeResourceProvider) {
    return new RecipeRepositoryImpl_Factory(recipeResourceProvider);
  }

  public static RecipeRepositoryImpl newInstance(RecipeResource recipeResource) {
    return new RecipeRepositoryImpl(recipeResource);
  }
}
