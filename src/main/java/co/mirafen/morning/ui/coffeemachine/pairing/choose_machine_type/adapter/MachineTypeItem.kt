/*
 * Describes one row of the machine-type list: its id, icon, label resource and subtype. It is made
 * Parcelable by hand, writing the subtype as its enum name.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.mirafen.morning.model.MachineSubtype

data class MachineTypeItem (
    val id: Int,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val text: Int,
    val machineSubtype: MachineSubtype,
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel: three ints, then the subtype
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(iconRes)
        parcel.writeInt(text)
        parcel.writeString(machineSubtype.name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MachineTypeItem> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no MachineSubtype
         * constant, and the !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): MachineTypeItem {
            return MachineTypeItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                MachineSubtype.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MachineTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
