/*
 * Declares the method a component uses to inject dependencies into an existing
 * OnboardResetPasswordFragment instance.
 */
package co.mirafen.morning.ui.auth.password;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface OnboardResetPasswordFragment_GeneratedInjector {
  void injectOnboardResetPasswordFragment(OnboardResetPasswordFragment onboardResetPasswordFragment);
}
