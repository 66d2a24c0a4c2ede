/*
 * Checks the recording dialog's file name and minutes, then copies the stream's bytes on a new
 * thread so the UI thread stays free; the thread sends no result back, and a failure only reaches
 * the stack trace.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.dlplayer.R
import java.io.File
import java.net.URL

/**
 * Start of the recording dialog: closes it and, in the background, copies the model's stream
 * into a file of the given name in the app's files folder until the minutes end or the stream
 * ends.
 */
class RecordClickListener(
    private val etFileName: EditText?,
    private val etDuration: EditText?,
    private val context: Context,
    private val model: StreamDataModel,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fileName = etFileName?.text?.toString()?.trim().orEmpty()
        // Whole minutes only: "" or "1.5" give null and the toast.
        val minutes = etDuration?.text?.toString()?.trim()?.toLongOrNull()
        if (fileName.isEmpty() || minutes == null) {
            Toast.makeText(context, R.string.enter_file_name_and_duration, Toast.LENGTH_SHORT).show()
            return
        }
        dialog.dismiss()
        // A plain name lands directly in filesDir; an existing file of that name is overwritten
        // once copying starts.
        val file = File(context.filesDir, fileName)
        Thread {
            // Example: 1 minute sets endAt 60,000 ms after the thread starts, not after the click.
            val endAt = System.currentTimeMillis() + minutes * 60_000
            try {
                URL(model.streamUrl).openStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        // The clock is checked only between reads, so a read that waits on the
                        // network can finish after endAt.
                        while (System.currentTimeMillis() < endAt) {
                            val read = input.read(buffer)
                            // -1 marks the end of the stream, which stops the copy before the time
                            // runs out.
                            if (read < 0) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
