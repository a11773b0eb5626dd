/*
 * Resolves a color resource id through the application's resources, then returns
 * CalendarInfo.withAlpha applied to that color with 255.
 */
package app.ui;

import com.seldelin.shared.BaseApplication;

import java.util.function.Function;

import graphics.CalendarInfo;

public final class ColorMapper implements Function<Integer, Integer>
{
	public final BaseApplication application;
	
	public ColorMapper(BaseApplication application)
	{
		super();
		this.application = application;
	}
	
	@Override
	public Integer apply(Integer color)
	{
		return CalendarInfo.withAlpha(application.getResources().getColor(color), 255);
	}
}
