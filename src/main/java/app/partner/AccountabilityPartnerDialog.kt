package app.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BlockingViewModel
import app.databinding.AccountabilityPartnerItemBinding
import app.databinding.BaseScreenBinding
import app.dialog.PartnerUpdateCallback
import app.ui2.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import com.selvetix.data.model.AccountabilityPartner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/**
 * Adds an accountability partner: a friend (by e-mail), "Myself" or "Team". The choice is sent
 * through BlockingViewModel.updateAccountabilityPartner, which closes this dialog when it is stored.
 */
class AccountabilityPartnerDialog : ViewModelBottomSheetFragment<BaseScreenBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED), PartnerUpdateCallback {

    override val layoutId: Int = R.layout.dialog_accountability_parter

    override val viewModel: BlockingViewModel by sharedViewModel()

    private val partnerTypes = listOf(
        AccountabilityPartner(FRIEND, "A friend gets an e-mail and approves every request to turn a protection off."),
        AccountabilityPartner("Myself", "You type a long random text, against a timer, to turn a protection off."),
        AccountabilityPartner("Team", "Only the support team can turn a protection off for you.")
    )

    private var selected: AccountabilityPartner? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            containerLayout.isVisible = false
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = PartnerTypeAdapter()
            secondaryText.setOnClickListener { onContinue() }
            primaryText.setOnClickListener { onAdd() }
        }
    }

    private fun onContinue() {
        val partner = selected
        when {
            partner == null -> showToast("Please choose your accountability partner")
            partner.title == FRIEND -> {
                binding.contentLayout.isVisible = false
                binding.containerLayout.isVisible = true
            }
            else -> viewModel.updateAccountabilityPartner(partner.title, this)
        }
    }

    private fun onAdd() {
        val email = binding.inputLayout.editText?.text?.toString()?.trim().orEmpty()
        viewModel.updateAccountabilityPartner(email, this)
    }

    private inner class PartnerTypeAdapter : RecyclerView.Adapter<PartnerTypeAdapter.Holder>() {
        inner class Holder(val item: AccountabilityPartnerItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AccountabilityPartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = partnerTypes.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val partner = partnerTypes[position]
            with(holder.item) {
                textTitle.text = partner.title
                textDescription.text = partner.description
                textRecommended.isVisible = partner.title == FRIEND
                imageChecked.isVisible = partner == selected
                root.setOnClickListener {
                    selected = partner
                    notifyDataSetChanged()
                }
            }
        }
    }

    private companion object {
        const val FRIEND = "Friend"
    }
}
