package listener;

/** Marks a dialog whose message links are opened in place. */
public class EmptyDialogListener {
}
