/*
 * Holds the data rows of one MIME type for a contact, kept sorted by a caller-given type order:
 * each add and addAll re-sorts the whole list, with the list itself as the comparator. Placeholder
 * rows with zero ids and empty content can be made for a missing type, with a framework label for
 * email, postal and phone kinds. getBestExistingRawContactIds picks a raw contact id, preferring
 * primary rows, and clone copies each element into a new list with the same order.
 */
package com.seldelin.shared.contacts.provider.model;

import android.content.res.Resources;
import android.provider.ContactsContract.CommonDataKinds;

import com.seldelin.shared.BaseApplication;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

public class MimeDataArray extends ArrayList<MimeData> implements Comparator<MimeData> {
  private static final long serialVersionUID = 2243808920732560952L;
  private final String mimeType;
  private final int[] typeOrder;
  private final int typeOrderArrayLength;

  public MimeDataArray(final String mimeType, final int[] typeOrder) {
    super();
    this.mimeType = mimeType;
    this.typeOrder = typeOrder;
    // The length is cached for the compare loops, but the array itself is kept by reference, so
    // later changes to the caller's array change the ordering.
    typeOrderArrayLength = typeOrder.length;
  }

  @Override
  public boolean addAll(@NotNull final Collection<? extends MimeData> collection) {
    final boolean b = super.addAll(collection);
    // Collections.sort is stable, so rows of equal rank keep their insertion order.
    Collections.sort(this, this);
    return b;
  }

  @NotNull
  public MimeData createMissingMimeData(int type, boolean isPrimary) {
    final @NotNull String content = "";
    final @NotNull String mimeType = this.mimeType;
    final String typeLabel;
    Resources res = BaseApplication.g.getResources();
    // The label comes from the framework's getTypeLabel with a null custom label, and other MIME
    // types get a null label.
    switch (this.mimeType) {
      case CommonDataKinds.Email.CONTENT_ITEM_TYPE:
        typeLabel = (String) CommonDataKinds.Email.getTypeLabel(res, type, null);
        break;
      case CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
        typeLabel = (String) CommonDataKinds.StructuredPostal.getTypeLabel(res, type, null);
        break;
      case CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
        typeLabel = (String) CommonDataKinds.Phone.getTypeLabel(res, type, null);
        break;
      default:
        typeLabel = null;
    }
    // Both ids are 0L, which getBestExistingRawContactIds skips.
    return new MimeData(0L, 0L, mimeType, type, content, typeLabel, isPrimary);
  }

  /**
   * Makes two passes, first over primary rows, then over the rest, each taking the first nonzero
   * raw contact id. For example, rows [non-primary id 7, primary id 3] give 3. Returns 0L if no
   * row has an id.
   */
  public long getBestExistingRawContactIds() {
    for (final @NotNull MimeData data : this)
      if (data.isPrimary() && data.getRawContactId() != 0L) return data.getRawContactId();
    for (final @NotNull MimeData data : this)
      if (!data.isPrimary() && data.getRawContactId() != 0L) return data.getRawContactId();
    return 0L;
  }

  @Contract("true -> !null")
  public @Nullable MimeData getFirst(final boolean safeGet) {
    if (size() > 0) return get(0);
    else if (safeGet) {
      // An empty typeOrder makes this throw ArrayIndexOutOfBoundsException. The placeholder is
      // added, so the list grows by one.
      final @NotNull MimeData element = createMissingMimeData(typeOrder[0], true);
      add(element);
      return element;
    } else return null;
  }

  @Override
  public Stream<MimeData> stream() {
    throw new UnsupportedOperationException();
  }

  @NotNull
  @Override
  public String toString() {
    return "MimeDataArray{"
        + "mimeType='"
        + mimeType
        + '\''
        + ", typeOrder="
        + Arrays.toString(typeOrder)
        + ", typeOrderArrayLength="
        + typeOrderArrayLength
        + '}';
  }

  @Override
  public MimeDataArray clone() {
    // Each cloned element goes through add, which re-sorts after every insert.
    final @NotNull MimeDataArray mimeDataArray = new MimeDataArray(mimeType, typeOrder);
    for (final @NotNull MimeData mimeData : this) mimeDataArray.add(mimeData.clone());
    return mimeDataArray;
  }

  // Orders by the position of each type in typeOrder; types not listed go last.
  @Override
  public int compare(@NotNull MimeData a, @NotNull MimeData b) {
    int integerA, integerB;
    int a_type = a.getType();

    // Unlisted types rank Integer.MAX_VALUE. With typeOrder {2,1}, type 2 ranks 0, type 1 ranks 1
    // and type 5 sorts last. Two unlisted types compare equal.
    integerA = Integer.MAX_VALUE;
    for (int i = 0; i < typeOrderArrayLength; i++) {
      if (a_type == typeOrder[i]) {
        integerA = i;
        break;
      }
    }

    int b_type = b.getType();

    integerB = Integer.MAX_VALUE;
    for (int i = 0; i < typeOrderArrayLength; i++) {
      if (b_type == typeOrder[i]) {
        integerB = i;
        break;
      }
    }

    // Comparing ranks instead of subtracting them avoids overflow when one rank is MAX_VALUE.
    if (integerA < integerB) return -1;
    else if (integerA == integerB) return 0;
    else return 1;
  }

  @Override
  public void add(final int index, final MimeData element) {
    // The list is re-sorted afterwards, so the given index is not kept.
    super.add(index, element);
    Collections.sort(this, this);
  }

  @Override
  public boolean addAll(final int index, @NotNull final Collection<? extends MimeData> collection) {
    final boolean b = super.addAll(index, collection);
    Collections.sort(this, this);
    return b;
  }

  @Override
  public boolean add(final MimeData element) {
    final boolean b = super.add(element);
    Collections.sort(this, this);
    return b;
  }
}
