/*
 * Acts as a Parcelable.Creator for seven types, picking the type from the integer fixed at
 * construction. createFromParcel and newArray use the same mapping, so one instance builds objects
 * and arrays of the same type. Any value other than 0 to 5 maps to LocalMediaFolder.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.magical.ViewParams
import com.yalantis.ucrop.model.AspectRatio

class ParcelableFactory(val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel?): Any? {
        return when(type) {
            0 -> ParcelImpl(parcel)
            // Only types 1 and 2 assert the parcel with !!, so a null parcel throws
            // NullPointerException here. The other types receive the parcel as it is.
            1 -> ActivityResult(parcel!!)
            2 -> IntentSenderRequest(parcel!!)
            3 -> ViewParams(parcel)
            4 -> AspectRatio(parcel)
            5 -> LocalMedia(parcel)
            else -> LocalMediaFolder(parcel)
        }
    }

    override fun newArray(size: Int): Array<Any?>? {
        return when(type) {
            0 -> arrayOfNulls<ParcelImpl>(size) as? Array<Any?>
            1 -> arrayOfNulls<ActivityResult>(size) as? Array<Any?>
            2 -> arrayOfNulls<IntentSenderRequest>(size) as? Array<Any?>
            3 -> arrayOfNulls<ViewParams>(size) as? Array<Any?>
            4 -> arrayOfNulls<AspectRatio>(size) as? Array<Any?>
            5 -> arrayOfNulls<LocalMedia>(size) as? Array<Any?>
            else -> arrayOfNulls<LocalMediaFolder>(size) as? Array<Any?>
        }
    }
}
