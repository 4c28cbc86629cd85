package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * sheetState, when set, takes precedence over defaultSheetState. If both are null, the !! throws
 * and runCatching swallows it, so the sheet keeps its own state.
 */
abstract class BindingBottomSheetFragment<T : ViewDataBinding>(private val defaultSheetState: Int? = BottomSheetBehavior.STATE_COLLAPSED) :
    BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutId: Int
    var sheetState: Int? = null
    lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the configured value to the sheet's behavior; failures are ignored
        runCatching {
            val dialog = this.dialog as BottomSheetDialog
            dialog.behavior.state = sheetState ?: defaultSheetState!!
        }
    }


}
