package app.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import kotlinx.coroutines.Dispatchers
import java.io.File

suspend fun shareAsFile(provider: ShareTextProvider, componentActivity: Activity, fileName: String, chooserTitle: String, subject: String, logTag: String): Intent? {

    val cacheDir = componentActivity.cacheDir
    if (cacheDir == null) {
        // The path won't be writable; log the error for debugging.
        Log.d("Sharable", "shareAsFile: Failed to obtain a valid cache directory for file export")
        Toast.makeText(componentActivity, "Failed to create file for export", Toast.LENGTH_SHORT).show()
        return null
    }

    // Create the export file in the cache directory
    val file = runCatching { File(cacheDir, fileName).apply { createNewFile() } }.getOrNull()
    // A null file gets the same toast as a missing cache dir, and the caller gets no intent.
    if (file == null) {
        Log.d("Sharable", "Failed to create an export file for ExampleApp")
        Toast.makeText(componentActivity, "Failed to create file for export", Toast.LENGTH_SHORT).show()
        return null
    }

    //1. Generate the content to share
    val sharableString = withContext(Dispatchers.Default) {
            provider.provideText(componentActivity)
    }

    //2. Save the content as a file
    val written = withContext(Dispatchers.IO) {
        // A failed write gets the same toast, and the caller gets no intent.
        runCatching {
            file.sink()
                .buffer().use {
                    it.writeUtf8(sharableString)
                }
        }.isSuccess
    }
    if (!written) {
        Toast.makeText(componentActivity, "Failed to create file for export", Toast.LENGTH_SHORT).show()
        return null
    }

    //3. Create a sharable intent using the file
    val uri: Uri = FileProvider.getUriForFile(componentActivity, "${componentActivity.getPackageName()}.fileprovider", file)
    val shareMetaIntent = ShareCompat.IntentBuilder(componentActivity)
        .setType(componentActivity.contentResolver.getType(uri)) // Get the MIME type of the file using a content resolver
        .setChooserTitle(chooserTitle)
        .setSubject(subject)
        .setStream(uri)
        .intent
    // The ClipData plus the read grant let the app picked in the chooser open the content URI.
    shareMetaIntent.setClipData(ClipData.newRawUri(logTag, uri))
    shareMetaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return Intent.createChooser(shareMetaIntent, chooserTitle)
}
