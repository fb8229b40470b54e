/*
 * Singleton store that backs the session values with property delegates over one private
 * SharedPreferences file named morning. The file is opened lazily through the application context
 * on first access, and all three delegates share it.
 */
package co.mirafen.morning.util

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.Lazy

@Singleton
class PreferenceStorageImpl @Inject constructor(
    @ApplicationContext context: Context
) : PreferenceStorage {

    companion object {
        private const val PREFS_NAME = "morning"

        private const val PREF_JWT_TOKEN = "pref_jwt_token"
        private const val PREF_NEED_SHOW_DRAG_AND_DROP_HINT = "pref_need_show_drag_and_drop_hint"
        private const val PREF_IS_SOCIAL_LOGIN = "pref_is_social_login"
    }

    private val prefs: Lazy<SharedPreferences> = lazy {
        context.applicationContext.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
    }

    /**
     * Defaults apply while a key is absent: an empty token, the hint shown, and no social login.
     */
    override var jwtToken: String by StringPreference(prefs, PREF_JWT_TOKEN, "")
    override var needShowDragAndDropHint: Boolean by BooleanPreference(
        prefs, PREF_NEED_SHOW_DRAG_AND_DROP_HINT,
        true
    )
    override var isSocialLogin: Boolean by BooleanPreference(prefs, PREF_IS_SOCIAL_LOGIN, false)

    /**
     * Resets by writing the default values rather than removing keys, so afterwards each entry
     * reads the same as when it was never set.
     */
    override fun clear() {
        jwtToken = ""
        needShowDragAndDropHint = true
        isSocialLogin = false
    }
}
