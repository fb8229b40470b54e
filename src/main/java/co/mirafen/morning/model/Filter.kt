/*
 * A selectable filter whose selection state can change after creation, written to Parcels by hand.
 * writeToParcel and createFromParcel must use the same field order: id, type, name, selection as
 * 1/0, and localisation keys as a Serializable.
 */
package co.mirafen.morning.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Filter(
    val id: Int,
    val type: FilterType,
    val name: String,
    var isSelected: Boolean,
    val localisationKeys: Country.LocalisationKeys? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    type.writeToParcel(out, flags)
    out.writeString(name)
    out.writeInt(if (isSelected) 1 else 0)
    out.writeSerializable(localisationKeys as Serializable?)
  }

  /**
   * Reads the fields in the order writeToParcel wrote them; any change to one side must be
   * mirrored on the other.
   */
  companion object CREATOR : Parcelable.Creator<Filter> {
    override fun createFromParcel(parcel: Parcel): Filter {
      return Filter(
          parcel.readInt(),
          FilterType.CREATOR.createFromParcel(parcel),
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readSerializable() as Country.LocalisationKeys?
      )
    }

    override fun newArray(size: Int): Array<Filter?> {
      return arrayOfNulls(size)
    }
  }
}
