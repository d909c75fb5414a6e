/*
 * Holds the answers collected during registration and flattens them into a Parcel so they can be
 * passed in a Bundle between screens. writeToParcel and createFromParcel must handle the fields in
 * the same order: gender marker, gender, name, birthday, photo, email, pass.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class RegDataHolder(
    val gender: Int? = null,
    val name: String? = null,
    val birthday: String? = null,
    val photo: Uri? = null,
    val email: String? = null,
    val pass: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A present gender is written as a 1 marker followed by its value; a missing one as a single 0
        writeInt(gender?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        writeString(name)
        writeString(birthday)
        writeParcelable(photo, flags)
        writeString(email)
        writeString(pass)
    }

    companion object CREATOR : Parcelable.Creator<RegDataHolder> {
        /**
         * Reads the fields in the order they were written. A nonzero marker means an int gender
         * follows, so a gender of 0 is written as 1 then 0 and reads back as 0, not null.
         */
        override fun createFromParcel(parcel: Parcel) = RegDataHolder(
            gender = if (parcel.readInt() != 0) parcel.readInt() else null,
            name = parcel.readString(),
            birthday = parcel.readString(),
            photo = parcel.readParcelable(RegDataHolder::class.java.classLoader),
            email = parcel.readString(),
            pass = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RegDataHolder>(size)
    }
}
