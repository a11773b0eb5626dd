package app.contacts.selector;

import java.util.function.BooleanSupplier;

/** Reports whether the given list position is even. */
public final class PositionParityPredicate implements BooleanSupplier {
  public final int position;

  public PositionParityPredicate(int position) {
    this.position = position;
  }

  @Override
  public final boolean getAsBoolean() {
    // Position 0 counts as even; a negative even position also gives true, since Java's remainder
    // keeps the sign.
    return position % 2 == 0;
  }
}
