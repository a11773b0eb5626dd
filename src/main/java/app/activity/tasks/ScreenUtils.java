package app.activity.tasks;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;

public abstract class ScreenUtils 
{			
	/**
	 * Set once an unknown device whose two size measurements disagree has been reported.
	 */
	public static boolean reported;

	/**
	 * Known devices: manufacturer, brand, model (an empty value matches any device),
	 * screen diagonal in inches, and "1" to always treat the device as a small screen.
	 */
	public static final String[][] DEVICE_SPECS = 
			{
				{"Danew", "Danew", "Dbook_110", "10.1", ""}, 
				{"Danew", "Danew", "Dbook112_EEA", "10.1", ""},
				{"Danew", "Danew", "Dslide1018_v2", "10.1", ""},
				{"Danew", "Danew", "Dslide_113", "10.1", ""},
				{"Danew", "Danew", "Dslide_113", "10.1", ""},
				{"Danew", "Danew", "Dslide_1020", "10.1", ""},
				{"Danew", "Danew", "Konnect_509", "5.0", ""},
				{"incar", "Danew", "Dslide_1025", "10.5", ""},
				{"Deejoy", "Danew", "Dbook112_EEA", "10.1", ""},

				{"V13", "V13", "V13", "5.0", ""},
				{"Alco", "RCA", "RCT6513W87DK5e", "11.5", ""},
				{"Alldocube", "Alldocube", "iPlay_20", "10.1", ""},
				{"ALLDOCUBE", "ALLDOCUBE", "T701", "6.98", ""},
				{"alps", "YOTOPT", "X109", "10.1", ""},
				{"alps", "Mipad", "Mipad", "8.5", ""},

				{"Archos", "archos", "Archos Access 70 Wifi", "7.0", ""},
				{"Archos", "archos", "Archos Access 101 3G v3", "10.1", ""},
				{"Archos", "archos", "Archos Core 3g v4", "10.1", ""},
				{"Archos", "archos", "Archos Hello 10", "10.1", ""},
				{"Archos", "archos", "Archos Oxygen 101S", "10.1", ""},

				{"BEISTA", "BEISTA", "K107", "10.1", ""},
				{"Blackview", "Blackview", "Tab 7 WiFi", "10.1", ""},
				{"Blackview", "Blackview", "BV6100", "6.88", "1"},
				{"Blackview", "Blackview", "Tab 6", "8", ""},
				{"BMXC", "BMXC", "M863-EEA", "10", ""},
				{"DUODUOGO", "tablet", "tablet", "7", ""},
				{"emporia", "emporia", "S3mini", "5.0", ""},
				{"Fairphone", "Fairphone", "FP5", "6.46", ""},
				{"FISE", "KONROW", "SKY63", "6.26", ""},


				{"Google", "google", "Pixel 3 XL", "6.3", ""},
				{"Google", "google", "Pixel 4a", "5.81", ""},
				{"Google", "google", "Pixel 8 Pro", "6.7", ""},


				{"Haier", "LYF", "LS-5014", "5.0", ""},
				{"hena", "BEISTA", "K107", "10.1", ""},
				{"hena", "KLIPAD", "KL6889", "10.1", ""},
				{"Hena", "KLIPAD", "KL9878", "9", ""},
				{"HONOR", "HONOR", "ELN-W09", "11.5", ""},
				{"HMD Global", "Nokia", "Nokia T20", "10.4", ""},
				{"HUAWEI", "HUAWEI", "AGS-W09", "9.6", ""},
				{"HUAWEI", "HUAWEI", "BAH-L09", "10.1", ""},
				{"HUAWEI", "HUAWEI", "BAH2-W19", "10.1", ""},
				{"HUAWEI", "HUAWEI", "BG2-U01", "7.0", ""},
				{"HUAWEI", "HUAWEI", "BGO-DL09", "7.0", ""},
				{"HUAWEI", "HUAWEI", "CMR-W09", "10.8", ""},
				{"HUAWEI", "HUAWEI", "KOB-L09", "8.0", ""},
				{"HUAWEI", "HUAWEI", "SHT-AL09", "8.4", ""},
				{"HUAWEI", "HUAWEI", "SHT-W09", "8.4", ""},
				{"HUAWEI", "HUAWEI", "AGS-L09", "9.6", ""},
				{"incar", "gpelectronic", "YC-3135D", "9.0", ""},
				{"incar", "Philco", "PTB7QSG_3G", "7.0", ""},
				{"incar", "Teclast", "P20S_EEA", "10.1", ""},
				{"incar", "Yestel x7", "X7", "10.1", ""},
				{"INFINIX MOBILITY LIMITED", "Infinix", "Infinix X680B", "6.8", ""},
				{"INFINIX", "Infinix", "Infinix X669C", "6.56", ""},
				{"J6", "JUSYEA", "J6", "10.0", ""},
				{"JOYARGROUP", "archos", "Archos T101 HD WIFI", "10.1", ""},
				{"jumper", "jumper", "EZpad M10 SE", "10.1", ""},
				{"kiddoboo", "kiddoboo", "KB101", "10.1", ""},
				{"KLIPAD", "KLIPAD", "KL7809", "7.6", ""},
				{"KLIPAD", "KLIPAD", "KL638DK_EEA", "10.1", ""},
				{"KLIVER", "KLIPAD", "KLIPAD_SMART_I746", "7.0", ""},
				{"LANIX", "Lanix", "Ilium L610", "5.0", ""},
				{"LENOVO", "Lenovo", "Lenovo A6020a46", "5.0", ""},
				{"LENOVO", "Lenovo", "Lenovo A6020a46", "5.0", ""},
		{"Lenovo", "Lenovo", "Lenovo K520", "5.65", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-8504F", "8.0", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-8505F", "8.0", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-8505FS", "8.0", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-8505X", "8.0", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X104F", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X104F1", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X104L", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X304F", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X304L", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X605F", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X606F", "10.1", ""},
				{"LENOVO", "Lenovo", "Lenovo TB-X704L", "10.1", ""},
				{"LENOVO", "Lenovo", "TB310FU", "9.0", ""},

				{"LGE", "lge", "LM-X120", "5.45", ""},
				{"Logicom", "Logicom", "La_Tab_115", "10.1", ""},
				{"MEBERRY", "MEBERRY", "M6", "10.1", ""},
				{"MEBERRY", "MEBERRY", "M6", "10.1", ""},
				{"Meberry", "Meberry", "M7", "10.1", ""},
				{"Mediacom", "Mediacom", "M-SP10MXHL", "10.1", ""},
				{"Meizu", "Meizu", "Meizu M6s", "5.7", ""},
				{"MobiWire", "Kalley", "ELEMENT PLAY", "5.9", ""},

				{"motorola", "motorola", "moto e20", "6.5", ""},
				{"motorola", "motorola", "moto g stylus (2021)", "6.8", ""},
				{"motorola", "motorola", "moto g stylus 5G", "6.81", "1"},
				{"motorola", "motorola", "moto g(7) play", "5.7", ""},
				{"motorola", "motorola", "moto g(7) plus", "6.2", ""},
				{"motorola", "motorola", "moto g(8) power lite", "6.5", ""},
				{"motorola", "motorola", "moto g(8) power", "6.4", ""},
				{"motorola", "motorola", "moto g(9) plus", "6.81", "1"},

				{"Multilaser", "Multilaser", "M7-3G-PLUS", "7.0", ""},
				{"niuniutab", "niuniutab", "KT107", "10.1", ""},
				{"OnePlus", "OnePlus", "BE2029", "6.49", ""},
				{"ONN", "ONN", "100015685-E", "7.0", ""},
				{"OPPO", "OPPO", "CPH1937", "6.5", ""},
				{"OUKITEL", "OUKITEL", "K9", "7.12", "1"},
				{"Philco", "Philco", "Hit Max", "6.0", ""},
				{"Reliance", "Orbic", "RC555L", "5.5", ""},
				{"samsung", "samsung", "SAMSUNG-SM-T377A", "8.0", ""},
				{"samsung", "samsung", "SM-A115M", "6.4", ""},
				{"samsung", "samsung", "SM-A705FN", "6.7", ""},
				{"samsung", "samsung", "SM-A715F", "6.7", ""},
				{"samsung", "samsung", "SM-F936B", "7.6", "1"},
				{"samsung", "samsung", "SM-G950F", "5.8", ""},
				{"samsung", "samsung", "SM-G973F", "6.1", ""},
				{"samsung", "samsung", "SM-G988B", "6.9", "1"},
				{"samsung", "samsung", "SM-G998B", "6.8", ""},
				{"samsung", "samsung", "SM-G998B", "6.8", ""},
				{"samsung", "samsung", "SM-G998U", "6.8", ""},
				{"samsung", "samsung", "SM-N975F", "6.8", ""},
				{"samsung", "samsung", "SM-N976V", "6.8", ""},
				{"samsung", "samsung", "SM-N981U", "6.7", ""},
				{"samsung", "samsung", "SM-N981U", "6.7", ""},
				{"samsung", "samsung", "SM-N985F", "6.9", "1"},
				{"samsung", "samsung", "SM-N986B", "6.9", "1"},
				{"samsung", "samsung", "SM-P613", "10.4", ""},
				{"samsung", "samsung", "SM-P615", "10.4", ""},
				{"samsung", "samsung", "SM-S908B", "6.8", ""},
				{"samsung", "samsung", "SM-T220", "8.7", ""},
				{"samsung", "samsung", "SM-T290", "8.0", ""},
				{"samsung", "samsung", "SM-T295", "8", ""},
				{"samsung", "samsung", "SM-T385", "8", ""},
				{"samsung", "samsung", "SM-T500", "10.4", ""},
				{"samsung", "samsung", "SM-T505", "10.4", ""},
				{"samsung", "samsung", "SM-T510", "10.1", ""},
				{"samsung", "samsung", "SM-T515", "10.1", ""},
				{"samsung", "samsung", "SM-T560NU", "9.6", ""},
				{"samsung", "samsung", "SM-T560NU", "9.6", ""},
				{"samsung", "samsung", "SM-T580", "10.1", ""},
				{"samsung", "samsung", "SM-T715", "8.0", ""},
				{"samsung", "samsung", "SM-T815", "9.7", ""},
				{"samsung", "samsung", "SM-T820", "9.7", ""},
				{"samsung", "samsung", "SM-T835", "10.5", ""},
				{"samsung", "samsung", "SM-T860", "10.5", ""},
				{"samsung", "samsung", "SM-T970", "12.40", ""},
				{"samsung", "samsung", "SM-X200", "10.5", ""},
				{"samsung", "samsung", "SM-X210", "11.0", ""},
				{"SKY", "SKY", "Elite OctaX", "8.0", ""},
				{"slate", "slate", "slate", "9.4", ""},
				{"Southern Telecom", "PACKARD_BELL", "M11550", "11.6", ""},
				{"sprd", "SPRD", "Q32", "7", ""},
				{"stack", "Gone", "N10", "7.0", ""},
				{"stack", "T12", "T12", "10.1", ""},
				{"stack", "TDS10192T", "TDS10192T", "10.1", ""},
				{"Swissvoice", "Swissvoice", "G50", "5.0", ""},
				{"TCL", "Alcatel", "5033D", "4.9", ""},
				{"TCL", "Alcatel", "5033F", "4.9", ""},
				{"TCL", "Alcatel", "8084_EEA", "10.0", ""},
				{"TCL", "Alcatel", "8094X_EEA", "10.1", ""},
				{"TCL", "Alcatel", "9032Z", "8.0", ""},
				{"TCL", "TCL", "5003D_EEA", "5.0", ""},
				{"TCL", "T-Mobile", "5007W", "6.2", ""},
				{"TCL", "TCL", "8068", "7.0", ""},
				{"TCL", "TCL", "9001A", "6.0", ""},
				{"TCL", "TCL", "9001D", "6.0", ""},
				{"TCL", "TCL", "9001X", "6.0", ""},
				{"TCL", "TCL", "9049L", "8.0", ""},
				{"TCL", "TCL", "T671H", "6.82 ", "1"},
				{"TCL", "TCL", "T776O", "6.7", ""},
				{"TCL", "TCL", "T766H_EEA", "6.52", ""},
				{"techain", "CHUWI", "Hi9Air", "10.1", ""},
				{"Teclast", "Teclast", "M30", "10.1", ""},
				{"Teclast", "Teclast", "P10_HD_EEA", "10.1", ""},
				{"Teclast", "Teclast", "P20HD_EEA", "10.1", ""},
				{"Teclast", "Teclast", "P40HD_EEA", "10.1", ""},
				{"Teclast", "Teclast", "P80h", "8.0", ""},
				{"TECNO MOBILE LIMITED", "TECNO", "TECNO KD6", "7.0", "1"},
				{"TECNO MOBILE LIMITED", "TECNO", "TECNO LC7", "7.0", "1"},
				{"TECNO MOBILE LIMITED", "TECNO", "TECNO LC8", "7.0", "1"},
				{"Thomson", "Thomson", "Origin_679", "6.79", ""},
				{"Thomson", "Thomson", "Origin_679_Pro", "6.79", ""},
				{"TOSCIDO", "TOSCIDO", "T28-EEA", "10.0", ""},
				{"Ulefone", "Ulefone", "Armor X7 Pro", "5.0", ""},
				{"Ulefone", "Ulefone", "Note_7P", "6.1", ""},
				{"Ulefone", "Ulefone", "Ulefone_Note 7", "6.1", ""},
				{"UMIDIGI", "UMIDIGI", "MT01", "10.4", ""},
				{"WIKO", "WIKO", "PULP 4G", "5.0", ""},
				{"Wingtech", "T-Mobile", "REVVL V+ 5G", "6.82", "1"},
				{"worldchip", "SAMTECH", "TWIFI-06", "7.0", ""},
				{"Xiaomi", "POCO", "M2010J19CG", "6.53", ""},
				{"Xiaomi", "Redmi", "23073RPBFG", "11", ""},
				{"Xiaomi", "Redmi", "M2003J15SC", "6.53", ""},
				{"Xiaomi", "Redmi", "M2004J19C", "6.53", ""},
				{"Xiaomi", "Redmi", "M2101K7AG", "6.43", ""},
				{"Xiaomi", "Xiaomi", "MI MAX 3", "6.9", "1"},
				{"Yestel", "Yestel x7", "X7", "10.1", ""},
				{"YESTEL", "Laser", "X2", "10.1", ""},
				{"YUMKEM", "YUMKEM", "N10-EEA", "10.1", ""},
				{"ZTE", "ZTE", "ZTE 8010", "6.82", "1"},
			};

	/**
	 * Returns {@link Configuration#ORIENTATION_UNDEFINED} when the configuration has
	 * no orientation, {@link Configuration#ORIENTATION_PORTRAIT} when the display's
	 * natural orientation is portrait and the screen is small, and
	 * {@link Configuration#ORIENTATION_LANDSCAPE} otherwise.
	 */
	public static int getOrientationMode()
	{
		// Zero equals Configuration.ORIENTATION_UNDEFINED, so an undefined configuration returns
		// it unchanged.
		int result = 0;
		
		WindowManager window_manager = (WindowManager)
				BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE);

		int orientation = BaseApplication.instance.getResources()
				.getConfiguration().orientation;
		
		if (orientation != Configuration.ORIENTATION_UNDEFINED)
		{
			// The natural orientation is portrait when the configuration's orientation agrees with
			// the rotation, that is, portrait at 0 or 180 degrees or landscape at 90 or 270
			// degrees. The negated condition below expresses exactly that.
			int rotation = window_manager.getDefaultDisplay().getRotation();
			
			// The natural orientation is portrait and the screen is small
			if (!(((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && 
						orientation == Configuration.ORIENTATION_LANDSCAPE) ||
			     ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && 
			     	 orientation == Configuration.ORIENTATION_PORTRAIT))
			 && isSmallScreen())
			{
				// Portrait is chosen only when the natural orientation is portrait and the screen
				// is small. Every other defined case falls through to landscape.
				result = Configuration.ORIENTATION_PORTRAIT;
			}
			else
			{
				result = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
				
		return result;
	}
	
	/**
	 * Gets a Point object with the real pixel dimensions of the device's 
	 * screen, including navigation and status bars, or null if they
	 * cannot be read.
	 */
	public static Point getRealScreenSize()
	{
		Point 	real_size = null;
		try
		{		
			WindowManager window_manager = (WindowManager)
					BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE);
			
			Display 		display = window_manager.getDefaultDisplay();
			DisplayMetrics 	metrics = new DisplayMetrics();
			display.getMetrics(metrics);
		
			Class<?>[] param_types = {Point.class};
			// The method is looked up by reflection, so if it is missing or the call fails, the
			// catch below returns null instead of throwing.
			Method get_real_size = Display.class.getMethod("getRealSize", param_types);
		
			Object[] arguments 	 = {new Point()};
			get_real_size.invoke(display, arguments);
			Point arguments_point = (Point) arguments[0];
			// A fresh Point is returned rather than the one passed as the reflective argument.
			real_size = new Point(arguments_point.x, arguments_point.y);
		}
		catch (Exception e)
		{
			// Size not available; null is returned.
		}
		
		return real_size;
	}
	/**
	 * This may report an exception the first time two measurements disagree, so calling it has a
	 * side effect beyond returning a value.
	 */
	public static boolean isSmallScreen() {
		// A screen counts as small when its diagonal is at most 6.8 inches, or when
		// the device is flagged with "1" in DEVICE_SPECS.

		boolean detected_as_small = false;

		// Find the first entry whose non-empty manufacturer, brand and model
		// all equal the current device's values.
		for (String check_spec[] : DEVICE_SPECS)
		{
			// The first entry whose non-empty fields all match wins, so order matters: a later row
			// for the same device is never reached, and a row with empty fields placed early would
			// capture every device it matches.
			if ((check_spec[0].isEmpty() || Build.MANUFACTURER.equals(check_spec[0])) &&
					(check_spec[1].isEmpty() || Build.BRAND.equals(check_spec[1])) && 
					(check_spec[2].isEmpty() || Build.MODEL.equals(check_spec[2])))
			{
				// The "1" flag forces a small result whatever the listed size. Otherwise 6.8
				// inches itself still counts as small. Float.parseFloat ignores surrounding
				// whitespace, so a size such as "6.82 " still parses.
				if (check_spec[4].equals("1") || Float.parseFloat(check_spec[3]) <= 6.8)
					detected_as_small = true;
				
				break;
			}
		}
		
		// This is reached when no entry matched, or when the matching entry was over 6.8 inches
		// without the flag. In the second case the same size is found again below and the result
		// stays false.
		if (!detected_as_small)
		{
			Display display = ((WindowManager) BaseApplication.instance.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			DisplayMetrics metrics = new DisplayMetrics();
			display.getRealMetrics(metrics);
			
			float spec_inches = 0;
			// Look up the table size of the current device, if listed.
			for (String check_spec[] : DEVICE_SPECS)
			{
				// As above.
				if ((check_spec[0].isEmpty() || Build.MANUFACTURER.equals(check_spec[0])) &&
						(check_spec[1].isEmpty() || Build.BRAND.equals(check_spec[1])) && 
						(check_spec[2].isEmpty() || Build.MODEL.equals(check_spec[2])))
				{
					// A listed size of "0" behaves like an unlisted device, because zero triggers
					// measurement below.
					spec_inches = Float.parseFloat(check_spec[3]);
					break;
				}
			}

			// If we had a value in the specs table, use that value for
			// inches, otherwise measure the diagonal from the real pixels.
			double  measured_inches = 0.0;
			double 	physical_inches = spec_inches;
			
			// Measure only when the device has no usable table size, so listed devices never
			// produce a report.
			if (spec_inches == 0.0F)
			{
				Point real_screen_size = new Point();
				display.getRealSize(real_screen_size);
				
				// Diagonal in inches from the per-axis dpi values.
				double ppi_width  = real_screen_size.x / (double) metrics.xdpi;
		    	// For example, 1080 x 2400 pixels at xdpi 400 and ydpi 400 gives 2.7 by 6.0
		    	// inches, a diagonal of about 6.58.
		    	double ppi_height = real_screen_size.y / (double) metrics.ydpi;
		    	measured_inches = Math.sqrt(Math.pow(ppi_width, 2) + Math.pow(ppi_height, 2));

		    	// Diagonal in inches from the density bucket.
		    	ppi_width  = real_screen_size.x / (double) metrics.densityDpi;
		    	ppi_height = real_screen_size.y / (double) metrics.densityDpi;
		    	double ppi_inches = Math.sqrt(Math.pow(ppi_width, 2) + Math.pow(ppi_height, 2));
		    	
		    	// When the two measurements fall on different sides of 6.8",
		    	// report the device with a ready-to-paste table entry.
		    	boolean add_new_record_both = (measured_inches < 6.8 && ppi_inches >= 6.8); 
		    		    	
		    	// Either mismatch means the two methods disagree about which side of 6.8 the
		    	// device is on. For example, 6.9 measured with 6.6 from the bucket sets this flag.
		    	boolean add_new_record_odd = (measured_inches >= 6.8 && ppi_inches < 6.8); 
		    	
		    	// Only report once.
		    	if ((add_new_record_both || add_new_record_odd) && !reported) 
		    	{
		    		String details = 
		    				"{\"" + 
		    	    		Build.MANUFACTURER + "\", \"" +  
		    	    		Build.BRAND + "\", \"" +  
		    	    		Build.MODEL + "\", " +  
							"\"??\", \"\"},";
		    		
		    		// The "??" placeholder is left for the size. Both diagonals and the pixel size
		    		// are appended so the correct size can be judged from the report.
		    		details += " // XY " + measured_inches + " Screen " + ppi_inches +
		    				" x = " + real_screen_size.x + " y = " + real_screen_size.y;
		    				
		    		BaseApplication.reportException(
		    				new Exception(details), 
		    				"getScreenSizeInInches");
		    				
		    		// Static and never reset, so at most one report is sent per process, even
		    		// across different calls.
		    		reported = true;
		    	}
			}
						    	    	
			// Use the table size when present, otherwise the measured size.
			detected_as_small = (physical_inches != 0 ? physical_inches : measured_inches) <= 6.8;			
		}
		
		return detected_as_small;
	}
	
	/**
	 * Returns true if the screen orientation is in portrait mode, based on
	 * the configuration returned from {@code Resources#getConfiguration()}.
	 * Does not depend on the current Activity.
	 * 
	 * @see #getOrientationMode()
	 */
	public static boolean isPortrait() {
		// This reads the application's configuration, so it reflects the current orientation
		// regardless of whether the screen is considered small.
		return (BaseApplication.instance.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT);
	}
	
	/**
	 * <p> Creates a {@link StateListDrawable} selector with the given
	 * selected and default color values, fading out over 200 ms.
	 * 
	 * @param color_pressed | the color to use for the {@code android.R.attr.state_selected}</br>
	 * 						  state.
	 * @param color_default | the color to use for every other state.
	 */
	public static StateListDrawable createSelectorDrawable(final int color_pressed, final int color_default)
	{
		StateListDrawable result = new StateListDrawable();
		// The 200 ms applies when the drawable leaves a state, for example when the selection is
		// cleared.
		result.setExitFadeDuration(200);

		result.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(color_pressed));
		// An empty state set matches any state, so it must be added last. StateListDrawable uses
		// the first matching entry, and placing this row earlier would hide the selected color.
		result.addState(new int[] { }, new ColorDrawable(color_default));
		return result;
	}		

	
	/**
	 * <p>
	 * Locks the activity's orientation from {@link #getOrientationMode()}: portrait
	 * when it reports portrait, full sensor when it reports landscape, and a retry
	 * after 250 ms when it is undefined. A positive delay posts the attempt to the
	 * content's root view instead.
	 * </p>
	 * @param activity the activity to lock
	 * @param delay delay in milliseconds before the attempt
	 */
	public static void lockOrientation(final BaseActivity activity, int delay)
	{	
		// A delay of zero or below makes the attempt immediately on the calling thread.
		if (delay > 0)
		{
			Runnable task = () -> lockOrientation(activity, 0);
			View content  = activity.getWindow().getDecorView().findViewById(
					android.R.id.content);			
			
			// Posting to the root view runs the task on that view's UI thread after the delay.
			final View parent_view = content.getRootView();
			parent_view.postDelayed(task, delay);
		}
		else
		{
			final int start_orientation = activity.getRequestedOrientation();
			
			// getOrientationMode returns only UNDEFINED, PORTRAIT or LANDSCAPE, so the default
			// case covers only UNDEFINED.
			switch (getOrientationMode()) 
			{
				case Configuration.ORIENTATION_PORTRAIT:
					activity.setRequestedOrientation(
		        		ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
					
				case Configuration.ORIENTATION_LANDSCAPE:
					activity.setRequestedOrientation(
		        		ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					break;

				// There is no retry limit. While the configuration stays undefined, a new attempt
				// is posted every 250 ms.
				default:
					// Retry at 250ms delay if we have no orientation (UNDEFINED)
					lockOrientation(activity, 250);
			}
		}
	}
}
