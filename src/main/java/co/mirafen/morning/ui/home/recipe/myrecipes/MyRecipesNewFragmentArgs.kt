/*
 * Carries a list of MyRecipesArgument values through a Bundle by writing a count followed by each
 * element, and rebuilds the list by reading them back in the same order.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper for a list of arguments.
 */
data class MyRecipesNewFragmentArgs(
    val arguments: List<MyRecipesArgument>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells the reader how many elements follow; two arguments write 2 and
        // then two parcelables.
        parcel.writeInt(arguments.size)
        arguments.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRecipesNewFragmentArgs> =
            object : Parcelable.Creator<MyRecipesNewFragmentArgs> {
                override fun createFromParcel(`in`: Parcel): MyRecipesNewFragmentArgs {
                    val size = `in`.readInt()
                    val args = List(size) {
                        // readParcelable is typed nullable, hence the unchecked cast below; this
                        // class loader must be able to load MyRecipesArgument.
                        `in`.readParcelable<MyRecipesArgument>(MyRecipesNewFragmentArgs::class.java.classLoader)
                    }
                    @Suppress("UNCHECKED_CAST")
                    return MyRecipesNewFragmentArgs(args as List<MyRecipesArgument>)
                }

                override fun newArray(size: Int): Array<MyRecipesNewFragmentArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
