/*
 * Carries the starting Filter list into the bottom filter dialog as a Parcelable argument. It
 * writes the count first and then each filter, and the creator reads them back in that same order.
 */
package co.mirafen.morning.ui.bottom_filter

import android.os.Parcel
import android.os.Parcelable
import co.mirafen.morning.model.Filter

data class BottomFilterData(
    val filters: List<Filter>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many Filter records to read. An empty
        // list writes only 0 and reads back as an empty list.
        out.writeInt(filters.size)
        filters.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomFilterData> = object : Parcelable.Creator<BottomFilterData> {
            override fun createFromParcel(parcel: Parcel): BottomFilterData {
                val countriesCount = parcel.readInt()
                val countries = ArrayList<Filter>(countriesCount)
                repeat(countriesCount) {
                    countries.add(Filter.CREATOR.createFromParcel(parcel))
                }
                return BottomFilterData(
                    countries
                )
            }

            override fun newArray(size: Int): Array<BottomFilterData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
