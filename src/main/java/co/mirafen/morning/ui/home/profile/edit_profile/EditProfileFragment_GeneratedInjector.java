/*
 * Declares one method that injects dependencies into a given EditProfileFragment.
 */
package co.mirafen.morning.ui.home.profile.edit_profile;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
