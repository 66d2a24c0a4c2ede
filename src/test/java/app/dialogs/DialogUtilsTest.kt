/*
 * Robolectric tests that open each DialogUtils dialog on a WelcomeActivity, reach its views
 * through ShadowDialog's latest dialog, press buttons, and check the callbacks, stored
 * preferences, toasts and whether the dialog still shows. Callback results go into calls in order,
 * so one list proves both a confirm and a cancel. Tests that open several dialogs rely on dialog()
 * always returning the newest one.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryAdapter
import app.callbacks.ConfirmCallback
import app.callbacks.SeasonSelectListener
import app.callbacks.SortCallback
import com.sun.net.httpserver.HttpServer
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.dlplayer.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity; setup() takes it
     * through create, start and resume.
     */
    private val activity: Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    /**
     * The !! fails at once if the Application has not opened the store.
     */
    private val prefs get() = AppPrefs.prefs!!
    /**
     * Records callback results in order; checked at the end of a test to prove which button fired
     * which method.
     */
    private val calls = mutableListOf<String>()
    private val callback = object : ConfirmCallback {
        override fun onConfirm() { calls += "confirm" }
        override fun onCancel() { calls += "cancel" }
    }

    /**
     * Each helper re-reads the newest dialog, so after another show it refers to the new one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(id: Int) {
        dialog().findViewById<View>(id).performClick()
    }

    private fun rows(): List<TextView> {
        val list = dialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Laying the list out at 480 x 800 makes RecyclerView create and bind its rows; without it
        // childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun categoryDialogMarksTheSelectedOneAndHandsOnATap() {
        val categories = arrayListOf(CategoryModel("1", "News"), CategoryModel("2", "Sports"))
        var chosen: CategoryModel? = null
        DialogUtils.showCategoryDialog(activity, categories, categories[1], object : CategoryAdapter.CategoryClickListener {
            override fun onCategoryClick(categoryModel: CategoryModel) { chosen = categoryModel }
        })
        val rows = rows()
        assertEquals(listOf("News", "Sports"), rows.map { it.text.toString() })
        // Sports is marked because it equals the selected model; News is not.
        assertEquals(listOf(false, true), rows.map { it.isSelected })
        rows[0].performClick()
        assertEquals(categories[0], chosen)
        // A tap on a row is expected to close the dialog as well as report the category.
        assertFalse(dialog().isShowing)

        // A null selection still opens the dialog; the cancel icon closes it.
        DialogUtils.showCategoryDialog(activity, categories, null, object : CategoryAdapter.CategoryClickListener {
            override fun onCategoryClick(categoryModel: CategoryModel) {}
        })
        click(R.id.ivCancel)
        assertFalse(dialog().isShowing)
    }

    @Test
    fun confirmationDialogConfirmsAndCancels() {
        DialogUtils.showConfirmationDialog(activity, "Delete", "", callback)
        assertEquals("Delete", dialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // An empty description is expected to fall back to the are_you_sure text.
        assertEquals(activity.getString(R.string.are_you_sure), dialog().findViewById<TextView>(R.id.tv_description).text.toString())
        click(R.id.btn_yes)
        assertFalse(dialog().isShowing)
        // A null title is accepted; only the description is checked.
        DialogUtils.showConfirmationDialog(activity, null, "Sure?", callback)
        assertEquals("Sure?", dialog().findViewById<TextView>(R.id.tv_description).text.toString())
        click(R.id.btn_no)
        assertFalse(dialog().isShowing)
        // Yes gave onConfirm and No gave onCancel, in that order.
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun epgDialogShowsTimesInTheStoredFormat() {
        // Stored before the dialog is shown, since EpgAdapter reads time_format only when it is
        // built.
        prefs.edit().putString("time_format", "HH:mm").commit()
        // Start is an epoch-millisecond time; stop is 1,800,000 ms, 30 minutes, later.
        val start = 1_700_000_000_000L
        DialogUtils.showEpgListDialog(activity, listOf(EpgListing("Evening news", start, start + 1_800_000)))
        // The expected text uses the same pattern and default locale, so the check holds in any
        // time zone.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals("${format.format(Date(start))} - ${format.format(Date(start + 1_800_000))}  Evening news", rows()[0].text.toString())
        click(R.id.ivCancel)
        assertFalse(dialog().isShowing)
    }

    @Test
    fun seasonDialogMarksTheSelectedSeasonAndHandsOnAUserChoice() {
        var chosen: Pair<Int, Boolean>? = null
        DialogUtils.showSeasonDialog(activity, arrayListOf(1, 2, 3), 2, object : SeasonSelectListener {
            override fun onSeasonSelected(season: Int, isUserSelected: Boolean) { chosen = season to isUserSelected }
        })
        val rows = rows()
        // Of seasons 1, 2 and 3, only the selected season 2 is marked.
        assertEquals(listOf(false, true, false), rows.map { it.isSelected })
        rows[2].performClick()
        // Row 2 holds season 3, and a tap always reports it as user-selected.
        assertEquals(3 to true, chosen)
        assertFalse(dialog().isShowing)
    }

    @Test
    fun exitDialogNoOnlyClosesYesFinishes() {
        DialogUtils.showExitDialog(activity)
        // On the default phone configuration the dialog keeps its content width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog().window!!.attributes.width)
        click(R.id.btn_negative)
        assertFalse(dialog().isShowing)
        // No only closes the dialog; the activity keeps running.
        assertFalse(activity.isFinishing)
        DialogUtils.showExitDialog(activity)
        click(R.id.btn_positive)
        assertFalse(dialog().isShowing)
        // Yes closes the dialog and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitDialogFillsATabletScreen() {
        // sw600dp sets smallestScreenWidthDp to 600, which AppUtils.isTablet counts as a tablet;
        // the activity is built after the change so its resources see it.
        RuntimeEnvironment.setQualifiers("sw600dp")
        val tabletActivity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        DialogUtils.showExitDialog(tabletActivity)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog().window!!.attributes.width)
    }

    private fun typePasswords(password: String, confirmation: String?) {
        dialog().findViewById<EditText>(R.id.etPwd).setText(password)
        // A null confirmation leaves the second field untouched, as unlock mode hides it.
        confirmation?.let { dialog().findViewById<EditText>(R.id.etConfirmPass).setText(it) }
        click(R.id.btn_positive)
    }

    @Test
    fun parentalPasswordIsCreatedOnlyFromTwoEqualEntries() {
        // With an empty stored password the dialog is expected to ask for a new one in both
        // fields.
        DialogUtils.showParentalPasswordDialog(activity, "", callback)
        // "1234" with an empty confirmation gives enter_password; matching is checked only
        // afterwards.
        typePasswords("1234", "")
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())
        typePasswords("1234", "4321")
        assertEquals(activity.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog().isShowing)
        // Failed entries neither close the dialog nor reach the callback.
        assertEquals(emptyList<String>(), calls)
        typePasswords("1234", "1234")
        assertFalse(dialog().isShowing)
        // The password is written before onConfirm, so it can be read back at once.
        assertEquals("1234", prefs.getString("parental_password", null))
        assertEquals(listOf("confirm"), calls)
    }

    @Test
    fun parentalPasswordUnlocksOnlyWithTheStoredPassword() {
        DialogUtils.showParentalPasswordDialog(activity, "1234", callback)
        // With a stored password the confirmation field is hidden.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.etConfirmPass).visibility)
        // "0000" does not equal "1234", so a wrong_password toast appears and the dialog stays
        // open.
        typePasswords("0000", null)
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog().isShowing)
        typePasswords("1234", null)
        assertFalse(dialog().isShowing)
        DialogUtils.showParentalPasswordDialog(activity, "1234", callback)
        // A third dialog, closed with the negative button, gives onCancel.
        click(R.id.btn_negative)
        assertFalse(dialog().isShowing)
        // Only the right password and the negative button reached the callback.
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    private fun record(url: String, fileName: String, minutes: String) {
        // Each call opens a new recording dialog and fills both fields before pressing the
        // positive button.
        DialogUtils.showRecordingDialog(activity, StreamDataModel(url))
        dialog().findViewById<EditText>(R.id.et_file_name).setText(fileName)
        dialog().findViewById<EditText>(R.id.et_duration).setText(minutes)
        click(R.id.btn_positive)
    }

    @Test
    fun recordingNeedsAFileNameAndADuration() {
        // The empty duration is rejected before anything is opened, so the URL is never contacted.
        record("http://127.0.0.1:1/live.ts", "show.ts", "")
        assertEquals(activity.getString(R.string.enter_file_name_and_duration), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog().isShowing)
        // No file appears, since the rejection comes before the file is created.
        assertFalse(File(activity.filesDir, "show.ts").exists())
        click(R.id.btn_negative)
        assertFalse(dialog().isShowing)
    }

    @Test
    fun recordingCopiesTheStreamIntoTheFile() {
        // 50,000 bytes counting 0, 1, 2 and wrapping every 256, so a misplaced chunk shows in the
        // array comparison.
        val stream = ByteArray(50_000) { it.toByte() }
        // Port 0 lets the system pick a free port, read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The response declares the exact length, so the client sees the stream end after 50,000
        // bytes.
        server.createContext("/live.ts") { exchange ->
            exchange.sendResponseHeaders(200, stream.size.toLong())
            exchange.responseBody.use { it.write(stream) }
        }
        server.start()
        try {
            // One minute leaves 60,000 ms, far more than the transfer needs, so the end of the
            // stream, not the clock, stops the copy.
            record("http://127.0.0.1:${server.address.port}/live.ts", "show.ts", "1")
            assertFalse(dialog().isShowing)
            val file = File(activity.filesDir, "show.ts")
            val deadline = System.currentTimeMillis() + 10_000
            // The copy runs on its own thread, so the test polls the file's length every 20 ms for
            // up to 10 s.
            while (file.length() < stream.size && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertArrayEquals(stream, file.readBytes())
        } finally {
            // Stops the server at once, even when an assertion has failed.
            server.stop(0)
        }
    }

    @Test
    fun refreshDialogTellsTheTypeAndConfirmsOrCancels() {
        DialogUtils.showRefreshDataDialog(activity, "movie", callback)
        // "movie" is expected to get the movie-specific question.
        assertEquals(activity.getString(R.string.do_you_want_refresh_movies), dialog().findViewById<TextView>(R.id.tv_description).text.toString())
        click(R.id.btn_yes)
        assertFalse(dialog().isShowing)
        DialogUtils.showRefreshDataDialog(activity, "other", callback)
        // An unknown type such as "other" falls back to the general question.
        assertEquals(activity.getString(R.string.do_you_want_to_refresh), dialog().findViewById<TextView>(R.id.tv_description).text.toString())
        click(R.id.btn_no)
        assertFalse(dialog().isShowing)
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun sortDialogShowsTheStoredOrderAndStoresTheChosenOne() {
        // With the Xtream API login stored, the channel orders are expected to be hidden, as
        // checked below.
        prefs.edit().putString("login_type", "xtream code api").commit()
        val sorted = mutableListOf<String>()
        val onSort = object : SortCallback {
            override fun onSort(sortOrder: String) { sorted += sortOrder }
        }
        DialogUtils.showSortDialog(activity, "movie", onSort)
        // Nothing is stored for movie, so order "0" shows as rb_Default.
        assertTrue(dialog().findViewById<RadioButton>(R.id.rb_Default).isChecked)
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.rb_channel_asc).visibility)
        dialog().findViewById<RadioButton>(R.id.rb_ztoa).isChecked = true
        click(R.id.btn_positive)
        assertFalse(dialog().isShowing)
        // rb_ztoa maps to "3" in SortConfirmListener.
        assertEquals(listOf("3"), sorted)

        DialogUtils.showSortDialog(activity, "movie", onSort)
        // Reopening shows the stored "3" as checked.
        assertTrue(dialog().findViewById<RadioButton>(R.id.rb_ztoa).isChecked)
        dialog().findViewById<RadioButton>(R.id.rb_atoz).isChecked = true
        click(R.id.btn_negative)
        // The negative button neither stores nor reports the atoz choice: the list still holds
        // only "3".
        assertEquals(listOf("3"), sorted)
        assertEquals("3", app.utils.SortPrefs.getSortOrder("movie"))
        // live was never set, so SortPrefs returns its default "0".
        assertEquals("0", app.utils.SortPrefs.getSortOrder("live"))
    }

    @Test
    fun sortDialogHidesTopAddedForCategoriesAndForTheM3uLogin() {
        val onSort = object : SortCallback {
            override fun onSort(sortOrder: String) {}
        }
        DialogUtils.showSortDialog(activity, "live_category", onSort)
        // A category sort type hides the top-added order.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.rb_top_added).visibility)
        prefs.edit().putString("login_type", "xtream code m3u").commit()
        DialogUtils.showSortDialog(activity, "live", onSort)
        // With the playlist login, live also hides top added but keeps the channel orders.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.rb_top_added).visibility)
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.rb_channel_desc).visibility)
    }

    @Test
    fun sortingKeyIsNotValidWithNothingStored() {
        // On a store with nothing set, the check is expected to be false.
        assertFalse(DialogUtils.isSortingKeyValid())
    }
}
