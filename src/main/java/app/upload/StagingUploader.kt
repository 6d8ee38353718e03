package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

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
  fun uploadImage(accessToken: AccessToken?,
                  imageUri: Uri,
                  callback: GraphRequest.Callback?): GraphRequest {
    val filePath = imageUri.path
    val entity: GraphRequest

    // A Uri whose path is null never takes the file branch; it falls through to the isContentUri check
    // and is either attached as a Uri or rejected.
    if (Utility.isFileUri(imageUri) && filePath != null) {
      return uploadFile(accessToken, File(filePath), callback)
    } else if (Utility.isContentUri(imageUri)) {
      val attachment = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
      // Both paths send the single "file" entry as "image/png", whatever the real image format.
      val params = Bundle(1)
      params.putParcelable("file", attachment)
      entity =
          GraphRequest(accessToken, "me/staging_resources",
              params, HttpMethod.POST, callback)
    } else {
      throw FacebookException("The image Uri must " +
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
  fun uploadFile(accessToken: AccessToken?,
                 file: File?,
                 callback: GraphRequest.Callback?): GraphRequest {
    // Opening the file throws FileNotFoundException if it cannot be opened, which is why both
    // methods declare it.
    val pfd = ParcelFileDescriptor.open(
        file, ParcelFileDescriptor.MODE_READ_ONLY)
    val attachment = GraphRequest.ParcelableResourceWithMimeType(pfd, "image/png")
    val params = Bundle(1)
    params.putParcelable("file", attachment)

    return GraphRequest(accessToken, "me/staging_resources",
        params, HttpMethod.POST, callback)
  }
}
