// Stand-in for Amazon Cognito, the app's sign-in service: the user pool (sign-up, confirmation codes,
// SRP sign-in, forced new password, password reset and change, token refresh) and the identity pool
// (identity ids and temporary credentials), answering the JSON 1.1 calls that the AWS Android SDK
// makes once the regions override file points cognito-idp and cognito-identity here. Codes are
// "e-mailed" into [mailbox], where a run reads them as a user would read the e-mail. It also serves
// the user pool's hosted UI domain for sign-in with Google and Facebook ([hostedUi]): the authorize
// endpoint that the browser opens, which signs in with the account the browser holds at the provider
// and redirects back to the app with a code, and the token endpoint that exchanges it (PKCE).
package co.mirafen.morning.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CognitoStandIn(val poolId: String) {
    private val poolName = poolId.substringAfter('_')
    private val random = SecureRandom()

    class User(val username: String, val sub: String, var email: String?) {
        var verifier: Srp.Verifier? = null
        /** The provider identities linked to this user, as "Google_<id>". */
        val identities = mutableSetOf<String>()
        var confirmed = false
        var mustChangePassword = false
        var signUpCode: String? = null
        var resetCode: String? = null
    }

    class Mail(val to: String, val subject: String, val code: String)

    private class Session(val user: User, val challenge: Srp.Challenge?, val a: String? = null)

    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val identities = ConcurrentHashMap<String, String>()
    val mailbox = CopyOnWriteArrayList<Mail>()

    /** How long the tokens it issues from now on are valid. */
    @Volatile
    var tokenSeconds = TOKEN_SECONDS

    /** An account at an identity provider: its id there and the e-mail it shares, if any. */
    class ProviderAccount(val id: String, val email: String?)

    /** The account the browser is signed in with at each identity provider ("Google", "Facebook"). */
    val browserAccounts = ConcurrentHashMap<String, ProviderAccount>()

    private class Grant(val user: User, val challenge: String, val redirectUri: String)

    private val grants = ConcurrentHashMap<String, Grant>()

    /** The newest code mailed to [to], as the user would read it. */
    fun lastCode(to: String): String? = mailbox.lastOrNull { it.to.equals(to, true) }?.code

    /**
     * An administrator creates a confirmed user; with [temporary] the user must set a new password at sign-in.
     * With [confirmed] false the user is one who signed up and has not confirmed yet.
     */
    fun createUser(username: String, password: String, temporary: Boolean = false, confirmed: Boolean = true): User =
        User(username, UUID.randomUUID().toString(), username).also {
            it.verifier = Srp.verifier(poolName, username, password)
            it.confirmed = confirmed
            it.mustChangePassword = temporary
            users[username.lowercase()] = it
        }

    fun user(username: String): User? = users[username.lowercase()]

    /** Ends the user's sessions: the refresh tokens and the tokens issued so far are no longer accepted. */
    fun endSessions(username: String) {
        refreshTokens.values.removeIf { it.equals(username, true) }
        Tokens.revoke(username)
    }

    fun handle(request: Request): Response {
        val target = request.header("x-amz-target") ?: return error(400, "UnknownOperationException", "No target")
        val body = if (request.body.isEmpty()) JsonObject() else JsonParser.parseString(request.text).asJsonObject
        return try {
            ok(dispatch(target.substringAfter('.'), body))
        } catch (e: CognitoError) {
            error(400, e.type, e.message ?: e.type)
        }
    }

    private class CognitoError(val type: String, message: String) : Exception(message)

    /**
     * ClientId is never read, so any value is accepted, whereas Cognito rejects an unknown app
     * client. GlobalSignOut returns an empty result and revokes nothing, whereas Cognito
     * invalidates the user's refresh tokens and the tokens already issued.
     */
    private fun dispatch(operation: String, body: JsonObject): JsonObject = when (operation) {
        "SignUp" -> signUp(body)
        "ConfirmSignUp" -> confirmSignUp(body)
        "ResendConfirmationCode" -> JsonObject().apply { add("CodeDeliveryDetails", sendSignUpCode(existing(body.str("Username")))) }
        "InitiateAuth" -> initiateAuth(body)
        "RespondToAuthChallenge" -> respondToAuthChallenge(body)
        "ForgotPassword" -> forgotPassword(body)
        "ConfirmForgotPassword" -> confirmForgotPassword(body)
        "ChangePassword" -> changePassword(body)
        "GlobalSignOut" -> JsonObject()
        "GetUser" -> getUser(body)
        "GetId" -> getId(body)
        "GetCredentialsForIdentity" -> credentials(body)
        else -> throw CognitoError("UnknownOperationException", operation)
    }

    private fun signUp(body: JsonObject): JsonObject {
        val username = body.str("Username")
        checkPassword(body.str("Password"))
        if (users.containsKey(username.lowercase())) throw CognitoError("UsernameExistsException", "User already exists")
        val email = body.getAsJsonArray("UserAttributes")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("Name") == "email" }?.str("Value")
        val user = User(username, UUID.randomUUID().toString(), email ?: username)
        user.verifier = Srp.verifier(poolName, username, body.str("Password"))
        users[username.lowercase()] = user
        return JsonObject().apply {
            addProperty("UserConfirmed", false)
            addProperty("UserSub", user.sub)
            add("CodeDeliveryDetails", sendSignUpCode(user))
        }
    }

    private fun sendSignUpCode(user: User): JsonObject {
        if (user.confirmed) throw CognitoError("InvalidParameterException", "User is already confirmed.")
        user.signUpCode = code()
        mailbox += Mail(user.email ?: user.username, "Your verification code", user.signUpCode!!)
        return delivery(user)
    }

    private fun confirmSignUp(body: JsonObject): JsonObject {
        val user = existing(body.str("Username"))
        // Sign-up and reset codes stay valid here until they are used or replaced, whereas
        // Cognito's codes expire after a set time.
        if (user.signUpCode == null || user.signUpCode != body.str("ConfirmationCode")) {
            throw CognitoError("CodeMismatchException", "Invalid verification code provided, please try again.")
        }
        user.confirmed = true
        user.signUpCode = null
        return JsonObject()
    }

    private fun initiateAuth(body: JsonObject): JsonObject {
        val parameters = body.getAsJsonObject("AuthParameters")
        return when (body.str("AuthFlow")) {
            "USER_SRP_AUTH" -> {
                val user = existing(parameters.str("USERNAME"))
                val challenge = Srp.challenge(user.verifier!!)
                val session = newSession(Session(user, challenge, parameters.str("SRP_A")))
                JsonObject().apply {
                    addProperty("ChallengeName", "PASSWORD_VERIFIER")
                    addProperty("Session", session)
                    add("ChallengeParameters", JsonObject().apply {
                        addProperty("USER_ID_FOR_SRP", user.username)
                        addProperty("USERNAME", user.username)
                        addProperty("SRP_B", challenge.B.toString(16))
                        addProperty("SALT", user.verifier!!.salt.toString(16))
                        addProperty("SECRET_BLOCK", Base64.getEncoder().encodeToString(ByteArray(64).also(random::nextBytes)))
                    })
                }
            }
            "REFRESH_TOKEN_AUTH", "REFRESH_TOKEN" -> {
                val username = refreshTokens[parameters.str("REFRESH_TOKEN")]
                    ?.takeIf { Tokens.verify(parameters.str("REFRESH_TOKEN"), "refresh") != null }
                    ?: throw CognitoError("NotAuthorizedException", "Invalid Refresh Token")
                JsonObject().apply { add("AuthenticationResult", tokens(existing(username), withRefresh = false)) }
            }
            else -> throw CognitoError("InvalidParameterException", "Unsupported auth flow")
        }
    }

    private fun respondToAuthChallenge(body: JsonObject): JsonObject {
        // A session here lasts until a response uses it once, whereas a Cognito auth session also
        // expires after a few minutes.
        val session = sessions.remove(body.str("Session"))
            ?: throw CognitoError("NotAuthorizedException", "Invalid session for the user, session is expired.")
        val user = session.user
        val responses = body.getAsJsonObject("ChallengeResponses")
        when (body.str("ChallengeName")) {
            "PASSWORD_VERIFIER" -> {
                val expected = Srp.expectedSignature(
                    poolName, user.username, user.verifier!!, session.challenge!!,
                    BigInteger(session.a!!, 16), responses.str("PASSWORD_CLAIM_SECRET_BLOCK"), responses.str("TIMESTAMP")
                )
                if (expected == null || expected != responses.str("PASSWORD_CLAIM_SIGNATURE")) {
                    throw CognitoError("NotAuthorizedException", "Incorrect username or password.")
                }
                if (!user.confirmed) throw CognitoError("UserNotConfirmedException", "User is not confirmed.")
                if (user.mustChangePassword) {
                    return JsonObject().apply {
                        addProperty("ChallengeName", "NEW_PASSWORD_REQUIRED")
                        addProperty("Session", newSession(Session(user, null)))
                        add("ChallengeParameters", JsonObject().apply {
                            addProperty("USER_ID_FOR_SRP", user.username)
                            addProperty("userAttributes", JsonObject().apply { addProperty("email", user.email) }.toString())
                            addProperty("requiredAttributes", "[]")
                        })
                    }
                }
            }
            "NEW_PASSWORD_REQUIRED" -> {
                checkPassword(responses.str("NEW_PASSWORD"))
                user.verifier = Srp.verifier(poolName, user.username, responses.str("NEW_PASSWORD"))
                user.mustChangePassword = false
            }
            else -> throw CognitoError("InvalidParameterException", "Unsupported challenge")
        }
        return JsonObject().apply {
            add("ChallengeParameters", JsonObject())
            add("AuthenticationResult", tokens(user, withRefresh = true))
        }
    }

    private fun forgotPassword(body: JsonObject): JsonObject {
        val user = existing(body.str("Username"))
        user.resetCode = code()
        mailbox += Mail(user.email ?: user.username, "Your password reset code", user.resetCode!!)
        return JsonObject().apply { add("CodeDeliveryDetails", delivery(user)) }
    }

    private fun confirmForgotPassword(body: JsonObject): JsonObject {
        val user = existing(body.str("Username"))
        if (user.resetCode == null || user.resetCode != body.str("ConfirmationCode")) {
            throw CognitoError("CodeMismatchException", "Invalid verification code provided, please try again.")
        }
        checkPassword(body.str("Password"))
        user.verifier = Srp.verifier(poolName, user.username, body.str("Password"))
        user.resetCode = null
        return JsonObject()
    }

    private fun changePassword(body: JsonObject): JsonObject {
        val claims = Tokens.verify(body.str("AccessToken"), "access")
            ?: throw CognitoError("NotAuthorizedException", "Invalid Access Token")
        val user = existing(claims["username"].asString)
        if (!matches(user, body.str("PreviousPassword"))) {
            throw CognitoError("NotAuthorizedException", "Incorrect username or password.")
        }
        checkPassword(body.str("ProposedPassword"))
        user.verifier = Srp.verifier(poolName, user.username, body.str("ProposedPassword"))
        return JsonObject()
    }

    private fun getUser(body: JsonObject): JsonObject {
        val claims = Tokens.verify(body.str("AccessToken"), "access")
            ?: throw CognitoError("NotAuthorizedException", "Invalid Access Token")
        val user = existing(claims["username"].asString)
        return JsonObject().apply {
            addProperty("Username", user.username)
            add("UserAttributes", JsonArray().apply {
                add(attribute("sub", user.sub))
                user.email?.let { add(attribute("email", it)) }
            })
        }
    }

    private fun getId(body: JsonObject): JsonObject {
        val key = login(body) ?: "guest:" + UUID.randomUUID()
        // The IdentityPoolId is ignored and the region prefix is fixed, whereas Cognito checks
        // that the pool exists and uses the pool's own region.
        val id = identities.getOrPut(key) { "ap-southeast-1:" + UUID.randomUUID() }
        return JsonObject().apply { addProperty("IdentityId", id) }
    }

    /**
     * Credentials are issued for any IdentityId without checking that the identity exists or that
     * its Logins are present, whereas Cognito refuses an authenticated identity whose logins are
     * missing or invalid.
     */
    private fun credentials(body: JsonObject): JsonObject = JsonObject().apply {
        addProperty("IdentityId", body.str("IdentityId"))
        add("Credentials", JsonObject().apply {
            addProperty("AccessKeyId", "ASIASTANDIN" + random.nextInt(1_000_000))
            addProperty("SecretKey", Base64.getEncoder().encodeToString(ByteArray(30).also(random::nextBytes)))
            addProperty("SessionToken", Base64.getEncoder().encodeToString(ByteArray(60).also(random::nextBytes)))
            addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600)
        })
    }

    /** The user that an identity-pool call's Logins names through its id token, as "user:<sub>". */
    private fun login(body: JsonObject): String? {
        val token = body.getAsJsonObject("Logins")?.entrySet()?.firstOrNull()?.value?.asString ?: return null
        return Tokens.verify(token, "id")?.let { "user:" + it["sub"].asString }
    }

    private fun matches(user: User, password: String): Boolean {
        val verifier = user.verifier ?: return false
        return Srp.verifier(poolName, user.username, password, verifier.salt).v == verifier.v
    }

    private fun tokens(user: User, withRefresh: Boolean) = JsonObject().apply {
        addProperty("AccessToken", Tokens.mint("access", user.username, user.sub, null, tokenSeconds))
        addProperty("IdToken", Tokens.mint("id", user.username, user.sub, user.email, tokenSeconds))
        if (withRefresh) {
            val refresh = Tokens.mint("refresh", user.username, user.sub, null, 30L * 24 * 3600)
            refreshTokens[refresh] = user.username
            addProperty("RefreshToken", refresh)
        }
        addProperty("ExpiresIn", tokenSeconds)
        addProperty("TokenType", "Bearer")
    }

    /** The hosted UI: GET /oauth2/authorize (the browser's page) and POST /oauth2/token (the app's exchange). */
    fun hostedUi(request: Request): Response = when (request.method to request.path) {
        "GET" to "/oauth2/authorize" -> authorize(request)
        "POST" to "/oauth2/token" -> token(request)
        else -> Response(404, "Not found", "text/plain")
    }

    /**
     * Signs in at the provider with the browser's account there and redirects to the app. As the pool's
     * pre-sign-up check does, an account that shares no e-mail is refused, and one whose e-mail belongs to
     * another user is linked to that user and refused once (the user then signs in again).
     */
    private fun authorize(request: Request): Response {
        val provider = request.param("identity_provider") ?: return Response(400, "identity_provider is missing", "text/plain")
        // The redirect_uri is never compared with the app client's registered callback URLs, and
        // client_id and response_type are never read, whereas Cognito rejects a redirect that is
        // not registered.
        val redirectUri = request.param("redirect_uri") ?: return Response(400, "redirect_uri is missing", "text/plain")
        val account = browserAccounts[provider] ?: return Response(400, "The browser is not signed in at $provider", "text/plain")
        val identity = "${provider}_${account.id}"
        val state = request.param("state").orEmpty()
        val linked = users.values.firstOrNull { identity in it.identities }
        val user = when {
            linked != null -> linked
            account.email == null ->
                return redirect(redirectUri, "error_description" to "PreSignUp failed with error . Email is not found. " +
                    "Please try to use another login option", "state" to state, "error" to "invalid_request")
            else -> {
                val existing = users.values.firstOrNull { it.email.equals(account.email, true) }
                if (existing != null) {
                    existing.identities += identity
                    return redirect(redirectUri, "error_description" to "Already found an entry for username $identity ",
                        "state" to state, "error" to "invalid_request")
                }
                User(identity, UUID.randomUUID().toString(), account.email).also {
                    it.confirmed = true
                    it.identities += identity
                    users[identity.lowercase()] = it
                }
            }
        }
        val code = UUID.randomUUID().toString()
        grants[code] = Grant(user, request.param("code_challenge").orEmpty(), redirectUri)
        return redirect(redirectUri, "code" to code, "state" to state)
    }

    private fun token(request: Request): Response {
        val form = request.text.split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val user = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = grants.remove(form["code"].orEmpty())
                val verifier = form["code_verifier"].orEmpty()
                val challenge = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                // PKCE is always required here: a grant made without code_challenge stores an
                // empty challenge, which never equals the SHA-256 of any verifier, so that code is
                // refused. Cognito accepts a code issued without PKCE, and it also checks
                // client_id, which this exchange never reads.
                grant?.takeIf { it.challenge == challenge && it.redirectUri == form["redirect_uri"] }?.user
            }
            "refresh_token" -> refreshTokens[form["refresh_token"].orEmpty()]
                ?.takeIf { Tokens.verify(form["refresh_token"].orEmpty(), "refresh") != null }?.let { users[it.lowercase()] }
            else -> null
        } ?: return Response(400, """{"error":"invalid_grant"}""")
        val tokens = tokens(user, withRefresh = form["grant_type"] == "authorization_code")
        return Response(200, JsonObject().apply {
            addProperty("id_token", tokens.str("IdToken"))
            addProperty("access_token", tokens.str("AccessToken"))
            if (tokens.has("RefreshToken")) addProperty("refresh_token", tokens.str("RefreshToken"))
            addProperty("expires_in", tokenSeconds)
            addProperty("token_type", "Bearer")
        }.toString())
    }

    private fun redirect(uri: String, vararg parameters: Pair<String, String>): Response {
        val query = parameters.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        return Response(302, ByteArray(0), "text/plain", mapOf("Location" to uri + (if ('?' in uri) "&" else "?") + query))
    }

    private fun newSession(session: Session): String =
        Base64.getEncoder().encodeToString(ByteArray(48).also(random::nextBytes)).also { sessions[it] = session }

    private fun existing(username: String): User =
        users[username.lowercase()] ?: throw CognitoError("UserNotFoundException", "User does not exist.")

    private fun checkPassword(password: String) {
        // Only the length is checked here, whereas Cognito enforces the pool's whole password
        // policy, which can also require particular kinds of characters.
        if (password.length < 8) {
            throw CognitoError("InvalidPasswordException", "Password did not conform with policy: Password not long enough")
        }
    }

    private fun code() = (100000 + random.nextInt(900000)).toString()

    private fun delivery(user: User) = JsonObject().apply {
        addProperty("Destination", user.email ?: user.username)
        addProperty("DeliveryMedium", "EMAIL")
        addProperty("AttributeName", "email")
    }

    private fun attribute(name: String, value: String) = JsonObject().apply {
        addProperty("Name", name)
        addProperty("Value", value)
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun ok(body: JsonObject) = Response(200, body.toString(), CONTENT_TYPE)

    private fun error(status: Int, type: String, message: String) =
        Response(status, JsonObject().apply { addProperty("__type", type); addProperty("message", message) }.toString(), CONTENT_TYPE)

    companion object {
        const val TOKEN_SECONDS = 3600L
        private const val CONTENT_TYPE = "application/x-amz-json-1.1"
    }
}
