package com.seldelin.shared.calendar.provider.model;

/**
 * An event row that has a title.
 */
public interface EventText {
    String getTitle();
}
