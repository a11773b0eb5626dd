/*
 * Feeds the contacts selector list. Each row is inflated once, and its child views are cached in a
 * ContactViewHolder stored as the row's tag. Every bind fills in the title, the e-mail text, the
 * favorite star, the delete icon, a colored initials icon and the photo. The fragment is held only
 * weakly; once it is collected, the adapter reports no rows and builds no views.
 */
package app.contacts.selector;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.widget.MaterialLetterIcon;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.TaskExecutor;
import app.core.ViewIds;
import app.ui.MaterialColors;

import h0.l_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import q4.j_2;

/** List adapter showing the contacts of the contacts selector fragment. */
public final class ContactsAdapter extends BaseAdapter {
  /**
   * This is one static empty list shared by every adapter, and contacts starts out pointing at it.
   * Replace the contacts reference rather than adding to the list it points at.
   */
  public static final ArrayList EMPTY_CONTACTS = new ArrayList();
  /**
   * Weak, so a destroyed fragment is not kept alive by the adapter; each adapter method checks it
   * before doing anything.
   */
  public final WeakReference fragmentRef;

  public ArrayList contacts;

  public ContactsAdapter(SharedContactsSelectorFragment fragment) {
    contacts = EMPTY_CONTACTS;
    fragmentRef = new WeakReference(fragment);
  }

  public int getCount() {
    SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) fragmentRef.get();
    if (fragment == null) {
      return 0;
    }
    return contacts.size();
  }

  public Object getItem(int position) {
    SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) fragmentRef.get();
    if (fragment == null) {
      return null;
    }
    return contacts.get(position);
  }

  /**
   * The ids are just positions, so they are not stable when the contacts list changes.
   */
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) fragmentRef.get();
    if (fragment == null) {
      return null;
    }

    ContactViewHolder contactViewHolder;
    // With no recycled row, the row is inflated, its child views are looked up once and they are
    // kept in a holder stored as the row's tag; the else branch reuses that holder.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(parent.getContext())
              .inflate(LayoutIds.shared_selector_fragment_list_item_contact, (ViewGroup) null);
      contactViewHolder = new ContactViewHolder();
      convertView.setTag(contactViewHolder);
      contactViewHolder.titleView =
          (TextView)
              convertView.findViewById(ViewIds.shared_selector_fragment_list_item_title);
      contactViewHolder.descriptionView =
          (TextView)
              convertView.findViewById(
                  ViewIds.shared_selector_fragment_list_item_description);
      contactViewHolder.imageView =
          (SimpleDraweeView)
              convertView.findViewById(ViewIds.shared_selector_fragment_list_item_image);
      contactViewHolder.deleteIcon =
          (ImageView)
              convertView.findViewById(
                  ViewIds.shared_selector_fragment_list_item_delete_icon);
      contactViewHolder.favoriteIcon =
          (ImageView)
              convertView.findViewById(
                  ViewIds.shared_selector_fragment_list_item_favorite_icon);
      // The builder only carries settings, and each one is copied onto the view by hand below.
      // Rows get a rectangle, letters at half the size ratio and two initials.
      MaterialLetterIcon.Builder builder =
          new MaterialLetterIcon.Builder(BaseApplication.instance);
      builder.shapeType = MaterialLetterIcon.Shape.RECT;
      builder.letterSizeRatio = 0.5F;
      builder.initials = true;
      builder.initialsNumber = 2;
      MaterialLetterIcon iconView = new MaterialLetterIcon(builder.context);
      // This is only the starting shape color; every bind replaces it with a palette color chosen
      // from the title.
      iconView.setShapeColor(-16777216);
      iconView.setShapeType(builder.shapeType);
      iconView.setBorder(false);
      iconView.setBorderColor(builder.borderColor);
      iconView.setBorderSize(builder.borderSize);
      iconView.setLetter((String) null);
      iconView.setLetterColor(builder.letterColor);
      iconView.setLetterSize(builder.letterSize);
      iconView.setLetterSizePx(builder.letterSizePx);
      iconView.setLetterSizeRatio(builder.letterSizeRatio);
      iconView.setLettersNumber(builder.lettersNumber);
      iconView.setInitials(builder.initials);
      iconView.setInitialsNumber(builder.initialsNumber);
      iconView.setRoundRectRx(builder.roundRectRx);
      iconView.setRoundRectRy(builder.roundRectRy);
      contactViewHolder.letterIcon = new androidx.appcompat.widget.b_2(1, iconView);
      // The same letter-icon wrapper is installed at hierarchy indices 1 and 5 of the photo view.
      // Because it is one object, the per-bind letter and color changes made through letterIcon
      // affect both slots.
      p5.a_2 hierarchy = contactViewHolder.imageView.getHierarchy();
      if (contactViewHolder.letterIcon == null) {
        hierarchy.e.e(null, 1);
      } else {
        Drawable drawable =
            p5.e_2.c(
                contactViewHolder.letterIcon,
                hierarchy.c,
                hierarchy.b);
        hierarchy.e(1).b(drawable);
      }

      p5.a_2 hierarchy1 = contactViewHolder.imageView.getHierarchy();
      if (contactViewHolder.letterIcon == null) {
        hierarchy1.e.e(null, 5);
      } else {
        Drawable drawable =
            p5.e_2.c(
                contactViewHolder.letterIcon,
                hierarchy1.c,
                hierarchy1.b);
        hierarchy1.e(5).b(drawable);
      }

    } else {
      contactViewHolder = (ContactViewHolder) convertView.getTag();
    }

    // info sets both the title and the palette color. The letter is computed by a second call to
    // getBestAvailableDescription.
    Contact contact = (Contact) contacts.get(position);
    String info = Contact.getBestAvailableDescription(contact);

    contactViewHolder.titleView.setText(info);
    // The delete icon shows only when Boolean.TRUE.equals the result of loading.d(); a null or
    // false result hides it.
    contactViewHolder.deleteIcon.setVisibility(Boolean.TRUE.equals(((SelectorViewModel) fragment.viewModel).loading.d()) ?
        View.VISIBLE : View.GONE);

    Drawable favoriteDrawable = null;
    // The star drawable is loaded once, cached on the fragment and shared by every starred row.
    if (contact.starred) {
      if (fragment.placeholderDrawable == null) {
        Resources resources = BaseApplication.instance.getResources();
        int shared_overlay_icon_big_star =
            DrawableIds.shared_overlay_icon_big_star;
        ThreadLocal threadLocal = l_2.a;
        fragment.placeholderDrawable =
            resources.getDrawable(shared_overlay_icon_big_star, null);
      }
      favoriteDrawable = fragment.placeholderDrawable;
    }
    // Non-starred rows must hide the icon explicitly, because a recycled row may still show the
    // star from its previous contact.
    if (favoriteDrawable == null) {
      contactViewHolder.favoriteIcon.setVisibility(View.GONE);
    } else {
      contactViewHolder.favoriteIcon.setVisibility(View.VISIBLE);
      contactViewHolder.favoriteIcon.setImageDrawable(favoriteDrawable);
    }

    contactViewHolder.descriptionView.setText(Contact.getEmailDescription(contact));
    ((MaterialLetterIcon) contactViewHolder.letterIcon.b).setLetter(
        Contact.getBestAvailableDescription(contact));
    // floorMod keeps the palette index non-negative: a hash of -7 with count 5 gives index 3,
    // where % would give -2. The same title always gets the same color, and a null title uses the
    // first color.
    MaterialColors palette = MaterialColors.INSTANCE;
    List colors = palette.colors;
    ((MaterialLetterIcon) contactViewHolder.letterIcon.b).setShapeColor(
        info == null
            ? ((Integer) colors.get(0)).intValue()
            : ((Integer) colors.get(
                Math.floorMod(info.hashCode(), palette.count))).intValue());

    String uri = contact.getContactUri().toString();
    SimpleDraweeView imageView = contactViewHolder.imageView;
    if (uri.startsWith("content://com.android.contacts/contacts/")) {
        // Contact photo URIs are loaded through a separate task instead of setImageURI.
        p4.d_2 dataSource = new p4.d_2(uri);
        com.facebook.imagepipeline.core.g pipelineFactory = com.facebook.imagepipeline.core.g.u;
        v4.g.d(pipelineFactory, "ImagePipelineFactory was not initialized!");
        j_2 producer = pipelineFactory.g();
        // The URI goes into the photo view's own tag, separate from the row tag that holds the
        // holder. A later bind of the recycled row overwrites it.
        imageView.setTag(uri);
        TaskExecutor.executeOnPool("FrescoHelper - setImageURIWithContactFix",
                new androidx.media.h_2(uri, dataSource, producer, imageView), false);
    } else {
        imageView.setImageURI(uri);
    }

    com.facebook.imagepipeline.nativecode.b_2.u(convertView, new PositionParityPredicate(position));
    return convertView;
  }
}
