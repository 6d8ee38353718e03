package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.internal.p0_2
import java.io.File
import java.io.FileNotFoundException
import n4.a_2
import n4.e0_2
import n4.k0_2
import n4.n_2

/**
 * Builds POST requests that upload an image to the "me/staging_resources" staging area.
 */
object StagingUploader {
  /**
   * Upload an image to the staging area.
   * You can provide either a file Uri or a content Uri.
   *
   * @param accessToken the access token used for the request
   * @param imageUri    the Uri of the image to upload
   * @param callback    the callback of the request
   */
  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun uploadImage(accessToken: a_2?,
                  imageUri: Uri,
                  callback: e0_2.b_2?): e0_2 {
    val filePath = imageUri.path
    val entity: e0_2

    // A Uri whose path is null never takes the file branch; it falls through to the p0_2.Y check
    // and is either attached as a Uri or rejected.
    if (p0_2.b0(imageUri) && filePath != null) {
      return uploadFile(accessToken, File(filePath), callback)
    } else if (p0_2.Y(imageUri)) {
      val attachment = e0_2.g_2(imageUri, "image/png")
      // Both paths send the single "file" entry as "image/png", whatever the real image format.
      val params = Bundle(1)
      params.putParcelable("file", attachment)
      entity =
          e0_2(accessToken, "me/staging_resources",
              params, k0_2.POST, callback)
    } else {
      throw n_2("The image Uri must " +
          "be either a file:// or content:// Uri")
    }

    return entity
  }

  /**
   * Upload an image to the staging area.
   *
   * @param accessToken the access token used for the request
   * @param file        the image to upload
   * @param callback    the callback of the request
   */
  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun uploadFile(accessToken: a_2?,
                 file: File?,
                 callback: e0_2.b_2?): e0_2 {
    // Opening the file throws FileNotFoundException if it cannot be opened, which is why both
    // methods declare it.
    val pfd = ParcelFileDescriptor.open(
        file, ParcelFileDescriptor.MODE_READ_ONLY)
    val attachment = e0_2.g_2(pfd, "image/png")
    val params = Bundle(1)
    params.putParcelable("file", attachment)

    return e0_2(accessToken, "me/staging_resources",
        params, k0_2.POST, callback)
  }
}
