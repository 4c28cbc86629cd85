package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui2.showToast

/**
 * Fragment that inflates [layoutId] through data binding, binds [viewModel] to the layout's
 * view-model variable and shows the view model's error messages as toasts.
 */
abstract class BaseBindingFragment<VM : BaseViewModel, B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    androidx.fragment.app.Fragment() {

    abstract val viewModel: VM

    lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // 4 is the layouts' view-model variable id, as in ViewModelBottomSheetFragment.
        binding.setVariable(4, viewModel)
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
        return binding.root
    }
}
