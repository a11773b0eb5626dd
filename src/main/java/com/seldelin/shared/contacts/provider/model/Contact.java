/*
 * Holds one Android contact's data as read from the contacts provider, and derives display values
 * from it: the best name or description, Skype and WhatsApp ids, and phone number candidates.
 * Emails, phones and postal addresses each live in a MimeDataArray built with its own type
 * preference order, and the name parts live in a StructuredName. A photo is looked up in the
 * instance field, then in a process-wide LruCache keyed by contact id, then through
 * ContactPhotoStore streams, then as a default drawable, and the result is written back to that
 * cache. Editing starts from createWorkingCopy, which clones through clone() and pads empty text
 * fields and phone slots; destroy() drops references afterwards.
 */
package com.seldelin.shared.contacts.provider.model;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.seldelin.shared.BaseApplication;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.DrawableIds;

import io.IoUtils;

import text.StringUtils;

import photo.ContactPhotoStore;

/**
 * Simple container entity for android contact data.
 */
public class Contact implements Serializable, Cloneable {

	public static final long CONTACT_CREATE_NEW = -1;
	public static final long NO_CONTACT_ID = -2;
	/**
	 * Suffix of a WhatsApp JID; extractWhatsAppInternationalPhoneNumber keeps only the text before
	 * it.
	 */
	public static final String WHATS_APP_ID_DOMAIN_SUFFIX = "@s.whatsapp.net";

	/**
	 * Matches a Skype id that has a numeric prefix and a colon, and captures the rest; for
	 * "8:live:name" group 1 is "live:name", since [0-9]+ stops at the first colon.
	 */
	public static final Pattern skypeIdPattern = Pattern.compile("^[0-9]+:(.*)$");

	/**
	 * The order here is used as preference for functions that loop through all phone numbers.
	 */
	public static final int[] PHONE_PREFERENCE_ORDER = new int[] {
			Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_MAIN, Phone.TYPE_WORK_MOBILE,
			Phone.TYPE_WORK, Phone.TYPE_OTHER, Phone.TYPE_COMPANY_MAIN, Phone.TYPE_CUSTOM,
			Phone.TYPE_PAGER, Phone.TYPE_CALLBACK, Phone.TYPE_CAR, Phone.TYPE_ISDN,
			Phone.TYPE_OTHER_FAX, Phone.TYPE_RADIO, Phone.TYPE_TELEX, Phone.TYPE_TTY_TDD,
			Phone.TYPE_WORK_PAGER, Phone.TYPE_ASSISTANT, Phone.TYPE_MMS, Phone.TYPE_FAX_WORK,
			Phone.TYPE_FAX_HOME
	};
	/**
	 * Email and address type orders, passed to their MimeDataArray in the same way as
	 * PHONE_PREFERENCE_ORDER.
	 */
	public static final int[] emailPreferenceOrder = new int[] {
			Email.TYPE_HOME, Email.TYPE_MOBILE, Email.TYPE_WORK, Email.TYPE_OTHER
	};
	public static final int[] addressPreferenceOrder = new int[] {
			StructuredPostal.TYPE_HOME, StructuredPostal.TYPE_WORK, StructuredPostal.TYPE_OTHER
	};

	public Uri lookupUri;
	public long contactId;
	/**
	 * clone() copies this set, so a working copy can add or remove ids without changing the
	 * original's set.
	 */
	public HashSet<Long> rawContactIdsForGoogleAccount = new HashSet<>();

	/**
	 * Not null until destroy(): setDisplayName maps null to "" and keeps displayNameNormalized in
	 * step, so outside code should change it only through the setter.
	 */
	private String displayName = "";
	/** normalized name can be null */
	public transient String displayNameNormalized = null;

	public boolean starred;
	public String notes;
	public boolean notesExistsInDB;
	public long notesRawContactId;

	/**
	 * Filled lazily by getPhoto, or set by setPhoto, which also raises needPhotoUpdate.
	 */
	public Bitmap photoBitmap;
	public boolean needPhotoUpdate = false;

	// complex sub contact data
	public final MimeDataArray emails = new MimeDataArray(Email.CONTENT_ITEM_TYPE, emailPreferenceOrder);
	public final MimeDataArray phones = new MimeDataArray(Phone.CONTENT_ITEM_TYPE, PHONE_PREFERENCE_ORDER);
	public final MimeDataArray addresses = new MimeDataArray(StructuredPostal.CONTENT_ITEM_TYPE, addressPreferenceOrder);
	public StructuredName structuredName = new StructuredName();

	/**
	 * Skype ids come from two sources, each stored with the raw contact row it came from;
	 * getSkypeId and getSkypeIdForDisplay prefer the Skype-authority one.
	 */
	public String skypeIdFromIMProtocol;
	public long skypeIdFromIMProtocolRawContactId;
	/**
	 * Computed by getSkypeIdForDisplay on first call and then kept, even if the source ids change
	 * later.
	 */
	public String skypeIdForDisplay;
	public String skypeIdFromSkypeAuthority;
	public long skypeIdFromSkypeAuthorityRawContactId;
	public long skypeAudioCallId;
	public long skypeAudioCallIdRawContactId;
	public long skypeVideoCallId;
	public long skypeVideoCallIdRawContactId;

	/**
	 * hasWhatsAppId treats any positive call id as present.
	 */
	public long whatsAppAudioCallId;
	public long whatsAppVideoCallId;
	public String whatsAppInternationalPhoneNumber;
	public String whatsAppInternationalPhoneNumberDescription;

	/**
	 * Shared by every Contact and created on the first getBitmapCache call, so read it through
	 * that method.
	 */
	static LruCache<Long, Bitmap> bitmapCache;
	private static final long serialVersionUID = -6081029840262447659L;

	/**
	 * Calls destroy on each element; the raw list is cast to MimeData, so any other element type
	 * fails with ClassCastException.
	 */
	public static void destroyMimeData(ArrayList mimeDatas) {
		for (MimeData mD : (ArrayList<MimeData>) mimeDatas) {
			mD.destroy();
		}
	}

	/**
	 * Keeps a plus sign; the two-argument overload lists the characters that are removed.
	 */
	public static String cleanPhoneNumber(String phoneNumber) {
		return cleanPhoneNumber(phoneNumber, true);
	}

	public static String extractWhatsAppInternationalPhoneNumber(String jid) {
		if (jid != null) {
			int atPos = jid.indexOf(Contact.WHATS_APP_ID_DOMAIN_SUFFIX);
			if (atPos != -1) {
				return jid.substring(0, atPos);

			}
		}
		return null;
	}

	/**
	 * Tries the display name, then the joined name parts, then the first email, then the first
	 * phone with its label, and returns the first candidate that is not blank, trimmed; a null
	 * contact or all-blank data gives "".
	 */
	public static String getBestAvailableDescription(Contact dataContact) {
		if (dataContact != null) {
			String name = dataContact.displayName;
			if (StringUtils.isNotBlank(name)) {
				return name.trim();
			}
			name = dataContact.structuredName == null ? null : dataContact.structuredName.toString();
			if (StringUtils.isNotBlank(name)) {
				return name.trim();
			}
			name = Contact.getEmailDescription(dataContact);
			if (StringUtils.isNotBlank(name)) {
				return name.trim();
			}
			name = Contact.getPhoneNumberDescription(dataContact);
			if (StringUtils.isNotBlank(name)) {
				return name.trim();
			}
		}
		return "";
	}

	public static LruCache<Long, Bitmap> getBitmapCache() {
		// Size is counted in bytes, because BitmapLruCache sizes entries by getByteCount; with a
		// memoryClass of 64 the limit is 1024*1024*64/2 = 33554432 bytes, or 32 MiB.
		if (bitmapCache == null) {
			// Memory class of this device, in megabytes.
			final int memClass = BaseApplication.instance.memoryClass;
	
			// Use half of the memory class for this memory cache.
			final int cacheSize = 1024 * 1024 * memClass / 2;
			Contact.bitmapCache = new BitmapLruCache(cacheSize);
		}
		return bitmapCache;
	}

	public static String getEmailDescription(Contact dataContact) {
		if (dataContact == null) {
			return "";
		}
		MimeData mD = dataContact.emails.getFirst(false);
		return mD == null ? "" : mD.getValue();
	}

	/**
	 * Uses the first phone in list order, not PHONE_PREFERENCE_ORDER, and joins its value and
	 * label with a newline.
	 */
	public static String getPhoneNumberDescription(Contact dataContact) {
		if ((dataContact != null) && !dataContact.phones.isEmpty()) {
			MimeData mD = dataContact.phones.get(0);
			return mD.getValue()+"\n"+mD.getLabel();
		}
		return "";
	}

	/**
	 * Both validators delegate to android.util.Patterns and require the whole string to match;
	 * null gives false.
	 */
	public static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		}
		return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	public static boolean isValidPhoneNumber(CharSequence target) {
		if (target == null) {
			return false;
		}

		return android.util.Patterns.PHONE.matcher(target).matches();
	}

	public static Uri lookupKeyToUri(String lookupKey) {
		return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
	}

	/**
	 * Scans phones in list order and stops at the first entry of the given type even when its
	 * value is blank, so a blank first entry adds nothing for that type.
	 */
	public final void addTrimmedPhoneOfType(final int phoneTypeId, ArrayList<String> trimmedPhoneNumbers) {
		// only first number of preferred type will be included
		for (MimeData dT : this.phones) {
			if (dT.getType() == phoneTypeId) {
				String phoneNumber = dT.getValue();
				if (StringUtils.isNotBlank(phoneNumber)) {
					trimmedPhoneNumbers.add(phoneNumber.trim());
				}
				break; // one number per category is enough
			}
		}
	}

	/**
	 * Create a copy of this Contact for use as a temporary working copy with the purpose to update or create data.
	 */
	public Contact createWorkingCopy() {
		// The clone() override below builds a new Contact; any exception here is logged and null
		// is returned, so callers must check for null.
		try {
			// #1 create copy of this data object
			Contact cP = (Contact) this.clone();

			// #2 complete sparse data
			if (cP.skypeIdFromSkypeAuthority == null) {
				// These three text fields are changed from null to "", so the working copy holds
				// no null in them.
				cP.skypeIdFromSkypeAuthority = "";
			}
			if (cP.skypeIdFromIMProtocol == null) {
				cP.skypeIdFromIMProtocol = "";
			}
			if (cP.notes == null) {
				cP.notes = "";
			}

			// requirement: contact must always have number one Email
			cP.emails.getFirst(true);

			// requirement: contact must always have number one StructuredPostal
			cP.addresses.getFirst(true);

			/*
			 * requirement: user must always be able to create a new number
			 * without single-clicking a '+' icon.
			 */
			switch (cP.phones.size()) {
				// No phones: adds a mobile slot (PHONE_PREFERENCE_ORDER[0]) created with the flag
				// true and a home slot (index 1) created with false.
				case 0:
					// both
					cP.phones.add(cP.phones.createMissingMimeData(Contact.PHONE_PREFERENCE_ORDER[0], true));
					cP.phones.add(cP.phones.createMissingMimeData(Contact.PHONE_PREFERENCE_ORDER[1], false));
					break;

				case 1:
					// One phone: if it is mobile a home slot is added, otherwise a mobile slot, so
					// the list ends with two entries either way.
					int typeOfOnlyContactNumber = cP.phones.get(0).getType();
					if (typeOfOnlyContactNumber == Contact.PHONE_PREFERENCE_ORDER[0]) {
						// place a second default edit field
						cP.phones.add(cP.phones.createMissingMimeData(Contact.PHONE_PREFERENCE_ORDER[1], false));
					} else {
						// place a first default edit field
						cP.phones.add(cP.phones.createMissingMimeData(Contact.PHONE_PREFERENCE_ORDER[0], true));
					}
					break;

				// Two or more phones: nothing is added.
				default:
					break;
			}

			return cP;
		} catch (Exception e) {
			BaseApplication.logError("Contact.createWorkingCopy()", e);
			return null;
		}
	}

	/**
	 * After this, displayName and structuredName are null, so the Contact should not be used
	 * again; the three lists keep their elements, each with its value, label and mimetype cleared.
	 */
	public void destroy() {
		lookupUri = null;
		if (rawContactIdsForGoogleAccount != null) {
			rawContactIdsForGoogleAccount.clear();
			rawContactIdsForGoogleAccount = null;
		}
		displayName = null;
		displayNameNormalized = null;
		notes = null;
		if (structuredName != null) {
			structuredName.destroy();
		}
		structuredName = null;
		destroyMimeData(emails);
		destroyMimeData(phones);
		destroyMimeData(addresses);
	}

	/**
	 * Unlike getBestAvailableDescription, it does not fall back to email or phone, and the
	 * StructuredName result is not trimmed.
	 */
	public String getBestAvailableName() {

		if (StringUtils.isNotBlank(displayName)) {
			return displayName.trim();
		} else {
			return structuredName == null ? "" : structuredName.toString();
		}
	}

	public Uri getContactUri() {
		return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDisplayNameNormalized() {
		return displayNameNormalized;
	}

	/**
	 * Extracts both mobile and non-mobile phone numbers (only one value per category)
	 * @return mobile numbers and other relevant numbers
	 */
	public Pair<List<String>, List<String>> getMobilePhoneNumberCandidates() {
		// The mobile list gets at most two numbers (mobile, then work mobile) and the other list
		// at most three (main, company main, work), one per type and in that order.
		final ArrayList<String> mobilePhoneNumbers = new ArrayList<>();

		// only first number of preferred type will be included
		addTrimmedPhoneOfType(Phone.TYPE_MOBILE, mobilePhoneNumbers);
		addTrimmedPhoneOfType(Phone.TYPE_WORK_MOBILE, mobilePhoneNumbers);

		final ArrayList<String> otherPhoneNumbers = new ArrayList<>();

		// only first number of preferred type will be included
		addTrimmedPhoneOfType(Phone.TYPE_MAIN, otherPhoneNumbers);
		addTrimmedPhoneOfType(Phone.TYPE_COMPANY_MAIN, otherPhoneNumbers);

		// only first number of preferred type will be included
		addTrimmedPhoneOfType(Phone.TYPE_WORK, otherPhoneNumbers);

		return new Pair<>(mobilePhoneNumbers, otherPhoneNumbers);
	}

	public Bitmap getPhoto() {

		// Lookup order is this field, the shared cache, the photo file, the photo data stream and
		// then the default drawable; whatever is found ends up in both this field and the cache.
		Bitmap resultPhotoBitmap = this.photoBitmap;

		if (resultPhotoBitmap == null) {
			resultPhotoBitmap = Contact.getBitmapCache().get(this.contactId);
			// May store null here; the loaders below overwrite it.
			this.photoBitmap = resultPhotoBitmap;

			if (resultPhotoBitmap == null) {
				try {
					InputStream photoDataStream = null;
					// first try the photo file
					photoDataStream = ContactPhotoStore.openPhotoFileStream(this.contactId);

					if (photoDataStream != null) {
						try {
							// A decode failure is ignored, the stream is closed in every case, and
							// a null result moves on to the next source.
							resultPhotoBitmap = BitmapFactory.decodeStream(photoDataStream);
						} catch (Exception e) {
						} finally {
							IoUtils.closeQuietly(photoDataStream);
						}
					}
					if (resultPhotoBitmap == null) {
						// fall back to the in-memory photo data
						photoDataStream = ContactPhotoStore.openPhotoDataStream(this.contactId);

						if (photoDataStream != null) {
							try {
								resultPhotoBitmap = BitmapFactory.decodeStream(photoDataStream);
							} catch (Exception e) {
							} finally {
								IoUtils.closeQuietly(photoDataStream);
							}
						}
					}
					this.photoBitmap = resultPhotoBitmap;
				} catch (Exception e) {
					// no photo loaded; the default picture is used below
				}
				// The default picture is also cached under this contact id, so later calls skip
				// the stream lookups until setPhoto removes the entry.
				if (this.photoBitmap != null) {
					Contact.bitmapCache.put(this.contactId, this.photoBitmap);
				} else {
					this.photoBitmap = BitmapFactory.decodeResource(BaseApplication.instance.getBaseContext().getResources(), DrawableIds.shared_contact_no_picture);
					Contact.bitmapCache.put(this.contactId, this.photoBitmap);
				}
			}
		}

		return this.photoBitmap;
	}

	/**
	 * The Skype-authority id wins over the IM protocol one; empty strings count as absent, so the
	 * "" values set by createWorkingCopy give null.
	 */
	public String getSkypeId() {
		if (!TextUtils.isEmpty(skypeIdFromSkypeAuthority)) {
			return skypeIdFromSkypeAuthority;
		}
		if (!TextUtils.isEmpty(skypeIdFromIMProtocol)) {
			return skypeIdFromIMProtocol;
		}
		return null;
	}

	public String getSkypeIdForDisplay() {

		if (skypeIdForDisplay == null) {

			if (!TextUtils.isEmpty(skypeIdFromSkypeAuthority)) {
				Matcher matchedSkypeId = skypeIdPattern.matcher(skypeIdFromSkypeAuthority);
				// With the ^ and $ anchors the whole id must match; an id without a numeric prefix
				// is shown unchanged.
				if (matchedSkypeId.find()) {
					// example: 1:adsfasdfasdfasdfasdfadsf
					skypeIdForDisplay = matchedSkypeId.group(1);
				} else {
					skypeIdForDisplay = skypeIdFromSkypeAuthority;
				}
			} else if (!TextUtils.isEmpty(skypeIdFromIMProtocol)) {
				skypeIdForDisplay = skypeIdFromIMProtocol;
			} else {
				// The empty result is cached too, so the sources are not read again on later
				// calls.
				skypeIdForDisplay = "";
			}
		}
		return skypeIdForDisplay;
	}

	public boolean hasSkypeId() {

		return !TextUtils.isEmpty(getSkypeId());
	}

	public boolean hasWhatsAppId() {

		return (whatsAppAudioCallId > 0) || (whatsAppVideoCallId > 0);
	}

	public void setDisplayName(String displayName) {

		this.displayName = displayName != null ? displayName : "";
		// Null for null or blank input; otherwise the name is trimmed, passed through
		// StringUtils.normalize and lowercased in Locale.US, so the result does not depend on the
		// device locale.
		this.displayNameNormalized = displayName == null || StringUtils.isBlank(displayName) ? null : StringUtils.normalize(displayName.trim())
				.toLowerCase(Locale.US);
	}

	public void setPhoto(Bitmap photoBitmap) {
		// Evicts the cached bitmap so that other Contact objects with this id reload the photo and
		// do not get the old bitmap.
		this.needPhotoUpdate = true;
		this.photoBitmap = photoBitmap;

		Contact.getBitmapCache().remove(this.contactId);
	}

	@Override
	public String toString() {
		return "Contact{" +
				"lookupUri=" + lookupUri +
				", contactId=" + contactId +
				", rawContactIdsForGoogleAccount=" + rawContactIdsForGoogleAccount +
				", displayName='" + displayName + '\'' +
				", displayNameNormalized='" + displayNameNormalized + '\'' +
				", notes='" + notes + '\'' +
				", notesExistsInDB=" + notesExistsInDB +
				", notesRawContactId=" + notesRawContactId +
				", skypeIdFromIMProtocol='" + skypeIdFromIMProtocol + '\'' +
				", skypeIdFromIMProtocolRawContactId=" + skypeIdFromIMProtocolRawContactId +
				", skypeIdForDisplay='" + skypeIdForDisplay + '\'' +
				", skypeIdFromSkypeAuthority='" + skypeIdFromSkypeAuthority + '\'' +
				", skypeIdFromSkypeAuthorityRawContactId=" + skypeIdFromSkypeAuthorityRawContactId +
				", skypeAudioCallId=" + skypeAudioCallId +
				", skypeAudioCallIdRawContactId=" + skypeAudioCallIdRawContactId +
				", skypeVideoCallId=" + skypeVideoCallId +
				", skypeVideoCallIdRawContactId=" + skypeVideoCallIdRawContactId +
				", whatsAppAudioCallId=" + whatsAppAudioCallId +
				", whatsAppVideoCallId=" + whatsAppVideoCallId +
				", whatsAppInternationalPhoneNumber='" + whatsAppInternationalPhoneNumber + '\'' +
				", emails=" + emails +
				", phones=" + phones +
				", addresses=" + addresses +
				", structuredName=" + structuredName +
				", needPhotoUpdate=" + needPhotoUpdate +
		'}';
	}

	/**
	 * Remove common special characters from a phone number.
	 */
	public static String cleanPhoneNumber(String phoneNumber, boolean withPlus) {
		// Example: "+1 (555) 123-4567" gives "+15551234567", or "15551234567" when withPlus is
		// false; letters and other characters are kept.
		if (phoneNumber == null) {
			return null;
		}
		if (!withPlus) {
			phoneNumber = phoneNumber.replace("+", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return phoneNumber
				.replace("-", "") //$NON-NLS-1$ //$NON-NLS-2$
				.replaceAll(" ", "") //$NON-NLS-1$ //$NON-NLS-2$
				.replace("(", "") //$NON-NLS-1$ //$NON-NLS-2$
				.replace(")", "") //$NON-NLS-1$ //$NON-NLS-2$
				.replace(".", "") //$NON-NLS-1$ //$NON-NLS-2$
				.replace("/", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

    @Override
    public Contact clone() {
    	// Builds a new Contact instead of using Object.clone; the id set, the structured name and
    	// the three lists are copied, while photoBitmap, skypeIdForDisplay and
    	// whatsAppInternationalPhoneNumberDescription are not.
    	Contact clone = new Contact();
    	clone.lookupUri = this.lookupUri;
    	clone.contactId = this.contactId;
    	clone.rawContactIdsForGoogleAccount = (HashSet<Long>) (this.rawContactIdsForGoogleAccount.clone());
    	clone.displayName = this.displayName;
    	clone.displayNameNormalized = this.displayNameNormalized;
    	clone.starred = this.starred;
    	clone.notes = this.notes;
    	clone.notesExistsInDB = this.notesExistsInDB;
    	clone.notesRawContactId = this.notesRawContactId;
    	clone.skypeIdFromIMProtocol = this.skypeIdFromIMProtocol;
    	clone.skypeIdFromIMProtocolRawContactId = this.skypeIdFromIMProtocolRawContactId;
    	clone.skypeIdFromSkypeAuthority = this.skypeIdFromSkypeAuthority;
    	clone.skypeIdFromSkypeAuthorityRawContactId = this.skypeIdFromSkypeAuthorityRawContactId;
    	clone.skypeAudioCallId = this.skypeAudioCallId;
    	clone.skypeAudioCallIdRawContactId = this.skypeAudioCallIdRawContactId;
    	clone.skypeVideoCallId = this.skypeVideoCallId;
    	clone.skypeVideoCallIdRawContactId = this.skypeVideoCallIdRawContactId;
    	clone.whatsAppAudioCallId = this.whatsAppAudioCallId;
    	clone.whatsAppVideoCallId = this.whatsAppVideoCallId;
    	clone.whatsAppInternationalPhoneNumber = this.whatsAppInternationalPhoneNumber;
    	clone.structuredName = this.structuredName.clone();

    	clone.emails.addAll(this.emails.clone());
    	clone.phones.addAll(this.phones.clone());
    	clone.addresses.addAll(this.addresses.clone());

    	clone.needPhotoUpdate = this.needPhotoUpdate;
       	return clone;
    }

}
