package app.ui;

import androidx.media.h_2;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageClearTask implements Runnable
{
	/** Both variants behave the same. */
	public final int variant;
	public final h_2 owner;
	
	public ImageClearTask(h_2 owner, int variant)
	{
		super();
		this.variant = variant;
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		/*
		 * Do not clear the image if the view has been recycled for other ones.
		 */
		if ((String) owner.j == ((SimpleDraweeView) owner.i).getTag()){
			final SimpleDraweeView view=(SimpleDraweeView) owner.i;
			
			// A null URI clears the image shown by the view.
			view.setImageURI((String)null);
		}
	}
}
