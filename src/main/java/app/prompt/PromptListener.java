package app.prompt;

/**
 * Called when the user confirms a message dialog.
 */
public interface PromptListener {
    void onConfirm();
}
