/*
 * Binds each category's name into a shared one-line row, marks the row equal to the selected
 * category, and forwards a tap to the CategoryClickListener; the list itself is only read.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.CategoryModel

/** Lists the category names, marks the selected one, and hands a tapped one to the listener. */
class CategoryAdapter(
    private val categoryList: ArrayList<CategoryModel>,
    private val context: Context,
    private val selectedCategory: CategoryModel?,
    private val recyclerView: RecyclerView?,
    private val focusView: View? = null,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<TextItemHolder>() {

    interface CategoryClickListener {
        fun onCategoryClick(categoryModel: CategoryModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextItemHolder(context, parent)

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val category = categoryList[position]
        holder.text.text = category.categoryName
        // Data-class equality, so another instance with the same id and name is still marked; a
        // null selection marks no row.
        holder.text.isSelected = category == selectedCategory
        // The listener is set again on every bind, so a recycled row reports the category it now
        // shows.
        holder.text.setOnClickListener { listener.onCategoryClick(category) }
    }
}
