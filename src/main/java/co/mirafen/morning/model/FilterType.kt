/*
 * Filter categories, each carrying an id, a show-all button id and a label string resource. A type
 * is parcelled by its constant name and restored with valueOf, so reading succeeds only while the
 * written name still matches a constant.
 */
package co.mirafen.morning.model

import android.os.Parcel
import android.os.Parcelable
import co.mirafen.morning.R

enum class FilterType(val id: Int, val showAllBtnId: Int, val nameRes: Int) : Parcelable {
  FOR_SALE(-1, -1000, R.string.bottom_filter_for_sale),
  CUP_SIZE(-2, -2000, R.string.bottom_filter_cup_size),
  ROASTER(-3, -3000, R.string.bottom_filter_roaster),
  COUNTRY(-4, -4000, R.string.country_filter_country);

  companion object CREATOR : Parcelable.Creator<FilterType> {
    override fun createFromParcel(parcel: Parcel): FilterType {
      // valueOf throws IllegalArgumentException if the string read matches no constant.
      return valueOf(parcel.readString())
    }

    override fun newArray(size: Int): Array<FilterType?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }
}
