/*
 * Declares the single method a Dagger component implements to inject a SignInFragment.
 */
package co.mirafen.morning.ui.auth.signin;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
