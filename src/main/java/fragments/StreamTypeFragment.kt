/*
 * Inflates fragment_stream_type and fills tv_type from the "type" argument; with no arguments or
 * no such key the text is set to null and shows empty.
 */
package fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevel.dlplayer.R

/** Shows the stream type it was opened for, with the name field. */
class StreamTypeFragment : Fragment(R.layout.fragment_stream_type) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_type).text = arguments?.getString("type")
    }
}
