/*
 * Shows goal categories as header rows in a RecyclerView, inserting a category's goals below its
 * header when the header title is tapped and removing them on the next tap. One flat `items` list
 * holds the categories and whichever goals are currently shown. `getItemViewType` maps categories
 * to -1 and goals to -2, and `onCreateViewHolder` uses those codes to pick the header or child
 * layout. `updateGoals` loads the list and resets stale expanded flags. Header clicks then go
 * through `expandOrCollapseLayout`, which edits `items`, animates the arrow, sends a range
 * notification and flips `isExpanded`.
 */
package com.elsavo.mutualfund.scenes.goal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.MfGoalListChildBinding
import com.elsavo.databinding.MfGoalListParentBinding
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.utils.MFUtils

class MFGoalExpandAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    /**
     * A category is followed by its goals only while it is expanded, so indices in this list are
     * the adapter positions used by the insert and remove notifications.
     */
    private val items = mutableListOf<MFGoalTemplate>()

    /*
    * viewHolder to represent GoalHeader
    * */
    inner class GoalHeaderViewHolder(itemViewBinding: MfGoalListParentBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val goalCategoryName: TextView = itemViewBinding.mfGoalCategory
        val goalExpandOrCollapseImage: ImageView = itemViewBinding.mfGoalExpandCollapse
        fun bind(goalCategory: String) {
            goalCategoryName.text = goalCategory
        }
    }

    /*
   * viewHolder to represent GoalItem
   * */
    inner class GoalItemsViewHolder(itemViewBinding: MfGoalListChildBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val goalName: AppCompatTextView = itemViewBinding.ilGoal.mfTvGoalName
        private val goalDescription: AppCompatTextView = itemViewBinding.ilGoal.mfTvDescription
        private val goalImage: AppCompatImageView = itemViewBinding.ilGoal.mfGoalImage
        fun bind(goalTemplate: MFGoalTemplate.MFGoalTemplateInfo) {
            goalName.text = goalTemplate.name
            goalDescription.text = goalTemplate.description
            MFUtils.loadLogo(goalImage, "https://assets.example/goals/", goalTemplate.type)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The `when` has no else, so these two subtypes cover every `MFGoalTemplate`. The -1 and -2
     * codes must match the branches in `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        // getting ViewType according to data type
        return when (items[position]) {
            is MFGoalTemplate.MFGoalTemplateCategory -> -1
            is MFGoalTemplate.MFGoalTemplateInfo -> -2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is GoalHeaderViewHolder) {
            // The category is read at the holder's current position, which can differ from
            // `position` after rows were inserted or removed above it.
            val mfGoalCategory = items[holder.absoluteAdapterPosition] as MFGoalTemplate.MFGoalTemplateCategory

            holder.bind(mfGoalCategory.name)
            // A recycled holder may still be animating from another row, so the animation is
            // cancelled before the arrow is snapped to 180 degrees (expanded) or 0 (collapsed).
            holder.goalExpandOrCollapseImage.animate().cancel()
            holder.goalExpandOrCollapseImage.rotation = if (mfGoalCategory.isExpanded) 180f else 0f

            // Setting click listener for holder title to
            // expand and collapse certain views
            holder.goalCategoryName.setOnClickListener {
                expandOrCollapseLayout(
                    holder.goalExpandOrCollapseImage,
                    mfGoalCategory, holder.absoluteAdapterPosition
                )
            }
        } else if (holder is GoalItemsViewHolder) {
            val goalItem = items[position] as MFGoalTemplate.MFGoalTemplateInfo
            holder.bind(goalItem)
        }
    }

    /**
     * onCreateViewHolder()
     *
     * inflates a goal item (-2) or a goal category header (-1) view holder.
     *
     * @param parent
     * @param viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            -2 ->{
                val mfGoalListChildBinding = MfGoalListChildBinding.inflate(LayoutInflater.from(parent.context),
                    parent,false)
                GoalItemsViewHolder(mfGoalListChildBinding)
            }
            -1 ->{
                val mfGoalListParentBinding = MfGoalListParentBinding.inflate(LayoutInflater.from(parent.context),
                    parent,false)
                GoalHeaderViewHolder(mfGoalListParentBinding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    }

    fun updateGoals(goalTemplates:List<MFGoalTemplate>){
        items.clear()
        items.addAll(goalTemplates)
        // An expanded category whose goals are not all present in the new list is marked
        // collapsed, so its arrow and the rows shown agree. `containsAll` matches goals by
        // equality.
        items.filterIsInstance<MFGoalTemplate.MFGoalTemplateCategory>().forEach {
            if (it.isExpanded && !items.containsAll(it.goals)) it.isExpanded = false
        }
        // This replaces the whole list and rebinds every row. Categories keep their isExpanded
        // value unless their goals are missing from the list, in which case they show collapsed.
        notifyDataSetChanged()
    }

    /*
    * expandOrCollapseLayout()
    *
    * function that helps to expand or collapse items according to the requirement
    *
    * @param goalExpandOrCollapseArrow
    * @param category
    * @param index
    * */
    private fun expandOrCollapseLayout(
        goalExpandOrCollapseArrow: ImageView, category: MFGoalTemplate.MFGoalTemplateCategory,
        index: Int) {
        // Example: a header at index 2 with 3 goals inserts them at indices 3 to 5 and notifies a
        // range starting at 3 with count 3.
        if (!category.isExpanded) {
            items.addAll(index + 1, category.goals)
            goalExpandOrCollapseArrow.animate().rotation(180f).start()
            notifyItemRangeInserted(index + 1, category.goals.size)
        } else {
            // This removes every entry equal to one of the category's goals. The notice covers the
            // `goals.size` rows right after `index`, which matches only when those goals sit
            // directly under this header.
            items.removeAll(category.goals)
            goalExpandOrCollapseArrow.animate().rotation(0f).start()
            notifyItemRangeRemoved(index + 1, category.goals.size)
        }
        // The flag is flipped after the list edit so that the branch above acts on the state from
        // before the tap.
        category.isExpanded = !category.isExpanded
    }
}
