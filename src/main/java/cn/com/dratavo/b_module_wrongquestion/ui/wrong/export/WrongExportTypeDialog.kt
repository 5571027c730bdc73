/*
 * Shows a bottom dialog with two export choices: ordered export or export of selected items.
 * Tapping a choice reports it through the Callback and then dismisses the dialog. The close icon
 * only dismisses and reports nothing.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogWrongExportTypeBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WrongExportTypeDialog(context: Context, private var callback: Callback?) :
    BaseBottomDialog(context) {


    companion object {
        /**
         * Builds and shows the dialog in one call; a null callback still lets the dialog open and
         * close.
         */
        fun launch(context: Context, callback: Callback?) {
            WrongExportTypeDialog(context, callback).show()
        }
    }

    /**
     * Inflated when the dialog is constructed, so createContentView can return the ready root
     * view.
     */
    private val binding = DialogWrongExportTypeBinding.inflate(layoutInflater)

    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivClose.setOnClickListenerNoRepeat {
            dismiss()
        }
        binding.llOrderExport.setOnClickListenerNoRepeat {
            // The callback runs before dismiss, and is skipped when it is null.
            callback?.onOrderExport()
            dismiss()
        }
        binding.llSelectExport.setOnClickListenerNoRepeat {
            callback?.onSelectExport()
            dismiss()
        }
    }

    interface Callback {

        fun onOrderExport()

        fun onSelectExport()
    }
}
