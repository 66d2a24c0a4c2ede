// Stand-in for the ad network's banner: ads are not rebuilt here. It makes a plain view that
// shows the word "Ad" where a banner would be.
package ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

object AdBanner {
    fun create(context: Context): View = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }
}
