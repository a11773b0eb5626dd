/*
 * Abstract TextWatcher that holds a SettingsFragment only through a weak reference; its final,
 * empty before and on-change methods leave subclasses just afterTextChanged.
 */
package app.ui;

import android.text.TextWatcher;

import java.lang.ref.WeakReference;

import settings.SettingsFragment;

public abstract class WeakTextWatcher
implements TextWatcher
{ @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after){}

public WeakTextWatcher(SettingsFragment fragment){
	super();
	ref=new WeakReference<>(fragment);
}
public final WeakReference<SettingsFragment> ref;

@Override
public final void onTextChanged(CharSequence text, int start, int before,
int count){}

}
