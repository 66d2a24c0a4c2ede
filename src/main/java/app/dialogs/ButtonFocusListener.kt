/*
 * Two focus listeners change a view as it gains or loses focus, one by swapping its background
 * drawable and one by scaling it; ButtonFocusDrawableListener is another name for the first.
 */
package app.dialogs

import android.content.Context
import android.view.View
import com.velbevel.dlplayer.R

/**
 * Gives the view the focused background on focus and the normal one on blur; without them, the
 * app's own two button drawables.
 */
class ButtonFocusListener(
    private val view: View,
    private val context: Context,
    private val focused: Int? = null,
    private val normal: Int? = null
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Each side falls back on its own: passing only focused still gives button_white on blur.
        view.background = context.getDrawable(
            if (hasFocus) focused ?: R.drawable.button1_drawable else normal ?: R.drawable.button_white
        )
    }
}

typealias ButtonFocusDrawableListener = ButtonFocusListener

/** Grows the view to the scale on focus and back to its size on blur. */
class ButtonFocusScaleListener(private val view: View, private val scale: Float) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Scaling leaves the layout size unchanged, so neighbouring views do not move.
        val size = if (hasFocus) scale else 1f
        view.scaleX = size
        view.scaleY = size
    }
}
