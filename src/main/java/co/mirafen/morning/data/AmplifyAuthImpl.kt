/*
 * Wraps the Amplify Auth and Hub callback APIs as coroutine calls for the rest of the app. Most
 * operations follow one pattern: a callbackFlow starts the Amplify request, sends the success
 * result with trySend, and closes with the error on failure, so collectors see the error thrown.
 * fetchAuthSession instead suspends for a single value. signOut returns nothing and only logs the
 * outcome. No state is shared between calls; each call starts its own Amplify request.
 */
package co.mirafen.morning.data

import android.app.Activity
import android.util.Log
import co.mirafen.morning.ui.auth.signin.SignInViewModel
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class AmplifyAuthImpl @Inject constructor() : AmplifyAuth {

    override suspend fun subscribeHubEvent(): Flow<HubEvent<*>> {
        return callbackFlow {
            // Every auth Hub event is pushed into the flow; the returned token is what unsubscribe
            // needs later.
            val token = Amplify.Hub.subscribe(HubChannel.AUTH) {
                trySend(it)
            }

            // Runs when the collector cancels or the flow closes, so the Hub subscription lasts
            // only as long as collection.
            awaitClose {
                Amplify.Hub.unsubscribe(token)
            }
        }
    }

    override suspend fun fetchAuthSession(): AuthSession = suspendCancellableCoroutine {
        Amplify.Auth.fetchAuthSession(
            {session -> it.resume(session, null)},
            {error -> it.resumeWithException(error) }
        )
        it.invokeOnCancellation {

        }
    }

    /**
     * Emits the session once; a failure closes the flow with that error, which rethrows in the
     * collector.
     */
    override suspend fun fetAuthSessionFlow() = callbackFlow {
        Amplify.Auth.fetchAuthSession( {
            trySend(it)
        },  {
            close(it)
        })

        // awaitClose keeps the producer suspended, as callbackFlow requires. Otherwise
        // callbackFlow throws IllegalStateException. After a success, the flow ends only when the
        // collector cancels.
        awaitClose {  }
    }

    override suspend fun sigIn(username: String, password: String) = callbackFlow {
        Amplify.Auth.signIn(username, password, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun sigIn(
        callbackActivity: Activity,
        socialLoginType: SignInViewModel.SocialLoginType
    ) =
        callbackFlow {
            // Only TYPE_GOOGLE selects Google; every other SocialLoginType falls through to
            // Facebook.
            val provider = if (socialLoginType == SignInViewModel.SocialLoginType.TYPE_GOOGLE) AuthProvider.google()
            else AuthProvider.facebook()

            Amplify.Auth.signInWithSocialWebUI(provider, callbackActivity, {
                trySend(it)
            }, {
                close(it)
            })

            awaitClose {  }
        }

    override suspend fun signUp(username: String, password: String) = callbackFlow {
        // The username is also stored as the email attribute, so callers are expected to pass an
        // email address as the username.
        val options = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.email(), username)
            .build()
        Amplify.Auth.signUp(username, password, options, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun resendSignUpCode(username: String) = callbackFlow {
        Amplify.Auth.resendSignUpCode(username, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun confirmSignUp(username: String, confirmationCode: String) = callbackFlow {
        Amplify.Auth.confirmSignUp(username, confirmationCode, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun confirmSignIn(confirmationCode: String) = callbackFlow {
        Amplify.Auth.confirmSignIn(confirmationCode, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun resetPassword(username: String) = callbackFlow {
        Amplify.Auth.resetPassword(username, {
            trySend(it)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun confirmResetPassword(newPassword: String, confirmationCode: String) = callbackFlow {
        Amplify.Auth.confirmResetPassword(newPassword, confirmationCode, {
            // The success callback carries no value, so Unit is sent just to signal completion.
            trySend(Unit)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override suspend fun updatePassword(oldPassword: String, newPassword: String) = callbackFlow {
        Amplify.Auth.updatePassword(oldPassword, newPassword, {
            // As with confirmResetPassword, Unit only signals that the update succeeded.
            trySend(Unit)
        }, {
            close(it)
        })

        awaitClose {  }
    }

    override fun signOut() {
        // The call is not awaited, and callers get no result; success and failure are only written
        // to the log.
        Amplify.Auth.signOut(
            { Log.i("AmplifyAuthImpl", "Signed out successfully") },
            { Log.e("AmplifyAuthImpl", it.toString()) }
        )
    }
}
