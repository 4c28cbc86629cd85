/*
 * Base for bottom sheet dialogs that inflate a data-binding layout, bind a BaseViewModel subclass
 * into it and show that view model's errors as toasts. onCreateView inflates layoutId, makes the
 * fragment the binding's lifecycle owner, passes viewModel to binding variable 4 and observes
 * errorMessage. onStart then applies the constructor's default state to the sheet behavior.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui2.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ViewModelBottomSheetFragment<T : ViewDataBinding, VM : BaseViewModel>(private val defaultSheetState: Int? = BottomSheetBehavior.STATE_COLLAPSED) :
    BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    lateinit var binding: T
    abstract val viewModel: VM


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false
        )
        binding.lifecycleOwner = this
        // viewModel is read here, so a subclass must be able to supply it by the time the view is
        // inflated.
        binding.setVariable(4, viewModel)
        // Tying the observer to the view's lifecycle removes it when the view is destroyed, so a
        // recreated view does not add a second toast observer.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the default value to the sheet's behavior; failures are ignored
        runCatching {
            // A missing dialog or one that is not a BottomSheetDialog also throws here, and the
            // sheet keeps its current state.
            val dialog = this.dialog as BottomSheetDialog
            // Only defaultSheetState is used here. A null constructor argument makes the !! throw,
            // which is swallowed.
            dialog.behavior.state = defaultSheetState!!
        }
    }
}
