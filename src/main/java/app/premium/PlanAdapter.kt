package app.premium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PremiumPlanItemBinding
import com.android.billingclient.api.ProductDetails

/**
 * The plans Play offers, one selectable card each (price and period, plan name); a tap selects
 * the plan and reports it.
 */
class PlanAdapter(
    private val products: List<ProductDetails>,
    private val onSelect: (ProductDetails) -> Unit
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    private var selected: ProductDetails? = null

    class PlanViewHolder(val binding: PremiumPlanItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlanViewHolder(PremiumPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            priceText.text = product.getPlanLabel()
            discountText.text = product.name
            checkboxImage.isVisible = product == selected
            root.isChecked = product == selected
            root.setOnClickListener {
                selected = product
                notifyDataSetChanged()
                onSelect(product)
            }
        }
    }
}
