/*
 * Collects the string keys that parts of the app pass through platform Intents: action names, the
 * extra keys that go with them, and fixed string values that some extras take. A sender puts a
 * value under one of these keys and a receiver reads it back with the same constant, so the two
 * sides match only when the strings are equal character for character. Most action values start
 * with com.seldelin.intent.action. and most extra keys with com.seldelin.intent.extra., but a few
 * break that pattern, and the prefix has no effect on matching. One long, one int and a pair of
 * package and class names sit among the strings.
 */
package com.seldelin.intent;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written
 * below change nothing; a class can read them as Constants.NAME or, by implementing the interface,
 * by bare name. Each string is a constant expression, so it can serve as a case label in a switch
 * on Intent.getAction().
 */
public interface Constants {

	/**
	 * Action for opening a book; the keys that follow let the sender describe the book by path,
	 * URI, id or file name.
	 */
	public static final String ACTION_OPEN_BOOK = "com.seldelin.intent.action.book.open";
	public static final  String ACTION_OPEN_BOOK_EXTRA_PATH = "com.seldelin.intent.extra.book.path";
	public static final  String ACTION_OPEN_BOOK_EXTRA_URI = "com.seldelin.intent.extra.book.uri";
	public static final  String ACTION_OPEN_BOOK_EXTRA_ID = "com.seldelin.intent.extra.book.id";
	/**
	 * Typed long, the same type Intent.getLongExtra returns, so it can be passed as that call's
	 * default; if a sender stores the id as an int instead of a long, getLongExtra falls back to
	 * its default rather than reading it.
	 */
	public static final long ACTION_OPEN_BOOK_EXTRA_ID_UNDEFINED = 0;
	public static final  String ACTION_OPEN_BOOK_EXTRA_FILE_NAME = "com.seldelin.intent.extra.book.name";
	

	/**
	 * The extra key on the next line also sits under the action prefix rather than the extra
	 * prefix; keys are compared only as whole strings, so this has no effect on lookup.
	 */
	public static final String ACTION_BROADCASTER_ACTIVITY = "com.seldelin.intent.action.broadcaster_activity";
	/**
	 * Key under which a whole Intent travels; Intent is Parcelable, so it can be stored with
	 * putExtra and read back with getParcelableExtra.
	 */
	public static final String ACTION_BROADCASTER_ACTIVITY_EXTRA_INTENT = "com.seldelin.intent.action.broadcaster_activity.intent";

	public static final String ACTION_SERVICE_STARTER_ACTIVITY = "com.seldelin.intent.action.service_starter_activity";
	/**
	 * Like the key for the broadcaster action, this key's string uses the action prefix.
	 */
	public static final String ACTION_SERVICE_STARTER_ACTIVITY_EXTRA_SERVICE_ACTION = "com.seldelin.intent.action.service_starter_activity.service.action";
	

	/**
	 * Change orientation of the application.
	 */
	public static final String ACTION_CHANGE_ORIENTATION = "com.seldelin.intent.action.orientation";

	/**
	 * Extra key read together with ACTION_CHANGE_ORIENTATION; the type of its value is not set by
	 * this constant, so sender and receiver have to agree on it.
	 */
	public static final String ACTION_CHANGE_ORIENTATION_EXTRA_VALUE = "com.seldelin.intent.extra.orientation";

	/**
	 * Finishes all the phone activities
	 */
	public static final  String ACTION_PHONE_FINISH_APP = "com.seldelin.intent.action.phone.finish";


	//Applications

	public static final String ACTION_APPLICATIONS_SELECT_APP_SHORTCUT = "com.seldelin.intent.action.applications.select.app.shortcut";
	/**
	 * Package and class keys for the shortcut action; the two strings together are enough to build
	 * a ComponentName for an explicit Intent.
	 */
	public static final String ACTION_APPLICATIONS_SELECT_APP_SHORTCUT_EXTRA_PACKAGE = "com.seldelin.intent.extra.applications.select.app.shortcut.package";
	public static final String ACTION_APPLICATIONS_SELECT_APP_SHORTCUT_EXTRA_CLASS = "com.seldelin.intent.extra.applications.select.app.shortcut.class";

	/**
	 * The load action has no extra of its own, while each fetch action has its own package-name
	 * key, so a receiver must read the key that belongs to the action it received.
	 */
	public static final String ACTION_APPLICATIONS_LOAD_INSTALLED_APPS  = "com.seldelin.intent.action.applications.load"; 
	public static final String ACTION_APPLICATIONS_FETCH_APP_DETAILS = "com.seldelin.intent.action.applications.fetch"; 
	public static final String ACTION_APPLICATIONS_FETCH_APP_DETAILS_EXTRA_PACKAGE = "com.seldelin.intent.extra.applications.fetch.package";
	public static final String ACTION_APPLICATIONS_FETCH_APP_LOCAL_IMAGE = "com.seldelin.intent.action.applications.fetch.local.image"; 
	public static final String ACTION_APPLICATIONS_FETCH_APP_LOCAL_IMAGE_EXTRA_PACKAGE = "com.seldelin.intent.extra.applications.fetch.local.image.package";

	/**
	 * These actions live in the com.seldelin namespace, so they are separate from the
	 * platform's own package broadcasts. A receiver registered for one set does not get the other.
	 */
	public static final String ACTION_APPLICATIONS_PACKAGE_ADDED = "com.seldelin.intent.action.PACKAGE_ADDED";
	public static final String ACTION_APPLICATIONS_PACKAGE_REMOVED = "com.seldelin.intent.action.PACKAGE_REMOVED";
	/**
	 * These share their last segment with the platform's package broadcasts, but only code in this
	 * app that sends these exact strings reaches receivers listening for them.
	 */
	public static final String ACTION_APPLICATIONS_PACKAGE_FULLY_REMOVED = "com.seldelin.intent.action.PACKAGE_FULLY_REMOVED";
	public static final String ACTION_APPLICATIONS_PACKAGE_REPLACED = "com.seldelin.intent.action.PACKAGE_REPLACED";
	public static final String ACTION_APPLICATIONS_PACKAGE_CHANGED = "com.seldelin.intent.action.PACKAGE_CHANGED";


	//Photos

	public static final String ACTION_PHOTOS_GALLERY_VIEW = "com.seldelin.intent.action.photos.gallery.view";
	/**
	 * Key for the file path given to the gallery view action; the next key marks the file type by
	 * its name.
	 */
	public static final String ACTION_PHOTOS_GALLERY_VIEW_EXTRA_FILE_PATH = "com.seldelin.intent.extra.photos.gallery.view.file.path";
	public static final String ACTION_PHOTOS_GALLERY_VIEW_EXTRA_FILE_TYPE_VIDEO = "com.seldelin.intent.extra.photos.gallery.view.file.type.video";

	/**
	 * Keys for describing the item by URI, MIME type and display name instead of by path; a Uri is
	 * Parcelable, so it can be put into the Intent directly.
	 */
	public static final  String ACTION_PHOTOS_GALLERY_VIEW_EXTRA_MEDIA_URI = "com.seldelin.intent.extra.photos.gallery.view.media.uri";
	public static final String ACTION_PHOTOS_GALLERY_VIEW_EXTRA_MEDIA_MIME_TYPE = "com.seldelin.intent.extra.photos.gallery.view.media.mimeType";
	public static final String ACTION_PHOTOS_GALLERY_VIEW_EXTRA_MEDIA_DISPLAY_NAME = "com.seldelin.intent.extra.photos.gallery.view.media.display_name";

	public static final String ACTION_PHOTOS_GALLERY_PICK = "com.seldelin.intent.action.photos.gallery.pick";
	/**
	 * The sync-file keys sit after the pick action but carry their own photos.sync segment, so
	 * nothing in their strings ties them to ACTION_PHOTOS_GALLERY_PICK.
	 */
	public static final String ACTION_PHOTOS_SYNC_FILE_EXTRA_LOCAL_FILE = "com.seldelin.intent.extra.photos.sync.file.local";

	public static final String ACTION_PHOTOS_SYNC_FILE_EXTRA_REMOTE_FILE = "com.seldelin.intent.extra.photos.sync.file.remote";
	
	public static final String ACTION_PHOTOS_DOCUMENT_PICK = "com.seldelin.intent.action.photos.document.pick";
	
	/**
	 * The any.pick keys name no single pick action, so the same file type and name keys can go
	 * with either the gallery pick or the document pick.
	 */
	public static final String ACTION_PHOTOS_ANY_PICK_EXTRA_FILE_TYPE = "com.seldelin.intent.extra.photos.any.pick.file.type";
	public static final String ACTION_PHOTOS_ANY_PICK_EXTRA_FILE_NAME = "com.seldelin.intent.extra.photos.any.pick.file.name";


	//Communications
	//Messages
	public static final String ACTION_MESSAGES_WRITE_TO = "com.seldelin.intent.action.messages.write.to";
	public static final String ACTION_MESSAGES_WRITE_TO_EXTRA_PERSONAL = "com.seldelin.intent.extra.messages.write.to.personal";
	public static final String ACTION_MESSAGES_WRITE_TO_EXTRA_BODY = "com.seldelin.intent.extra.messages.write.to.body";
	public static final String ACTION_MESSAGES_WRITE_TO_EXTRA_EMAIL = "com.seldelin.intent.extra.messages.write.to.email";
	public static final String ACTION_MESSAGES_WRITE_TO_EXTRA_SUBJECT = "com.seldelin.intent.extra.messages.write.to.subject";

	/**
	 * Keys for the photo to send: the file itself, its name and its type each travel under their
	 * own key.
	 */
	public static final String ACTION_MESSAGES_SEND_PHOTO = "com.seldelin.intent.action.messages.send.photo";
	public static final String ACTION_MESSAGES_SEND_PHOTO_EXTRA_FILE = "com.seldelin.intent.extra.messages.send.photo.file";
	public static final String ACTION_MESSAGES_SEND_PHOTO_EXTRA_FILE_NAME = "com.seldelin.intent.extra.messages.send.photo.file.name";
	public static final String ACTION_MESSAGES_SEND_PHOTO_EXTRA_FILE_TYPE = "com.seldelin.intent.extra.messages.send.photo.file.type";



	//Phone Sms
	public static final String ACTION_PHONESMS_UNREAD_SMS_COUNT_REQUEST = "com.seldelin.intent.action.phonesms.unread_sms_count.request";
	/**
	 * The names pair this with the request action above; the count key is the only extra defined
	 * for the response.
	 */
	public static final String ACTION_PHONESMS_UNREAD_SMS_COUNT_RESPONSE = "com.seldelin.intent.action.phonesms.unread_sms_count.response";
	public static final String ACTION_PHONESMS_UNREAD_SMS_COUNT_RESPONSE_EXTRA_COUNT = "com.seldelin.intent.extra.phonesms.unread_sms_count.response.count";

	public static final String ACTION_MESSAGES_CONNECTION_STATUS = "com.seldelin.intent.action.messages.connection.status";
	public static final String ACTION_MESSAGES_CONNECTION_STATUS_EXTRA_STATE = "com.seldelin.intent.extra.messages.connection.status.state";
	/**
	 * A state value rather than a key: a receiver compares the string read from the state extra
	 * with it by equals, since an extra that has crossed a process boundary arrives as a new
	 * String object and == would be false.
	 */
	public static final String ACTION_MESSAGES_CONNECTION_STATUS_EXTRA_STATE_CONNECTING = "com.seldelin.intent.extra.messages.connection.status.state.connecting";

	/**
	 * This request name mirrors the status action above, as ACTION_MEDIAPLAYER_REQUEST_STATUS does
	 * for the media player; no extra key is defined for it.
	 */
	public static final String ACTION_MESSAGES_CONNECTION_REQUEST_STATUS = "com.seldelin.intent.action.messages.connection.request_status";


	public static final String ACTION_MESSAGES_NOTIFICATION_DELETED = "com.seldelin.intent.action.messages.notification.deleted";
	

	//Web
	public static final String ACTION_WEB_OPEN_URL = "com.seldelin.intent.action.web.open";
	/**
	 * ACTION_WEB_OPEN_URL_WITHIN_APP defines no key of its own, so the URL for it can travel under
	 * this same key.
	 */
	public static final String ACTION_WEB_OPEN_URL_EXTRA_URL = "com.seldelin.intent.extra.web.open.url";

	public static final String ACTION_WEB_OPEN_URL_WITHIN_APP = "com.seldelin.intent.action.web.open.inapp";

	//Contacts
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT = "com.seldelin.intent.action.contacts.contact.to.edit";
	/**
	 * The field key holds one of the three value strings below, naming which detail of the contact
	 * the id refers to.
	 */
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT_EXTRA_ID = "com.seldelin.intent.extra.contacts.contact.to.edit.id";
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT_EXTRA_FIELD = "com.seldelin.intent.extra.contacts.contact.to.edit.field";
	//Values
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT_EXTRA_FIELD_PHONE = "com.seldelin.intent.extra.contacts.contact.to.edit.field.phone";
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT_EXTRA_FIELD_EMAIL = "com.seldelin.intent.extra.contacts.contact.to.edit.field.email";
	public static final String ACTION_CONTACTS_CONTACT_TO_EDIT_EXTRA_FIELD_SKYPE = "com.seldelin.intent.extra.contacts.contact.to.edit.field.skype";






	public static final String ACTION_CONTACT_SELECT_CONTACT_AND_UPDATE_PHOTO = "com.seldelin.intent.action.contact.update.photo";
	/**
	 * The URI and FILE keys give two ways to point at the photo; the same URI and FILE split
	 * appears for the home image and document open actions.
	 */
	public static final String ACTION_CONTACT_SELECT_CONTACT_AND_UPDATE_PHOTO_EXTRA_URI = "com.seldelin.intent.extra.contact.update.photo.uri";
	public static final String ACTION_CONTACT_SELECT_CONTACT_AND_UPDATE_PHOTO_EXTRA_FILE = "com.seldelin.intent.extra.contact.update.photo.file";


	public static final String ACTION_HOME_SET_IMAGE = "com.seldelin.intent.action.home.image";
	public static final String ACTION_HOME_SET_IMAGE_EXTRA_URI = "com.seldelin.intent.extra.home.image.uri";	
	public static final String ACTION_HOME_SET_IMAGE_EXTRA_FILE = "com.seldelin.intent.extra.home.image.file";



	//Document
	public static final String ACTION_DOCUMENT_OPEN = "com.seldelin.intent.action.document.open";
	public static final String ACTION_DOCUMENT_OPEN_EXTRA_DOCUMENT_URI = "com.seldelin.intent.extra.document.open.uri";
	/**
	 * The MIME type key travels beside the URI, so a receiver does not have to resolve the type
	 * from the URI itself.
	 */
	public static final String ACTION_DOCUMENT_OPEN_EXTRA_DOCUMENT_MIME_TYPE = "com.seldelin.intent.extra.document.open.mimeType";
	public static final String ACTION_DOCUMENT_OPEN_EXTRA_FILE = "com.seldelin.intent.extra.document.open.file";
	
	

	//Calendar 
	public static final String ACTION_CALENDAR_DISPLAY_CALENDAR = "com.seldelin.intent.action.calendar.display.event";
	/**
	 * These two strings use the action prefix, yet their names mark them as parts of the display
	 * action.
	 */
	public static final String ACTION_CALENDAR_DISPLAY_CALENDAR_CURRENT_DATE = "com.seldelin.intent.action.calendar.display.event.current_date";
	public static final String ACTION_CALENDAR_DISPLAY_CALENDAR_INSTANCE_TO_SHOW = "com.seldelin.intent.action.calendar.display.event.instance";

	public static final String ACTION_CALENDAR_EVENT_CHANGED = "com.seldelin.intent.action.calendar.event.changed";
	/**
	 * STATUS is the key and the four strings after it are the values it can hold: separate success
	 * and error values for save and for delete.
	 */
	public static final String ACTION_CALENDAR_EVENT_CHANGED_STATUS = "com.seldelin.intent.action.calendar.event.changed.status";
	public static final String ACTION_CALENDAR_EVENT_CHANGED_STATUS_SAVED = "com.seldelin.intent.extra.calendar.event.changed.status.saved";
	public static final String ACTION_CALENDAR_EVENT_CHANGED_STATUS_DELETED = "com.seldelin.intent.extra.calendar.event.changed.status.deleted";
	public static final String ACTION_CALENDAR_EVENT_CHANGED_STATUS_SAVED_ERROR = "com.seldelin.intent.extra.calendar.event.changed.status.saved.error";
	public static final String ACTION_CALENDAR_EVENT_CHANGED_STATUS_DELETED_ERROR = "com.seldelin.intent.extra.calendar.event.changed.status.deleted.error";


	//MediaPlayer
	//Remote Control
	public static final String ACTION_MEDIAPLAYER_TOGGLE_PLAY = "com.seldelin.intent.action.mediaplayer.toggle_play";
	
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL = "com.seldelin.intent.action.mediaplayer.remote_control";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND = "com.seldelin.intent.extra.mediaplayer.remotecontrol.command";	
	/**
	 * The START and STOP values contain a command segment and the four after them do not; values
	 * are compared whole, so both sides must use these constants rather than build the strings.
	 */
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_START = "com.seldelin.intent.extra.mediaplayer.remotecontrol.command.start";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_STOP = "com.seldelin.intent.extra.mediaplayer.remotecontrol.command.stop";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_PAUSE= "com.seldelin.intent.extra.mediaplayer.remotecontrol.pause";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_TOGGLE= "com.seldelin.intent.extra.mediaplayer.remotecontrol.toggle";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_NEXT= "com.seldelin.intent.extra.mediaplayer.remotecontrol.next";
	public static final String ACTION_MEDIAPLAYER_REMOTE_CONTROL_EXTRA_COMMAND_PREVIOUS= "com.seldelin.intent.extra.mediaplayer.remotecontrol.previous";
	
	//Status
	public static final String ACTION_MEDIAPLAYER_STATUS = "com.seldelin.intent.action.mediaplayer.status";
	public static final String ACTION_MEDIAPLAYER_REQUEST_STATUS = "com.seldelin.intent.action.mediaplayer.request_status";
	/**
	 * Key for the player state, whose possible values are the four strings that follow.
	 */
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_STATE = "com.seldelin.intent.extra.mediaplayer.status.state";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_STATE_PLAYING = "com.seldelin.intent.extra.mediaplayer.status.state.playing";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_STATE_PAUSED = "com.seldelin.intent.extra.mediaplayer.status.state.paused";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_STATE_STOPPED = "com.seldelin.intent.extra.mediaplayer.status.state.stopped";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_STATE_BUFFERING = "com.seldelin.intent.extra.mediaplayer.status.state.buffering";
	
	/**
	 * Key for the source kind, with LOCAL and STREAM as its two values.
	 */
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_TYPE = "com.seldelin.intent.extra.mediaplayer.status.type";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_TYPE_LOCAL = "com.seldelin.intent.extra.mediaplayer.status.type.local";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_TYPE_STREAM = "com.seldelin.intent.extra.mediaplayer.status.type.stream";
	
	/**
	 * Key whose name marks it as a flag telling whether a media URI is present.
	 */
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_HAS_MEDIA_URI = "com.seldelin.intent.extra.mediaplayer.status.has.media_uri";
	
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_TITLE = "com.seldelin.intent.extra.mediaplayer.status.title";
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_ARTIST = "com.seldelin.intent.extra.mediaplayer.status.artist";
	
	/**
	 * This key's string leaves out the status segment that the other status keys carry.
	 */
	public static final String ACTION_MEDIAPLAYER_STATUS_EXTRA_WAS_REQUESTED= "com.seldelin.intent.extra.mediaplayer.wasrequested";
	


	//Leisures
	//Music
	public static final String ACTION_LEISURES_MUSIC_PICK = "com.seldelin.intent.action.leisures.music.pick";
	/**
	 * MUSIC and RADIO use the extra prefix, so they are values carried with the pick action, not
	 * actions of their own.
	 */
	public static final String ACTION_LEISURES_MUSIC_PICK_MUSIC = "com.seldelin.intent.extra.leisures.music.pick.music";
	public static final String ACTION_LEISURES_MUSIC_PICK_RADIO = "com.seldelin.intent.extra.leisures.music.pick.radio";
	
	//Calendar
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM = "com.seldelin.intent.action.calendar.event.wakeup.alarm";
	
	//Account
	public static final String ACTION_ACCOUNT_SELECT = "com.seldelin.intent.action.account.select";
	/**
	 * Two account actions, one before and one after the change, each with its own name key; a
	 * receiver of one must not read the other's key.
	 */
	public static final String ACTION_ACCOUNT_TO_BE_CHANGED = "com.seldelin.intent.action.account.tobe.changed";
	public static final String ACTION_ACCOUNT_TO_BE_CHANGED_EXTRA_ACCOUNT_NAME = "com.seldelin.intent.extra.account.tobe.changed.name";
	public static final String ACTION_ACCOUNT_CHANGED = "com.seldelin.intent.action.account.changed";
	public static final String ACTION_ACCOUNT_CHANGED_EXTRA_ACCOUNT_NAME = "com.seldelin.intent.extra.account.changed.name";

	/**
	 * The wake-up alarm extras are declared apart from their action but share its
	 * calendar.event.wakeup.alarm prefix.
	 */
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM_EXTRA_EVENT_ID = "com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id";
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM_EXTRA_INSTANCE_ID= "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id";
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM_EXTRA_NOTIFICATION_ID= "com.seldelin.intent.extra.calendar.event.wakeup.alarm.notification.id";
	
	/**
	 * The begin and end keys give the instance's bounds, read alongside the event and instance id
	 * keys above.
	 */
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM_EXTRA_INSTANCE_BEGIN= "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin";
	public static final String ACTION_CALENDAR_EVENT_WAKE_UP_ALARM_EXTRA_INSTANCE_END= "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end";

	//License
	public static final String ACTION_LICENSE_WORKER_STARTER_ACTIVITY = "com.seldelin.intent.action.license.worker.start";
	/**
	 * Extra key carried with the license worker starter action.
	 */
	public static final String ACTION_LICENSE_WORKER_STARTER_ACTIVITY_EXTRA_VALUE = "com.seldelin.intent.extra.license.worker.start.value";

	public static final String ACTION_LICENSE_CHECK = "com.seldelin.intent.action.license.check";

	public static final String ACTION_LICENSE_CHECK_RESULT = "com.seldelin.intent.action.license.check.result";
	public static final String ACTION_LICENSE_CHECK_RESULT_EXTRA_RESULT = "com.seldelin.intent.extra.license.check.result";
	/**
	 * An int, not a string, so it cannot serve as an action or extra key; its value only means
	 * something to code that compares against this same constant.
	 */
	public static final int LICENSE_SERVICE_MSG_CHECK = 1;
	
	/**
	 * Key for a code sent alongside the result key on the license check result action.
	 */
	public static final String ACTION_LICENSE_CHECK_RESULT_EXTRA_CODE = "com.seldelin.intent.extra.license.check.result.code";
	
	
	//OpenDanewProductInfo 
	public static final String ACTION_DANEW_PRODUCT_INFO_PACKAGE_NAME = "fr.danew.productinfo";
	/**
	 * The class name is written in full, package included, which is the form setClassName and
	 * ComponentName take.
	 */
	public static final String ACTION_DANEW_PRODUCT_INFO_CLASS_NAME = "fr.danew.productinfo.MainActivity";

}
