/*
 * A menu entry that can be passed in a Parcel. writeToParcel writes id, iconRes and then text, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * The text is read with this class's class loader, and the `!!` throws if it comes back null.
 */
package co.mirafen.morning.ui.bottom_menu

import android.os.Parcel
import android.os.Parcelable
import co.mirafen.morning.ui.util.TextComb

data class BottomMenuItem(
    val id: Int,
    val iconRes: Int,
    val text: TextComb
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(iconRes)
        parcel.writeParcelable(text, flags)
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuItem> {
        override fun createFromParcel(parcel: Parcel): BottomMenuItem {
            return BottomMenuItem(
                id = parcel.readInt(),
                iconRes = parcel.readInt(),
                text = parcel.readParcelable(BottomMenuItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<BottomMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
