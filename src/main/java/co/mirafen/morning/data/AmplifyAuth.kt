/*
 * Contract for the app's Amplify Auth calls, each a suspend function returning a Flow, except
 * fetchAuthSession, which returns the session itself, and signOut. Sign-up and password reset pair
 * a call that starts the step with a confirm call taking the code the user received;
 * resendSignUpCode repeats the start of sign-up for a username.
 */
package co.mirafen.morning.data

import android.app.Activity
import co.mirafen.morning.ui.auth.signin.SignInViewModel
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.hub.HubEvent
import kotlinx.coroutines.flow.Flow

/**
 * The app's calls to Amplify Auth. The Flow results deliver Amplify's result, or end with its
 * AuthException.
 */
interface AmplifyAuth {

    suspend fun subscribeHubEvent(): Flow<HubEvent<*>>

    suspend fun fetchAuthSession(): AuthSession

    suspend fun fetAuthSessionFlow(): Flow<AuthSession>

    suspend fun sigIn(username: String, password: String): Flow<AuthSignInResult>

    /**
     * Social sign-in variant: takes the calling Activity as callbackActivity, and socialLoginType
     * picks the provider.
     */
    suspend fun sigIn(
        callbackActivity: Activity,
        socialLoginType: SignInViewModel.SocialLoginType
    ): Flow<AuthSignInResult>

    suspend fun signUp(username: String, password: String): Flow<AuthSignUpResult>

    suspend fun resendSignUpCode(username: String): Flow<AuthSignUpResult>

    suspend fun confirmSignUp(username: String, confirmationCode: String): Flow<AuthSignUpResult>

    suspend fun confirmSignIn(confirmationCode: String): Flow<AuthSignInResult>

    suspend fun resetPassword(username: String): Flow<AuthResetPasswordResult>

    /**
     * Both this call and updatePassword emit only Unit, so a collector learns nothing beyond
     * success or the error that ends the flow.
     */
    suspend fun confirmResetPassword(newPassword: String, confirmationCode: String): Flow<Unit>

    suspend fun updatePassword(oldPassword: String, newPassword: String): Flow<Unit>

    /**
     * Neither suspend nor a Flow, so it gives callers no result to wait on.
     */
    fun signOut()
}
