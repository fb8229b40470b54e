package co.mirafen.morning.model

import android.content.Context
import co.mirafen.morning.util.localise

/**
 * When localisationKeys is absent, a null key reaches localise along with the plain field value.
 */
fun Roaster.localisedCity(context: Context): String {
    return localise(context, localisationKeys?.city, city)
}

fun Roaster.localisedAbout(context: Context): String {
    return localise(context, localisationKeys?.about, about)
}

fun Roaster.localisedCountry(context: Context): String {
    return localise(context, localisationKeys?.country, country)
}
