/*
 * Declares one method that injects dependencies into a given ResetPasswordFragment.
 */
package co.mirafen.morning.ui.home.profile.change_password;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
