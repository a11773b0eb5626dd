package app.events;

/** Posted on the event bus when the selected account changed or was removed. */
public final class AccountChangedEvent {
}
