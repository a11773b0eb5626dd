/*
 * Caches the child views of one contact row, so a recycled row can be rebound without looking each
 * view up again.
 */
package app.contacts.selector;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ContactViewHolder {
  public TextView titleView;
  public TextView descriptionView;
  public SimpleDraweeView imageView;
  public ImageView favoriteIcon;
  public ImageView deleteIcon;
  public androidx.appcompat.widget.b_2 letterIcon;
}
