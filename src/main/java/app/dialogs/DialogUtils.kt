/*
 * Builds, wires and shows the app's modal dialogs: category, season and EPG lists, plain
 * confirmations, exit, parental password, recording, data refresh and sort options. Each show
 * method creates a Dialog, either directly or through createDialog, and looks up views by id in
 * its layout. It then attaches click listeners that pass the result to the caller's callback and
 * close the dialog, adds focus listeners to the buttons, and calls show() last. The only shared
 * state is what is read from AppPrefs and SortPrefs. Every show method catches any Exception and
 * only prints it, so a missing required view means no dialog appears.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.adapters.CancelClickListener
import app.adapters.CategoryAdapter
import app.adapters.ConfirmClickListener
import app.adapters.EpgAdapter
import app.adapters.SeasonAdapter
import app.callbacks.ConfirmCallback
import app.callbacks.SeasonSelectListener
import app.callbacks.SortCallback
import app.utils.AppPrefs
import app.utils.SortPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.dlplayer.R

/**
 * Holds no fields of its own, so each call depends only on its arguments and on values read from
 * AppPrefs or SortPrefs; like any Android dialog code, calls belong on the main thread.
 */
object DialogUtils {

    /**
     * Creates a dialog with the given layout, without a title, with a transparent
     * background and the bottom-to-top animation.
     */
    fun createDialog(context: Context, layoutId: Int): Dialog {
        // Android requires requestWindowFeature before setContentView adds content, so the title
        // is removed first; the window calls use ?. because Dialog.window is nullable.
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layoutId)
            // The translucent-status flag lets the dialog window reach under the status bar; the
            // callers that later set MATCH_PARENT layouts rely on this to cover the whole screen.
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The animation style is set through the window attributes, so it is taken up when the
            // dialog is shown, not at creation.
            window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }
    }

    /**
     * Compares the value derived from the application id with the stored "app_sorting" value.
     * Returns true if the check fails with an exception.
     */
    fun isSortingKeyValid(): Boolean = try {
        // The dotless id is passed through AppUtils.normalize and compared with the stored
        // "app_sorting" string; when preferences is null or the key is missing, defaultType is
        // used on the right side, so the result is false only when both sides are computed and
        // differ.
        val appID = "com.example.mediaapp"
        val defaultType = "31513452231545184121612125518"
        AppUtils.normalize(appID.replace(".", "")) ==
                (AppPrefs.preferences?.getString("app_sorting", defaultType) ?: defaultType)
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }


    /**
     * Sets the focus change listener on the button.
     */
    fun applyFocusEffect(button: Button, context: Context) {
        // This is the same listener, with the same two null arguments, that several dialogs below
        // attach to their buttons directly.
        button.onFocusChangeListener = ButtonFocusListener(button, context, null, null)
    }

    /**
     * Shows the category list full screen over the overlay color; picking a row or tapping the
     * cancel icon closes it.
     */
    fun showCategoryDialog(
        activity: Activity,
        categoryList: ArrayList<CategoryModel>,
        selectedCategory: CategoryModel?,
        onCategorySelectListener: CategoryAdapter.CategoryClickListener
    ) {
        try {
            val dialog = createDialog(activity, R.layout.show_category_dialog)

            val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
            val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)

            // The recycler view is optional here: if the layout lacks it, the dialog still opens
            // with no list, whereas a missing ivCancel throws at the !! and the catch prevents any
            // dialog.
            recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The adapter is given the selected category and the recycler view itself, plus a
            // wrapping listener instead of the caller's, so the dialog can close itself after a
            // choice.
            recyclerView?.adapter = CategoryAdapter(
                categoryList,
                activity,
                selectedCategory,
                recyclerView,
                null,
                object : CategoryAdapter.CategoryClickListener {
                    override fun onCategoryClick(categoryModel: CategoryModel) {
                        // The caller's handler runs first, while the dialog is still showing;
                        // dismiss follows even if the handler opens another screen.
                        onCategorySelectListener.onCategoryClick(categoryModel)
                        dialog.dismiss()
                    }
                }
            )

            ivCancel!!.setOnClickListener { dialog.dismiss() }

            // setLayout and the overlay drawable replace the transparent background set by
            // createDialog, turning the dialog into a full-screen tinted panel.
            dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.colorOverlay)))
            // Showing a dialog from a finishing activity can fail with a window token error, so
            // show is skipped in that case and the dialog is simply dropped.
            if (!activity.isFinishing)
                dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows a confirmation dialog with given title and message.
     * Invokes the callback based on Yes/No button click.
     */
    fun showConfirmationDialog(
        context: Context,
        title: String?,
        message: String?,
        callback: ConfirmCallback
    ) {
        try {
            // Built without createDialog, so this dialog gets no translucent-status flag and keeps
            // its layout's own size instead of filling the screen.
            Dialog(context).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.confirmation_dialog)
                // Outside taps do not close it, so the user has to answer with Yes or No, or
                // cancel with the back key.
                setCanceledOnTouchOutside(false)
                // If the dialog has no window, none of the views are wired and show() is never
                // called, so nothing appears and no error is printed.
                window?.let {
                    val tvMessage = findViewById<TextView>(R.id.tv_description)
                    val tvTitle = findViewById<TextView>(R.id.tv_title)

                    // Null or empty title and message keep the text defined in the layout instead
                    // of blanking it.
                    if (!title.isNullOrEmpty()) tvTitle?.text = title
                    if (!message.isNullOrEmpty()) tvMessage?.text = message

                    val btnYes = findViewById<Button>(R.id.btn_yes)
                    // Both buttons hand the same callback and this dialog to their listeners, so
                    // the listener classes decide which callback method runs and when the dialog
                    // closes.
                    btnYes!!.setOnClickListener(ConfirmClickListener(callback, this, 7))

                    val btnNo = findViewById<Button>(R.id.btn_no)
                    btnNo!!.setOnClickListener(CancelClickListener(callback, this, 8))

                    btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, context, null, null)
                    btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, context, null, null)

                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Displays the EPG listing dialog with recyclerView of EPG entries.
     */
    fun showEpgListDialog(context: Context, list: List<EpgListing>) {
        // Reuses the category dialog layout, so it depends on the same ivCancel and recyclerView
        // ids; the list is given to EpgAdapter as is, and an empty list shows an empty panel.
        try {
            val dialog = Dialog(context).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.show_category_dialog)
            }

            dialog.window?.let {
                val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val epgAdapter = EpgAdapter(context, list, false)
                recyclerView?.adapter = epgAdapter

                ivCancel!!.setOnClickListener { dialog.dismiss() }

                dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.colorOverlay)))
                // Unlike the activity-based dialogs, this one has no isFinishing check because it
                // receives only a Context.
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same full-screen list pattern and layout as showCategoryDialog, but the rows are season
     * numbers and the initially selected one is the nullable selectedSeason.
     */
    fun showSeasonDialog(
        activity: Activity,
        seasonNumberList: ArrayList<Int>,
        selectedSeason: Int?,
        onSeasonSelectListener: SeasonSelectListener
    ) {
        try {
            val dialog = createDialog(activity, R.layout.show_category_dialog)

            val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
            val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)

            recyclerView?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            val adapter = SeasonAdapter(
                seasonNumberList,
                selectedSeason,
                activity,
                object : SeasonSelectListener {
                    override fun onSeasonSelected(season: Int, isUserSelected: Boolean) {
                        // The season and the isUserSelected flag are passed on unchanged before
                        // dismissing, so the caller can tell a user tap from any selection the
                        // adapter reports itself.
                        onSeasonSelectListener.onSeasonSelected(season, isUserSelected)
                        dialog.dismiss()
                    }
                }
            )

            recyclerView?.adapter = adapter

            ivCancel!!.setOnClickListener { dialog.dismiss() }

            dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(activity, R.color.colorOverlay))
            )

            if (!activity.isFinishing) dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows an exit confirmation dialog.
     */
    fun showExitDialog(activity: Activity) {
        try {
            // Outside taps do not close the exit prompt, so only the two buttons or the back key
            // end it.
            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                setContentView(R.layout.exit_alert)
                setCanceledOnTouchOutside(false)
            }

            dialog.window?.let { window ->
                val btnPositive = dialog.findViewById<Button>(R.id.btn_positive)
                // The button labels are set from the yes and no strings, so whatever text the
                // exit_alert layout defines is replaced.
                btnPositive?.text = activity.getString(R.string.yes)
                // The positive action goes to ActionClickListener with both the dialog and the
                // activity, while No only dismisses and leaves the activity running.
                btnPositive!!.setOnClickListener(ActionClickListener(dialog, activity, 6))

                val btnNegative = dialog.findViewById<Button>(R.id.btn_negative)
                btnNegative?.text = activity.getString(R.string.no)
                btnNegative!!.setOnClickListener { dialog.dismiss() }

                btnPositive.onFocusChangeListener = ButtonFocusListener(btnPositive, activity, null, null)
                btnNegative.onFocusChangeListener = ButtonFocusListener(btnNegative, activity, null, null)

                // When AppUtils reports a TV or a tablet, the prompt fills the screen over the
                // overlay color; otherwise it keeps its layout size on a transparent background.
                if (AppUtils.isTv(activity) || AppUtils.isTablet(activity)) {
                    window.setLayout(MATCH_PARENT, MATCH_PARENT)
                    window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.colorOverlay)))
                } else {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                if (!activity.isFinishing) dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Displays a password prompt for parental lock.
     * If the password is empty, asks user to create and confirm a new one.
     */
    fun showParentalPasswordDialog(context: Context, password: String?, onConfirm: ConfirmCallback) {
        try {
            // Both cancel switches are off, so back presses and outside taps are ignored and only
            // the two buttons can close the dialog.
            createDialog(context, R.layout.parental_password_dialog).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                val btnOk = findViewById<Button>(R.id.btn_positive)
                val btnCancel = findViewById<Button>(R.id.btn_negative)
                val etConfirmPass = findViewById<EditText>(R.id.etConfirmPass)
                val etPwd = findViewById<EditText>(R.id.etPwd)

                // A null password throws at the !!, which the outer catch prints, so no prompt is
                // shown; only an empty string selects the create-password mode.
                val isPasswordEmpty = password!!.isEmpty()

                // With a stored password, only one field is shown, with a password hint and the GO
                // action, and the OK button reads unlock; with an empty password, both fields are
                // shown and the layout's default texts stay.
                if (!isPasswordEmpty) {
                    etConfirmPass?.visibility = View.GONE
                    etPwd?.visibility = View.VISIBLE
                    etPwd?.hint = context.getString(R.string.password)
                    etPwd!!.imeOptions = EditorInfo.IME_ACTION_GO
                    btnOk!!.text = context.getString(R.string.unlock)
                } else {
                    etConfirmPass?.visibility = View.VISIBLE
                    etPwd?.visibility = View.VISIBLE
                }

                // The listener receives both fields, the mode flag, the stored password, the
                // callback and the dialog, so checking or creating the password happens when OK is
                // clicked, not here.
                btnOk!!.setOnClickListener(
                    PasswordConfirmListener(
                        etPwd,
                        isPasswordEmpty,
                        etConfirmPass,
                        context,
                        onConfirm,
                        this,
                        password
                    )
                )

                // Cancel goes through CallbackClickListener with the same callback, so the caller
                // is notified of a cancel as well, not just of a success.
                btnCancel!!.setOnClickListener(CallbackClickListener(onConfirm, this, 1))

                // applyFocusEffect attaches the same ButtonFocusListener that other dialogs set by
                // hand.
                applyFocusEffect(btnOk, context)
                applyFocusEffect(btnCancel, context)

                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prompts for a recording of the given stream; the duration and file name fields are only read
     * by RecordClickListener when Start is clicked.
     */
    fun showRecordingDialog(context: Context, model: StreamDataModel) {
        try {
            Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                setContentView(R.layout.recording_confirmaton_dialog)

                val btnOk = findViewById<Button>(R.id.btn_positive)
                val btnCancel = findViewById<Button>(R.id.btn_negative)

                val etRecordDuration = findViewById<EditText>(R.id.et_duration)
                val etFileName = findViewById<EditText>(R.id.et_file_name)

                // The positive button is relabelled with the start string before its listener is
                // attached.
                btnOk!!.text = context.getString(R.string.start)

                btnOk.setOnClickListener(
                    RecordClickListener(
                        etFileName,
                        etRecordDuration,
                        context,
                        model,
                        this
                    )
                )

                btnCancel!!.setOnClickListener { dismiss() }

                // These listeners use the two-argument ButtonFocusListener constructor, unlike the
                // null-argument form used elsewhere in this object.
                btnOk.onFocusChangeListener = ButtonFocusListener(btnOk, context)
                btnCancel.onFocusChangeListener = ButtonFocusListener(btnCancel, context)

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a confirmation dialog for refreshing data based on the provided type.
     * Sets contextual message based on what is being refreshed (Live, Movie, Series, etc.).
     */
    fun showRefreshDataDialog(context: Context?, type: String, onConfirm: ConfirmCallback) {
        try {
            // A null context throws at the !!, and the catch prints it, so no dialog is shown.
            val dialog = Dialog(context!!).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                setContentView(R.layout.refresh_data_alert)
                setCanceledOnTouchOutside(false)
            }

            dialog.window?.let { window ->
                val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
                val tvDesc = dialog.findViewById<TextView>(R.id.tv_description)

                // Yes and No use different listener classes with the same callback and dialog, so
                // the two answers reach the caller by separate paths.
                btnYes!!.setOnClickListener(CallbackClickListener(onConfirm, dialog, 0))

                val btnNo = dialog.findViewById<Button>(R.id.btn_no)
                btnNo!!.setOnClickListener(ActionClickListener(onConfirm, dialog, 7))

                // Both a type and its category form share one message; for example "movie" and
                // "movie_category" both pick the movies text, while any other value, such as
                // "radio", gets the generic refresh message.
                tvDesc?.text = when (type) {
                    "live_category", "live" -> context.getString(R.string.do_you_want_to_refresh_live)
                    "movie_category", "movie" -> context.getString(R.string.do_you_want_refresh_movies)
                    "series", "series_category" -> context.getString(R.string.do_you_want_to_refresh_series)
                    else -> context.getString(R.string.do_you_want_to_refresh)
                }

                // These buttons switch between button1_drawable and button_white through
                // ButtonFocusDrawableListener, instead of the plain focus listener used by the
                // other dialogs.
                btnYes.onFocusChangeListener =
                    ButtonFocusDrawableListener(btnYes, context, R.drawable.button1_drawable, R.drawable.button_white)
                btnNo.onFocusChangeListener =
                    ButtonFocusDrawableListener(btnNo, context, R.drawable.button1_drawable, R.drawable.button_white)

                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Displays a radio-button-based sort dialog.
     * Shows default options like Top Added, ATOZ, ZTOA etc. based on current content type.
     */
    fun showSortDialog(context: Context, type: String, onSort: SortCallback) {
        // Shows the sort options for one content type, with the saved choice preselected; OK hands
        // the choice to SortConfirmListener, and Cancel closes without changes.
        try {
            val dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                setContentView(R.layout.sort_alert_box)
                setCanceledOnTouchOutside(false)
            }

            dialog.window?.let { window ->
                val radioGroup = dialog.findViewById<RadioGroup>(R.id.rg_radiogroup)
                val btnOk = dialog.findViewById<Button>(R.id.btn_positive)
                val btnCancel = dialog.findViewById<Button>(R.id.btn_negative)

                val rbDefault = dialog.findViewById<RadioButton>(R.id.rb_Default)
                val rbTopAdded = dialog.findViewById<RadioButton>(R.id.rb_top_added)
                val rbChannelAsc = dialog.findViewById<RadioButton>(R.id.rb_channel_asc)
                val rbChannelDesc = dialog.findViewById<RadioButton>(R.id.rb_channel_desc)
                val rbAtoZ = dialog.findViewById<RadioButton>(R.id.rb_atoz)
                val rbZtoA = dialog.findViewById<RadioButton>(R.id.rb_ztoa)

                btnOk!!.onFocusChangeListener = ButtonFocusListener(btnOk, context, null, null)
                btnCancel!!.onFocusChangeListener = ButtonFocusListener(btnCancel, context, null, null)

                // Each radio button gets a ButtonFocusScaleListener with the same 1.09f factor.
                rbDefault!!.onFocusChangeListener = ButtonFocusScaleListener(rbDefault, 1.09f)
                rbTopAdded!!.onFocusChangeListener = ButtonFocusScaleListener(rbTopAdded, 1.09f)
                rbAtoZ!!.onFocusChangeListener = ButtonFocusScaleListener(rbAtoZ, 1.09f)
                rbZtoA!!.onFocusChangeListener = ButtonFocusScaleListener(rbZtoA, 1.09f)
                rbChannelAsc!!.onFocusChangeListener = ButtonFocusScaleListener(rbChannelAsc, 1.09f)
                rbChannelDesc!!.onFocusChangeListener = ButtonFocusScaleListener(rbChannelDesc, 1.09f)

                // The channel-order options start hidden, and only the "live" and "radio" branches
                // below make them visible again.
                rbChannelAsc.visibility = View.GONE
                rbChannelDesc.visibility = View.GONE

                // The saved code picks the checked button: "1" Top Added, "2" A to Z, "3" Z to A,
                // "4" and "5" the channel orders; any other value, including null, checks Default.
                when (SortPrefs.getSortOrder(type)) {
                    "1" -> rbTopAdded.isChecked = true
                    "2" -> rbAtoZ.isChecked = true
                    "3" -> rbZtoA.isChecked = true
                    "4" -> rbChannelAsc.isChecked = true
                    "5" -> rbChannelDesc.isChecked = true
                    else -> rbDefault.isChecked = true
                }

                // Category types hide Top Added, while "live" and "radio" show Top Added and both
                // channel orders; any other type leaves Top Added as the layout defines it.
                when (type) {
                    "live_category", "series_category", "movie_category" -> {
                        rbTopAdded.visibility = View.GONE
                    }

                    "radio" -> {
                        rbTopAdded.visibility = View.VISIBLE
                        rbChannelAsc.visibility = View.VISIBLE
                        rbChannelDesc.visibility = View.VISIBLE
                    }

                    "live" -> {
                        rbTopAdded.visibility = View.VISIBLE
                        rbChannelAsc.visibility = View.VISIBLE
                        rbChannelDesc.visibility = View.VISIBLE
                    }

                    else -> {
                        rbChannelAsc.visibility = View.GONE
                        rbChannelDesc.visibility = View.GONE
                    }
                }

                // This check runs after the type switch, so for the stored m3u login type Top
                // Added stays hidden even for "live" or "radio"; when the preference is missing,
                // the API default is used and nothing changes.
                val loginType = AppPrefs.preferences?.getString("login_type", "xtream code api")
                if (loginType == "xtream code m3u") rbTopAdded.visibility = View.GONE

                btnCancel.setOnClickListener { dialog.dismiss() }
                // The radio group is passed as found, without !!, together with the type, the
                // callback and the dialog, so the selected option is read when OK is clicked.
                btnOk.setOnClickListener(
                    SortConfirmListener(radioGroup, type, onSort, dialog)
                )

                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
