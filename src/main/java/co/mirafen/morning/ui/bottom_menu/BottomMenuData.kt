/*
 * Makes a bottom menu's title, subtitle, items and optional explanation Parcelable by hand.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package co.mirafen.morning.ui.bottom_menu

import android.os.Parcel
import android.os.Parcelable

import co.mirafen.morning.ui.util.TextComb

data class BottomMenuData(
    val title: TextComb,
    val subtitle: TextComb,
    val items: List<BottomMenuItem>,
    var explanation: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)

        // The count comes first so the reader knows how many items to rebuild with
        // BottomMenuItem.CREATOR.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }

        // Presence flag, followed by the value only when present
        parcel.writeInt(explanation?.run { 1 } ?: 0)
        explanation?.also { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomMenuData> {
            override fun createFromParcel(parcel: Parcel): BottomMenuData {
                return BottomMenuData(
                    parcel.readParcelable(BottomMenuData::class.java.classLoader)!!,
                    parcel.readParcelable(BottomMenuData::class.java.classLoader)!!,
                    (0 until parcel.readInt()).map {
                        BottomMenuItem.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BottomMenuData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
