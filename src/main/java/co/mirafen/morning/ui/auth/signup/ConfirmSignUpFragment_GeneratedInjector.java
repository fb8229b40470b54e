/*
 * Declares the single method a Dagger component implements to inject a ConfirmSignUpFragment.
 */
package co.mirafen.morning.ui.auth.signup;

public interface ConfirmSignUpFragment_GeneratedInjector {
  void injectConfirmSignUpFragment(ConfirmSignUpFragment confirmSignUpFragment);
}
