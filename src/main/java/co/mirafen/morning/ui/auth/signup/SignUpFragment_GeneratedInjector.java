/*
 * Declares the single method a Dagger component implements to inject a SignUpFragment.
 */
package co.mirafen.morning.ui.auth.signup;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
