/*
 * Defines the arguments a recipes screen can receive, each flattened into a Parcel by hand.
 * SelectTab stores one int, its tab position, while ScrollToInvisibleRecipes is a singleton whose
 * parcel holds one fixed int that is read back and dropped.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.os.Parcel
import android.os.Parcelable

sealed class MyRecipesArgument : Parcelable {

    data class SelectTab(val tabPosition: Int) : MyRecipesArgument() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectTab> = object : Parcelable.Creator<SelectTab> {
                override fun createFromParcel(parcel: Parcel): SelectTab {
                    // Reads the single int writeToParcel wrote, so SelectTab(2) comes back as
                    // SelectTab(2).
                    return SelectTab(parcel.readInt())
                }

                override fun newArray(size: Int): Array<SelectTab?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest!!.writeInt(tabPosition)
        }
    }

    object ScrollToInvisibleRecipes : MyRecipesArgument() {

        @JvmField
        val CREATOR: Parcelable.Creator<ScrollToInvisibleRecipes> = object : Parcelable.Creator<ScrollToInvisibleRecipes> {
            override fun createFromParcel(parcel: Parcel): ScrollToInvisibleRecipes {
                // Consumes the placeholder value written by writeToParcel.
                parcel.readInt()
                // Hands back the shared object instead of a new one.
                return ScrollToInvisibleRecipes
            }

            override fun newArray(size: Int): Array<ScrollToInvisibleRecipes?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes exactly one int to match the single read in CREATOR.
            dest!!.writeInt(1)
        }
    }

}
