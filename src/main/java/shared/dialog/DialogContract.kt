package shared.dialog

/** A dialog that knows its own fragment tag. */
interface DialogContract {
    fun getDialogTag(): String
}
