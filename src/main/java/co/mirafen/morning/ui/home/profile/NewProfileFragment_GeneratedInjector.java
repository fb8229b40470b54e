/*
 * Declares one method that injects dependencies into a given NewProfileFragment.
 */
package co.mirafen.morning.ui.home.profile;

public interface NewProfileFragment_GeneratedInjector {
  void injectNewProfileFragment(NewProfileFragment newProfileFragment);
}
